/*
 * Shows a small tip as a drop-down under an anchor view. The content is rebuilt on every show, and
 * the popup closes itself after SHOW_MS unless an outside touch closes it first. showAt and
 * showGuide do nothing but call show.
 */
package app.zalletix.hemao.view.customView;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DisplayUtils;

/**
 * 分享按钮下方的"分享得积分"提示，点外面或几秒后消失
 */
public class ShareIntegralPopup extends PopupWindow {
    private static final long SHOW_MS = 3000L;

    public ShareIntegralPopup() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background drawable set, touches outside the popup close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** 显示在 anchor 下方 */
    public void show(View anchor) {
        TextView tip = new TextView(anchor.getContext());
        int padding = DisplayUtils.dpToPx(anchor.getContext(), 6);
        tip.setPadding(padding, padding, padding, padding);
        tip.setBackgroundColor(0xCC000000);
        tip.setTextColor(Color.WHITE);
        tip.setText("分享得积分");
        setContentView(tip);
        showAsDropDown(anchor);
        // The timer is posted on the tip itself, and isShowing covers the case where an outside
        // touch has already dismissed the popup.
        tip.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, SHOW_MS);
    }

    public void showAt(View anchor) {
        show(anchor);
    }

    public void showGuide(View anchor) {
        show(anchor);
    }
}
