/*
 * Base for the app's fragments. Each created view is inflated from getLayoutId, gets initViews and
 * initData once, and calls loadData the first time it is visible to the user. Visibility is
 * tracked in visibleToUser from the user-visible hint and from show/hide, and it drives onShow,
 * the first load and whether a loading dialog may appear. resetState, run on create and on view
 * destruction, clears rootView and the first-load flag, so a recreated view sets up and loads
 * again. It mirrors BaseActivity's loader, toast, broadcast and paging helpers, but acts through
 * the host activity.
 */
package com.sylarix.androidframe.base2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.base2.mvp.view.ProgressView;
import com.sylarix.androidframe.immersion.ImmersionHelper;
import com.sylarix.androidframe.immersion.base.ImmersionCallbacks;
import com.sylarix.androidframe.loading.LoadingDialog;
import com.sylarix.androidframe.loading.LoadingIndicator;
import com.sylarix.androidframe.refresh.RefreshView;

public abstract class BaseFragment extends RxFragment implements ProgressView,ImmersionCallbacks,RefreshView {
	
	/**
	 * Set to the host activity in onViewCreated; it is null before that, so toasts need a created
	 * view.
	 */
	protected Context context;
	/** The host activity, under the name most screens use. */
	protected Context mContext;
	/**
	 * The Bundle from the onViewCreated call that set up the current view.
	 */
	protected Bundle savedState;
    protected boolean visibleToUser = false; // Fragment 是否展示的控制符
    protected boolean firstLoad = true; // Fragment 是否第一次展示的控制符
	private BroadcastReceiver receiver;
	private BroadcastReceiver secondReceiver;
	private IntentFilter receiverFilter;
	/**
	 * Passed to loadMoreEnd in the end-flag branch; true by default.
	 */
	private boolean loadMoreEndFlag = true;

    /**
     * Non-null marks the current view as set up; onViewCreated skips setup while it is set, and
     * resetState clears it.
     */
    protected View rootView = null;
	/**
	 * Holds the immersion helper, created on demand with the host activity and this fragment.
	 */
	private ImmersionHelper progressDialog = null;
	/**
	 * Changed only by onResumed and onPaused.
	 */
	private boolean resumed = false;
	
	/**
	 * Created lazily as a LoadingDialog on the host activity and destroyed along with the view.
	 */
	private LoadingIndicator dataLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重置加载状态
        resetState();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike BaseActivity, there is no id check here: getLayoutId must name a real layout, or
        // inflation throws.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // By now the view exists, so this handles a fragment that was already visible before its
        // view was made, when setUserVisibleHint had returned early.
        super.onActivityCreated(savedInstanceState);
        // 对用户可见时标记为可见，首次可见时加载数据
        if (getUserVisibleHint()) {
            visibleToUser = true;
            if (firstLoad) {
                onFragmentVisible();
            }
            onFragmentShow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // resetState here makes the next view run initViews, initData and a first load again.
        destroyImmersion();
        resetState();
        unregisterBroadcastReceivers();

        releaseDataLoader();
    }
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Setup runs once per view, because rootView is null only after resetState.
		if (rootView == null) {
            rootView = view;
            context = getActivity();
            mContext = context;
			savedState = savedInstanceState;
			
			initViews(rootView);
			initData();
		}
		super.onViewCreated(rootView, savedInstanceState);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before a view exists, the hint is only recorded by super; onActivityCreated acts on it
		// later.
		if (rootView == null) {
			return;
		}
		
