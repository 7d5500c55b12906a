/*
 * Shows product labels as plain text views and leaves their placement to the FlowLayout parent.
 * setLabelData only appends, so calling it twice without reset shows both sets.
 */
package app.zalletix.hemao.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.productList.FlowLayout;

import java.util.List;

/**
 * Product labels on as many lines as they need: each label is its name, coloured as a tag. The
 * data of a label holds its icon url under key 0 and its name under key 1.
 */
public class MultiLineTextView extends FlowLayout {

    public MultiLineTextView(Context context) {
        super(context);
    }

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forgets the shown labels before new ones are set.
     */
    public void reset() {
        removeAllViews();
    }

    /**
     * Adds one 12sp, vertically centred text view per label, in list order. Labels with nothing
     * under key 1 are skipped, and a null list throws NullPointerException in the loop.
     */
    public void setLabelData(List<SparseArray> labels) {
        for (SparseArray label : labels) {
            Object name = label.get(1);
            if (name == null) {
                continue;
            }
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(getResources().getColor(R.color.main_color));
            // Because of toString, the name may be any object, not only a String.
            tv.setText(name.toString());
            addView(tv);
        }
    }
}
