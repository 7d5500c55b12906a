/*
 * Shows a centred, full-width dialog that cannot be cancelled, asking the user to accept a service
 * agreement and privacy policy. The constructor sizes the window and then calls init. setContent
 * installs the OnPrivacyActionListener and builds styled text whose 《服务协议》 and 《隐私政策》 links are
 * PrivacySpans reporting action 0 or 1. The cancel and confirm buttons report actions 2 and 3
 * through the dialog's own onClick, which only forwards the code to that same listener.
 */
package com.sylarix.androidframe.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.R;
import com.sylarix.module.g.BaseDialog;

public class PrivacyConfirmDialog extends BaseDialog {

    private Context context;
    private OnPrivacyActionListener listener;

    TextView titleView, contentView;
    TextView cancelView, confirmView;


    public interface OnPrivacyActionListener {
        void onAction(int action);//0进行到服务协议查看，1进行到隐私条款查看,2点击取消，3进行同意确定
    }

    public PrivacyConfirmDialog(Activity context) {
        super(context, R.layout.layout_privacy_confirm_dialog, R.style.dialog_common);
        this.context = context;
        Window dialogWindow = getWindow();
        // Neither outside taps nor the back key close the dialog, so the user has to answer
        // through its buttons or links.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Full width with content height makes the dialog span the screen horizontally while
            // staying as tall as its text.
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);
        }
        init();
    }

    @Override
    public void initView() {
        super.initView();
        titleView = findViewById(R.id.tv_privacy_dialog_title);
        contentView = findViewById(R.id.tv_privacy_dialog_content);
        cancelView = findViewById(R.id.tv_privacy_dialog_cancel);
        confirmView = findViewById(R.id.tv_privacy_dialog_confirm);

        // LinkMovementMethod makes the ClickableSpans in the content respond to taps; without it
        // the links would show but never fire.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void initListener() {
        super.initListener();
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Uses the views found in initView, so it must run after construction; calling it again
     * replaces the listener and rebuilds the text.
     */
    public void setContent(OnPrivacyActionListener listener, boolean seller) {
        this.listener = listener;
        titleView.setText(seller ? "隐私政策" : "服务协议和隐私政策");

        // With seller true, seller_privacy_content is followed by one 《隐私政策》 link (action 1).
        // Otherwise privacy_content is followed by 《服务协议》 (action 0), 及, then 《隐私政策》 (action 1),
        // each link in main_color.
        contentView.setText(seller ? new SpanUtils()
                .append(context.getString(seller ? R.string.seller_privacy_content : R.string.privacy_content))
                .setForegroundColor(context.getResources().getColor(R.color.normal_text_color))
                .append("《隐私政策》").setClickSpan(new PrivacySpan(1, listener)).setForegroundColor(context.getResources().getColor(R.color.main_color))
                .create()
                : new SpanUtils()
                .append(context.getString(R.string.privacy_content))
                .setForegroundColor(context.getResources().getColor(R.color.normal_text_color))
                .append("《服务协议》").setClickSpan(new PrivacySpan(0, listener)).setForegroundColor(context.getResources().getColor(R.color.main_color))
                .append("及")
                .setForegroundColor(context.getResources().getColor(R.color.normal_text_color))
                .append("《隐私政策》").setClickSpan(new PrivacySpan(1, listener)).setForegroundColor(context.getResources().getColor(R.color.main_color))
                .create());
    }

    public void setConfirmTextColor(int confirmTextColor) {
        confirmView.setTextColor(confirmTextColor);
    }

    private class PrivacySpan extends ClickableSpan implements View.OnClickListener {
        private int type = 0;//0为跳转到服务协议，1跳转到隐私协议
        private OnPrivacyActionListener listener;

        PrivacySpan(int type, OnPrivacyActionListener listener) {
            this.type = type;
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Skipping super drops the default link colour and underline, so the foreground colour
            // set in setContent shows unchanged.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // A null listener makes taps on the link do nothing.
            if (null != listener) {
                listener.onAction(type);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel maps to action 2 and confirm to action 3; confirm expects setContent to have
        // supplied a non-null listener.
        if (v.getId() == R.id.tv_privacy_dialog_cancel) {
            if (null != listener) {
                listener.onAction(2);
            }
        } else if (v.getId() == R.id.tv_privacy_dialog_confirm) {
            listener.onAction(3);
        }
    }
}
