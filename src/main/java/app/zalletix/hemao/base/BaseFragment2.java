/*
 * Fragment base with a presenter: on the first getPresenter call it is made from createPresenter,
 * or else from providePresenter, and attached to this fragment; onDestroy detaches and clears it.
 * When the framework builds the views, initViews binds them, calls registerEventBus and then runs
 * five empty hooks in order. The first show runs onLoadData and then onRefresh, and every show
 * runs onVisible, refreshData and reloadData. A pendingRefresh flag lets outside code mark a
 * refresh for later, then check or clear it. Broadcasts reach the framework receiver and go on to
 * onReceive.
 */
package app.zalletix.hemao.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;

/**
 * A fragment with a presenter (made on first use by the fragment's factory and attached to it),
 * the app's start hooks, helpers and broadcasts, on the framework's BaseFragment.
 */
public abstract class BaseFragment2<P extends MvpPresenter> extends com.sylarix.androidframe.base2.BaseFragment {

    private P presenter;

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        // createPresenter wins when both factories return something; if neither does, null is
        // returned and the lookup repeats on the next call.
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter == null) presenter = providePresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }

    // Presenter factories: a fragment overrides one of them.
    public P createPresenter() {
        return null;
    }

    public P providePresenter() {
        return null;
    }

    @Override
    protected void initViews(View rootView) {
        // Binding first means the hooks below and any EventBus subscriber see filled @Bind fields.
        ButterKnife.bind(this, rootView);
        // Each time the views are made (a fragment that unregisters with its views registers
        // again; registering twice keeps one subscription).
        registerEventBus();
        // This no-argument initViews is an overload of the framework's initViews(View), not a
        // recursive call.
        initViews();
        onInitView();
        onInit();
        initFragment();
        init();
    }

    // Start hooks, in the order initViews runs them; initData follows.
    protected void initViews() {
    }

    protected void onInitView() {
    }

    protected void onInit() {
    }

    protected void initFragment() {
    }

    protected void init() {
    }

    @Override
    protected void initData() {
    }

    /** The first time the fragment shows. */
    @Override
    protected void loadData() {
        // onLoadData runs before onRefresh, so one-time setup is done before the first refresh
        // request.
        onLoadData();
        onRefresh();
    }

    /** The fragment's data (re)loaded: on the first show, and when the page asks again. */
    protected void onRefresh() {
    }

    protected void onLoadData() {
    }

    /** Each time the fragment shows: its data hooks run (a list starts its refresh). */
    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
        // These run on every show, including the first, after the framework's own handling.
        onVisible();
        refreshData();
        reloadData();
    }

    protected void onVisible() {
    }

    /** The loading shown for a request ends (the request failed or there is nothing to load). */
    public void stopLoading() {
        hideLoading();
    }

    public void setupToolbar() {
    }

    /** The fragment's search bar under the status bar. */
    public void setupSearchBar() {
    }

    /** A fragment that subscribes to EventBus events registers here, once its views are bound. */
    protected void registerEventBus() {
    }

    /**
     * Set, cleared and read only through the three methods below; no lifecycle method here reads
     * or resets it.
     */
    private boolean pendingRefresh;

    /** Whether the fragment is attached to its activity. */
    public boolean isHosted() {
        // Both checks must pass, so a caller can use getActivity right after a true result.
        return isAdded() && getActivity() != null;
    }

    /** A refresh that arrived while hidden waits for the next show. */
    public void markPendingRefresh() {
        pendingRefresh = true;
    }

    public void clearPendingRefresh() {
        pendingRefresh = false;
    }

    public boolean hasPendingRefresh() {
        return pendingRefresh;
    }

    protected void onReload() {
    }

    protected void reloadData() {
    }

    protected void refreshData() {
    }

    protected void finishRefresh() {
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public ToolbarHelper getToolbarHelper() {
        // A new helper is made on each call; this needs the fragment to be attached and its host
        // to be an AppCompatActivity for the cast.
        return new ToolbarHelper((AppCompatActivity) getActivity());
    }

    public StatusBarHelper getStatusBarHelper() {
        return new StatusBarHelper(getImmersionHelper());
    }

    public StatusBarHelper getBarHelper() {
        return getStatusBarHelper();
    }

    public void launchActivity(Intent intent, boolean needToFinish) {
        startActivityMaybeFinish(intent, needToFinish);
    }

    /** Registers the fragment's receiver; what it receives goes to onReceive. */
    public void registerBroadcast(IntentFilter filter) {
        // Both names forward the filter to setReceiverFilter.
        setReceiverFilter(filter);
    }

    public void registerLocalReceiver(IntentFilter filter) {
        setReceiverFilter(filter);
    }

    @Override
    public void onReceiveBroadcast(Context context, Intent intent) {
        // Every broadcast goes to the single onReceive hook.
        onReceive(context, intent);
    }

    public void onReceive(Context context, Intent intent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
