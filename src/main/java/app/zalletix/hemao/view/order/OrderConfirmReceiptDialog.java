/*
 * Shows a non-cancelable, full-width dialog after receipt is confirmed, inviting the user to go to
 * the evaluation center. While it is shown, a countdown updates the confirm button on each tick.
 * When the countdown reaches zero, it opens the evaluation center and dismisses the dialog. The
 * confirm button does the same at once, and the close icon only dismisses. Dismissing by any route
 * stops the countdown and clears the helper.
 */
package app.zalletix.hemao.view.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.utils.CountDownHelper;
import app.zalletix.hemao.view.evaluate.EvaluatsCenterActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.g.BaseDialog;

/**
 * 确认收货弹框
 */

public class OrderConfirmReceiptDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    @Bind(R.id.tv_order_confirm_title)
    TextView tvOrderConfirmTitle;
    @Bind(R.id.tv_order_confirm_subtittle)
    TextView tvOrderConfirmSubtittle;
    @Bind(R.id.btn_order_confirm)
    Button btnOrderConfirm;
    @Bind(R.id.iv_order_confrim_close)
    ImageView ivOrderConfrimClose;

    /**
     * Created in initView, started in show, and stopped and nulled in onDismiss.
     */
    private CountDownHelper countdownHelper;//计时
    /**
     * Kept so the dialog can start the evaluation activity.
     */
    private Context context4;

    public OrderConfirmReceiptDialog(Context context) {
        super(context, R.layout.layout_order_confirm_receipt_dialog, R.style.dialog_common);
        context4 = context;
        // Fills the @Bind fields from the dialog's own content; until then the view fields are
        // null.
        ButterKnife.bind(this, this);
        setCanceledOnTouchOutside(false);// 点击外部无效
        // Back press cannot close it either, so it closes through the close icon, the confirm
        // button or the countdown.
        setCancelable(false);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(layoutParams);
        }
        init();
        setOnDismissListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        countdownHelper = new CountDownHelper();

        if (countdownHelper != null) {
            countdownHelper.stop();
        }
        countdownHelper.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(String first, String second, String third, String four, String msec) {
                btnOrderConfirm.setText("马上评价（" + four + "s）");
                if (NumberUtils.parseInt(four) == 0) {
                    Intent intent = new Intent(context4, EvaluatsCenterActivity.class);
                    context4.startActivity(intent);
                    dismiss();
                }
            }

            @Override
            public void onText(CharSequence text) {

            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    public void initListener() {
        super.initListener();
        btnOrderConfirm.setOnClickListener(this);
        ivOrderConfrimClose.setOnClickListener(this);
    }


    public void updateTitles(String title, String subtitle) {
        // An empty title or subtitle falls back to a fixed default text.
        StringUtil.setText(tvOrderConfirmTitle, StringUtil.isEmpty(title) ? "确认收货成功" : title);
        StringUtil.setText(tvOrderConfirmSubtittle, StringUtil.isEmpty(subtitle) ? "马上晒图评价，给大家更多参考吧" : subtitle);
    }

    @Override
    public void show() {
        super.show();
        if (countdownHelper != null) {
            // Counts 4000 ms in 1000 ms steps. After a dismiss the helper is null, so showing the
            // same dialog again starts no countdown.
            countdownHelper.start(4 * 1000, 1000, 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order_confirm:
                //到评价中心
                Intent intent = new Intent(context4, EvaluatsCenterActivity.class);

                context4.startActivity(intent);
                dismiss();
                break;
            case R.id.iv_order_confrim_close:
                dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (countdownHelper != null) {
            // Stopping here ends the ticks once the dialog is gone, so the timer cannot open the
            // evaluation center afterwards.
            countdownHelper.stop();
            countdownHelper = null;
        }
    }
}
