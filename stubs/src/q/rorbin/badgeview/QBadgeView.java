// Stand-in for BadgeView's QBadgeView: bindTarget puts the target view and a small red badge into
// one frame where the target was; the badge shows its number (99+ above 99) at the gravity set,
// and hide takes it away.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {

    public QBadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE84E40);
        background.setCornerRadius(100);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        setPadding(pad * 2, 0, pad * 2, 0);
        setVisibility(GONE);
    }

    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            parent.addView(frame, index, lp);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
            requestLayout();
        }
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        // A negative number shows as its digits here, where BadgeView draws a plain dot. There is
        // no exact mode, so anything above 99 always reads 99+.
        setText(badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored. BadgeView can animate the hide when it is true.
        setVisibility(GONE);
    }
}
