/*
 * Shows a gift prompt dialog whose title comes from the caller and reports the user's choice
 * through GiftDialogListener. Tapping the close icon calls onClose and tapping the get-gift text
 * calls onGetGift; either one then dismisses the dialog.
 */
package app.zalletix.hemao.view.customer;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.g.BaseDialog;

public class MeGetGiftDialog extends BaseDialog {


    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.dao_iv)
    ImageView daoIv;
    @Bind(R.id.get_gift_tv)
    TextView getGiftTv;
    private GiftDialogListener listener;
    private Activity activity;

    public MeGetGiftDialog(Activity activity, String titleTv,GiftDialogListener listener) {
        super(activity, R.layout.dialog_me_get_gift, R.style.dialog_common);
        this.activity=activity;
        this.listener = listener;
        // Binding must come before the title is set. In the next line, this.titleTv is the bound
        // field, while titleTv alone is the String parameter holding the text.
        ButterKnife.bind(this);
        this.titleTv.setText(titleTv);
        init();
    }
    @Override
    public void initListener() {
        super.initListener();
        closeIv.setOnClickListener(this);
        getGiftTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss and without a null check, so a null listener makes
        // either tap throw.
        switch (v.getId()) {
            case R.id.close_iv: {
                listener.onClose();
                dismiss();
                break;
            }
            case R.id.get_gift_tv:{
                listener.onGetGift();
                dismiss();
            }

        }
    }

    public interface GiftDialogListener{
        void onGetGift();
        void onClose();
    }
}
