/*
 * Binds each signed-up customer bean to a list row, showing its logo, name and time; the caller
 * supplies the row layout.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.offlineActivities.OffLineCustomBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

public class CustomerListAdapter extends BaseQuickAdapter<OffLineCustomBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, OffLineCustomBean item) {
        bindCustomer(helper, item);
    }

    /**
     * layoutResId is the row layout inflated for every item.
     */
    public CustomerListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * The row layout must contain head_img, name_tv and time_tv views; the logo URL is handed to
     * the shared ImageLoader for display.
     */
    protected void bindCustomer(BaseViewHolder holder, OffLineCustomBean offLineCustomBean) {
        ImageLoader.getInstance().display(offLineCustomBean.getLogoUrl(), (ImageView) holder.getView(R.id.head_img));
        holder.setText(R.id.name_tv, offLineCustomBean.getCustomerName());
        holder.setText(R.id.time_tv, offLineCustomBean.getTime());
    }
}
