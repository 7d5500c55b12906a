/*
 * Declares a single view method that receives the loaded personal service detail bean.
 */
package app.zalletix.hemao.drag.service;

import app.zalletix.hemao.model.javabean.storeService.MyServiceDetailBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

public class ServiceDetailContract {
    public interface View2 extends BaseView {
        void showMyServiceDetail(MyServiceDetailBean data);
    }
}
