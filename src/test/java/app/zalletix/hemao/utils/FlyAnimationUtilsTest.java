/*
 * Checks where FlyAnimationUtils' add-to-cart animation ends. The test plays it on a bare view
 * with given start and end screen positions, samples it at its duration, and reads the translation
 * out of the final transformation matrix.
 */
package app.zalletix.hemao.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlyAnimationUtilsTest {

    @Test
    public void theImageFliesFromWhereItStartsToBesideTheCart() {
        View icon = new View(RuntimeEnvironment.getApplication());
        FlyAnimationUtils.playFlyAnimation(icon, new ImageView(RuntimeEnvironment.getApplication()),
                new int[]{900, 400}, new int[]{100, 1800});
        Animation fly = icon.getAnimation();
        // initialize and setStartTime(0) let the animation be sampled by hand at a chosen time,
        // without a running frame loop.
        fly.initialize(10, 10, 10, 10);
        fly.setStartTime(0);
        Transformation end = new Transformation();
        // Sampling at the full duration gives the end state of every child animation.
        fly.getTransformation(fly.getDuration(), end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        // x goes from 900 to 100, which is -800, less a further 35dp; y goes from 400 to 1800,
        // which is +1400, with no offset. The 0.5 px tolerance covers float rounding.
        assertEquals(100 - 900 - SizeUtils.dp2px(35), values[Matrix.MTRANS_X], 0.5f);
        assertEquals(1800 - 400, values[Matrix.MTRANS_Y], 0.5f);
    }
}
