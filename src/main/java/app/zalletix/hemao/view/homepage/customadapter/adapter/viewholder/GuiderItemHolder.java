/*
 * Draws a row through its own GuiderPanelProvider, built per holder and given the row's context at
 * construction. The owner inflates layout() into the row before calling bind, which passes the raw
 * adapter position.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.homepage.itemprovider.GuiderPanelProvider;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The guider row of a custom page (item type 15), drawn as the home page's guider panel.
 */
public class GuiderItemHolder {
    private final GuiderPanelProvider provider = new GuiderPanelProvider();
    private final BaseViewHolder holder;

    GuiderItemHolder(BaseViewHolder holder) {
        this.holder = holder;
        provider.mContext = holder.itemView.getContext();
    }

    int layout() {
        return provider.layout();
    }

    void bind(BaseDataBean data) {
        provider.convert(holder, data, holder.getAdapterPosition());
    }
}
