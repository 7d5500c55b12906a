/*
 * Draws a row through its own PuzzleAdProvider2, built per holder and given the row's context at
 * construction. layout() lets the owning row inflate the provider's layout before bind fills it.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.homepage.itemprovider.ad.PuzzleAdProvider2;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The custom grid row of a custom page (item type 12): its entries side by side, each opening its
 * link, as the home page's puzzle ads draw them.
 */
public class GuiderInfoHolder {
    private final PuzzleAdProvider2 provider = new PuzzleAdProvider2();
    private final BaseViewHolder holder;

    GuiderInfoHolder(BaseViewHolder holder) {
        this.holder = holder;
        provider.mContext = holder.itemView.getContext();
    }

    int layout() {
        return provider.layout();
    }

    void bind(BaseDataBean data) {
        // Passes the raw adapter position, with no header count taken off.
        provider.convert(holder, data, holder.getAdapterPosition());
    }
}
