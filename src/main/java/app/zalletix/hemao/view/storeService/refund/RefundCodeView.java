/*
 * Shows the total refund amount and a collapsible list of service codes, each with its expected
 * refund. bindViews must run before setData or any tap, since the bound fields are null until
 * then; unbindViews releases them. setData fills the total. When a code list is present, setData
 * sets up the adapter and RecyclerView on first use and replaces the list data on every call.
 * Tapping the title row toggles the list and the arrow icon.
 */
package app.zalletix.hemao.view.storeService.refund;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.ServiceRefundInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundCodeView extends LinearLayout {
    /**
     * Kept from construction so setData can build the list's layout manager.
     */
    private Context context;

    @Bind(R.id.refund_total_amount_tv)
    TextView refundTotalAmountTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.code_rv)
    RecyclerView codeRv;

    /**
     * Created lazily on the first setData that has a non-null code list, then reused so later
     * calls only swap data.
     */
    private CodeAdapter codeAdapter;


    public RefundCodeView(Context context) {
        this(context, null);
    }

    public RefundCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
    }


    public void bindViews() {
        ButterKnife.bind(this);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public void setData(ServiceRefundInfoBean refundInfo) {
        // The amount is appended as received after the yen sign, with no formatting or rounding.
        refundTotalAmountTv.setText("¥" + refundInfo.getTotalRefundAmount());

        List<ServiceRefundInfoBean.ServiceRefundCodeBean> codeList = refundInfo.getServiceCodeList();
        // A null list leaves the previous rows in place, while an empty list still replaces them
        // and clears the list.
        if (codeList != null) {
            if (codeAdapter == null) {
                codeAdapter = new CodeAdapter(R.layout.item_service_refund_apply_code);

                // Fixed size lets the RecyclerView skip re-measuring itself when only its contents
                // change.
                codeRv.setHasFixedSize(true);
                codeRv.setLayoutManager(new LinearLayoutManager(context));
                codeRv.setAdapter(codeAdapter);
            }

            codeAdapter.setNewData(codeList);
        }
    }

    // Toggles the code list and flips the arrow accordingly
    @OnClick(R.id.code_title_llyt)
    public void onViewClicked() {
        // isShown also requires every ancestor to be visible, so while this whole view is hidden a
        // tap takes the expand branch.
        if (codeRv.isShown()) {
            arrowIv.setImageResource(R.drawable.ic_arrow_down);

            codeRv.setVisibility(GONE);
        } else {
            arrowIv.setImageResource(R.drawable.ic_arrow_up);

            codeRv.setVisibility(VISIBLE);
        }
    }


    /**
     * One row per service code, inflated from the layout id passed to the constructor.
     */
    private class CodeAdapter extends BaseQuickAdapter<ServiceRefundInfoBean.ServiceRefundCodeBean, BaseViewHolder> {
        public CodeAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceRefundInfoBean.ServiceRefundCodeBean item) {
            fillCodeItem(helper, item);
        }

        protected void fillCodeItem(BaseViewHolder helper, ServiceRefundInfoBean.ServiceRefundCodeBean item) {
            helper.setText(R.id.code_num_tv, item.getServiceCode());
            // The amount is appended after a fixed prefix, e.g. an amount value of 12.50 shows as
            // 预计退款 ¥12.50.
            helper.setText(R.id.amount_tv, "预计退款 ¥" + item.getRefundAmount());
            // The last item has no divider
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                // setGone with false hides the divider and true shows it, so the flag reads as
                // visibility.
                helper.setGone(R.id.divide_v, false);
            } else {
                helper.setGone(R.id.divide_v, true);
            }
        }
    }
}
