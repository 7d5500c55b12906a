package com.sylarix.module.delegate.activity;

/**
 * 页面基类的标识接口
 */
public interface ActivityDelegate {
}
