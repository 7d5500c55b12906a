/*
 * Lets a multi-type adapter draw service modules with one fixed layout under the view type given
 * at construction. convert keeps a ServiceHorizontalViewHolder in the row view's tag: it creates
 * one the first time a view is bound and reuses it when the view is recycled, then binds the
 * module to it.
 */
package app.zalletix.hemao.view.homepage.itemprovider;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder.ServiceHorizontalViewHolder;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * A service module (type 9) on the home: the custom page's row of services (its ad, style 0, or
 * its title, style 3), its holder made once for each row's view.
 */
public class ServiceModuleProvider extends BaseItemProvider {

    private final int viewType;

    /**
     * Returned by viewType(), which the adapter uses to match items to this provider.
     */
    public ServiceModuleProvider(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // instanceof is also false for a null tag, so a fresh view, or one tagged with anything
        // else, gets a new holder that replaces the tag.
        if (!(helper.itemView.getTag() instanceof ServiceHorizontalViewHolder)) {
            helper.itemView.setTag(new ServiceHorizontalViewHolder(helper.itemView));
        }
        ((ServiceHorizontalViewHolder) helper.itemView.getTag()).bindData((BaseDataBean) data);
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.item_custom_page_multitude_service_new;
    }
}
