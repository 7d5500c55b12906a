/*
 * A dialog with a title, a message and cancel and confirm buttons, built from one layout. The
 * constructor sets the window width and then calls init. The views are looked up in initView and
 * wired in initListener, which send both buttons to onClick. onClick forwards a click only to the
 * listener set for that button and never closes the dialog. Several setter and getter names are
 * aliases over the same two listeners and the same views.
 */
package app.zalletix.hemao.view.customView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.hemao.R;

import com.sylarix.module.g.BaseDialog;

/**
 * 确认对话框：可选标题、提示文字、取消和确定按钮。按钮只调用设置的监听，由调用方关闭对话框
 */
public class ConfirmDialog extends BaseDialog {
    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;

    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public ConfirmDialog(Context context) {
        // WRAP_CONTENT lets the window take the width of its content.
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * width 为窗口宽度(px)
     */
    public ConfirmDialog(Context context, int width) {
        super(context, R.layout.dialog_confirm_and_cancel, R.style.dialog_common);
        // The width is applied to the window before init, so width is either a pixel size or a
        // LayoutParams constant.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
        init();
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.title_tv);
        messageView = (TextView) findViewById(R.id.content_tv);
        cancelView = (TextView) findViewById(R.id.cancel_tv);
        confirmView = (TextView) findViewById(R.id.confirm_tv);
    }

    @Override
    public void initListener() {
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A button with no listener does nothing when tapped, not even close the dialog.
        if (v == cancelView && cancelListener != null) {
            cancelListener.onClick(v);
        } else if (v == confirmView && confirmListener != null) {
            confirmListener.onClick(v);
        }
    }

    /**
     * 标题有文字时显示
     */
    @Override
    public void show() {
        // The title is only ever made visible here, so text must be set before show() for the
        // title to appear.
        if (titleView.getText().length() > 0) {
            titleView.setVisibility(View.VISIBLE);
        }
        super.show();
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Returns the same view as getTitleView.
     */
    public TextView getTitleTv() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    /**
     * Returns the same view as getConfirmView.
     */
    public TextView getConfirmButton() {
        return confirmView;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    /**
     * setCancelClickListener and setNegativeListener both route to setCancelListener, so the last
     * call wins whichever name is used.
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    /**
     * setConfirmClickListener and setPositiveListener both route to setConfirmListener, so the
     * last call wins whichever name is used.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }
}
