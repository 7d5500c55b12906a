/*
 * Renders each unregister reason as a row with its text, a checkbox icon and a divider. Selection
 * lives in each bean's selected flag, not in the adapter, so the activity flips flags and redraws
 * the list to move the check mark.
 */
package app.zalletix.hemao.view.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.LoginOffReasonListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;

public class ReasonAdapter extends BaseQuickAdapter<LoginOffReasonListBean.LoginOffReasonBean, BaseViewHolder> {

    public ReasonAdapter() {
        super(R.layout.item_account_unregister_reason);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginOffReasonListBean.LoginOffReasonBean item) {
        bindReasonItem(helper, item);
    }

    protected void bindReasonItem(BaseViewHolder holder, LoginOffReasonListBean.LoginOffReasonBean item) {
        TextView tvReason = holder.getView(R.id.tv_item_account_reason);
        ImageView ivSelecetReason = holder.getView(R.id.iv_item_account_reason_select);
        LinearLayout llitem = holder.getView(R.id.ll_item_account_reason);
        View view_item_account_reason = holder.getView(R.id.view_item_account_reason);
        StringUtil.setText(tvReason, item.getReason());
        ivSelecetReason.setImageResource(item.isSelected() ? R.drawable.img_checkbox_select : R.drawable.ic_unselected);
        // Hides the divider under the last row only; with three reasons, only position 2 equals
        // size - 1, so only that row gets GONE.
        view_item_account_reason.setVisibility(holder.getAdapterPosition() == getData().size()-1 ? View.GONE : View.VISIBLE);
    }
}
