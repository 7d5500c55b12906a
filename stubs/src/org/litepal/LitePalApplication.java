// Stand-in for LitePal 1.x's LitePalApplication: the application whose context LitePal's database
// opens from.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    public static Context context;

    public LitePalApplication() {
        context = this;
    }

    /** This application, else the running one. */
    public static Context getContext() {
        if (context == null) {
            try {
                // When no context is set, this stub falls back to the running application. LitePal
                // throws in that case instead.
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application to open the database from", e);
            }
        }
        return context;
    }
}
