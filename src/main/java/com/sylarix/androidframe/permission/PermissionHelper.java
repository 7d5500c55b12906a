/*
 * Runtime-permission helper built through its Builder: build() runs the private constructor, which
 * forwards every collected setting to a new PermissionProxyImpl. Every overridden method delegates
 * straight to that proxy, so the helper keeps no permission state of its own, and the proxy's
 * behaviour (weak context, retry after the settings page, built-in dialogs) applies unchanged. The
 * Builder has no permissions setter, so setPermissions receives null and the permissions come from
 * a later requestPermissions or request call. The host must forward onActivityResult so that the
 * proxy can retry, and must call release when it is done.
 */
package com.sylarix.androidframe.permission;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.sylarix.androidframe.permission.base.PermissionBase;
import com.sylarix.androidframe.permission.base.PermissionCallback;
import com.sylarix.androidframe.permission.base.PermissionFailCallback;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.androidframe.permission.proxy.PermissionProxy;
import com.sylarix.androidframe.permission.proxy.PermissionProxyImpl;

import java.util.ArrayList;

/**
 * 运行时权限
 *
 */
public class PermissionHelper extends PermissionBase
{
    private static final String PERMISSION_TAG = "U1CityPermission";

    /**
     * 权限请求处理代理
     */
    private PermissionProxy proxy = new PermissionProxyImpl();

    /**
     * Builder设计模式
     */
    private PermissionHelper(Builder builder)
    {
        // Each builder value reaches the proxy here; the proxy's setters only store values, so the
        // order of these calls does not matter.
        setContext(builder.context);
        setRequestListener(builder.listener);
        setPermissions(builder.permissions);
        setShowRationale(builder.showRationale);
        setShowSettingDialog(builder.showSettingDialog);
        setCallback(builder.callback);
        setFailCallback(builder.failCallback);
    }

    @Override
    public void setContext(Context context)
    {
        proxy.setContext(context);
    }

    @Override
    public void setRequestListener(PermissionListener requestListener)
    {
        proxy.setRequestListener(requestListener);
    }

    @Override
    public void setPermissions(ArrayList<String> permissions)
    {
        proxy.setPermissions(permissions);
    }

    @Override
    public void setShowRationale(boolean showRationale)
    {
        proxy.setShowRationale(showRationale);
    }

    @Override
    public void setShowSettingDialog(boolean showSettingDialog)
    {
        proxy.setShowSettingDialog(showSettingDialog);
    }

    @Override
    public void setCallback(PermissionCallback callback)
    {
        proxy.setCallback(callback);
    }

    @Override
    public void setFailCallback(PermissionFailCallback failCallback)
    {
        proxy.setFailCallback(failCallback);
    }

    @Override
    public void requestPermissions(@NonNull ArrayList<String> permissions)
    {
        // The proxy copies this list into its own list before requesting, unlike request, which
        // passes the groups on as given.
        proxy.requestPermissions(permissions);
    }

    @Override
    public void request(@NonNull String[]... permissions)
    {
        proxy.request(permissions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The proxy acts only on its settings request code and ignores other codes.
        proxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void release()
    {
        // Clears the proxy's context, listeners and list and restores the default flags, so the
        // setters must be called again before the helper is reused.
        proxy.release();
    }

    /**
     * 构造器设计模式
     */
    public static class Builder
    {
        private Context context;                                       //上下文
        private PermissionListener listener = null;                    //运行时权限回调监听
        private ArrayList<String> permissions = null;                  //权限列表
        private boolean showRationale = false;
        /**
         * Default true; the proxy checks it only before showing its own rationale dialog, and only
         * when no callback is set.
         */
        private boolean showSettingDialog = true;
        private PermissionCallback callback = null;                    //权限回调
        private PermissionFailCallback failCallback = null;            //权限失败回调

        /**
         * The built-in dialogs appear only when this context is an Activity; the proxy holds it
         * through a weak reference.
         */
        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder listener(PermissionListener listener)
        {
            this.listener = listener;
            return this;
        }

        public Builder rationale(boolean showRationale)
        {
            this.showRationale = showRationale;
            return this;
        }

        public Builder settingDialog(boolean showSettingDialog)
        {
            this.showSettingDialog = showSettingDialog;
            return this;
        }

        public Builder callback(PermissionCallback callback)
        {
            this.callback = callback;
            return this;
        }

        public Builder failCallback(PermissionFailCallback failCallback)
        {
            this.failCallback = failCallback;
            return this;
        }

        public PermissionHelper build()
        {
            // Each build creates a new helper with its own proxy.
            return new PermissionHelper(this);
        }

    }


}
