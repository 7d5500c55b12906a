/*
 * Sets up a centered prompt dialog from the dialog_common layout and finds its message frame, text
 * and two buttons. In single mode it hides the cancel button and its divider. Both buttons send
 * clicks to this dialog's onClick, which tells them apart by identity and forwards to whatever
 * listeners are set. The many set* names are aliases that write the same views or fields.
 * Listeners can be set before or after showing, because they are read at click time.
 */
package com.sylarix.androidframe.customView.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylarix.androidframe.R;
import com.sylarix.module.dialog.BaseCenterDialog;

/**
 * 提示框：中间为提示文字(或自定义视图)，下方取消(左)和确定(右)两个按钮；
 * type 为 TYPE_SINGLE 时只有确定按钮。按钮的点击由设置的监听处理，不自动关闭
 */
public class CommonDialog extends BaseCenterDialog {
    /**
     * Any type other than TYPE_SINGLE, including TYPE_DOUBLE, keeps both buttons.
     */
    public static final int TYPE_DOUBLE = 0;
    public static final int TYPE_SINGLE = 1;

    private final FrameLayout messageLayout;
    private final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    private OnConfirmClickListener onConfirmListener;

    public CommonDialog(Context context) {
        this(context, TYPE_DOUBLE);
    }

    public CommonDialog(Context context, int type) {
        // The superclass sets the layout, so it must run before the findViewById calls below.
        super(context, R.layout.dialog_common, 0);
        messageLayout = (FrameLayout) findViewById(R.id.common_dialog_message_fl);
        contentView = (TextView) findViewById(R.id.common_dialog_content_tv);
        cancelView = (TextView) findViewById(R.id.common_dialog_cancel_tv);
        confirmView = (TextView) findViewById(R.id.common_dialog_confirm_tv);
        if (type == TYPE_SINGLE) {
            cancelView.setVisibility(View.GONE);
            findViewById(R.id.common_dialog_divider).setVisibility(View.GONE);
        }
        // Clicks go to onClick below rather than to the stored listeners, so replacing a listener
        // later needs no rebinding.
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * 用自定义视图替换提示文字
     */
    public void setMessageView(View view) {
        // Clearing first means repeated calls leave only the latest view in the frame.
        messageLayout.removeAllViews();
        messageLayout.addView(view);
    }

    public void setCustomView(View view) {
        setMessageView(view);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    /**
     * The setNegative* and setPositive* names write the same cancel and confirm views as
     * setCancelText and setConfirmText.
     */
    public void setNegativeText(String text) {
        setCancelText(text);
    }

    public void setPositiveText(String text) {
        setConfirmText(text);
    }

    public void setNegativeTextColor(int color) {
        cancelView.setTextColor(color);
    }

    public void setPositiveTextColor(int color) {
        confirmView.setTextColor(color);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    /**
     * Aliases for the cancel and confirm listener setters; each call replaces the earlier
     * listener.
     */
    public void setNegativeListener(View.OnClickListener listener) {
        setOnCancelClickListener(listener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        setOnConfirmClickListener(listener);
    }

    /**
     * Kept apart from confirmListener, so both can be set and both run.
     */
    public void setOnConfirmListener(OnConfirmClickListener listener) {
        onConfirmListener = listener;
    }

    /**
     * showDialog and hideDialog only call the dialog's show and dismiss.
     */
    public void showDialog() {
        show();
    }

    public void hideDialog() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // A clicked button with no listener does nothing, and neither branch closes the dialog.
        if (v == cancelView) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        } else if (v == confirmView) {
            // On confirm, the View.OnClickListener runs before the OnConfirmClickListener.
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            if (onConfirmListener != null) {
                onConfirmListener.onConfirmClick(v);
            }
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(View view);
    }
}
