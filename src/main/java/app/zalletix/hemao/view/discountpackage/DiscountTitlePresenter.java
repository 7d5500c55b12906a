/*
 * Loads package titles and sends package item requests for a DiscountTitleView, both through
 * DiscountPackageDataSource. Each subscription is bound to the view's lifecycle by casting
 * getView() to RxAppCompatActivity, so the attached view must be one. Thrown errors from either
 * request are shown as a toast.
 */
package app.zalletix.hemao.view.discountpackage;

import android.content.Context;

import app.zalletix.hemao.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;

public class DiscountTitlePresenter extends BasePresenter<DiscountPackageContract.DiscountTitleView> {

    private DiscountPackageDataSource dataSource;

    /**
     * Each presenter builds its own data source from the given context.
     */
    public DiscountTitlePresenter(Context context) {
        super(context);
        dataSource = new DiscountPackageDataSource(context);
    }

    public void loadPackageTitle(String packageId) {
        dataSource.loadPackageDetail(packageId)
                .compose(RxLifecycleUtils.applyLifecycle((RxAppCompatActivity) getView(), getView()))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // A successful response is parsed into a DiscountPackageTitleBean for
                        // showPackages. An unsuccessful one passes its code and message to
                        // onPackageError.
                        if (response.isSuccess()) {
                            DiscountPackageTitleBean bean = JsonParser2.getInstance().fromJson(response.getResult(), DiscountPackageTitleBean.class);
                            DiscountTitlePresenter.this.getView().showPackages(bean);
                        } else {
                            DiscountTitlePresenter.this.getView().onPackageError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DiscountTitlePresenter.this.getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Unlike loadPackageTitle, this does not check the response. onBuyResult gets it whether or
     * not it succeeded, so the view must test isSuccess itself.
     */
    public void loadPackageItems(String packageId, String titleId, String itemId) {
        dataSource.loadPackageSkuList(packageId, titleId, itemId)
                .compose(RxLifecycleUtils.applyLifecycle((RxAppCompatActivity) getView(), getView()))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        DiscountTitlePresenter.this.getView().onBuyResult(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DiscountTitlePresenter.this.getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Only clears the data source, so neither load method may be called afterwards.
     */
    @Override
    public void detachView() {
        dataSource = null;
    }
}
