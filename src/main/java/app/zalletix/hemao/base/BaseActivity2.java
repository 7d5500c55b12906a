/*
 * Adds a lazily created, cached presenter to the app's screen base. The first getter call tries
 * nine factory methods in a fixed order, keeps the first non-null result, attaches this screen to
 * it as its view and returns it; later calls return the cached one. onDestroy detaches the
 * presenter and drops it, so a getter called after that would make a new one.
 */
package app.zalletix.hemao.base;

import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;

/**
 * A screen with a presenter: created on first use by the screen's factory (the screens name it
 * in several ways), attached to this screen as its view and detached when the screen is
 * destroyed.
 */
public abstract class BaseActivity2<P extends MvpPresenter> extends BaseActivity {

    private P presenter;

    public P getPresenter() {
        return presenter();
    }

    // the three getters end here: a screen overrides one of them with a call of another
    private P presenter() {
        // Example: a screen that overrides only buildPresenter gets there after eight nulls, while
        // one that overrides both newPresenter and createPresenter gets newPresenter's result,
        // because it is tried first.
        if (presenter == null) {
            presenter = newPresenter();
            if (presenter == null) presenter = createPresenter();
            if (presenter == null) presenter = providePresenter();
            if (presenter == null) presenter = onCreatePresenter();
            if (presenter == null) presenter = initPresenter();
            if (presenter == null) presenter = createPresenter2();
            if (presenter == null) presenter = createMvpPresenter();
            if (presenter == null) presenter = createPresenterCompat();
            if (presenter == null) presenter = buildPresenter();
            // If every factory returns null, nothing is attached, null is returned, and the whole
            // search repeats on the next call.
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }

    public P getMvpPresenter() {
        return presenter();
    }

    public P getBasePresenter() {
        return presenter();
    }

    // Presenter factories: a screen overrides one of them.
    public P createPresenter() {
        return null;
    }

    public P providePresenter() {
        return null;
    }

    public P onCreatePresenter() {
        return null;
    }

    public P initPresenter() {
        return null;
    }

    public P createPresenter2() {
        return null;
    }

    public P newPresenter() {
        return null;
    }

    public P createMvpPresenter() {
        return null;
    }

    public P createPresenterCompat() {
        return null;
    }

    public P buildPresenter() {
        return null;
    }

    /**
     * The search bar's left icon: it goes back like the back key.
     */
    public void handleLocateClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching before clearing the field means the presenter no longer holds this destroyed
        // screen as its view.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
