/*
 * Callback contract for goods modules: a tap on one goods item, with its view and position, or on
 * the module's more entry.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.listener;

import android.view.View;

import app.zalletix.hemao.model.javabean.homepage.HomeGoodsModulesBean;

public interface GoodsClickListener {
    void onGoodsItemClick(View view, HomeGoodsModulesBean item, int position);

    void onGoodsMoreClick(HomeGoodsModulesBean module, int position);
}
