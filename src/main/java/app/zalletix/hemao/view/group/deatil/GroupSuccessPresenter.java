/*
 * Presenter that runs each load through GroupSuccessRepository and sends results to the View2
 * view. Every subscription is bound to the lifecycle of the context, cast to RxAppCompatActivity,
 * and runs through a ProgressSubscriber tied to the view. Paging is shared state: the page size is
 * set to 15 in the constructor, and each successful list load advances the page index. After
 * detach the repository is null, so every later load returns without doing anything.
 */
package app.zalletix.hemao.view.group.deatil;

import android.content.Context;

import app.zalletix.hemao.model.javabean.group.GroupOnDetailBean;
import app.zalletix.hemao.model.javabean.group.GroupOnListBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 拼团活动P
 */

public class GroupSuccessPresenter extends BasePresenter<GroupSuccessContract.View2> implements GroupSuccessContract.Presenter {

	/**
	 * Set to null by detach; each load method checks for null first and does nothing if it is.
	 */
	private GroupSuccessRepository repository;

	public GroupSuccessPresenter(Context context) {
		super(context);
		// Read by loadGroupList through getPageSize, so each list request asks for 15 entries.
		setPageSize(15);
		repository = new GroupSuccessRepository();
	}

	@Override
	public void detach() {
		repository = null;
	}

	@Override
	public void loadGroupDetail(final String groupDetailId, final String customerId) {
		if (repository == null) {
			return;
		}
		// The cast means the presenter needs an RxAppCompatActivity context; any other Context
		// throws ClassCastException here.
		repository.fetchGroupDetail(context, groupDetailId, customerId)
				.compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
				.subscribe(new ProgressSubscriber<GroupOnDetailBean>(getView()) {
					@Override
					public void onSuccess(GroupOnDetailBean data) {
						getView().showGroupDetail(data);
					}

					@Override
					public void onFailure(Throwable e) {
						try {
							// The repository builds this message from the response data as JSON
							// text, so it can be parsed back here. A null message becomes the text
							// "null", which fails to parse and lands in the catch.
							JSONObject json = new JSONObject(String.valueOf(e.getMessage()));
							ApiResponse response = new ApiResponse(json);
							// A warning with a non-empty customerId retries once, using the
							// returned groupDetailId and an empty customerId. Because the retry
							// has an empty customerId, a second warning goes to the toast branch,
							// so the recursion stops after one level.
							if (response.isWarning() && !StringUtil.isEmpty(customerId)) {
								String resultString = response.getResultString("groupDetailId");
								if (!StringUtil.isEmpty(resultString)) {
									loadGroupDetail(resultString, "");
								} else {
									LogUtil.e("getNewCustomerGroupDetail", "未返回groupDetailId");
								}
							} else {
								getView().showToast(response.getMessage());
							}
						} catch (JSONException e1) {
							// A message that is not JSON only prints a stack trace; the user sees
							// nothing.
							e1.printStackTrace();
						}
					}

				});
	}

	@Override
	public void loadGroupList(final String itemId, final String groupDetailId) {
		if (repository == null) {
			return;
		}
		repository.fetchGroupList(context, getPageIndex(), getPageSize(), itemId, groupDetailId)
				.compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
				.subscribe(new ProgressSubscriber<GroupOnListBean>(getView()) {
					@Override
					public void onSuccess(GroupOnListBean data) {
						// The page advances before the list is shown, so the next call asks for
						// the following page. With index n now, the next request uses the index
						// after n.
						nextPage();
						getView().showGroupList(data);
					}

					@Override
					public void onFailure(Throwable e) {
						getView().showToast(e.getMessage());
					}
				});
	}

	@Override
	public void loadProDetail(String itemId, String shopId, double lat, double lon, String pathCode, final boolean isShowSku) {
		if (repository == null) {
			return;
		}
		repository.fetchProDetail(context, itemId, shopId, lat, lon, pathCode)
				.compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
				.subscribe(new ProgressSubscriber<ProDetailBean>(getView()) {
					@Override
					public void onSuccess(ProDetailBean data) {
						// isShowSku is captured from the caller and returned unchanged with the
						// detail.
						getView().showProDetail(data,isShowSku);
					}

					@Override
					public void onFailure(Throwable e) {
						getView().showToast(e.getMessage());
					}
				});
	}

	@Override
	public void loadProSku(Map<String, Object> params) {
		if (repository == null) {
			return;
		}
		repository.fetchProSku(context, params)
				.compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
				.subscribe(new ProgressSubscriber<ProSkuInfoBean>(getView()) {
					@Override
					public void onSuccess(ProSkuInfoBean data) {
						getView().showProSku(data);
					}

					@Override
					public void onFailure(Throwable e) {
						getView().showToast(e.getMessage());
					}
				});
	}

	@Override
	public void loadGroupCheck(String groupDetailId) {
		if (repository == null) {
			return;
		}
		repository.checkGroupDetail(context, groupDetailId)
				.compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
				.subscribe(new ProgressSubscriber<String>(getView()) {
					@Override
					public void onSuccess(String data) {
						// The emitted string is the response code and is not used.
						getView().showGroupCheckSuccess();
					}

					@Override
					public void onFailure(Throwable e) {
						// For a warning, the repository puts the groupDetailId in this message;
						// other failures are shown as a toast there and complete without an error.
						getView().showError(e.getMessage());

					}
				});
	}
}
