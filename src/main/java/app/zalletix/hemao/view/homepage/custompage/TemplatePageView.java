/*
 * Defines the callback that the template presenter drives, built from default methods so each
 * screen overrides only what it uses. Each show method forwards to one or two hook methods whose
 * bodies are empty. A screen can override the show method, which replaces the forward, or override
 * the hooks. Extending ProgressView lets the same object also take whatever ProgressView declares.
 */
package app.zalletix.hemao.view.homepage.custompage;

import app.zalletix.hemao.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.hemao.model.javabean.homepage.SwitchStoreListBean;

import com.sylarix.androidframe.base2.mvp.view.ProgressView;
import com.sylarix.module.network.ApiResponse;

/**
 * The views of the template pages that CustomPageHomePresenter feeds.
 */
public interface TemplatePageView {

    /**
     * What the presenter sends (showTemplateTabs, showLoadError, showResponse, showStoreList,
     * showStoreAddress) goes on to the callbacks that the home page and the template screen
     * implement.
     */
    interface TemplatePageCallback extends ProgressView {

        /**
         * Forwards to showTemplate, so overriding this method instead means showTemplate is not
         * called.
         */
        default void showTemplateTabs(TemplateTabListBean result) {
            showTemplate(result);
        }

        default void showTemplate(TemplateTabListBean result) {
        }

        /**
         * Calls showEmpty first, then onEmptyTemplate.
         */
        default void showLoadError() {
            showEmpty();
            onEmptyTemplate();
        }

        default void showEmpty() {
        }

        default void onEmptyTemplate() {
        }

        /**
         * Calls onStoreInfoLoaded, then onResultData, both with the same response.
         */
        default void showResponse(ApiResponse response) {
            onStoreInfoLoaded(response);
            onResultData(response);
        }

        default void onStoreInfoLoaded(ApiResponse response) {
        }

        default void onResultData(ApiResponse response) {
        }

        /**
         * Calls showSwitchStore before onStoreSwitched, both with the same list.
         */
        default void showStoreList(SwitchStoreListBean storeList) {
            showSwitchStore(storeList);
            onStoreSwitched(storeList);
        }

        default void showSwitchStore(SwitchStoreListBean storeList) {
        }

        default void onStoreSwitched(SwitchStoreListBean storeList) {
        }

        /**
         * Passes the three values on unchanged.
         */
        default void showStoreAddress(String storeId, String storeName, String address) {
            onLocationResolved(storeId, storeName, address);
        }

        default void onLocationResolved(String storeId, String storeName, String address) {
        }

        /**
         * No default method forwards to this one or to those after it, so they run only when
         * called directly.
         */
        default void onSwitchStoreResult(String businessCityId, String businessAreaId, String storeId, String address) {
        }

        default void showHeadLayout() {
        }

        default void onShareInfo(String title, String subtitle, String imgUrl) {
        }

        default void onShareInfoExtended(String title, String subtitle, String wxTitle, String imgUrl) {
        }
    }
}