		/*
		 * getUserVisibleHint()返回了当前对于用户可见的状态
		 */
		if (getUserVisibleHint()) {
			visibleToUser = true;
			// loadData runs only the first time each view becomes visible.
			if (firstLoad) {
	            onFragmentVisible();
	        }
			onFragmentShow();
		} else {
			visibleToUser = false;
			// Hiding dismisses any loader that is showing, through onFragmentHide.
			onFragmentHide();
		}
	}

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide change visibility but never trigger the first load; that comes only from
        // onActivityCreated or setUserVisibleHint.
        if(hidden) {
            visibleToUser = false;
            onFragmentHide();
        } else {
            visibleToUser = true;
            onFragmentShow();
        }
    }

    protected void onFragmentShow(){
        onShow();
    }

	protected void onFragmentHide(){
        // A hidden fragment doesn't keep a loading dialog on screen.
        hideLoading();
    }

	/**
	 * 当Fragment对用户可见时调用
	 */
	protected void onFragmentVisible(){
        loadDataIfNeeded();
    }

	/**
	 * 查看是否需要加载数据
	 */
	private void loadDataIfNeeded(){
	    // Both flags are needed: an invisible fragment defers its load, and firstLoad drops to
	    // false right after loading so later shows don't reload.
	    if(visibleToUser && firstLoad){
            loadData();
            firstLoad = false;
        }
    }
	
	protected void resetState(){
        firstLoad = true;
		visibleToUser = false;

        rootView = null;
	}

	@Override
	public ImmersionHelper getImmersionHelper() {
		if(progressDialog == null){
			progressDialog = new ImmersionHelper(getActivity(), this);
		}
		return progressDialog;
	}

	@Override
	@Deprecated
	public void initImmersion() {
		getImmersionHelper();
	}

	@Override
	public void destroyImmersion() {
		if(progressDialog != null){
			progressDialog.destroyImmersion();
		}
	}

	public boolean isResumedFlag() {
		return resumed;
	}

	@Override
	public void onPaused() {
		resumed = false;
	}

	@Override
	public void onResumed() {
		resumed = true;
	}

	public LoadingIndicator getDataLoader() {
		if(dataLoader == null){
			dataLoader = new LoadingDialog(getActivity());
		}
		return dataLoader;
	}

	public void setDataLoader(LoadingIndicator dataLoader) {
		this.dataLoader = dataLoader;
	}

	@Override
	public void showLoading() {
        // A fragment that isn't visible to the user never shows a loading dialog; the call is
        // simply dropped.
        if (visibleToUser) {
            getDataLoader().show2();
        }
	}

	@Override
	public void hideLoading() {
		if(dataLoader != null && dataLoader.isShowing()){
			getDataLoader().dismiss();
		}
	}

	protected void releaseDataLoader(){
		if(dataLoader != null){
			dataLoader.destroy();
			dataLoader = null;
		}
	}

	@Override
	public void onRequestError(String errorContent) {
		LogUtils.eTag("Request", "error = " + errorContent);
	}
	
	@Override
	public void showToast(@NonNull String content) {
		// Uses the context set in onViewCreated, so a call made before the view exists passes
		// null.
		ToastUtil.show(context, content);
	}
    @Override
    public void showToast(@StringRes int resId) {
        ToastUtil.show(context, context.getResources().getString(resId));
    }
	
	public void startActivityMaybeFinish(Intent intent, boolean needToFinish) {
		// The host is closed before the push-left animation is requested, so the animation request
		// comes last.
		super.startActivity(intent);
		if(needToFinish) {
			closeHostActivity();
		}
        overridePendingAnim(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingAnim(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	public void startActivityForResultMaybeFinish(Intent intent, int requestCode, boolean needToFinish) {
		super.startActivityForResult(intent, requestCode);
		if(needToFinish) {
			closeHostActivity();
		}
        overridePendingAnim(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	public BaseActivity getBaseActivity() {
		// The cast is unchecked: the host must be a BaseActivity, or this throws
		// ClassCastException.
		return (BaseActivity) getActivity();
	}

	public void finishActivity() {
		closeHostActivity();
	}

	public void closeHostActivity(){
		// A BaseActivity host finishes through closeActivity and so gets its push-right exit
		// animation; any other host finishes plainly.
		if(getActivity() instanceof BaseActivity){
			((BaseActivity) getActivity()).closeActivity();
		}else{
			getActivity().finish();
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingAnim(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	private void overridePendingAnim(int in, int out) {
		// Needs an attached host, since getActivity() returns null once the fragment is detached.
		getActivity().overridePendingTransition(in, out);
	}

    /**
     * 设置广播
     * @param filter IntentFilter 意图过滤器
     */
    public void setReceiverFilter(IntentFilter filter) {
        // Registers on the host activity at once; only the first call registers, and later filters
        // are just stored.
        receiverFilter = filter;
        registerBroadcastReceiver();
    }

    /**
	 * 反注册广播
	 */
	private void unregisterBroadcastReceivers() {
		if (receiver != null) {
			// Unregistered from the host activity in onDestroyView.
			getActivity().unregisterReceiver(receiver);
            receiver = null;
		}
		if (secondReceiver != null) {
			getActivity().unregisterReceiver(secondReceiver);
            secondReceiver = null;
		}
	}

    /**
	 * 注册广播
	 */
	public void registerBroadcastReceiver() {
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
                    onReceiveBroadcast(context, intent);
				}
			};
			getActivity().registerReceiver(receiver, receiverFilter);
		}
	}
	
	/**
	 * 是否使用结束标识
	 * @param hasEndFlag
	 */
	protected void setLoadMoreEndFlag(boolean hasEndFlag){
		loadMoreEndFlag = hasEndFlag;
	}
	protected void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int totalCount, int pageSize) {
		updateLoadMoreState(isRefresh, adapter, totalCount, pageSize);
	}

	/** The same check under the names the list screens use (as BaseActivity has them). */
	protected void handleLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int totalCount, int pageSize) {
		updateLoadMoreState(isRefresh, adapter, totalCount, pageSize);
	}

	protected void handleLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int totalCount, int pageSize, int pageIndex) {
		updateLoadMoreStateByPage(isRefresh, adapter, totalCount, pageSize, pageIndex);
	}

	protected void updateLoadMoreStateByPage(boolean isRefresh, BaseQuickAdapter adapter, int totalCount, int pageSize) {
		// This four-argument overload has no page index, so it uses the item-count comparison.
		updateLoadMoreState(isRefresh, adapter, totalCount, pageSize);
	}

	/** The loading shown for a request ends. */
	public void dismissLoading() {
		hideLoading();
	}

	/**
	 * hasMore: whether the presenter has pages left to ask for.
	 */
	protected void updateLoadState(Boolean isRefresh, BaseQuickAdapter adapter, int totalCount, boolean hasMore) {
		// Only hasMore decides the result; isRefresh and totalCount are not read.
		if (hasMore) {
			adapter.loadMoreComplete();
		} else {
			adapter.loadMoreEnd();
		}
	}

	/**
	 * 更新loadMore状态，是否结束
	 * @param hasEndFlag
	 * @param adapter
	 * @param totalCount
	 * @param pageSize
	 */
	protected void updateLoadMoreState(boolean hasEndFlag, BaseQuickAdapter adapter, int totalCount, int pageSize){
		// Passing -1 selects the item-count comparison.
		updateLoadMoreStateByPage(hasEndFlag, adapter, totalCount, pageSize, -1);
	}
	/**
	 * 更新loadMore状态，是否结束
	 * @param hasEndFlag
	 * @param adapter
	 * @param totalCount
	 * @param pageSize
	 * @param pageIndex
	 */
	protected void updateLoadMoreStateByPage(boolean hasEndFlag,
                                             BaseQuickAdapter adapter,
                                             int totalCount, int pageSize,
                                             int pageIndex){
		if (adapter == null) {
			throw new IllegalArgumentException("adapter can no be null");
		}
		if (hasEndFlag) {
			// The end-flag branch ends paging only when totalCount fits in pageSize, for example 8
			// against 10; otherwise nothing is called.
			if (totalCount <= pageSize) {
				adapter.loadMoreEnd(loadMoreEndFlag);
			}
		} else {
			if(pageIndex == -1){
				if (adapter.getData().size() >= totalCount) {
	                adapter.loadMoreEnd();
	            } else {
	                adapter.loadMoreComplete();
	            }
			}else{
				// Ceiling of totalCount over pageSize: 21 and 10 give 3 pages. A pageSize of 0
				// throws ArithmeticException.
				int maxPage = totalCount / pageSize;
				if(totalCount % pageSize > 0){
					maxPage += 1;
				}
				// Ends once pageIndex exceeds the last page: with 3 pages, index 4 ends paging and
				// index 3 completes the load.
				if(pageIndex > maxPage){
	                adapter.loadMoreEnd();
	            } else {
	                adapter.loadMoreComplete();
	            }
			}
		}
	}
	
	protected void initView() {
	}

    /**
     * Each broadcast caught by the registered receiver arrives here; empty by default.
     */
    public void onReceiveBroadcast(Context context, Intent intent) {
	}

	/**
	 * Runs once per view with the inflated root, before initData.
	 */
	protected void initViews(View rootView) {
	}

	@Override
	public void onResumeCallback() {
	}

    /**
     * Called by onFragmentShow each time the fragment becomes visible; empty by default.
     */
    @Override
    public void onShow() {

    }

    /**
	 * 布局ID
     * @return int
	 */
    @LayoutRes
	protected abstract int getLayoutId();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 载入数据
	 */
	protected abstract void loadData();
	
}
