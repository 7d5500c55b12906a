/*
 * Wraps PrivacyConfirmDialog under other names. setThemeColor sets the confirm text color, and
 * setOnAgreementClickListener passes each action number unchanged to an OnAgreementClickListener,
 * with seller forwarded to setContent.
 */
package com.sylarix.androidframe.dialog;

import android.app.Activity;

/**
 * 服务协议和隐私政策确认框，同 PrivacyConfirmDialog：位置 0 服务协议，1 隐私政策，2 退出，3 同意
 */
public class AgreementDialog extends PrivacyConfirmDialog {

    public AgreementDialog(Activity context) {
        super(context);
    }

    public void setThemeColor(int color) {
        setConfirmTextColor(color);
    }

    public void setOnAgreementClickListener(final OnAgreementClickListener listener, boolean seller) {
        setContent(new OnPrivacyActionListener() {
            @Override
            public void onAction(int action) {
                listener.onClick(action);
            }
        }, seller);
    }

    public interface OnAgreementClickListener {
        void onClick(int position);
    }
}
