// Stand-in for BadgeView's QBadgeView under its obfuscated name (f): a(target) = bindTarget.
package q.rorbin.badgeview;

import android.content.Context;
import android.view.View;

public class f extends QBadgeView {

    public f(Context context) {
        super(context);
    }

    public a_2 a(View target) {
        bindTarget(target);
        return this;
    }
}
