/*
 * Contract for the group-success screen. The presenter takes load requests, gets each result from
 * the data source as an Observable, and reports it back through the View2 callbacks. Each
 * data-source call takes the Context it needs to build its network request.
 */
package app.zalletix.hemao.view.group.deatil;

import android.content.Context;

import app.zalletix.hemao.model.javabean.group.GroupOnDetailBean;
import app.zalletix.hemao.model.javabean.group.GroupOnListBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

import java.util.Map;

import rx.Observable;

public class GroupSuccessContract {
	public interface View2 extends BaseView {
		void showGroupList(GroupOnListBean data);

		void showError(String message);

		void showGroupDetail(GroupOnDetailBean data);

		/**
		 * isShowSku is not used to fetch anything; the presenter passes the caller's flag back
		 * here with the product detail.
		 */
		void showProDetail(ProDetailBean proDetailBean, boolean isShowSku);

		void showProSku(ProSkuInfoBean proSku);

		/**
		 * Takes no data: a successful check carries only a response code, and the presenter drops
		 * it.
		 */
		void showGroupCheckSuccess();

	}

	public interface Presenter {
		void loadGroupDetail(String groupDetailId, String customerId);

		void loadGroupList(String itemId, String groupDetailId);

		void loadProDetail(String itemId, String shopId, double lat, double lon, String pathCode, boolean isShowSku);

		void loadProSku(Map<String, Object> params);

		void loadGroupCheck(String groupDetailId);
	}

	public interface DataSource {
		Observable<GroupOnDetailBean> fetchGroupDetail(Context context, String groupDetailId, String customerId);

		/**
		 * Emits the response code on success; on a warning failure, the error message carries the
		 * groupDetailId returned by the server.
		 */
		Observable<String> checkGroupDetail(Context context, String groupDetailId);

		/**
		 * pageIndex and pageSize come from the presenter's paging state, not from the caller of
		 * loadGroupList.
		 */
		Observable<GroupOnListBean> fetchGroupList(Context context, int pageIndex, int pageSize, String itemId, String groupDetailId);

		Observable<ProDetailBean> fetchProDetail(Context context, String itemId, String shopId, double lat, double lon, String pathCode);

		Observable<ProSkuInfoBean> fetchProSku(Context context, Map<String, Object> params);
	}
}
