/*
 * Single callback interface; the requestCode lets one implementer tell apart several requests that
 * need explaining.
 */
package com.sylarix.androidframe.permission.base;

import com.yanzhenjie.permission.Rationale;

/**
 * 需要向用户解释权限用途时回调，由调用方决定继续(executor.resume())或取消(executor.cancel())
 */
public interface PermissionCallback {

    void onRationale(int requestCode, Rationale executor);
}
