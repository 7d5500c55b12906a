/*
 * Declares the MVP contract for the custom home page: a presenter interface that loads store info,
 * switches stores, and fetches template tabs and layouts; view interfaces that receive tabs, store
 * lists, addresses and raw responses; and a model interface. In the model, tab and layout lookups
 * return Observables that a presenter chains and subscribes to. Store, list and address lookups
 * instead take a BaseApiRequest callback that receives the response.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.content.Context;

import app.zalletix.hemao.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.hemao.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.hemao.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.hemao.presenter.common.base.BasePresenter;
import app.zalletix.hemao.presenter.common.base.BaseView;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;

public interface CustomPageContract {

    /**
     * The view of the template pages (the home tab's page and the template screen).
     */
    interface TemplatePageCallback extends TemplatePageView.TemplatePageCallback {
    }

    /**
     * detach is declared here, so every implementation must provide it alongside the load
     * operations.
     */
    interface CustomPagePresenter extends BasePresenter {

        void loadStoreInfo(String customerId);

        void switchStore(String customerId, String currentCityAreaCode, String areaType);
        
        void loadTemplateTabs(int storeId, String templateId, int pageType);

        void loadCustomLayout(int storeId, int pageType);

        void loadFoundTemplate(int storeId, int pageType);

        void detach();
    }

    interface CustomPageBaseView extends BaseView<CustomPagePresenter> {

        void showTemplateTabs(TemplateTabListBean result);

        void hideLoading();
    }

    /**
     * Extends the base view with store-level results; showStoreAddress takes the store id, name,
     * address and area code as separate strings.
     */
    interface CustomPageView extends CustomPageBaseView {

        void showStoreAddress(String currentStoreId, String currentStoreName, String currentAddress, String currentAreaCode);

        void showStoreList(SwitchStoreListBean data);

        void showResponse(ApiResponse baseResponse);
    }

    /**
     * storeId is an int for layout lookups but a String for tab lookups, so callers convert with
     * String.valueOf before requesting tabs.
     */
    interface CustomPageModel {

        Observable<TemplateTabListBean> requestTemplateTabs(Context context, String storeId, String templateId, int pageType);

        Observable<CustomerLayoutTypeBean> requestLayoutType(Context context, int storeId, int pageType);

        void requestStoreInfo(String customerId, BaseApiRequest request);

        void requestStoreList(String customerId, String currentAreaCode, String currentAddress, BaseApiRequest request);

        void requestData(BaseApiRequest request);

        void requestSwitchAddress(String currentStoreId, String customerId, String addressId, String provinceName, String minProvinceCode, String cityName, String minCityCode, String areaName,
                                  String minAreaCode, String streetName, BaseApiRequest request);

    }
}
