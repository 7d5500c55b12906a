package com.sylarix.androidframe.framework.mvp.base;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * 基础 View 接口
 */
public interface BaseView extends MvpView {
}
