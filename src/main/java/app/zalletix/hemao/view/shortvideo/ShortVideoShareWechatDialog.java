/*
 * A two-button dialog: one button closes it and launches WeChat by its package name through the
 * package manager, and the other only closes it.
 */
package app.zalletix.hemao.view.shortvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.zalletix.hemao.R;

import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * 视频已保存、文案已复制：去微信粘贴分享
 */
public class ShortVideoShareWechatDialog extends Dialog {

    public ShortVideoShareWechatDialog(final Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_short_video_share_wechat);
        findViewById(R.id.short_video_wechat_open_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is gone whether WeChat opens or the toast shows.
                dismiss();
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                // getLaunchIntentForPackage returns null when that package has no launchable
                // activity on the device; that case gets a toast instead of a launch.
                if (intent == null) {
                    ToastUtil.show(activity, "未安装微信");
                } else {
                    activity.startActivity(intent);
                }
            }
        });
        findViewById(R.id.short_video_wechat_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
