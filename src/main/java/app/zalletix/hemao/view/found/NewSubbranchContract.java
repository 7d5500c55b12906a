/*
 * Declares the view callbacks for a paged list of new branches: a result delivered with the
 * refresh flag, or a load failure.
 */
package app.zalletix.hemao.view.found;

import app.zalletix.hemao.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

public interface NewSubbranchContract {
    interface NewSubbranchView extends BaseView {
        void showNewSubbranch(boolean isRefresh, NewSubbranchInfoBean infoBean);
        void onLoadFailed();
    }
}
