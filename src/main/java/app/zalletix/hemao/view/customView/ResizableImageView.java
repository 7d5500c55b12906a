/*
 * An ImageView that takes the width it is offered and a height that keeps the drawable's aspect
 * ratio. Without a drawable it measures normally.
 */
package app.zalletix.hemao.view.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ResizableImageView extends ImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if(d != null){
            // ceil 表示取天花板；它是回传高于或者等于 x 的最小整数。
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height spec is ignored. A width of 1080 with a 1000×333 drawable gives
            // ceil(359.64) = 360.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
