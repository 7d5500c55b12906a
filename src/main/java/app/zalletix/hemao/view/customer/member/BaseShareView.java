package app.zalletix.hemao.view.customer.member;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import welrevio.umengcenter.share.ShareContent;

/**
 * A poster that the poster dialog shows, saves and shares: its data from the share content, the
 * part of it that is printed into the picture (null: the whole poster), and its release.
 */
public abstract class BaseShareView extends RelativeLayout {

    public BaseShareView(Context context) {
        this(context, null);
    }

    public BaseShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setData(ShareContent content);

    protected abstract View getPrintLayout();

    public abstract void destroy();

    /**
     * The dialog lets the poster go: it is destroyed and taken off the dialog.
     */
    public void release() {
        destroy();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
