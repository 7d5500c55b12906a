/*
 * A framework screen with one presenter held as a raw MvpPresenter. getPresenter fills it from
 * createPresenter on first use and attaches this screen, getMvpPresenter returns the same field,
 * and onDestroy detaches and clears it. Views are bound with ButterKnife when the layout is set,
 * and bindData is overridden empty, so a subclass does its own start in other overrides.
 */
package app.zalletix.hemao.base;

import android.content.IntentFilter;

import butterknife.ButterKnife;

import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;

/**
 * A framework screen with a presenter that createPresenter makes on first use; unlike
 * BaseActivity2 it has none of the app's start hooks, only its status bar helper and page
 * closing.
 */
public abstract class BaseMvpActivity extends com.sylarix.androidframe.base2.BaseActivity {

    private MvpPresenter presenter;
    private StatusBarHelper statusBarHelper;

    @SuppressWarnings("unchecked")
    public MvpPresenter getPresenter() {
        if (presenter == null) {
            // A subclass has to override createPresenter with a non-null result, because the
            // result is attached at once.
            presenter = createPresenter();
            presenter.attachView(this);
        }
        return presenter;
    }

    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * The presenter made on first use; a screen whose getPresenter is its factory reaches it here.
     */
    public MvpPresenter getMvpPresenter() {
        // Once getPresenter has run the field is set, and this returns it directly.
        if (presenter == null) {
            presenter = getPresenter();
            presenter.attachView(this);
        }
        return presenter;
    }

    protected void registerBroadcast(IntentFilter filter) {
        setReceiverFilter(filter);
    }

    public void setupStatusBar() {
    }

    public void initToolbar() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindData() {
    }

    public StatusBarHelper getStatusBarHelper() {
        // Cached once per screen, like BaseActivity's helper.
        if (statusBarHelper == null) {
            statusBarHelper = new StatusBarHelper(getImmersionHelper());
        }
        return statusBarHelper;
    }

    protected void hideSoftInput() {
        hideKeyboard();
    }

    public void closePage() {
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
