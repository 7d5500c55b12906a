/*
 * Builds a single-button notice that cannot be cancelled, so the confirm button is the only way
 * out. Confirm dismisses the dialog and then finishes the activity passed in.
 */
package app.zalletix.hemao.view.liveShow;

import android.app.Activity;
import android.view.View;

import com.sylarix.androidframe.customView.dialog.CommonDialog;

/**
 * 被移出直播间的提示：确定后关闭直播间（关闭时退出聊天室），不能取消
 */
public class KickOutDialog extends CommonDialog {

    public KickOutDialog(final Activity activity) {
        super(activity, TYPE_SINGLE);
        setCancelable(false);
        setContent("您已被移出直播间");
        setConfirmText("我知道了");
        setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before its activity is finished, so its window is
                // removed first.
                dismiss();
                activity.finish();
            }
        });
    }
}
