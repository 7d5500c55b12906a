/*
 * Passes every argument unchanged to the inherited layout-type and template-tab requests, and
 * returns the superclass's Observable as it is.
 */
package app.zalletix.hemao.model.modelwork.custompage;

import android.content.Context;

import app.zalletix.hemao.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.hemao.model.javabean.custompage.TemplateTabListBean;

import rx.Observable;

/**
 * The custom page calls under the names that the login screen uses.
 */
public class CustomPageApi extends app.zalletix.hemao.model.impl.custompage.CustomPageApi {

    public Observable<CustomerLayoutTypeBean> getCustomerLayout(Context context, int storeId, int pageType) {
        return requestLayoutType(context, storeId, pageType);
    }

    /**
     * Unlike getCustomerLayout, the store id travels here as a String, because requestTemplateTabs
     * takes it that way.
     */
    public Observable<TemplateTabListBean> getTemplateTabs(Context context, String storeId, String templateId, int pageType) {
        return requestTemplateTabs(context, storeId, templateId, pageType);
    }
}
