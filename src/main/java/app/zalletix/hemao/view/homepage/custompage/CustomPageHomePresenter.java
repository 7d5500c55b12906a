/*
 * Loads home-page data for the custom page and pushes it to the view: the configured home
 * template's tab list, a given template's tabs, store info, the list of switchable stores, and the
 * store serving a position. Tab requests are Rx chains bound to the activity's lifecycle and
 * reported through a ProgressSubscriber, so the view gets either showTemplateTabs or
 * showLoadError. Store and address requests use BaseApiRequest callbacks that act only on
 * successful responses and ignore state changes. Every request goes through the single
 * CustomPageApi model field.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.content.Context;

import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.impl.custompage.CustomPageApi;
import app.zalletix.hemao.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.hemao.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.hemao.model.javabean.homepage.SwitchAddressBean;
import app.zalletix.hemao.model.javabean.homepage.SwitchStoreListBean;
import com.sylarix.androidframe.base2.mvp.rx.presenter.RxBasePresenter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description:自定义页面presenter
 */

public class CustomPageHomePresenter extends RxBasePresenter<TemplatePageView.TemplatePageCallback> {

    /**
     * Created with the presenter and cleared in detach; every load method calls through it.
     */
    CustomPageApi model = new CustomPageApi();

    public CustomPageHomePresenter(Context context) {
        super(context);
    }

    //获取配置的首页模版
    public void loadHomeTemplate(final int storeId, final int pageType) {
        // Two requests in sequence: the layout type gives the home template id, which then selects
        // the tab list for the same store and page type.
        model.requestLayoutType(context, storeId, pageType)
                .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                    @Override
                    public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        if (customerLayoutTypeBean != null) {
                            return model.requestTemplateTabs(context, String.valueOf(storeId), customerLayoutTypeBean.getHomeTemplateId(), pageType);
                        }
                        return null;
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<TemplateTabListBean>(getView()) {
                    @Override
                    public void onSuccess(TemplateTabListBean templateTabListBean) {
                        getView().showTemplateTabs(templateTabListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showLoadError();
                    }
                });
    }

    //根据模板id获取模板下标签列表
    public void loadTemplateTabs(int storeId, String templateId, int pageType) {
        model.requestTemplateTabs(context, String.valueOf(storeId), templateId, pageType)
                .compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<TemplateTabListBean>(getView()) {
                    @Override
                    public void onSuccess(TemplateTabListBean templateTabListBean) {
                        getView().showTemplateTabs(templateTabListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showLoadError();
                    }
                });
    }

    //获取门店信息
    public void loadStoreInfo(String storeId) {
        // Hands the raw response to the view without parsing; unsuccessful responses are dropped
        // silently.
        model.requestStoreInfo(storeId, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse baseResponse) throws Exception {
                if (baseResponse.isSuccess()) {
                    getView().showResponse(baseResponse);
                }
            }

            @Override
            public void onState(int state) {

            }
        });
    }

    public void switchStore(String customerId, String currentCityAreaCode, String areaType) {
        // Only successful responses reach the view, parsed from the result JSON into a
        // SwitchStoreListBean.
        model.requestStoreList(customerId, currentCityAreaCode, areaType, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse baseResponse) throws Exception {
                if (baseResponse.isSuccess()) {
                    SwitchStoreListBean switchStoreListBean = JsonParser2.getInstance().fromJson(baseResponse.getResult(), SwitchStoreListBean.class);
                    getView().showStoreList(switchStoreListBean);
                }
            }

            @Override
            public void onState(int state) {

            }
        });
    }

    /**
     * The store that serves a located position, by the city only (no area codes yet).
     */
    public void switchAddress(String cityName, String longitude, String latitude) {
        // Fills in the current store id from AppConfig and empty strings for every address part
        // except the city, so only the city name is later stripped from the returned address.
        switchAddress(longitude, latitude, AppConfig.getStoreId(), "", "", cityName, "", "", "", "");
    }

    /** The store serving the located position (longitude, latitude) and its address parts. */
    public void switchAddress(String longitude, String latitude, String currentStoreId, String provinceName, String minProvinceCode
            , String cityName, String minCityCode, String areaName, String minAreaCode, String streetName) {
        model.requestSwitchAddress(currentStoreId, longitude, latitude, provinceName, minProvinceCode, cityName, minCityCode, areaName, minAreaCode, streetName, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse baseResponse) throws Exception {
                if (baseResponse.isSuccess()) {
                    SwitchAddressBean addressBean = JsonParser2.getInstance().fromJson(baseResponse.getResult(), SwitchAddressBean.class);
                    // Removes the province, city and area prefix from the store address. With
                    // province North, city Town and area East, the store address "NorthTownEast 12
                    // Main Rd" becomes " 12 Main Rd". replace drops every occurrence of the joined
                    // text, and an empty prefix skips the step.
                    String address = provinceName + cityName + areaName;
                    String storeAddress = addressBean.getAddress();
                    if (!StringUtil.isEmpty(address)) {
                        storeAddress = storeAddress.replace(address, "");
                    }
                    getView().showStoreAddress(addressBean.getStoreId(), addressBean.getStoreName(), storeAddress);
                }
            }

            @Override
            public void onState(int state) {

            }
        });
    }

    @Override
    public void detach() {
        // Drops the model, so no load method can be called on this presenter afterwards.
        model = null;
    }
}
