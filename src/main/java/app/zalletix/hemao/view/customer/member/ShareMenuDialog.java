/*
 * Bottom-anchored menu with two share entries and a cancel icon. It forwards taps on either share
 * entry to a caller-supplied ShareClickListener, passing the tapped view so the caller can tell
 * them apart by id. The constructor passes the layout and bottom style to BaseDialog and calls
 * init; initView wires the clicks and sizes the window.
 */
package app.zalletix.hemao.view.customer.member;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.hemao.R;

import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.module.g.BaseDialog;

/**
 * 分享菜单Dialog
 */

public class ShareMenuDialog extends BaseDialog {

    public ShareMenuDialog(Activity context) {
        super(context, R.layout.layout_member_share, R.style.dialog_bottom);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        findViewById(R.id.ll_share_mini).setOnClickListener(this);

        findViewById(R.id.iv_cancel).setOnClickListener(this);

        // Sizing runs after the listeners are attached, as the last step of view setup.
        adjustWindow();

    }

    /**
     * 修改宽高
     */
    private void adjustWindow() {
        Window window = getWindow();

        WindowManager wm = window.getWindowManager();
        Display d = wm.getDefaultDisplay();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();

            attributes.width = DisplayUtils.getScreenWidth(context);
            // Height is a quarter of the display height plus 20 dp. For example, a 1920 px tall
            // display gives 480 px plus 20 dp converted to pixels.
            attributes.height = d.getHeight() * 1 / 4 + DisplayUtils.dip2px(context, 20.0F);

            window.setAttributes(attributes);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share_wechat:
            case R.id.ll_share_mini:
                // With no listener set, the share entries do nothing when tapped.
                if (clickListener != null) {
                    clickListener.onShareClick(v);
                }

                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    private ShareClickListener clickListener;

    public void setOnShareClickListener(ShareClickListener listener) {
        clickListener = listener;
    }

    public interface ShareClickListener {
        void onShareClick(View v);
    }
}
