package com.sylarix.androidframe.framework.mvp.base;

/**
 * MVP 的数据层
 */
public interface MvpModel {

    /**
     * Lets the screen that made the model go.
     */
    void release();
}
