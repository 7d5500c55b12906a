/*
 * Adapts the framework fragment to the app. When the framework builds the views, this class binds
 * them with ButterKnife and then calls initView; every show runs refreshData and reloadData, and
 * release runs before the view is torn down. loadData is overridden empty, so the framework's
 * first-show loading does nothing here.
 */
package app.zalletix.hemao.base;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A fragment of the app without presenter: the framework's BaseFragment with the app's hooks
 * (bindView with the root view, release when the view goes) and helpers.
 */
public abstract class BaseFragment extends com.sylarix.androidframe.base2.BaseFragment {

    /** Binds the views, then the fragment's own start (initView); initData follows. */
    @Override
    protected void initViews(View rootView) {
        bindView(rootView);
        initView();
    }

    /** Binds the fragment's @Bind fields to the view. */
    protected void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void loadData() {
    }

    /** Each time the fragment shows: its data hooks run (a list starts its refresh). */
    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
        // Both hooks run on every show, not only the first, after the framework's own show
        // handling.
        refreshData();
        reloadData();
    }

    protected void refreshData() {
    }

    protected void reloadData() {
    }

    public void initStatusBar() {
    }

    public void dismissLoading() {
        hideLoading();
    }

    protected void release() {
    }

    @Override
    public void onDestroyView() {
        // release runs before super, so subclass cleanup still sees its views.
        release();
        super.onDestroyView();
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public StatusBarHelper getStatusBarHelper() {
        // A new helper is made on each call, unlike BaseActivity, which caches its own.
        return new StatusBarHelper(getImmersionHelper());
    }

    public void launchActivity(Intent intent, boolean needToFinish) {
        startActivityMaybeFinish(intent, needToFinish);
    }

    public void openActivity(Intent intent, boolean needToFinish) {
        startActivityMaybeFinish(intent, needToFinish);
    }
}
