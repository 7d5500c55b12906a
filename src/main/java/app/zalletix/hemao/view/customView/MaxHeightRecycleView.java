/*
 * A RecyclerView that caps its measured height at a value read from the MaxHeightRecyclerView
 * styleable, so it grows with its content up to the cap and scrolls beyond it.
 */
package app.zalletix.hemao.view.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.zalletix.hemao.R;

//最大高的RecycleView，自定义属性定义最大高度
public class MaxHeightRecycleView extends RecyclerView {

        private int maxHeight;

        public MaxHeightRecycleView(@NonNull Context context) {
            // Built without attributes, maxHeight stays 0 and the view measures like a plain
            // RecyclerView.
            super(context);
        }

        public MaxHeightRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initAttributes(context, attrs);
        }

        public MaxHeightRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initAttributes(context, attrs);
        }

        private void initAttributes(Context context, AttributeSet attributeSet) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightRecyclerView);
            // getLayoutDimension gives pixels, or a negative value for match_parent or
            // wrap_content, and the > 0 check in onMeasure treats negatives as no cap.
            maxHeight = typedArray.getLayoutDimension(0, maxHeight);
            typedArray.recycle();
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int newHeightSpec = heightSpec;
            if (maxHeight > 0) {
                // AT_MOST replaces the parent's height spec. With a 300px cap, content needing
                // 500px measures 300px and scrolls, and content needing 120px measures 120px.
                newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthSpec, newHeightSpec);
        }
}
