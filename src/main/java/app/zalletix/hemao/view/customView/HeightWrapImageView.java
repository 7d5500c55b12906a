/*
 * Adds nothing of its own: all sizing comes from ResizableImageView, reached through the two
 * standard view constructors.
 */
package app.zalletix.hemao.view.customView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度随图片宽高比撑开的图片(宽度占满)
 */
public class HeightWrapImageView extends ResizableImageView {
    public HeightWrapImageView(Context context) {
        super(context);
    }

    public HeightWrapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
