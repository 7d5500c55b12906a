/*
 * View contract for a template-tab screen: it receives the loaded tab list or a load-error signal.
 */
package app.zalletix.hemao.view.homepage.custompage;

import app.zalletix.hemao.model.javabean.custompage.TemplateTabListBean;
import com.sylarix.androidframe.base2.mvp.rx.BaseRxView;

public interface TemplateTabContract {

    interface TemplateTabView extends BaseRxView {

        void showTemplateTabs(TemplateTabListBean result);

        void showLoadError();
    }
}
