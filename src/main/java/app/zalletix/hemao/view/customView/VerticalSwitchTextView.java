/*
 * Cycles through a list of article titles, scrolling each one vertically out while the next comes
 * in. One ValueAnimator from 0 to 1 drives progress, and onDraw turns progress into a y offset.
 * The end listener advances currentIndex and restarts the animator after delay, so the loop runs
 * until cancelled. setTextContent supplies the list and starts the loop only for two or more
 * items; attaching to a window restarts it and detaching cancels it. A click reports the current
 * index and opens that article's detail page.
 */
package app.zalletix.hemao.view.customView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.hemao.util.ProductNavigator;

import java.util.List;

/**
 * Text view that cycles through article titles with a vertical scrolling animation.
 */

public class VerticalSwitchTextView extends TextView implements View.OnClickListener {

    private int duration = 500; // animation duration in ms
    private int delay = 2000; // pause between switches in ms

    private static final int DEFAULT_DURATION = 500;
    private static final int DEFAULT_DELAY = 2000;

    private ValueAnimator animator;
    /**
     * Set when the animator is cancelled, so the end callback that follows a cancel skips
     * advancing to the next title.
     */
    private boolean switchCancelled = false;
    private String currentTitle, nextTitle;
    private Paint textPaint;
    private int currentIndex = 0;
    private int measuredWidth, measuredHeight;

    private int itemCount;

    /**
     * 0 scrolls titles upward; any other value scrolls them downward.
     */
    private int direction;
    private float progress = 0; // animation progress in [0, 1]
    private int offset = 0; // vertical text offset

    private int textX = 0, paddingBottom = 0, paddingTop = 0;
    private float textBaseline;
    private List<ArticleInfoBean> items;

    public interface OnSwitchListener {
        void onIndexChanged(int index);

        void onItemClicked(int index);
    }

    public OnSwitchListener listener;
    private Context context;

    public VerticalSwitchTextView(Context context) {
        this(context, null);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Attribute indices: 0 delay, 1 duration, 2 direction.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalSwitchTextView);
        try {
            duration = typedArray.getInt(1, DEFAULT_DURATION);
            delay = typedArray.getInt(0, DEFAULT_DELAY);
            direction = typedArray.getInt(2, 0);
        } finally {
            typedArray.recycle();
        }
        setupAnimator();
    }

    private void setupAnimator() {
        setOnClickListener(this);
        textPaint = getPaint();
        textPaint.setColor(this.getCurrentTextColor());
        animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The end value 1 is never drawn. The last frame shows nextTitle almost at rest,
                // and after onAnimationEnd that title is drawn as currentTitle at progress 0 in
                // the same place.
                progress = Float.valueOf(animation.getAnimatedValue() + "");
                if (progress < 1)
                    invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (switchCancelled) {
                    switchCancelled = false;
                    return;
                }
                // move to the next title and restart the cycle
                progress = 0;
                // Example with three items: 0, 1, 2, then back to 0. The listener hears the new
                // index before the titles are updated.
                currentIndex = (++currentIndex % itemCount);
                if (listener != null)
                    listener.onIndexChanged(currentIndex);
                currentTitle = items.get(currentIndex).getTitle();
                nextTitle = items.get((currentIndex + 1) % itemCount).getTitle();
                // Each restart waits delay ms again before scrolling.
                animator.setStartDelay(delay);
                animator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                switchCancelled = true;
                // Resetting progress makes the next draw show the current title at rest.
                progress = 0;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Sets the articles whose titles are shown.
     */
    public void setTextContent(List<ArticleInfoBean> items) {
        this.items = items;
        currentIndex = 0;
        // A null or empty list clears itemCount and stops the switching.
        if (this.items == null || this.items.size() == 0) {
            itemCount = 0;
            animator.cancel();
            return;
        }
        itemCount = this.items.size();
        currentTitle = this.items.get(0).getTitle();
        // With one item, both titles are the same and the animator is not started, so the single
        // title stays still.
        if (itemCount > 1) {
            nextTitle = this.items.get(1).getTitle();
        } else {
            nextTitle = this.items.get(0).getTitle();
        }
        if (itemCount > 1) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a loop that detaching cancelled, provided there is still more than one title.
        if (itemCount > 1 && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from the spec size, whatever the spec's mode.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (itemCount <= 0) {
            return;
        }

        Rect rect = new Rect();
        // Height fits the text bounds of the first title plus vertical padding; other titles are
        // not measured.
        String title = items.get(0).getTitle();
        textPaint.getTextBounds(title, 0, title.length(), rect);
        int measureHeight = rect.height();

        textX = this.getPaddingLeft();
        paddingBottom = this.getPaddingBottom();
        paddingTop = this.getPaddingTop();
        measuredHeight = measureHeight + paddingBottom + paddingTop;

        // baseline that centers the text vertically
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        // Example: height 60 with font top -40 and bottom 10 gives baseline 60 - 5 - 10 = 45, so
        // the 50 px font box spans 5 to 55.
        textBaseline = measuredHeight - (measuredHeight - fontHeight) / 2.0f - fontMetrics.bottom;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount <= 0) {
            return;
        }
        // Example with baseline 45: progress 0 gives offset 45, 0.5 gives 0, and 1 gives -45.
        // While the offset is positive, only the current title is drawn, rising from 45 toward 0;
        // after that, only the next title is drawn, rising from 90 to 45.
        offset = Math.round(2 * textBaseline * (0.5f - progress));
        if (direction == 0) {
            if (offset > 0) {
                canvas.drawText(currentTitle, textX, offset, textPaint);
            } else {
                canvas.drawText(nextTitle, textX, 2 * textBaseline + offset, textPaint);
            }
        } else {
            if (offset > 0) {
                canvas.drawText(currentTitle, textX, 2 * textBaseline - offset, textPaint);
            } else {
                canvas.drawText(nextTitle, textX, -offset, textPaint);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks when the index is out of range, as happens with no items.
        if (itemCount > currentIndex) {
            if (listener != null) {
                listener.onItemClicked(currentIndex);
            }
            // The view must have been created with an Activity context, or this cast throws.
            ProductNavigator.startWikipediaDetail((Activity) context, items.get(currentIndex).getItemWikipediaId() + "", "0");
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCbInterface(OnSwitchListener listener) {
        this.listener = listener;
    }
}
