/*
 * Runs the booking screen's requests. Each load method asks ServiceSubscribeModelImpl for an
 * Observable, binds it to the activity lifecycle, and subscribes with a ProgressSubscriber that
 * forwards success to the matching show method on the view. Failures mostly become a toast of the
 * exception message; the time and person loads also push null so the view can clear its list, and
 * the order check tries to read the message as a JSON error body. detachView drops the model, and
 * after that every method returns at once. The Context given to the constructor must be an
 * RxAppCompatActivity, because each network request casts it to one.
 */
package app.zalletix.hemao.view.storeService.subscribe;

import android.content.Context;

import app.zalletix.hemao.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.hemao.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.hemao.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceSkuInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.module.network.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceSubscribePresenterImpl extends BasePresenter<ServiceSubscribeContract.ServiceSubscribeView>
    implements ServiceSubscribeContract.ServiceSubscribePresenter {

  /**
   * When true, every load method except checkOrder hands the view beans from createTest and sends
   * no request.
   */
  private boolean useTestData = false;
  private ServiceSubscribeModelImpl model;

  public ServiceSubscribePresenterImpl(Context context) {
    super(context);
    model = new ServiceSubscribeModelImpl();
  }

  /**
   * Nulling the model is the detach signal: every public method checks it first, so calls made
   * after detach do nothing.
   */
  @Override
  public void detachView() {
    model = null;
  }

  @Override public void loadSkuInfo(String skuId) {
    if (model == null) return;
    if (useTestData){
      getView().showSkuInfo(new ServiceSkuInfoBean().createTest());
      return;
    }
    // Only this load checks its id; an empty skuId shows a toast and sends no request.
    if (StringUtil.isEmpty(skuId)){
        ToastUtil.show(context, "数据错误");
        return;
    }
    // The cast assumes the presenter was built with an RxAppCompatActivity; any other Context
    // throws ClassCastException here.
    model.getSkuInfo(context, skuId)
        .compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
        .subscribe(new ProgressSubscriber<ServiceSkuInfoBean>(getView()) {
          @Override public void onSuccess(ServiceSkuInfoBean data) {
            ServiceSubscribePresenterImpl.this.getView().showSkuInfo(data);
          }

          // The view only gets a toast. showSkuInfo is not called, so the screen keeps whatever it
          // showed before.
          @Override public void onFailure(Throwable e) {
            ServiceSubscribePresenterImpl.this.getView().showToast(e.getMessage());
          }
        });
  }

    @Override
    public void loadReservationDates(String skuId) {
        if (model == null) return;
        if (useTestData){
            getView().showReservationDates(new ReservationDateListBean().createTest());
            return;
        }
        // Unlike loadSkuInfo, an empty or null skuId is passed to the model unchecked.
        model.getReservationDates(context, skuId)
                .compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<ReservationDateListBean>(getView()) {
                    @Override public void onSuccess(ReservationDateListBean data) {
                        ServiceSubscribePresenterImpl.this.getView().showReservationDates(data);
                    }

                    @Override public void onFailure(Throwable e) {
                        ServiceSubscribePresenterImpl.this.getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void loadReservationTimes(String skuId, String date, String intervalDays, String serviceId) {
        if (model == null) return;
        if (useTestData){
            getView().showReservationTimes(new ReservationTimeListBean().createTest());
            return;
        }
        model.getReservationTimes(context, skuId, date, intervalDays, serviceId)
                .compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<ReservationTimeListBean>(getView()) {
                    @Override public void onSuccess(ReservationTimeListBean data) {
                        ServiceSubscribePresenterImpl.this.getView().showReservationTimes(data);
                    }

                    @Override public void onFailure(Throwable e) {
                        ServiceSubscribePresenterImpl.this.getView().showToast(e.getMessage());
                        // Pushing null after the toast lets the view treat a failed load like an
                        // empty one; setTime in ServiceSubscribeTimeView handles null by clearing
                        // the chosen time and showing its no-data text.
                        ServiceSubscribePresenterImpl.this.getView().showReservationTimes((ReservationTimeListBean) null);
                    }
                });
    }

    @Override
    public void checkOrder(String skuId, String date, String time, String intervalDays, String serviceId, String serviceList) {
        if (model == null) return;
        // There is no test-data branch here, so the order check reaches the model even when
        // useTestData is true.
        model.checkOrder(context, skuId, date, time, intervalDays, serviceId, serviceList)
                .compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<ServiceOrderCheckBean>(getView()) {
                    @Override public void onSuccess(ServiceOrderCheckBean data) {
                        ServiceSubscribePresenterImpl.this.getView().showOrderCheck(data);
                    }

                    @Override public void onFailure(Throwable e) {
                        // The error message is expected to be a JSON response body; if it is not
                        // JSON, the failure is printed and shown to the view as a toast.
                        try {
                            // String.valueOf turns a null message into the text "null", which is
                            // not a JSON object. That case also lands in the catch and ends as a
                            // toast.
                            JSONObject response = new JSONObject(String.valueOf(e.getMessage()));
                            ServiceSubscribePresenterImpl.this.getView().showOrderError(new ApiResponse(response));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            ServiceSubscribePresenterImpl.this.getView().showToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void loadServicePersons(String skuId, String date, String time, String intervalDays, String serviceId) {
        if (model == null) return;
        if (useTestData){
            getView().showServicePersons(new ServicePersonLisBean().createTest());
            return;
        }
        model.getServicePersons(context, skuId, date, time, intervalDays, serviceId)
                .compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<ServicePersonLisBean>(getView()) {
                    @Override public void onSuccess(ServicePersonLisBean data) {
                        ServiceSubscribePresenterImpl.this.getView().showServicePersons(data);
                    }

                    @Override public void onFailure(Throwable e) {
                        ServiceSubscribePresenterImpl.this.getView().showToast(e.getMessage());
                        // As with the time list, null tells the view the person list could not be
                        // loaded.
                        ServiceSubscribePresenterImpl.this.getView().showServicePersons((ServicePersonLisBean) null);
                    }
                });
    }
}
