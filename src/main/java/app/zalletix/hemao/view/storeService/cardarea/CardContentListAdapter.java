/*
 * Lists the services a card can be used for, one row each with its name and uses left. The book
 * button on each row is registered as a child view, so its taps reach the adapter's item-child
 * click listener rather than the item click listener.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.MyOnceCardDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

/**
 * A service that a card holds: its name and number of uses, and the button that books it.
 */
public class CardContentListAdapter extends BaseQuickAdapter<MyOnceCardDetailBean.CardCanUseServiceBean, BaseViewHolder> {

    public CardContentListAdapter(Context context) {
        super(R.layout.item_card_content, new ArrayList<MyOnceCardDetailBean.CardCanUseServiceBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOnceCardDetailBean.CardCanUseServiceBean item) {
        // The uses count goes through nullToEmpty, so a missing value shows blank.
        // addOnClickListener ties subscribe_tv to the child-click callback.
        helper.setText(R.id.tv_title, item.getServiceName())
                .setText(R.id.tv_rest, StringUtil.nullToEmpty(item.getTimes()))
                .addOnClickListener(R.id.subscribe_tv);
    }
}
