/*
 * Binds each usable service of a one-off card to a list row, showing its name, its remaining times
 * and an optional out-of-sale note.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.MyOnceCardDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

/**
 * @desception 一次性卡详情可用服务列表
 */
public class MyOnceCardDetailAdapter extends BaseQuickAdapter<MyOnceCardDetailBean.CardCanUseServiceBean, BaseViewHolder> {

    public MyOnceCardDetailAdapter() {
        super(R.layout.item_my_once_card_detail_list, new ArrayList<MyOnceCardDetailBean.CardCanUseServiceBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOnceCardDetailBean.CardCanUseServiceBean item) {
        convertService(helper, item);
    }

    protected void convertService(BaseViewHolder helper, MyOnceCardDetailBean.CardCanUseServiceBean item) {
        // An empty name falls back to the label "服务". A times value that is empty, or that
        // contains the text "null" anywhere, is shown as blank.
        helper.setText(R.id.tv_title, StringUtil.isNotEmpty(item.getServiceName()) ? item.getServiceName() : "服务")
                .setText(R.id.tv_rest, StringUtil.isNotEmpty(item.getTimes()) && !item.getTimes().contains("null") ? item.getTimes() : "");

        // The out-of-sale line is visible only when a tip exists and is set gone otherwise, so a
        // recycled row does not keep the previous item's tip.
        if (StringUtil.isNotEmpty(item.getOutSaleTips())) {
            helper.setGone(R.id.tv_out_sale, true);
            helper.setText(R.id.tv_out_sale, item.getOutSaleTips());
        } else {
            helper.setGone(R.id.tv_out_sale, false);
        }
    }
}
