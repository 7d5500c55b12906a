/*
 * Lets a page take the results of CustomAdapterLoader's four parse methods through one interface.
 * Every method has an empty default, so a page overrides only the ones its chosen parse call
 * delivers, and the rest do nothing.
 */
package app.zalletix.hemao.view.homepage.customadapter.loader;

import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import java.util.List;

/**
 * Results of CustomAdapterLoader; each page overrides the ones its parse call delivers.
 */
public interface CustomAdapterCallback {

    /** parseData(refresh, json): the modules of the page */
    default void onDataParsed(boolean refresh, List<BaseDataBean> list) {
    }

    /** parseData(refresh, json): the same modules, before onDataParsed */
    default void onListParsed(List<BaseDataBean> list) {
    }

    /** parseData / parseHomeData: the JSON could not be read */
    default void onParseError() {
    }

    /** parseData(json, type): the modules, then onParseFinished */
    default void onDataParsed(List<BaseDataBean> list) {
    }

    /**
     * Called by parseData(json, type) after either onDataParsed or onParseError, so it runs
     * whether or not the JSON could be read.
     */
    default void onParseFinished() {
    }

    /** parseHomeData(refresh, json): a first page (refresh) or the next page */
    default void onHomeListLoaded(boolean isRefresh, List<BaseDataBean> list) {
    }

    /** parseHomeData(false, json): the next page, after onHomeListLoaded */
    default void onMoreDataLoaded(List<BaseDataBean> list) {
    }

    /** parseHomeData(json, type): the modules */
    default void showHomeData(List<BaseDataBean> list) {
    }

    default void showHomeDataPage(boolean isLoadMore, List<BaseDataBean> list) {
    }

    default void onHomeDataComplete() {
    }
}
