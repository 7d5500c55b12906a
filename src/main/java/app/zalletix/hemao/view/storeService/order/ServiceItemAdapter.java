/*
 * Binds the staff booked with an order into rows of picture, name and remark. The caller chooses
 * the row layout, which must hold head_iv, name_tv and remark_tv, or the lookups in convert fail.
 */
package app.zalletix.hemao.view.storeService.order;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.ServicePersonLisBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * The staff booked with an order: picture, name and remark.
 */
public class ServiceItemAdapter extends BaseQuickAdapter<ServicePersonLisBean.ServicePersonBean, BaseViewHolder> {

    public ServiceItemAdapter(@LayoutRes int layoutResId) {
        // Only the layout is given; the rows arrive later through the base adapter's data methods.
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicePersonLisBean.ServicePersonBean item) {
        // displayImageWithDefault falls back to the customer placeholder drawable. The remark goes
        // through nullToEmpty, so a missing remark shows blank, while the name is set as given.
        ImageLoader.getInstance().displayImageWithDefault(item.getPicUrl(), R.drawable.img_default_customer, (ImageView) helper.getView(R.id.head_iv));
        helper.setText(R.id.name_tv, item.getServicePersonName())
                .setText(R.id.remark_tv, StringUtil.nullToEmpty(item.getRemark()));
    }
}
