/*
 * Callback contract for service modules: a tap on one service item, with its view and position, or
 * on the module's more entry.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.listener;

import android.view.View;

import app.zalletix.hemao.model.javabean.homepage.HomeServiceModulesBean;

public interface ServiceClickListener {
    void onServiceItemClick(View view, HomeServiceModulesBean item, int position);

    void onServiceMoreClick(HomeServiceModulesBean module, int position);
}
