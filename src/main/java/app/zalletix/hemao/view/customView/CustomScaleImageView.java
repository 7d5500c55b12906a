/*
 * Adds nothing of its own: all sizing comes from ResizableImageView, reached through the two
 * standard view constructors.
 */
package app.zalletix.hemao.view.customView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 按图片宽高比缩放高度的卡片图
 */
public class CustomScaleImageView extends ResizableImageView {
    public CustomScaleImageView(Context context) {
        super(context);
    }

    public CustomScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
