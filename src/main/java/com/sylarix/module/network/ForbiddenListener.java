/*
 * Single callback that receives a Context when a request is refused with the forbidden code.
 */
package com.sylarix.module.network;

import android.content.Context;

/**
 * 接口返回禁止访问(888)时回调
 */
public interface ForbiddenListener {

    void onForbidden(Context context);
}
