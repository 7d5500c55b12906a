package com.sylarix.androidframe.framework.mvp.base;

/**
 * 数据层基础接口
 */
public interface BaseModel {

    /**
     * Lets the screen that made the model go.
     */
    void release();
}
