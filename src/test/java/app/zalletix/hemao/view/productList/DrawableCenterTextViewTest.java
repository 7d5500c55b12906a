/*
 * Lays out a DrawableCenterTextView wider than its label and right arrow, draws it into a bitmap
 * with native graphics, and checks that the drawn content is centred horizontally.
 */
package app.zalletix.hemao.view.productList;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import app.zalletix.hemao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The take-away's sort buttons: a label and its arrow, drawn centred together. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableCenterTextViewTest {

    @Test
    public void aLabelAndItsRightArrowAreCentredTogether() {
        // as fragment_take_away lays a sort button out, wider than its label and arrow
        DrawableCenterTextView sort = new DrawableCenterTextView(RuntimeEnvironment.getApplication());
        sort.setGravity(Gravity.CENTER);
        sort.setTextColor(Color.BLACK);
        sort.setText("价格排序");
        sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_falling, 0);
        // Exactly 400 by 60, so the label and arrow leave free room to be centred in.
        sort.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        sort.layout(0, 0, 400, 60);
        Bitmap drawn = Bitmap.createBitmap(400, 60, Bitmap.Config.ARGB_8888);
        sort.draw(new Canvas(drawn));

        // left starts past the last column and right before the first, so the first drawn pixel
        // moves both. The gaps left and 399 - right must differ by at most 3 pixels.
        int left = 400;
        int right = -1;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 60; y++) {
                // Any pixel with nonzero alpha counts as drawn, whether it belongs to the text or
                // the arrow.
                if (Color.alpha(drawn.getPixel(x, y)) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        // as much room on either side
        assertEquals(left, 399 - right, 3);
    }
}
