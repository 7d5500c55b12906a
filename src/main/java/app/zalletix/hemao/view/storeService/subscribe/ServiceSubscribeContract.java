/*
 * Declares the three roles of the service booking screen's model-view-presenter split. The model
 * turns each request into an rx Observable of a response bean, the presenter exposes matching load
 * calls without a Context, and the view receives each result through a show method. The requests
 * narrow step by step: SKU info and dates need only skuId, times add date, interval days and
 * serviceId, persons add time, and the order check adds serviceList.
 */
package app.zalletix.hemao.view.storeService.subscribe;

import android.content.Context;

import app.zalletix.hemao.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.hemao.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.hemao.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceSkuInfoBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

import rx.Observable;

public class ServiceSubscribeContract {

  /**
   * Each method takes the Context the request runs under and returns an Observable that the
   * presenter subscribes to.
   */
  public interface ServiceSubscribeModel {
    Observable<ServiceSkuInfoBean> getSkuInfo(Context context, String skuId);
    Observable<ReservationDateListBean> getReservationDates(Context context, String skuId);
    Observable<ReservationTimeListBean>
    getReservationTimes(Context context, String skuId, String date, String intervalDays,
                        String serviceId);
    Observable<ServicePersonLisBean>
    getServicePersons(Context context, String skuId, String date, String time, String intervalDays,
        String serviceId);
    Observable<ServiceOrderCheckBean> checkOrder(Context context, String skuId, String date, String time,
                                          String intervalDays,
                                          String serviceId, String serviceList);
  }

  public interface ServiceSubscribeView extends BaseView {

    void showSkuInfo(ServiceSkuInfoBean data);
    void showReservationDates(ReservationDateListBean data);
    void showReservationTimes(ReservationTimeListBean data);
    void showServicePersons(ServicePersonLisBean data);

    void showOrderCheck(ServiceOrderCheckBean data);
    /**
     * Receives the parsed error body of a failed order check, kept apart from the plain toast used
     * for other failures.
     */
    void showOrderError(ApiResponse errorResponse);
  }

  /**
   * Mirrors the model methods without the Context, which the presenter supplies itself.
   */
  public interface ServiceSubscribePresenter {
    void loadSkuInfo(String skuId);
    void loadReservationDates(String skuId);
    void loadReservationTimes(String skuId, String date, String intervalDays, String serviceId);
    void loadServicePersons(String skuId, String date, String time, String intervalDays,
        String serviceId);

    void checkOrder(String skuId, String date, String time, String intervalDays,
            String serviceId, String serviceList);
  }

}
