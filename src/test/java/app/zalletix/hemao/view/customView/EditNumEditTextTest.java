/*
 * Tests the EditNumEditText stepper and its typed input by recording every listener callback in
 * calls, as "+n", "-n", "limit" or "released", and comparing the whole sequence. view() builds a
 * 300 by 60 view limited to numbers from 1 to 2, starting at "1". tap sends one ACTION_UP at a
 * given x. The expected sequences show that a tap at the left edge lowers the number and a tap at
 * the right edge raises it.
 */
package app.zalletix.hemao.view.customView;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditNumEditTextTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private void tap(EditNumEditText view, float x) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent; y 5 lies inside the view's 60-pixel height.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private EditNumEditText view() {
        EditNumEditText view = new EditNumEditText(RuntimeEnvironment.getApplication());
        // Giving the view a width puts x 1 and x 299 at its two ends.
        view.layout(0, 0, 300, 60);
        view.setMinNum(1);
        view.setMaxNum(2);
        view.setText("1");
        view.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
            @Override
            public void onNumReduce(EditText v, int num) {
                calls.add("-" + num);
            }

            @Override
            public void onNumIncrease(EditText v, int num) {
                calls.add("+" + num);
            }

            @Override
            public void onIncreaseLimit(boolean b) {
                calls.add("limit");
            }

            @Override
            public void onIncreaseLimitReleased(boolean b) {
                calls.add("released");
            }
        });
        return view;
    }

    private void type(EditNumEditText view, String text) {
        // Replaces the whole Editable in one edit, so the view's text watchers see it as typed
        // input.
        view.getText().replace(0, view.getText().length(), text);
    }

    @Test
    public void theNumberStaysBetweenTheLimitsAndReportsTheUpperOne() {
        EditNumEditText view = view();
        tap(view, 1);
        tap(view, 299);
        tap(view, 299);
        tap(view, 1);
        tap(view, 1);
        // Traced from 1: a left tap at the minimum records nothing, a right tap gives +2, a right
        // tap at 2 gives limit, a left tap gives -1 then released, and a last left tap at 1
        // records nothing.
        assertEquals("[+2, limit, -1, released]", calls.toString());
        assertEquals(1, view.getNum());
    }

    @Test
    public void aTypedNumberIsReportedAndKeptWithinTheLimits() {
        EditNumEditText view = view();
        type(view, "2");
        type(view, "");
        type(view, "5");
        // "5" is over the maximum of 2, so the text is put back to "2".
        assertEquals("2", view.getText().toString());
        type(view, "0");
        // a number set by the page is not reported
        view.setText("2");
        // "2" gives +2, the empty text records nothing, "5" records limit, "0" gives -1 and
        // released, and the page's own setText adds nothing though getNum then reads 2.
        assertEquals("[+2, limit, -1, released]", calls.toString());
        assertEquals(2, view.getNum());
    }
}
