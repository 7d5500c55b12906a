/*
 * Builds the panel's header once in the constructor and reuses it on every show. Each show wraps
 * the header with a row of platform entries and a cancel entry, in a full-width dialog at the
 * bottom of the screen. The setters only change the tip line under the title, so they may be
 * called before shows or between them. Only one dialog is tracked: show and every click go through
 * dismiss, which closes the open dialog and drops the reference.
 */
package welrevio.umengcenter.share.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import welrevio.umengcenter.share.Platform;

/**
 * The share panel: a bottom dialog with a header (the "分享到" title, then a tip, the integral
 * reward or the commission) and one entry per platform. Picking an entry closes the panel and
 * hands the platform to the listener.
 */
public class OpenSdkHelper {
    private final Context context;
    private final LinearLayout titleContainer;
    private final TextView tipView;
    /**
     * Null when no panel is open.
     */
    private Dialog dialog;

    public OpenSdkHelper(Context context) {
        this.context = context;
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels: 32 at the sides, 24 above and 8 below.
        titleContainer.setPadding(32, 24, 32, 8);
        TextView title = new TextView(context);
        title.setText("分享到");
        title.setGravity(Gravity.CENTER);
        titleContainer.addView(title, matchWidth());
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setVisibility(View.GONE);
        titleContainer.addView(tipView, matchWidth());
    }

    /** The header; its first child is the title text. */
    public ViewGroup getTitleContainer() {
        return titleContainer;
    }

    public void setTipText(CharSequence tip) {
        tipView.setText(tip);
        // Null or empty text hides the tip row, so the header then shows the title alone.
        tipView.setVisibility(tip == null || tip.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        setTipText(message);
    }

    /**
     * @param type 1 for goods, 2 for articles
     */
    public void setIntegral(int integralNum, int maxIntegralNum, int type) {
        // Any type other than 2 reads as goods. For example, (10, 50, 2) gives a line saying an
        // article share earns 10 points, at most 50 a day.
        setTipText(String.format("分享%s成功可获得%d积分，每日最多%d积分", type == 2 ? "文章" : "商品",
                integralNum, maxIntegralNum));
    }

    public void setCommission(String commission) {
        // The commission string is appended as given after the yuan sign, so "12.5" ends the line
        // with ¥12.5.
        setTipText("好友通过分享购买，预计可赚¥" + commission);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Opens the panel with the given platforms.
     */
    public void show(Platform[] platforms, final OnPlatformSelectedListener listener) {
        // Closes any panel still open, so the old dialog is not left on screen when the field is
        // replaced.
        dismiss();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The header is reused between shows and a view can have only one parent. It is therefore
        // detached from the previous root first; adding it while still attached would throw.
        if (titleContainer.getParent() != null) {
            ((ViewGroup) titleContainer.getParent()).removeView(titleContainer);
        }
        root.addView(titleContainer, matchWidth());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (final Platform platform : platforms) {
            TextView item = new TextView(context);
            item.setText(platform.getLabel());
            item.setTag(platform);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 32, 0, 32);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel is closed before the listener runs, so the listener may open
                    // another panel.
                    dismiss();
                    listener.onPlatformSelected(platform);
                }
            });
            // Zero width with weight 1 gives every entry an equal share of the row.
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row, matchWidth());
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 32, 0, 32);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the panel; the listener is not told.
                dismiss();
            }
        });
        root.addView(cancel, matchWidth());
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Pinned to the bottom and stretched to full width, with the height following the
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog had already closed, so isShowing then reports false and
        // repeated calls do nothing more.
        dialog = null;
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnPlatformSelectedListener {
        void onPlatformSelected(Platform platform);
    }
}
