/*
 * Declares the branch-search view callbacks: a page of branches delivered with the refresh flag
 * and the server's total count, or a load failure.
 */
package app.zalletix.hemao.view.found;

import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

import java.util.List;

public class SubbranchContract {
    interface SubbranchView extends BaseView {
        void showSubbranches(boolean isRefresh, List<SubbranchInfoBean> beans, int total);
        void onLoadFailed();
    }

}
