/*
 * Passes the context and width straight to ConfirmDialog and exposes its cancel and confirm
 * listener setters under click-listener names; it keeps no state of its own.
 */
package app.zalletix.hemao.view.customView;

import android.content.Context;
import android.view.View;

/**
 * 提示信息对话框：消息文字和取消、确定按钮，宽度由调用方给出
 */
public class MessageDialog extends ConfirmDialog {

    public MessageDialog(Context context, int width) {
        super(context, width);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }
}
