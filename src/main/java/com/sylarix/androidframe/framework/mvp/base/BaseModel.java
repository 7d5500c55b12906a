package com.sylarix.androidframe.framework.mvp.base;

/**
 * 数据层基础接口
 */
public interface BaseModel {
}
