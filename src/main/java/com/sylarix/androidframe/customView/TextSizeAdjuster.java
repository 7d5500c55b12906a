/*
 * Sizes a TextView that sits over a fixed background image, based on the length of its text. Text
 * no longer than max characters gets a square box of the given dp size with no padding. Longer
 * text keeps that height but its width wraps the content, with equal side padding. adjust is only
 * another name for adjustLayout.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DisplayUtils;

/**
 * textView大小调整工具<br/>
 * 正对ImageView作为TextView背景时使用<br/>
 */
public class TextSizeAdjuster {
    //当前的需要调整的textView
    private TextView textView;

    public TextSizeAdjuster(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    public void setMaxLength(int max) {
        this.max = max;
    }

    public int getMaxLength() {
        return max;
    }

    /**
     * The default of 1 means any text longer than one character gets the wrapping layout.
     */
    private int max = 1;
    private Context context;

    public void adjustLayout(String value, int size, int paddingDp) {
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        // With max 1 and size 20: "5" gives a 20×20 dp square. "12" keeps the 20 dp height, wraps
        // the width, and adds paddingDp on the left and right.
        if (value.length() <= max) {
            //大小固定为背景图片大小
            lp.width = DisplayUtils.dp2px(context, size);
            // The dp values are turned into pixels through DisplayUtils using the stored context.
            lp.height = DisplayUtils.dp2px(context, size);
            textView.setPadding(0, 0, 0, 0);
            textView.setLayoutParams(lp);
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = DisplayUtils.dp2px(context, size);
            int padding = DisplayUtils.dp2px(context, paddingDp);
            textView.setPadding(padding, 0, padding, 0);
        }
    }

    /** 同 adjustLayout */
    public void adjust(String value, int size, int paddingDp) {
        adjustLayout(value, size, paddingDp);
    }
}
