/*
 * Horizontal row of two TextViews built in code and centred vertically: a small main-coloured
 * label and a larger dark content text beside it. Callers fill each part separately and can hide
 * the content to leave only the label.
 */
package app.zalletix.hemao.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

/**
 * A promotion's label (its tag name, framed in the main colour) followed by its content text.
 */
public class PromotionLabelTextView extends LinearLayout {

    private TextView labelTv;
    private TextView contentTv;

    public PromotionLabelTextView(Context context) {
        this(context, null);
    }

    public PromotionLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 4dp converted to pixels for this screen's density, for example 8 px at a density of 2.
        // It is the label's side padding and, doubled, the gap before the content.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        labelTv = new TextView(context);
        labelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        labelTv.setTextColor(getResources().getColor(R.color.main_color));
        labelTv.setPadding(padding, 0, padding, 0);
        contentTv = new TextView(context);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        contentTv.setPadding(padding * 2, 0, 0, 0);
        addView(labelTv);
        addView(contentTv);
    }

    public void setLabelText(String label) {
        labelTv.setText(label);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    /**
     * Takes a View visibility constant and applies it to the content only; the label stays
     * visible.
     */
    public void setTvContentVisibility(int visibility) {
        contentTv.setVisibility(visibility);
    }
}
