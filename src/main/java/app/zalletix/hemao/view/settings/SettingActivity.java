/*
 * Runs the settings ("更多") screen. initData sets up the toolbar, starts a background scan of the
 * two image disk-cache folders, shows or hides the customer-service phone row, and subscribes to
 * an account-exit event and an exit broadcast, either of which finishes the activity. All bound
 * clicks go to onViewClicked, which by view id opens other screens or web pages, shows confirm
 * dialogs or the call dialog, or asks AppUpdatePresenter for a version check. The presenter
 * answers through onUpdateInfo or onCheckFinished. The cacheSize field is written when the scan
 * ends and read by the cache-clearing task's progress text.
 */
package app.zalletix.hemao.view.settings;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.AccountExitEvent;
import app.zalletix.hemao.presenter.AppUpdatePresenter;
import app.zalletix.hemao.presenter.H5.WebPageNavigator;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.VersionUpdateDialog;
import app.zalletix.hemao.view.message.SystemMsgActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.app.AppInfoUtil;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.dialog.DialogFactory;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.androidframe.utils.ResourceUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity implements AppUpdatePresenter.UpdateListener {


    /**
     * These view fields are filled by SettingActivity$$ViewBinder.bind and nulled by its unbind;
     * the methods below read them without null checks.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rl_opinion)
    TextView mRlOpinion;
    @Bind(R.id.my_setting_account_security)
    TextView mMySettingAccountSecurity;
    @Bind(R.id.cache_size)
    TextView mCacheSize;
    @Bind(R.id.my_setting_clear_cache)
    RelativeLayout mMySettingClearCache;
    @Bind(R.id.my_setting_version)
    TextView mMySettingVersion;
    @Bind(R.id.my_setting_version_update)
    LinearLayout mMySettingVersionUpdate;
    @Bind(R.id.tv_callcenter)
    TextView mTvCallcenter;
    @Bind(R.id.my_setting_csphone)
    TextView mMySettingCsphone;
    @Bind(R.id.rl_my_setting_csphone)
    RelativeLayout mRlMySettingCsphone;
    @Bind(R.id.tv_about_me)
    TextView mTvAboutMe;
    @Bind(R.id.btn_loginout)
    Button mBtnLoginout;
    @Bind(R.id.terms_of_service_tv)
    TextView mTermsOfServiceTv;
    @Bind(R.id.agreement_tv)
    TextView mAgreementTv;

    /**
     * 缓存文件大小
     */
    private String cacheSize = "";

    /**
     * initData and reloadCacheSize each assign a fresh task because an AsyncTask instance can be
     * executed only once.
     */
    private CacheSizeTask cacheSizeTask;


    /**
     * Used only by the version-update row, to drop a second tap that comes too soon after the
     * first.
     */
    private ClickFilter clickFilter = new ClickFilter();

    /**
     * Created in initData with this activity as both context and UpdateListener, so its results
     * come back through onUpdateInfo and onCheckFinished.
     */
    private AppUpdatePresenter presenter;
    /**
     * Null until the first onUpdateInfo; each later call replaces it with a dialog for the newest
     * model.
     */
    private VersionUpdateDialog updateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().setupToolbar(mToolbar, true);
    }

    /**
     * Delivered on the main thread, so finish is called from the UI thread whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountExitEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initData; without it the bus would keep
        // delivering AccountExitEvent to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // 监听退出通知
        IntentFilter filter = new IntentFilter();
        // handleBroadcast compares incoming intents against this same action to decide whether to
        // finish.
        filter.addAction("com.android.u1city.shop.exit.notification");
        registerBroadcast(filter);

        setupToolbar();
        setToolbarTitle(mToolbar,"更多");

        AppConfig.initConfig();
        presenter = new AppUpdatePresenter(this, this);

        // The scan runs off the UI thread; its formatted size reaches showCacheSize on the main
        // thread.
        cacheSizeTask = new CacheSizeTask();
        cacheSizeTask.execute(new Void[0]);

        // The phone row is shown only when a non-blank service phone is configured; otherwise it
        // is removed from layout with GONE.
        if (!StringUtil.isBlank(AppConfig2.getServicePhone(this))) {
            showCallCenter();
        } else {
            mRlMySettingCsphone.setVisibility(View.GONE);
        }

        EventBus.getDefault().register(this);
        // Registration comes after the cache task and phone row are set up, and the version label
        // starts as the installed version name, trimmed.
        mMySettingVersion.setText(AppInfoUtil.getVersionName(this).trim());

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLoginState();
        // Pairs with onPageEnd in onPause under the same page name, so each visible period is
        // counted once.
        StatService.onPageStart(this.context, "更多");
    }

    /**
     * Repeats initData's cache scan and phone-row check without touching the toolbar, presenter or
     * event registration.
     */
    public void reloadCacheSize(){
        cacheSizeTask = new CacheSizeTask();
        cacheSizeTask.execute(new Void[0]);
        if (!StringUtil.isBlank(AppConfig2.getServicePhone(this))) {
            showCallCenter();
        } else {
            mRlMySettingCsphone.setVisibility(View.GONE);
        }
    }

    /**
     * The number written here is what callCustomerService later dials, since it reads
     * mMySettingCsphone at call time.
     */
    private void showCallCenter() {
        mRlMySettingCsphone.setVisibility(View.VISIBLE);
        StringUtil.setText(mMySettingCsphone, AppConfig2.getServicePhone(this));
        mTvCallcenter.setText("商家客服电话");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // updateDialog stays null until onUpdateInfo has run, so this branch is skipped when
        // result code 999 comes back before any update info.
        if (requestCode == 999 && updateDialog != null && updateDialog.getUpdateInfo() != null && updateDialog.getUpdateInfo().isUnInstall()) {
            updateDialog.onInstallCancelled();
        }
    }


    /**
     * A new dialog is built for every update result. Its onUpdate hands the model back to the
     * presenter to start the download, and onCancel does nothing.
     */
    @Override
    public void onUpdateInfo(UpdataInfoModel model) {
        updateDialog = new VersionUpdateDialog(this, model);
        updateDialog.setListener(new VersionUpdateDialog.UpdateCallback() {

            @Override
            public void onUpdate(UpdataInfoModel model) {
                presenter.startUpdate(model);
            }

            @Override
            public void onCancel() {

            }
        });
        // show is skipped if the new dialog already reports itself showing.
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }


        // Replaces the installed version name with the new-version prefix and the model's trimmed
        // version code.
        mMySettingVersion.setText("新版本" + model.getVersionCode().trim());
    }


    @Override
    public void onCheckFinished(boolean failed) {
        // A failed check only shows an error toast and leaves the version label unchanged; a
        // successful check with no update also rewrites the label.
        if (failed) {
            ToastUtil.show(context, "获取版本信息失败，请重新操作");
        } else {
            ToastUtil.show(context, "当前安装版本已是最新版本");
            mMySettingVersion.setText("当前已为最新版本");
        }
    }

    /**
     * The ids listed here are the same ten that the binder wires to this method; an id outside the
     * switch does nothing.
     */
    @OnClick({R.id.tv_about_me, R.id.my_setting_clear_cache, R.id.my_setting_account_security, R.id.my_setting_version_update, R.id.rl_my_setting_csphone, R.id.btn_loginout, R.id.rl_sysmsg, R.id.rl_opinion, R.id.terms_of_service_tv, R.id.agreement_tv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_sysmsg:
                startActivity(new Intent(context, SystemMsgActivity.class));
                break;

            case R.id.my_setting_account_security:
                startActivity(new Intent(context, AccountSecurityActivity.class));
                break;

            case R.id.my_setting_clear_cache:
                confirmClearCache();
                break;

            case R.id.rl_my_setting_csphone:
                showCallDialog();
                break;

            case R.id.tv_about_me:
                String version;
                // Any exception from reading the version name or starting AboutActivity is caught
                // and printed, so the screen simply stays as it is.
                try {
                    version = AppInfoUtil.getVersionName(context);
                    Intent intent = new Intent(context, AboutActivity.class);
                    intent.putExtra("version", version);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.btn_loginout:
                // The analytics event is logged before the confirm dialog, so it is counted even
                // when the user then declines.
                MobclickAgent.onEvent(this.context, "memberSignOutEvent");
                confirmLogout();
                break;
            case R.id.my_setting_version_update:
                // A tap that the filter judges too fast returns without starting another version
                // check.
                if (this.clickFilter.isFastClick()) {
                    return;
                }
                presenter.checkVersion(false);
                break;
            case R.id.rl_opinion:
                startActivity(new Intent(context, OpinionActivity.class));
                break;
            case R.id.terms_of_service_tv:
                // Both legal pages open through WebPageNavigator, keyed by the page title passed
                // in.
                new WebPageNavigator(this).openPage("服务条款");
                break;
            case R.id.agreement_tv:
                new WebPageNavigator(this).openPage("隐私政策");
                break;
        }

    }

    protected void refreshLoginState() {
        if (!AppConfig.isLogin()) {
        }
    }

    /**
     * The cache is cleared only from the positive button; dismissing the dialog leaves files
     * untouched.
     */
    private void confirmClearCache() {
        DialogFactory.getInstance()
                .createConfirmBuilder(context)
                .title("提示")
                .content("确定删除数据？")
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        clearCache();
                    }
                }).show();
    }

    /**
     * Shows a horizontal progress dialog that outside touches cannot dismiss, then deletes files
     * from the internal and external image cache folders on a background thread.
     */
    protected void clearCache() {
        final ProgressDialog progressDialog;

        progressDialog = new ProgressDialog(this);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在删除...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return deleteCache((Void[]) params);
            }

            @Override
            protected void onPostExecute(Object o) {
                onPostDelete((String) o);
            }

            @Override
            protected void onProgressUpdate(Object[] values) {
                onDeleteProgress((String[]) values);
            }

            protected String deleteCache(Void... arg0) {

                // listFiles returns null when the folder does not exist or is not a directory, so
                // the null check serves as the existence test.
                File file1 = new File(getCacheDir() + "/image_manager_disk_cache");
                boolean isFileInPhoneExist = file1.listFiles() != null;
                int len1 = 0;
                if (isFileInPhoneExist) {
                    len1 = file1.listFiles().length;
                }

                File file2 = new File(getExternalCacheDir() + "/image_manager_disk_cache");
                boolean isFileInSDExist = file2.listFiles() != null;
                int len2 = 0;
                if (isFileInSDExist) {
                    len2 = file2.listFiles().length;
                }

                // The maximum is the entry count of both folders together, and progress steps once
                // per file that is actually deleted.
                progressDialog.setMax(len1 + len2);
                int index = 0;
                long total = 0;

                // delete All cached file
                if (isFileInPhoneExist) {
                    for (File f : file1.listFiles()) {
                        if (f.isFile()) {
                            // The size is added before the delete attempt, so total counts files
                            // that failed to delete too; for example, files of 1024 and 2048 bytes
                            // give a total of 3072 after the second one.
                            total += (int) f.length();
                            if (f.delete()) {
                                index += 1;
                                progressDialog.setProgress(index);
                                // publishProgress hands the formatted running total to
                                // onDeleteProgress on the UI thread.
                                this.publishProgress(new String[]{FileUtil.formatSize(total)});
                            }
                        }
                    }
                }

                if (isFileInSDExist) {
                    for (File f : file2.listFiles()) {
                        if (f.isFile()) {
                            total += (int) f.length();
                            if (f.delete()) {
                                index += 1;
                                progressDialog.setProgress(index);
                                this.publishProgress(new String[]{FileUtil.formatSize(total)});
                            }
                        }
                    }
                }

                // The return value is always null, so onPostDelete gets null and only dismisses
                // the dialog and blanks the label.
                return null;
            }

            protected void onPostDelete(String result) {
                super.onPostExecute(result);
                progressDialog.dismiss();
                // The size label is blanked rather than rescanned after deletion.
                mCacheSize.setText("");
            }

            protected void onDeleteProgress(String... result) {
                super.onProgressUpdate(result);
                if (!StringUtil.isBlank(result[0])) {
                    // The progress text reads as the deleted amount over cacheSize from the last
                    // scan, which is empty if that scan gave a blank or ".00B" result.
                    progressDialog
                            .setProgressNumberFormat(result[0] + "/" + cacheSize);
                }
            }
        }.execute(new Void[0]);

    }

    private void confirmLogout() {
        DialogFactory.getInstance()
                .createConfirmBuilder(context)
                .title("确定退出登录？")
                .icon(ResourceUtil.getDrawable(R.mipmap.ic_launcher))
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Logout runs only from the positive button.
                        AppConfig.logout(context, "");
                    }

                }).show();
    }


    /**
     * Built lazily on the first showCallDialog and reused afterwards, so its views and listeners
     * are set up only once.
     */
    private MaterialDialog callDialog;

    private void showCallDialog() {
        if (callDialog == null) {
            callDialog = DialogFactory.getInstance().createBuilder(context).customView(R.layout.dialog_callphone, false).build();

            TextView tv_title = (TextView) callDialog.getCustomView().findViewById(R.id.tv_title);
            TextView tv_phone = (TextView) callDialog.getCustomView().findViewById(R.id.tv_phone);
            TextView btn_cancel = (TextView) callDialog.getCustomView().findViewById(R.id.btn_cancel);
            TextView btn_ok = (TextView) callDialog.getCustomView().findViewById(R.id.btn_ok);

            tv_title.setText("拨打商家客服电话");
            // The phone text is copied only when the dialog is first built; the number actually
            // dialed is read again from mMySettingCsphone when permission is granted.
            StringUtil.setText(tv_phone, mMySettingCsphone.getText().toString());
            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });

            btn_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callCustomerService();
                }
            });

        }

        callDialog.show();
    }

    /**
     * 打电话。
     */
    private void callCustomerService() {
        // Dialing uses ACTION_CALL, which needs CALL_PHONE at runtime; the call dialog is
        // dismissed whether the permission is granted or denied.
        String[] strarr = new String[]{Manifest.permission.CALL_PHONE};
        requestPermission(new PermissionListener() {
            @Override
            public void onGranted() {
                // The tel: URI is built from the row's current text, which showCallCenter filled
                // from the configured service phone.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mMySettingCsphone.getText()));
                launchIntent(intent);

                if (callDialog != null && callDialog.isShowing()) {
                    callDialog.dismiss();
                }
            }

            @Override
            public void onDenied() {

                if (callDialog != null && callDialog.isShowing()) {
                    callDialog.dismiss();
                }
            }
        },strarr);
    }

    private void launchIntent(Intent intent) {
        this.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this.context, "更多");
    }

    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        super.handleBroadcast(context, intent);
        String action = intent.getAction();
        // Broadcasts without an action are ignored rather than risking a NullPointerException in
        // the comparison below.
        if (action == null) {
            return;
        }

        // The match ignores case, and it is the same action that initData registered for.
        if (action.equalsIgnoreCase("com.android.u1city.shop.exit.notification")) {
            this.finish();
        }
    }

    /**
     * 在后台线程计算图片缓存大小。
     */
    private class CacheSizeTask extends AsyncTask {

        /**
         * The raw AsyncTask signature passes an Object array, which is cast to Void[] because
         * execute is always called with new Void[0].
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return computeCacheSize((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showCacheSize((String) o);
        }

        /**
         * Sums the recursive sizes of the external and internal image cache folders and formats
         * the total; for example, 1024 bytes outside and 0 inside give FileUtil.formatSize(1024).
         */
        protected String computeCacheSize(Void... arg0) {
            File file1 = new File(getExternalCacheDir() + "/image_manager_disk_cache");
            File file2 = new File(getCacheDir() + "/image_manager_disk_cache");

            long size1 = FileUtil.getFolderSize(new File(getExternalCacheDir() + "/image_manager_disk_cache"));
            long size2 = FileUtil.getFolderSize(new File(getCacheDir() + "/image_manager_disk_cache"));

            return FileUtil.formatSize(size1 + size2);

        }

        protected void showCacheSize(String result) {
            super.onPostExecute(result);

            // An empty result leaves both cacheSize and the label unchanged; a result equal to
            // ".00B" is stored and shown as an empty string.
            if (!StringUtil.isEmpty(result)) {
                cacheSize = result;
                if (cacheSize.equals(".00B")) {
                    cacheSize = "";
                }
                mCacheSize.setText(cacheSize);

            }
        }
    }

}
