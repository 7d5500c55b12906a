/*
 * Lets the user cancel an order or edit an existing refund request, chosen by the
 * CANCEL_APPLY_PAGE_TYPE extra. The value 0 means cancel, 1 means edit, and any other value closes
 * the screen. initView reads the order, sets up the title and fields, then loads refund reasons
 * into refundReasons. That list feeds both the picker and the lookup from the displayed text back
 * to a reason id. Submitting resolves a reason id and sends the request; on success a dialog opens
 * the refund detail and closes this screen. Network callbacks return early once the activity is
 * destroyed.
 */
package app.zalletix.hemao.view.order.refundAction;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.RefundCauseBean;
import app.zalletix.hemao.presenter.order.OrderStatusHelper;
import app.zalletix.hemao.util.ActivityHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 *
 * 取消订单/修改申请
 */
public class RefundCancelApplyActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refund_cause_tv)
    TextView refundCauseTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.refund_cause_ll)
    LinearLayout refundCauseLl;
    @Bind(R.id.refund_remark_et)
    EditText refundRemarkEt;
    @Bind(R.id.apply_btn)
    TextView applyBtn;

    /**
     * Only 0 and 1 get past initView; getRefundType maps them to the request types 0 and 2.
     */
    private int cancelApplyPageType;// 0-取消订单  1-修改申请

    /**
     * Maps reason id to reason text as returned by the server, and stays empty until
     * loadRefundReasons succeeds. SparseArray keeps its keys sorted, so iteration runs in
     * ascending id order.
     */
    private SparseArray<String> refundReasons = new SparseArray<>();
    /**
     * Built lazily on first use and then reused, so its items are the reasons loaded at that
     * moment; later loads do not refresh it.
     */
    private SinglePickerDialog causePicker;
    private OrderBean order;
    private ClickFilter submitClickGuard = new ClickFilter();

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(toolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_cancel_apply;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The order may be null when the extra is missing; submitRefund returns early in that
        // case.
        order = (OrderBean) intent.getSerializableExtra("model_order");
        cancelApplyPageType = intent.getIntExtra("CANCEL_APPLY_PAGE_TYPE", 0);
        if (cancelApplyPageType != 0 && cancelApplyPageType != 1) {
            showToast("数据错误");
            finish();
            return;
        }
        // The views are set up before the reasons request, so the placeholder text is already in
        // place; the response only fills refundReasons.
        initToolbar();
        setToolbarTitle(toolbar, cancelApplyPageType == 0 ? "取消订单" : "修改申请");
        initRefundViews();
        loadRefundReasons();
    }

    private void initRefundViews() {
        // Cancel mode shows the placeholder prompt, which onViewClicked later compares against to
        // tell that no reason was chosen.
        if (cancelApplyPageType == 0) {
            applyBtn.setText("提交申请");
            refundCauseTv.setText("请选择取消原因");
        } else {
            applyBtn.setText("保存");
            // In edit mode, group-buying orders get a fixed reason text and a reason row that
            // cannot be tapped, which lines up with the fixed id 9 that submitRefund sends for
            // them.
            if (OrderStatusHelper.isGroupBuyingOrder(order)) {
                refundCauseLl.setClickable(false);
                arrowIv.setVisibility(View.GONE);
                refundCauseTv.setText("拼团人数不足，已支付金额退款");
            } else {
                arrowIv.setVisibility(View.VISIBLE);
                // Other edit-mode orders prefill the previous reason, so saving without picking
                // again resubmits that same reason text.
                refundCauseTv.setText(order.getRefundReason());
            }
            refundRemarkEt.setText(order.getRefundRemark());
        }
    }

    private void showCausePicker() {
        // The picker does not open until at least one reason has loaded.
        if (refundReasons.size() <= 0) {
            return;
        }

        if (causePicker == null) {
            causePicker = new SinglePickerDialog(this);
            causePicker.getTitleView().setText("请选择取消原因");
            causePicker.getConfirmButton().setTextColor(getResources().getColor(R.color.main_color));

            ArrayList<String> reasonsList = new ArrayList<>();
            for (int i = 0; i < refundReasons.size(); i++) {
                reasonsList.add(refundReasons.valueAt(i));
            }
            causePicker.setItems(reasonsList);
            causePicker.setListener(new SinglePickerDialog.OnPickListener() {
                @Override
                public void onPicked(String refundreason) {
                    // Only the text is kept; submitRefund maps it back to an id through
                    // findReasonId.
                    refundCauseTv.setText(refundreason);
                }
            });
        }

        causePicker.show();
    }
    public void showSuccessDialog(final String moneyId) {
        // show() runs first so the AlertDialog installs its own layout before setContentView
        // replaces it with the custom one.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_refund_apply_success);

        //设置窗口自身大小，全屏大小为WindowManager.LayoutParams.MATCH_PARENT
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvTilte = (TextView) window.findViewById(R.id.tv_refund_apply_title);
        // Edit mode shows a short confirmation title; cancel mode shows the longer please-wait
        // message.
        if (1 == cancelApplyPageType) {
            tvTilte.setText("修改成功");
        } else {
            tvTilte.setText("申请提交成功，商家会尽快为您处理，请耐心等待~");
        }

        TextView tv = (TextView) window.findViewById(R.id.tv_apply_ok);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the refund detail with type argument 1 and the given money id, then closes
                // this screen.
                ActivityHelper.startRefundDetail(RefundCancelApplyActivity.this, 1, moneyId);
                dialog.dismiss();
                closeActivity();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.apply_btn, R.id.refund_cause_ll })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_btn:
                // Fast repeated taps are dropped before any validation runs.
                if (submitClickGuard.isFastClick()) return;
                // If the placeholder is still shown, no reason was picked. Edit mode never shows
                // it, so edit mode always passes this check.
                if ("请选择取消原因".equals(refundCauseTv.getText().toString())) {
                    showToast("请选择取消原因");
                    return;
                }
                submitRefund();
                break;
            case R.id.refund_cause_ll:
                showCausePicker();
                break;
        }
    }

    public void loadRefundReasons() {
        // Without a bound customer the reasons are never fetched, so the picker stays empty.
        if(!AppConfig.isCustomerBound()) {
            showToast("用户未登录");
            return;
        }
        ApiClient.getInstance().getRefundReasonList(AppConfig.getCustomerId(),1, new BaseApiRequest(this, false, false) {

                    @Override
                    public void onState(int state) {
                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // Results that arrive after the activity is destroyed are dropped.
                        if (RefundCancelApplyActivity.this.isDestroyed()) {
                            return;
                        }

                        if (response != null) {
                            // The list is read from the refundResonList key. A duplicate reason id
                            // overwrites the earlier text, and a null or empty list leaves
                            // refundReasons unchanged.
                            List<RefundCauseBean> reasonsList = JsonParser2.getInstance().parseList(
                                    response.getResultString("refundResonList"),
                                    RefundCauseBean.class);
                            if (!CollectionUtils.isEmpty(reasonsList)) {
                                for (RefundCauseBean reasonBean : reasonsList) {
                                    refundReasons.put(reasonBean.getReasonId(), reasonBean.getReasonRemark());
                                }
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        if (RefundCancelApplyActivity.this.isDestroyed()) {
                            return;
                        }

                        RefundCancelApplyActivity.this.showToast(response.getMessage());
                    }

                });
    }

    //提交退款申请，获取原因ID
    private void submitRefund() {
        if (order == null) {
            return;
        }
        // reasonId stays -1 unless one of the three sources below supplies it; a negative value
        // stops the submission.
        int reasonId = -1;
        int orderStatus = order.getRefundStatus();
        int orderPriceChange = Integer.valueOf(orderStatus);
        int grouop = 0;
        // The group flag is set only for a group order (group detail id above zero) whose refund
        // status is 3 and that cannot be returned. For example, id 12 with status 3 and no return
        // allowed gives 1.
        if (order.getGroupDetailId() > 0 && orderPriceChange == 3 && !order.isEnabledReturnBack()) {
            grouop = 1;
        }

        // Precedence: the order's own reason id for payment-account cancellations or that group
        // case, then the fixed id 9 for group-buying orders, otherwise the id matching the shown
        // reason text.
        if (order.isOrderCancleByPayAccountFail() || grouop == 1) {
            reasonId = order.getReasonId();
        } else if (OrderStatusHelper.isGroupBuyingOrder(order)) {
            reasonId = 9;
        } else {
            // In edit mode with unchanged text, the lookup works only if the old reason is in the
            // loaded list; otherwise -1 blocks the request.
            reasonId = findReasonId(refundCauseTv.getText().toString());
        }

        if (reasonId < 0) {
            showToast("reasonId错误");
            return;
        }

        // The remark is trimmed, and the order's money id is sent in both modes.
        ApiClient.getInstance().submitRefundApply("" + AppConfig.getCustomerId(),
                order.getTid(),
                "" + reasonId,
                refundRemarkEt.getText().toString().trim(),
                getRefundType(),
                order.getMoneyId(),
                new BaseApiRequest(this, false, false) {

                    @Override
                    public void onState(int state) {
                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        if (RefundCancelApplyActivity.this.isDestroyed()) {
                            return;
                        }

                        String moneyId = "";
                        // A cancel request takes its money id from the response; an edit reuses
                        // the order's existing one. A missing moneyId key leaves an empty string.
                        if ("0".equals(RefundCancelApplyActivity.this.getRefundType())) {
                            try {
                                moneyId = response.getResultString("moneyId");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            moneyId = order.getMoneyId();
                        }

                        showSuccessDialog(moneyId);
                        // The order list refresh is requested after the success dialog is shown.
                        ActivityHelper.notifyOrderListRefresh(RefundCancelApplyActivity.this);
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        if (RefundCancelApplyActivity.this.isDestroyed()) {
                            return;
                        }

                        RefundCancelApplyActivity.this.showToast(response.getMessage());
                    }

                });
    }

    /**
     * Linear search by exact text, where the first match in ascending id order wins; null or
     * unmatched text returns -1.
     */
    private int findReasonId(String reason) {
        if (reason == null) {
            return -1;
        }

        int reasonId = -1;
        for (int i = 0; i < refundReasons.size(); i++) {
            if (reason.equals(refundReasons.valueAt(i))) {
                reasonId = refundReasons.keyAt(i);
                break;
            }
        }

        return reasonId;
    }


    /**
     * Cancel maps to 0 and edit to 2; any other page type would also give 0, but initView never
     * lets one through.
     */
    private String getRefundType() {
        String refundType = "0";
        //0-取消订单  1-修改申请
        if (cancelApplyPageType == 0) {
           refundType = "0";
        }  else if ( cancelApplyPageType == 1) {
             refundType = "2";
        }
        return refundType;
    }

}
