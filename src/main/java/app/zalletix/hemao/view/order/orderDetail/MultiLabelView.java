/*
 * Lays out a set of text labels left to right in rows that wrap. setLabels replaces the children
 * with styled TextViews. onMeasure measures each child and takes the height from where the last
 * one lands, and onLayout repeats the same walk to place them. Style values come from
 * MultipleStyle attributes, read by index in the constructor.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.hemao.R;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.ArrayList;

/**
 * 多标签控件
 */

public class MultiLabelView extends ViewGroup {

    private int textColor;//文字颜色
    private float textSize;//文字大小(sp)
    private int labelBackground;//标签背景
    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    private int horizontalSpacing;
    private int verticalSpacing;

    private Context context;
    private boolean needsLayout;

    public MultiLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultipleStyle);
        textColor = ta.getColor(0, 0xffff5252);
        // Read as pixels with a 10 sp default, then turned back into sp because
        // TextView.setTextSize(float) expects sp.
        textSize = ta.getDimensionPixelSize(1, SizeUtils.sp2px(10.0F));
        textSize = SizeUtils.px2sp(textSize);
        labelBackground = ta.getResourceId(2, R.drawable.bg_frame_main_color);
        horizontalSpacing = ta.getDimensionPixelSize(8, 0);
        verticalSpacing = ta.getDimensionPixelSize(3, 0);
        paddingLeft = ta.getDimensionPixelSize(5, 0);
        paddingRight = ta.getDimensionPixelSize(6, 0);
        paddingTop = ta.getDimensionPixelSize(7, 0);
        paddingBottom = ta.getDimensionPixelSize(4, 0);
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skips placement when the bounds are unchanged and no labels were set since the last
        // pass.
        if (!changed && !needsLayout) {
            return;
        }
        needsLayout = false;

        int childCount = getChildCount();
        //默认摆放位置
        int left = 0;
        int top = 0;
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View childView = getChildAt(i);
                // A label moves to a new row when it plus the trailing spacing would pass the
                // width. E.g. with width 100, spacing 10 and 40-wide labels: 0+40+10=50 fits,
                // 50+40+10=100 fits, and 100+40+10=150 starts row two.
                if (left + childView.getMeasuredWidth() + horizontalSpacing > getWidth()) {
                    left = 0;//坐标恢复默认
                    // The row step uses the height of the label that wraps, not the tallest label
                    // of the row above.
                    top += childView.getMeasuredHeight() + verticalSpacing;
                }
                childView.layout(left, top, left + childView.getMeasuredWidth(), top + childView.getMeasuredHeight());
                left += childView.getMeasuredWidth() + horizontalSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the width from the spec; only the height is computed here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        int height = 0;
        if (childCount > 0) {
            int left = 0;
            int top = 0;
            for (int i = 0; i < childCount; i++) {
                final View childView = getChildAt(i);
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                if (left + childView.getMeasuredWidth() + horizontalSpacing > getMeasuredWidth()) {
                    left = 0;//坐标恢复默认
                    top += childView.getMeasuredHeight() + verticalSpacing;
                }
                left += childView.getMeasuredWidth() + horizontalSpacing;
                // Height is the last row's top plus the last label's height, and stays 0 with no
                // labels.
                if (i == childCount - 1) {
                    height = top + childView.getMeasuredHeight();
                }
            }
        }

        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public void setLabels(ArrayList<String> labels) {
        removeAllViews();
        if (CollectionUtils.isEmpty(labels)) {
            return;
        }
        for (String label : labels) {
            TextView labelTv = new TextView(context);
            labelTv.setText(label);
            labelTv.setTextSize(textSize);
            labelTv.setTextColor(textColor);
            labelTv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            labelTv.setBackgroundResource(labelBackground);
            addView(labelTv);
        }
        // addView already requests a new layout; this flag makes onLayout place the new children
        // even if the bounds did not change.
        needsLayout = true;
        postInvalidate();
    }
}
