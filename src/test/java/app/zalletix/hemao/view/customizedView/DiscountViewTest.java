/*
 * Checks DiscountView's rule across its three setters: a non-empty reduction label is shown as it
 * is; otherwise a discount such as 8.5 is shown with 折 added; a discount of 10 with no label hides
 * the view.
 */
package app.zalletix.hemao.view.customizedView;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiscountViewTest {

    @Test
    public void aReductionLabelWinsThenADiscountBelowTenElseNothing() {
        DiscountView view = new DiscountView(RuntimeEnvironment.getApplication());
        view.setDiscount("8.5", "立减5元");
        assertEquals("立减5元", view.getText().toString());
        view.bindDiscount("8.5", "");
        assertEquals("8.5折", view.getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());
        // A null label is handled like an empty one, and the discount of 10 makes the view GONE.
        view.showDiscount("10", null);
        assertEquals(View.GONE, view.getVisibility());
    }
}
