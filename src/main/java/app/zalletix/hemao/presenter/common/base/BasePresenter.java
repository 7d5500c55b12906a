package app.zalletix.hemao.presenter.common.base;

/**
 * A page contract's presenter role.
 */
public interface BasePresenter {
}
