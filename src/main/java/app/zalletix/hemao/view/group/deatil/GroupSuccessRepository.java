/*
 * Turns the callback-based ApiClient requests into Observables. Each Observable.create body sends
 * a new request whenever it is subscribed to. On success, the result JSON is parsed into a bean,
 * emitted if it is non-null, and the subscriber is then completed. On failure, the subscriber gets
 * an error whose message is the response message; the detail call uses the response data instead,
 * and the check call is handled separately. Parsed group details also get default status values
 * through fillDefaultStatus before they are emitted.
 */
package app.zalletix.hemao.view.group.deatil;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.group.GroupOnDetailBean;
import app.zalletix.hemao.model.javabean.group.GroupOnListBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;

import java.util.Map;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class GroupSuccessRepository implements GroupSuccessContract.DataSource {
	@Override
	public Observable<GroupOnDetailBean> fetchGroupDetail(final Context context, final String groupDetailId, final String customerId) {
		// The request is sent inside call, so every new subscription sends its own request.
		return Observable.create(new Observable.OnSubscribe<GroupOnDetailBean>() {
			@Override
			public void call(final Subscriber<? super GroupOnDetailBean> subscriber) {

				ApiClient.getInstance().getGroupDetail(groupDetailId,
						customerId, new BaseApiRequest(context, false, false) {
							@Override
							public void handleSuccess(ApiResponse response) throws Exception {
								// An empty result, or JSON that parses to null, leads to
								// completion with no item emitted.
								if (response != null && !StringUtil.isEmpty(response.getResult())) {
									GroupOnDetailBean groupOnDetailBean = JsonHelper.getInstance().fromJson(response.getResult(), GroupOnDetailBean.class);
									if (groupOnDetailBean != null) {
										// A non-empty customerId counts as a new customer, which
										// decides whether the detail status gets a default.
										fillDefaultStatus(groupOnDetailBean,!StringUtil.isEmpty(customerId));
										subscriber.onNext(groupOnDetailBean);
									}
								}
								subscriber.onCompleted();
							}

							@Override
							public void handleFailure(ApiResponse response) {
								super.handleFailure(response);
								// Sends the full response data as text, not the message, so the
								// presenter can rebuild an ApiResponse and check the warning flag
								// and groupDetailId.
								subscriber.onError(new Throwable(response.getData().toString()));
							}

							// State changes are ignored; this request reports only success or
							// failure.
							@Override
							public void onState(int state) {

							}

						});
			}
		});
	}

	@Override
	public Observable<GroupOnListBean> fetchGroupList(final Context context, final int pageIndex, final int pageSize, final String itemId, final String groupDetailId) {
		return Observable.create(new Observable.OnSubscribe<GroupOnListBean>() {
			@Override
			public void call(final Subscriber<? super GroupOnListBean> subscriber) {
				// Appending "" turns the customer id from AppConfig into a String, whatever type
				// it has.
				ApiClient.getInstance().getGroupList(AppConfig.getCustomerId() + "",
						pageIndex, pageSize, itemId, groupDetailId, "1", new BaseApiRequest(context, false, false) {
							@Override
							public void handleSuccess(ApiResponse response) throws Exception {
								if (response != null && !StringUtil.isEmpty(response.getResult())) {
									GroupOnListBean groupOnListBean = JsonHelper.getInstance().fromJson(response.getResult(), GroupOnListBean.class);
									if (groupOnListBean != null) {
										subscriber.onNext(groupOnListBean);
									}
								}
								subscriber.onCompleted();
							}

							@Override
							public void handleFailure(ApiResponse response) {
								super.handleFailure(response);
								subscriber.onError(new Throwable(response.getMessage()));
							}

							@Override
							public void onState(int state) {

							}

						});
			}
		});
	}

	@Override
	public Observable<ProDetailBean> fetchProDetail(final Context context,final String itemId, final String shopId, final double lat, final double lon, final String pathCode) {
		return Observable.create(new Observable.OnSubscribe<ProDetailBean>() {
			@Override
			public void call(final Subscriber<? super ProDetailBean> subscriber) {
				ApiClient.getInstance().getProDetail(itemId, shopId, lat, lon, pathCode, "", "", "","0", new BaseApiRequest(context, false, false) {
					@Override
					public void handleSuccess(ApiResponse response) throws Exception {
						// Same rule as the other fetches: an empty result or a null parse
						// completes with no item.
						if (response != null && !StringUtil.isEmpty(response.getResult())) {
							ProDetailBean bean = JsonHelper.getInstance().fromJson(response.getResult(), ProDetailBean.class);
							if (bean != null) {
								subscriber.onNext(bean);
							}
						}
						subscriber.onCompleted();
					}

					@Override
					public void handleFailure(ApiResponse response) {
						super.handleFailure(response);
						subscriber.onError(new Throwable(response.getMessage()));
					}

					@Override
					public void onState(int state) {

					}
				});
			}
		});
	}

	@Override
	public Observable<ProSkuInfoBean> fetchProSku(final Context context, final Map<String,Object> params) {
		return Observable.create(new Observable.OnSubscribe<ProSkuInfoBean>() {
			@Override
			public void call(final Subscriber<? super ProSkuInfoBean> subscriber) {
				ApiClient.getInstance().getProSkuInfo(params, new BaseApiRequest(context, false, false) {
					@Override
					public void handleSuccess(ApiResponse response) throws Exception {
						// The params map is sent unchanged; the SKU bean is emitted only when the
						// result parses to non-null.
						if (response != null && !StringUtil.isEmpty(response.getResult())) {
							ProSkuInfoBean bean = JsonHelper.getInstance().fromJson(response.getResult(), ProSkuInfoBean.class);
							if (bean != null) {
								subscriber.onNext(bean);
							}
						}
						subscriber.onCompleted();
					}
					@Override
					public void handleFailure(ApiResponse response) {
						super.handleFailure(response);
						subscriber.onError(new Throwable(response.getMessage()));
					}

					@Override
					public void onState(int state) {

					}
				});
			}
		});
	}

	/**
	 * 对网络获取的数据内容进行补充
	 *
	 * @param groupOnDetailBean
	 * @param isNewCustomer     是否新客户
	 */
	private void fillDefaultStatus(GroupOnDetailBean groupOnDetailBean, boolean isNewCustomer) {
		// The getter returns a number, while the setter takes a String: a status of 0 is replaced
		// with "3".
		if (groupOnDetailBean.getGroupStatus() == 0) {
			groupOnDetailBean.setGroupStatus("3");
			LogUtil.e("GroupOnDetailWork", "groupStatus 为null");
		}
		// A null detail status becomes "1" only for a caller without a customer id; for a new
		// customer it stays null, but it is logged in both cases.
		if (groupOnDetailBean.getGroupDetailStatus() == null) {
			if (!isNewCustomer) {
				groupOnDetailBean.setGroupDetailStatus("1");
			}
			LogUtil.e("GroupOnDetailWork", "groupDetailStatus 为null");
		}
	}

	@Override
	public Observable<String> checkGroupDetail(final Context context, final String groupDetailId) {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(final Subscriber<? super String> subscriber) {
				ApiClient.getInstance().checkGroupDetail(groupDetailId, new BaseApiRequest(context, false, false) {
					@Override
					public void handleSuccess(ApiResponse response) throws Exception {
						// Success emits only the response code; there is no result body to parse.
						subscriber.onNext(response.getCode());
						subscriber.onCompleted();
					}

					@Override
					public void handleFailure(ApiResponse response) {
						super.handleFailure(response);
						// Any failure first goes through the base handleFailure, then splits on
						// the warning flag.
						if (response.isWarning()) {
							// 警告时把返回的 groupDetailId 作为错误信息传出
							try {
								// If reading groupDetailId throws, only the stack trace is printed
								// and no error is sent to the subscriber.
								String string = response.getResultString("groupDetailId");
								subscriber.onError(new Throwable(string));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							// Non-warning failures show a toast and end the subscriber; showError
							// is only for the warning's groupDetailId (a bargain to keep).
							ToastUtil.show(context, response.getMessage());
							subscriber.onCompleted();
						}
					}

					@Override
					public void onState(int state) {

					}
				});
			}
		});
	}
}
