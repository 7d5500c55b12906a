/*
 * Lists third-party payment channels and marks one as chosen by comparing each item's pay method
 * with the adapter's selectedPayMethod. Callers either seed the choice with setSelectedPayMethod,
 * which does not redraw, or change it with selectPayMethod, which redraws every row.
 * getSelectedPayMethod reads the choice back.
 */
package app.zalletix.hemao.view.pay;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.pay.ThirdPartyChannelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class ThirdPartyChannelAdapter extends BaseQuickAdapter<ThirdPartyChannelBean, BaseViewHolder> {


    /**
     * Starts at 0 until set, so an item whose pay method is 0 shows as selected from the start.
     */
    private int selectedPayMethod;

    public ThirdPartyChannelAdapter(@Nullable List<ThirdPartyChannelBean> data) {
        super(R.layout.item_pay_third_party, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdPartyChannelBean item) {
        convertChannel(helper, item);
    }

    /**
     * 填充第三方支付渠道列表项
     *
     * @param helper Base ViewHolder
     */
    protected void convertChannel(BaseViewHolder helper, ThirdPartyChannelBean item) {
        ImageView iconIv = helper.getView(R.id.icon_iv);
        // Items without a picture URL fall back to their bundled icon resource; otherwise the
        // image is loaded from the URL.
        if (StringUtil.isEmpty(item.getPicUrl())) {
            iconIv.setImageResource(item.getIcon());
        } else {
            ImageLoader.getInstance().displayImage(item.getPicUrl(), iconIv);
        }
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setImageResource(R.id.select_iv, item.getPayMethod() == selectedPayMethod ? R.drawable.ic_shopping_cart_selected : R.drawable.ic_shopping_cart_unselected);
        // The divider is visible on every row except the first, where it is set to GONE.
        helper.setGone(R.id.divide_v, helper.getAdapterPosition() != 0);

    }

    public void setSelectedPayMethod(int selectedPayMethod) {
        this.selectedPayMethod = selectedPayMethod;
    }

    public void selectPayMethod(int payMethod) {
        // Choosing the current method again skips the full list refresh.
        if (selectedPayMethod == payMethod) return;
        selectedPayMethod = payMethod;
        notifyDataSetChanged();
    }

    public int getSelectedPayMethod() {
        return selectedPayMethod;
    }

}
