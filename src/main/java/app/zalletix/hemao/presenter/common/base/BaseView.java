package app.zalletix.hemao.presenter.common.base;

/**
 * A page contract's view role, with the presenter type that drives it.
 */
public interface BaseView<P extends BasePresenter> {
}
