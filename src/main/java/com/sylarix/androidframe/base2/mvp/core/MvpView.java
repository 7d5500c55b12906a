package com.sylarix.androidframe.base2.mvp.core;

import com.sylarix.androidframe.base2.mvp.view.ProgressView;

/**
 * MVP 的 View 层
 */
public interface MvpView extends ProgressView {
}
