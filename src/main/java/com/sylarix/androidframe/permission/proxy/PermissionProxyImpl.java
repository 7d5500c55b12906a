/*
 * Runs runtime permission requests through AndPermission under one request code and registers
 * itself as the callback, so results arrive in the methods annotated with @PermissionYes and
 * @PermissionNo for that code. Denied permissions are remembered in deniedPermissions. When any of
 * them is always denied, the code either hands REQUEST_CODE_SETTING to failCallback or shows a
 * dialog that opens the app's system settings page under that code. onActivityResult with that
 * code then requests the remembered permissions again. The context is held weakly, so requests and
 * dialogs quietly do nothing once it is gone.
 */
package com.sylarix.androidframe.permission.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.permission.base.PermissionCallback;
import com.sylarix.androidframe.permission.base.PermissionFailCallback;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.yanzhenjie.permission.SettingService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求使用代理类
 *
 */
public class PermissionProxyImpl implements PermissionProxy
{
    private static final String TAG = "PermissionProxy";

    private static final int REQUEST_CODE_PERMISSION = 0x60;//96    //权限请求
    /**
     * Used when the settings page is launched with startActivityForResult or handed to
     * failCallback, and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_SETTING = 0xA0;//160      //设置请求

    /**
     * Weak so that this object does not keep the activity alive; get() returns null once the
     * context is collected.
     */
    private WeakReference<Context> contextRef;    //使用弱引用
    private PermissionListener requestListener = null;
    /**
     * Holds the list passed to setPermissions, then the list of the last requestPermissions call,
     * then the permissions last denied; onActivityResult re-requests whatever it holds.
     */
    private ArrayList<String> deniedPermissions = null;
    private boolean hasFailed = false;
    /**
     * Read only in the rationale path; the settings dialog in onDenied does not check it.
     */
    private boolean showFailureDialog = true;
    private PermissionCallback callback = null;
    private PermissionFailCallback failCallback = null;

    public PermissionProxyImpl()
    {

    }

