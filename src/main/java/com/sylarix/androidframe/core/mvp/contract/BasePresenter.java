package com.sylarix.androidframe.core.mvp.contract;

/**
 * 不继承 Presenter 基类时实现的契约接口
 */
public interface BasePresenter {

    /**
     * 页面销毁时释放资源
     */
    void release();
}
