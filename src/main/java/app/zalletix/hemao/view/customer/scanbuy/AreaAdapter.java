/*
 * Binds one row of the city picker as a province or a city. The item's runtime type decides which
 * fields fill the row, not the adapter's T, and an item of any other type leaves the row as it
 * was.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.support.annotation.LayoutRes;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.customer.AreaBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 选择城市的列表：省份（已选的打勾）或城市
 */
public class AreaAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public AreaAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item instanceof AreaBean.ProvinceBean) {
            AreaBean.ProvinceBean province = (AreaBean.ProvinceBean) item;
            helper.setText(R.id.area_name_tv, province.getProvinceName());
            // setGone keeps the check mark only when getCheck is true, so only the chosen province
            // shows it.
            helper.setGone(R.id.area_check_iv, province.getCheck());
        } else if (item instanceof AreaBean.ProvinceBean.CityBean) {
            helper.setText(R.id.area_name_tv, ((AreaBean.ProvinceBean.CityBean) item).getCityName());
            // Cities never show the check mark.
            helper.setGone(R.id.area_check_iv, false);
        }
    }
}
