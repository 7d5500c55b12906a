/*
 * Loads one discount package for a DiscountPackageView. It subscribes to
 * DiscountPackageDataSource.submitPackage, bound to the activity lifecycle and a progress view,
 * and turns the response into onPackageLoaded or onPackageError. Thrown errors become a toast.
 */
package app.zalletix.hemao.view.discountpackage;

import android.content.Context;

import app.zalletix.hemao.model.javabean.discountpackage.DiscountPackageBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;

public class DiscountPackagePresenter extends BasePresenter<DiscountPackageContract.DiscountPackageView> {

    private DiscountPackageDataSource dataSource;

    public DiscountPackagePresenter(Context context) {
        super(context);
        dataSource = new DiscountPackageDataSource(context);
    }


    /**
     * stockCount is the package count as a string and skuJson the chosen SKU list.
     * NewDiscountPackageFragment.requestMaxNum supplies both from its bottom bar state.
     */
    public void loadPackage(String packageId, String stockCount, String skuJson) {
        // Casting mContext to RxAppCompatActivity requires the presenter to be created with a matching context.
        dataSource.submitPackage(packageId, stockCount, skuJson)
                .compose(RxLifecycleUtils.applyLifecycle((RxAppCompatActivity) mContext, getView()))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The data source emits failed responses through onNext too. A server-side
                        // failure therefore arrives here and goes to onPackageError with its code
                        // and message.
                        if (response.isSuccess()) {
                            DiscountPackageBean bean = JsonParser2.getInstance().fromJson(response.getResult(), DiscountPackageBean.class);
                            DiscountPackagePresenter.this.getView().onPackageLoaded(bean);
                        } else {
                            DiscountPackagePresenter.this.getView().onPackageError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DiscountPackagePresenter.this.getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Only drops the data source, so loadPackage must not be called after this.
     */
    @Override
    public void detachView() {
        dataSource = null;
    }
}
