/*
 * Image view whose height is measured with the same spec as its width.
 */
package com.sylarix.androidframe.view.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 高度等于宽度的图片
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec lets the width constraints decide both sides;
        // for example, an exact 120px width yields a 120px height whatever the layout height says.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
