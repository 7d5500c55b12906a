/*
 * Presents the refund methods offered for a service refund and collects payout account details for
 * the return method. setData shows or hides the whole block, then walks the method list. Codes 1,
 * 2 and 3 reveal the return, original and balance sections. For code 1 it picks Alipay or bank
 * card from the account list, fills non-empty inputs and marks the choice; taps on the two option
 * rows change the choice later. Except for getAccountName, the getters read the chosen account
 * only while the return section is shown and otherwise return empty strings.
 */
package app.zalletix.hemao.view.storeService.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.ServiceRefundInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class RefundMethodView extends LinearLayout {
    /**
     * All bound fields stay null until bindViews runs.
     */
    @Bind(R.id.method_main_view)
    View methodMainView;
    @Bind(R.id.method_summary_tv)
    TextView methodSummaryTv;
    @Bind(R.id.refund_return_money_tv)
    TextView refundReturnMoneyTv;
    @Bind(R.id.return_llyt)
    LinearLayout returnLlyt;
    @Bind(R.id.bank_method_llyt)
    LinearLayout bankMethodLlyt;
    @Bind(R.id.alipay_method_llyt)
    LinearLayout alipayMethodLlyt;
    @Bind(R.id.bank_check_iv)
    ImageView bankCheckIv;
    @Bind(R.id.alipay_check_iv)
    ImageView alipayCheckIv;
    @Bind(R.id.bank_info_llyt)
    LinearLayout bankInfoLlyt;
    @Bind(R.id.alipay_info_llyt)
    LinearLayout alipayInfoLlyt;
    @Bind(R.id.bank_name_et)
    EditText bankNameEt;
    @Bind(R.id.bank_num_et)
    EditText bankNumEt;
    @Bind(R.id.mine_name_et)
    EditText mineNameEt;
    @Bind(R.id.alipay_account_et)
    EditText alipayAccountEt;
    @Bind(R.id.alipay_bind_name_et)
    EditText alipayBindNameEt;
    @Bind(R.id.refund_original_money_tv)
    TextView refundOriginalMoneyTv;
    @Bind(R.id.original_prompt_tv)
    TextView originalPromptTv;
    @Bind(R.id.original_hint_tv)
    TextView originalHintTv;
    @Bind(R.id.refund_balance_money_tv)
    TextView refundBalanceMoneyTv;
    @Bind(R.id.balance_hint_tv)
    TextView balanceHintTv;
    @Bind(R.id.balance_rlyt)
    RelativeLayout balanceRlyt;
    @Bind(R.id.original_rlyt)
    RelativeLayout originalRlyt;

    // 0 = Alipay, 1 = bank card, -1 = none
    private int selectedAccountType;


    public RefundMethodView(Context context) {
        super(context);
    }

    public RefundMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefundMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * After unbinding, the fields are null again, so setData, the getters and the tap handler need
     * bindViews first.
     */
    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public String getRefundMethod() {
        // isShown also requires every ancestor to be visible, so hiding a parent container makes
        // this return an empty string.
        if (returnLlyt.isShown()) {
            return "1";
        } else {
            return "";
        }
    }

    public String getAccountType() {
        if (returnLlyt.isShown()) {
            // Concatenation turns the int into text, e.g. bank card gives "1". If no account entry
            // had type 0 or 1, the value stays -1 and "-1" is returned.
            return selectedAccountType + "";
        } else {
            return "";
        }
    }

    public String getRealName() {
        if (returnLlyt.isShown()) {
            // Any value other than 0, including -1, reads the bank card inputs.
            if (selectedAccountType == 0) {
                return alipayBindNameEt.getText().toString();
            } else {
                return mineNameEt.getText().toString();
            }
        } else {
            return "";
        }
    }

    public String getAccount() {
        if (returnLlyt.isShown()) {
            if (selectedAccountType == 0) {
                return alipayAccountEt.getText().toString();
            } else {
                return bankNumEt.getText().toString();
            }
        } else {
            return "";
        }
    }

    public String getAccountName() {
        // Unlike the other getters, this ignores visibility and the selection and returns the bank
        // name input's text.
        return bankNameEt.getText().toString();
    }

    public void setData(ServiceRefundInfoBean refundInfo) {
        List<ServiceRefundInfoBean.ServiceRefundMethodBean> methodList = refundInfo.getRefundMethodList();
        // An empty or missing list hides the whole block and leaves the section contents as they
        // were.
        if (methodList == null || methodList.size() == 0) {
            methodMainView.setVisibility(GONE);
            return;
        } else {
            methodMainView.setVisibility(VISIBLE);

            // All three sections start hidden, so only methods present in this list appear, even
            // after an earlier setData showed others.
            balanceRlyt.setVisibility(GONE);
            originalRlyt.setVisibility(GONE);
            returnLlyt.setVisibility(GONE);
        }

        methodSummaryTv.setText(refundInfo.getRefundMethodSummary());

        for (ServiceRefundInfoBean.ServiceRefundMethodBean refundMethodBean : methodList) {
            // Codes other than 1, 2 or 3 are skipped; a repeated code lets the later entry
            // overwrite that section.
            switch (refundMethodBean.getRefundMethod()) {
                case 1:
                    showReturnMethod(refundInfo, refundMethodBean);
                    break;

                case 2:
                    showOriginalRefund(refundMethodBean);
                    break;

                case 3:
                    showBalanceRefund(refundMethodBean);
                    break;
            }
        }

    }

    private void showReturnMethod(ServiceRefundInfoBean refundInfo, ServiceRefundInfoBean.ServiceRefundMethodBean refundMethodBean) {
        List<ServiceRefundInfoBean.ServiceRefundManualBean> manualBeanList = refundMethodBean.getManualAccountList();
        // Without accounts the return section stays hidden, so the getters return empty strings.
        if (manualBeanList == null || manualBeanList.size() == 0) {
            return;
        }

        returnLlyt.setVisibility(VISIBLE);

        refundReturnMoneyTv.setText("¥" + refundMethodBean.getRefundAmount());
        bankMethodLlyt.setVisibility(GONE);
        alipayMethodLlyt.setVisibility(GONE);

        bankInfoLlyt.setVisibility(GONE);
        alipayInfoLlyt.setVisibility(GONE);

        // Reset before scanning so a selection from an earlier setData does not carry over.
        selectedAccountType = -1;

        // Holds whether the latest Alipay entry was marked selected; a bank entry takes the choice
        // only while this is false.
        boolean isAutoSelect = false;
        for (ServiceRefundInfoBean.ServiceRefundManualBean manualBean : manualBeanList) {
            switch (manualBean.getAccountType()) {
                case 0:
                    alipayMethodLlyt.setVisibility(VISIBLE);

                    isAutoSelect = manualBean.isSelected();

                    // With one unselected Alipay entry and one bank entry, the result is 1 in
                    // either order. A selected Alipay entry yields 0 in either order.
                    if (selectedAccountType == -1 || manualBean.isSelected()) {
                        selectedAccountType = 0;
                    }

                    String alipayAccount = manualBean.getAccount();
                    String alipayRealName = manualBean.getRealName();

                    // Empty values keep the input's current text, so text typed earlier or set by
                    // a previous setData survives.
                    if (!StringUtil.isEmpty(alipayAccount))
                        alipayAccountEt.setText(alipayAccount);
                    if (!StringUtil.isEmpty(alipayRealName))
                        alipayBindNameEt.setText(alipayRealName);
                    break;

                case 1:
                    bankMethodLlyt.setVisibility(VISIBLE);

                    if (!isAutoSelect)
                        selectedAccountType = 1;

                    String account = manualBean.getAccount();
                    String realName = manualBean.getRealName();
                    String accountName = manualBean.getAccountName();

                    if (!StringUtil.isEmpty(account))
                        bankNumEt.setText(account);
                    if (!StringUtil.isEmpty(realName))
                        mineNameEt.setText(realName);
                    if (!StringUtil.isEmpty(accountName))
                        bankNameEt.setText(accountName);
                    break;
            }
        }

        // With -1 neither case runs, leaving both info sections hidden and the check icons
        // unchanged.
        switch (selectedAccountType) {
            case 0:
                bankCheckIv.setImageResource(R.drawable.img_not_selected);
                alipayCheckIv.setImageResource(R.drawable.img_checkbox_select);

                bankInfoLlyt.setVisibility(GONE);
                alipayInfoLlyt.setVisibility(VISIBLE);
                break;

            case 1:
                bankCheckIv.setImageResource(R.drawable.img_checkbox_select);
                alipayCheckIv.setImageResource(R.drawable.img_not_selected);

                bankInfoLlyt.setVisibility(VISIBLE);
                alipayInfoLlyt.setVisibility(GONE);
                break;
        }
    }

    private void showOriginalRefund(ServiceRefundInfoBean.ServiceRefundMethodBean refundMethodBean) {
        originalRlyt.setVisibility(VISIBLE);

        // The amount comes from this method entry, not from the overall refund total.
        refundOriginalMoneyTv.setText("¥" + refundMethodBean.getRefundAmount());
        originalPromptTv.setText(refundMethodBean.getRefundAccountSummary());
        originalHintTv.setText(refundMethodBean.getRefundPeriodSummary());
    }

    private void showBalanceRefund(ServiceRefundInfoBean.ServiceRefundMethodBean refundMethodBean) {
        balanceRlyt.setVisibility(VISIBLE);

        // Only the account summary is shown here; the period summary used by the original section
        // is not read.
        refundBalanceMoneyTv.setText("¥" + refundMethodBean.getRefundAmount());
        balanceHintTv.setText(refundMethodBean.getRefundAccountSummary());
    }

    @OnClick({R.id.bank_method_llyt, R.id.alipay_method_llyt})
    public void onViewClicked(View view) {
        // Applies the same icons and sections as setData's selection step and stores the matching
        // account type for the getters.
        switch (view.getId()) {
            case R.id.bank_method_llyt:
                bankCheckIv.setImageResource(R.drawable.img_checkbox_select);
                alipayCheckIv.setImageResource(R.drawable.img_not_selected);

                bankInfoLlyt.setVisibility(VISIBLE);
                alipayInfoLlyt.setVisibility(GONE);

                selectedAccountType = 1;
                break;

            case R.id.alipay_method_llyt:
                bankCheckIv.setImageResource(R.drawable.img_not_selected);
                alipayCheckIv.setImageResource(R.drawable.img_checkbox_select);

                bankInfoLlyt.setVisibility(GONE);
                alipayInfoLlyt.setVisibility(VISIBLE);

                selectedAccountType = 0;
                break;
        }
    }
}
