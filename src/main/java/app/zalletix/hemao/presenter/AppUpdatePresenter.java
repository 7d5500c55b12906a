/*
 * Checks a server for a newer app version, then downloads and installs it. checkVersion sends a
 * VersionInfoRequest and parses the reply into an UpdataInfoModel. It then calls the
 * UpdateListener: onUpdateInfo when an update is flagged, otherwise onCheckFinished. The caller
 * can pass that model to startUpdate. startUpdate installs a cached APK from the external cache
 * dir if it qualifies; otherwise it downloads one on a background thread behind a non-cancelable
 * progress dialog. Both paths use the activity and listener given at construction.
 */
package app.zalletix.hemao.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.zalletix.hemao.model.api.VersionInfoRequest;

import com.blankj.utilcode.util.AppUtils;
import com.sylarix.androidframe.Component.download.ApkDownloader;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;

import java.io.File;

/**
 * 检查新版本并下载安装
 */

public class AppUpdatePresenter {

    /**
     * May be null; every callback site checks it before use.
     */
    private UpdateListener listener;

    private Activity activity;

    public AppUpdatePresenter(Activity activity, UpdateListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * When isSilent is true, the request's dialog is turned off.
     */
    public void checkVersion(boolean isSilent) {
        final long startTime = System.currentTimeMillis();
        BaseApiRequest request = new BaseApiRequest(activity) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Logs the elapsed milliseconds since the check started.
                LogUtil.debug("getVersionInfo:" + (System.currentTimeMillis() - startTime));
                UpdataInfoModel info = JsonHelper.getInstance().fromJson(response.getResult(), UpdataInfoModel.class);
                if (listener != null) {
                    // A null parse result or a false update flag both end as
                    // onCheckFinished(false).
                    if (info != null && info.getUpdateFlag()) {
                        listener.onUpdateInfo(info);
                    } else {
                        listener.onCheckFinished(false);
                    }
                }
            }

            @Override
            public void onState(int state) {
                // Any state reported here becomes onCheckFinished(true), whatever the state value.
                LogUtil.debug("getVersionInfo:" + (System.currentTimeMillis() - startTime));
                if (listener != null) {
                    listener.onCheckFinished(true);
                }
            }
        };
        if (isSilent) {
            request.setShowDialog(false);
        }
        new VersionInfoRequest().getVersionInfo(activity, request);
    }

    public void startUpdate(final UpdataInfoModel info) {
        if (info == null) {
            return;
        }
        // The cache file is reused before downloading. Example: installed code 10, cached code 11,
        // and a name equal to info.getVersionCode() means it installs at once.
        File download = new File(activity.getExternalCacheDir(), "updata.apk");
        if (download.exists()) {
            PackageManager pm = activity.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(download.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (info != null && null != packageInfo) {
                int code = packageInfo.versionCode;
                String name = packageInfo.versionName;
                if (code > AppUtils.getAppVersionCode() && TextUtils.equals(name, info.getVersionCode())) {
                    installApk(download);
                    return;
                }
            }
        }
        // A non-cancelable dialog, so the user cannot dismiss it while the download runs.
        final ProgressDialog progressBar = new ProgressDialog(activity);
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMessage("正在下载更新");
        progressBar.setCancelable(false);
        progressBar.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // The download runs off the UI thread, and the dialog is passed in to show
                    // progress.
                    File download = ApkDownloader.download(info.getUpdateUrl(), progressBar);
                    // Waits three seconds on the worker thread before starting the install.
                    sleep(3000);
                    installApk(download);
                    progressBar.dismiss(); // 结束掉进度条对话框
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.dismiss();
                    // The toast and listener call are posted to the UI thread, since this code
                    // runs on the worker thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(activity.getApplicationContext(), "下载新版本失败");
                            // For a forced update, the listener gets no callback after a failed
                            // download.
                            if (!info.isForceUpdate() && listener != null) {
                                listener.onCheckFinished(false);
                            }
                        }
                    });
                }
            }
        }.start();
    }

    private void openApp(UpdataInfoModel info) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(info.getNewPackageName());
        activity.startActivity(intent);
    }

    private void installApk(File download) {
        AppUtils.installApp(activity, download, 999);
    }

    public interface UpdateListener {

        void onUpdateInfo(UpdataInfoModel info);

        void onCheckFinished(boolean isSuccess);
    }
}
