package com.sylarix.androidframe.base2.mvp.rx;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * 配合 RxBasePresenter 使用的 View
 */
public interface BaseRxView extends MvpView {
}