    @Override
    public void setContext(Context context)
    {
        // A null context still yields a reference whose get() returns null, so request returns
        // early.
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void setRequestListener(PermissionListener requestListener)
    {
        this.requestListener = requestListener;
    }

    @Override
    public void setPermissions(ArrayList<String> permissions)
    {
        deniedPermissions = permissions;
    }

    @Override
    public void setShowRationale(boolean showRationale)
    {
        hasFailed = showRationale;
    }

    @Override
    public void setShowSettingDialog(boolean showSettingDialog)
    {
        showFailureDialog = showSettingDialog;
    }

    @Override
    public void setCallback(PermissionCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void setFailCallback(PermissionFailCallback failCallback)
    {
        this.failCallback = failCallback;
    }

    @Override
    public void request(@NonNull String[]... permissions)
    {
        // Without a live context the request is dropped, and no listener or callback is told.
        if (contextRef == null || contextRef.get() == null)
        {
            return;
        }

        // The varargs groups go to AndPermission unchanged; requestPermissions, for example, wraps
        // its list as a single group.
        AndPermission.with(contextRef.get())
                     .requestCode(REQUEST_CODE_PERMISSION)
                     .permission(permissions)
                     // 结果通过本类带注解的方法回调
                     .callback(this)
                     .rationale(new RationaleListener()
                     {
                         @Override
                         public void showRequestPermissionRationale(int requestCode, Rationale executor)
                         {
                             // A supplied callback takes over the rationale step entirely; the
                             // built-in dialog is used only when there is no callback, the flag is
                             // set and the context is a live Activity.
                             if (callback != null)
                             {
                                 callback.onRationale(requestCode, executor);
                             }
                             else if (showFailureDialog && contextRef.get() instanceof Activity)
                             {
                                 // A finishing activity gets no dialog, and the rationale executor
                                 // is left untouched.
                                 if (((Activity) contextRef.get()).isFinishing())
                                 {
                                     return;
                                 }

                                 showRationaleDialog(executor);
                             }
                         }
                     })
                     .start();
    }

    @Override
    public void requestPermissions(@NonNull ArrayList<String> permissions)
    {
        // 权限集合
        if (deniedPermissions == null)
        {
            deniedPermissions = new ArrayList<>();
        }
        // Clearing before addAll leaves exactly this call's permissions in the list, so a later
        // retry from the settings page asks for the same set.
        deniedPermissions.clear();
        deniedPermissions.addAll(permissions);

        // toArray sized to the list gives one String[], which becomes the only group in the
        // String[][].
        request(new String[][]{deniedPermissions.toArray(new String[deniedPermissions.size()])});
    }

    /**
     * 全部权限通过了
     *
     * @param grantedPermissions 允许的权限列表
     */
    @PermissionYes(REQUEST_CODE_PERMISSION)
    public void onGranted(List<String> grantedPermissions)
    {
        // The listener gets no argument; grantedPermissions is not passed on.
        if (requestListener != null)
        {
            requestListener.onGranted();
        }

        // 清空待重新请求的权限
        if (this.deniedPermissions != null)
        {
            // Emptying the list means a later REQUEST_CODE_SETTING result finds nothing to retry.
            this.deniedPermissions.clear();
        }

    }

    /**
     * 有些权限被拒绝，或者永远拒绝
     *
     * @param deniedPermissions 拒绝的权限列表
     */
    @PermissionNo(REQUEST_CODE_PERMISSION)
    public void onDenied(List<String> deniedPermissions)
    {
        // 记录被拒绝的权限，从设置页返回后重新请求
        this.deniedPermissions = new ArrayList<>();
        // A new list replaces the old reference, so a list passed in through setPermissions is not
        // changed here; for example, denying CAMERA out of CAMERA and LOCATION leaves only CAMERA
        // to retry.
        this.deniedPermissions.addAll(deniedPermissions);

        // 永远拒绝时引导到设置页
        if (contextRef != null && contextRef.get() != null &&
            AndPermission.hasAlwaysDeniedPermission(contextRef.get(), deniedPermissions))
        {
            // failCallback takes precedence over the built-in settings dialog, and in this branch
            // requestListener.onDenied is not called.
            if (failCallback != null)
            {
                failCallback.onAlwaysDenied(REQUEST_CODE_SETTING);
            }
            else if (contextRef != null && contextRef.get() != null &&
                     contextRef.get() instanceof Activity)
            {
                // A finishing activity gets no settings dialog and no report of the denial.
                if (((Activity) contextRef.get()).isFinishing())
                {
                    return;
                }
                showSettingDialog(REQUEST_CODE_SETTING);
            }
         }
         else if (requestListener != null)
        {
            // Reached only when none of the denied permissions is always denied, or when the
            // context is gone.
            requestListener.onDenied();
        }
    }

    /**
     * 从设置页返回后重新请求被拒绝的权限
     *
     * @param requestCode 权限标识
     * @param resultCode  权限结果
     * @param data        Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // resultCode and data are not read; the retry depends only on the request code and the
        // remembered list.
        switch (requestCode)
        {
            case REQUEST_CODE_SETTING:

                // The list is empty after onGranted or when nothing was recorded, and then
                // returning from the settings page requests nothing.
                if (deniedPermissions != null && deniedPermissions.size() > 0)
                {
                    // The single String[] is passed as one varargs group, so [CAMERA] becomes one
                    // group holding CAMERA.
                    request(deniedPermissions.toArray(new String[deniedPermissions.size()]));
                }

                break;
        }
    }

    @Override
    public void release()
    {
        // Resets every field to the Builder's defaults: null references, hasFailed false,
        // showFailureDialog true.
        contextRef = null;
        requestListener = null;
        deniedPermissions = null;
        hasFailed = false;
        showFailureDialog = true;
        callback = null;
        failCallback = null;
    }

    /**
     * 权限说明对话框
     */
    private void showRationaleDialog(final Rationale executor)
    {
        if (contextRef == null || contextRef.get() == null)
        {
            return;
        }

        // The dialog cannot be cancelled, so the user must press one of the two buttons, which
        // either resumes or cancels the pending AndPermission request.
        new MaterialDialog.Builder(contextRef.get())
                .theme(Theme.LIGHT)
                .cancelable(false)
                .title(R.string.permission_title_permission_rationale)
                .content(R.string.permission_message_permission_rationale)
                .positiveText(R.string.permission_resume)
                .negativeText(R.string.permission_cancel)
                .positiveColorRes(R.color.u1city_frame_dialog_positive_color)
                .negativeColorRes(R.color.u1city_frame_dialog_negative_color)
                .onPositive(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                    {
                        executor.resume();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                    {
                        executor.cancel();
                    }
                })
                .show();
    }

    /**
     * 引导用户到应用设置页的对话框
     */
    private void showSettingDialog(final int requestCode)
    {
        if (contextRef == null || contextRef.get() == null)
        {
            return;
        }

        // execute casts the context to Activity; this dialog is shown only from onDenied, after an
        // instanceof Activity check.
        SettingService settingAction = new SettingService()
        {
            @Override
            public void execute()
            {
                // Opens the system details page for this app, identified by a package URI built
                // from the context's package name.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", contextRef.get().getPackageName(), null);
                intent.setData(uri);

                ((Activity) contextRef.get()).startActivityForResult(intent, requestCode);
            }

            @Override
            public void cancel()
            {
                // Cancelling the detour to the settings page reports a plain denial to the
                // listener.
                if (requestListener != null)
                {
                    requestListener.onDenied();
                }
            }
        };

        new MaterialDialog.Builder(contextRef.get())
                .theme(Theme.LIGHT)
                .cancelable(false)
                .title(R.string.permission_title_permission_failed)
                .content(R.string.permission_message_permission_failed)
                .positiveText(R.string.permission_setting)
                .negativeText(R.string.permission_cancel)
                .positiveColorRes(R.color.u1city_frame_dialog_positive_color)
                .negativeColorRes(R.color.u1city_frame_dialog_negative_color)
                .onPositive(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                    {
                        settingAction.execute();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                    {
                        settingAction.cancel();
                    }
                })
                .show();
    }

}
