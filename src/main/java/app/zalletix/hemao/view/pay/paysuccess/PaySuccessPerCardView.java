/*
 * Shows the result of buying a member card. Construction inflates and binds the layout, and
 * setData writes only the validity date from the bean. One button opens the member card list and
 * the other closes the hosting Activity.
 */
package app.zalletix.hemao.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.pay.PaySuccessBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 购买会员卡
 *
 */

public class PaySuccessPerCardView extends LinearLayout implements PaySuccessView {

    @Bind(R.id.tv_card_pay_succeed)
    TextView tvCardPaySucceed;
    @Bind(R.id.validity_date_tv)
    TextView validityDateTv;
    @Bind(R.id.prompt_tv)
    TextView promptTv;
    @Bind(R.id.continue_shopping_btn)
    Button continueShoppingBtn;


    /**
     * Needed for navigation and for the Activity cast that closes the screen.
     */
    private Context context;

    public PaySuccessPerCardView(Context context) {
        this(context, null);
    }

    public PaySuccessPerCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated before binding because the binder looks children up by id.
     */
    public PaySuccessPerCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_pay_success_per_card, this);
        ButterKnife.bind(this);
    }

    @Override
    public void release() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean data) {
        // Only the validity date depends on the bean; the other bound texts keep what the layout
        // gives them.
        StringUtil.setText(validityDateTv, data.getValidDate());

    }

    @OnClick({R.id.continue_shopping_btn, R.id.card_check_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checking the card opens the member card list without finishing this screen.
            case R.id.card_check_btn:
                ProductNavigator.startMemberCardList(context);
                break;

            // Continue shopping only finishes the Activity, so context must be an Activity.
            case R.id.continue_shopping_btn:
                ((Activity)context).finish();
                break;
        }
    }
}
