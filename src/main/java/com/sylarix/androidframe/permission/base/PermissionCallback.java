package com.sylarix.androidframe.permission.base;

import com.yanzhenjie.permission.i;

/**
 * 需要向用户解释权限用途时回调，由调用方决定继续(executor.d())或取消(executor.b())
 */
public interface PermissionCallback {

    void onRationale(int requestCode, i executor);
}
