/*
 * Helpers that poll a condition while draining the main looper, so that callbacks posted there by
 * server replies get to run. awaitStarted and withText build on this to find the next started
 * activity or a visible text.
 */
package app.zalletix.hemao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Waits of the start path's tests: the server's replies come back on the main looper. */
public final class StartPath {

    private StartPath() {
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the ten seconds, and the condition is checked before each
        // sleep. A timeout returns quietly, leaving the caller's own assertion to fail.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next activity started with the given class, waiting for it as for the server. */
    public static Intent awaitStarted(Class<?> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            // Each check drains every started intent and keeps the last match; intents for other
            // classes are consumed and lost.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The shown text view under v whose text is text; null for none. */
    public static View withText(View v, String text) {
        // text must not be null; contentEquals compares against any CharSequence, spanned text
        // included.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        // Searches depth-first over the children in order, and the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
