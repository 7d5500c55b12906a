/*
 * Declares the city picker's single callback, which gets the AreaBean parsed by CityPresenter.
 */
package app.zalletix.hemao.presenter.customer;

import app.zalletix.hemao.model.javabean.customer.AreaBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * 选择城市：省份和它们的城市
 */
public interface CityContract {

    interface CityView extends MvpView {
        void showAreaList(AreaBean areaBean);
    }
}
