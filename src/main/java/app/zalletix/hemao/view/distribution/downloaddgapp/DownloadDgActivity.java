/*
 * Shows a download page for another app and runs that app's download and install. initViews sets
 * up the toolbar, reads the floating-layer type from the intent, wires the back button and asks
 * the presenter for data. The presenter answers through showDownloadInfo, which fills the title,
 * tip, background, app info and button colours. A button tap checks the URL and the isDownloading
 * flag. startDownload then asks for confirmation on mobile data before calling downloadApk, which
 * installs a newer cached APK if one exists or else downloads on a single-thread executor behind a
 * non-cancellable progress dialog. onDestroy shuts that executor down.
 */
package app.zalletix.hemao.view.distribution.downloaddgapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.view.customView.ResizableImageView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.download.FileDownloader;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.dialog.DialogFactory;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the view side of the contract: the presenter made in createPresenter sends either the
 * bean or an error message back through showDownloadInfo and showError.
 */
public class DownloadDgActivity extends BaseActivity2

        implements DownloadDgContract.DownloadDgView {

    //region class fields

    /**
     * 图片加载圆角半径
     */
    private static final int CORNER_RADIUS = 10;

    private static final String PLACEHOLDER_TEXT = "";
    /**
     * Tip text for type 0 and any unlisted type; updateFloatingTip hides the tip view whenever the
     * built text is empty.
     */
    public static final String DEFAULT_TEXT = "";

    /**
     * 安装请求码
     */
    private static final int INSTALL_DELAY_MS = 2000;

    /**
     * layout 资源id
     */
    @LayoutRes
    private static final int LAYOUT_RES_ID = R.layout.activity_download_dg_app;

    //endregion class fields

    //region instance fields

    /**
     * 飘层类型，取自 intent 参数
     * <p>
     * 0:参数未传
     */
    private int floatingLayerType;

    /**
     * @see ImageView
     */
    @Bind(R.id.download_dg_bg_iv)
    ResizableImageView mIvBg;

    /**
     * @see TextView
     */
    @Bind(R.id.download_dg_title_tv)
    TextView mTvDownTitle;

    /**
     * @see ImageView
     */
    @Bind(R.id.download_dg_app_icon_iv)
    ImageView mIvAppLogo;

    /**
     * @see TextView
     */
    @Bind(R.id.download_dg_app_name_tv)
    TextView mTvAppName;

    /**
     * @see TextView
     */
    @Bind(R.id.download_dg_download_tv)
    TextView mTbDownload;

    /**
     * @see TextView
     */
    @Bind(R.id.download_dg_floating_layer_tip_tv)
    TextView mTvFloatingLayerTip;

    /**
     * @see TextView
     */
    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;

    /**
     * @see Toolbar
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created lazily on the first download with one worker thread and room for one queued task,
     * and shut down in onDestroy.
     */
    private ExecutorService downloadExecutor;
    /**
     * Set on the UI thread before a download starts and cleared on the worker thread when the
     * download ends either way; it is volatile so the click handler sees the worker's write.
     */
    private volatile boolean isDownloading;

    //endregion instance fields

    //region BaseActivity2 method

    @NonNull
    public DownloadDgPresenter newPresenter() {
        return new DownloadDgPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return LAYOUT_RES_ID;
    }


    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // Delegates so the base class holds the same typed presenter that loadDownloadInfo later
        // casts back from getPresenter.
        return newPresenter();
    }

    @Override
    protected void initViews() {
        // The floating type is read before the presenter is asked for data, because
        // buildFloatingTip reads it once the answer arrives.
        setupToolbar();
        readIntentExtras();
        initListeners();
        loadDownloadInfo();
    }

    //endregion BaseActivity2 method

    //region initViews method

    /**
     * 初始化 Toolbar
     */
    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(mToolbar, true);
    }

    /**
     * 取出 intent 携带参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra gives 0, which buildFloatingTip turns into the default text.
        floatingLayerType = intent.getIntExtra("floating_layer_type", 0);
    }

    private void initListeners() {
        setNavigationListener();
    }

    private void setNavigationListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Casts the base presenter back to DownloadDgPresenter, which holds because createPresenter
     * always returns one.
     */
    private void loadDownloadInfo() {
        ((DownloadDgPresenter) getPresenter()).loadDownloadInfo();
    }

    @Override
    public void showDownloadInfo(DownloadDgBean bean) {
        // A null bean leaves all views as they are in the layout.
        if (bean != null) {
            mTvPageTitle.setText(bean.getTitle());
            updateFloatingTip(bean);
            fillViews(bean);
        }
    }

    //endregion initViews method

    //region views

    private void fillViews(final DownloadDgBean bean) {
        // background
        String bgUrl = ImageUrlUtils.getImageUrl(mContext,
                bean.getBackgroundPicUrl(), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), true);
        // The background URL is requested at the screen's full width and height.
        ImageLoader.getInstance()
                .load(bgUrl, mIvBg);

        // app info views
        String type = bean.getType();
        // Only type "1" shows the title, the rounded app logo and the app name. Any other type,
        // null included, hides all three views.
        if ("1".equals(type)) {
            mTvDownTitle.setText(bean.getTitle());
            // The logo is requested at 48dp converted to pixels, for example 144 px on a screen
            // with density 3.0, with the launcher icon as placeholder.
            String thumbnailUrl = ImageUrlUtils.getThumbnailUrl(mContext,
                    bean.getAppLogo(),
                    SizeUtils.dp2px(48.0F));
            ImageLoader.getInstance().load(thumbnailUrl, CORNER_RADIUS,
                    R.mipmap.ic_launcher, RoundedCornersTransformation.CornerType.ALL, mIvAppLogo);
            mTvAppName.setText(bean.getAppName());
        } else {
            mTvDownTitle.setVisibility(View.GONE);
            mIvAppLogo.setVisibility(View.GONE);
            mTvAppName.setVisibility(View.GONE);
        }

        // download button
        mTbDownload.setTextColor(Color.parseColor(bean.getButtonTextColor()));
        // The cast requires the button's layout background to be a GradientDrawable.
        // Color.parseColor throws on text it cannot read, so the bean's colours must look like
        // "#RRGGBB".
        GradientDrawable background = (GradientDrawable) mTbDownload.getBackground();
        background.setColor(Color.parseColor(bean.getButtonBackgroundColor()));
        mTbDownload.setBackground(background);
        mTbDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL stops here with a toast, before the downloading flag is
                // checked.
                if (TextUtils.isEmpty(bean.getDownloadUrl())) {
                    showToast("未获取到下载地址~");
                    return;
                }

                // The flag blocks a second download while one is running; a repeat tap only shows
                // a toast.
                if (!isDownloading) {
                    startDownload(bean.getDownloadUrl());
                } else {
                    showToast(PLACEHOLDER_TEXT);
                }
            }
        });
    }

    //endregion views

    //region floating layer tip

    private void updateFloatingTip(DownloadDgBean bean) {
        String floatingTip = buildFloatingTip(bean);
        if (!TextUtils.isEmpty(floatingTip)) {
            mTvFloatingLayerTip.setVisibility(View.VISIBLE);
            mTvFloatingLayerTip.setText(floatingTip);
        } else {
            mTvFloatingLayerTip.setVisibility(View.GONE);
        }
    }

    /**
     * 根据飘层类型拼出提示文案
     * <p>
     * 0:参数未传
     */
    private String buildFloatingTip(DownloadDgBean bean) {
        String tip;
        // Example: type 2 with app name "X" gives a tip asking the user to download the X app to
        // see commission details, and type 3 asks the same for sales details.
        switch (floatingLayerType) {
            case 2:
                tip = String.format("请下载%sAPP查看佣金明细！", bean.getAppName());
                break;
            case 3:
                tip = String.format("请下载%sAPP查看销售明细！", bean.getAppName());
                break;
            case 1:
                // Type 1 passes the app name into the placeholder template.
                tip = String.format(PLACEHOLDER_TEXT, bean.getAppName());
                break;
            case 0:
            default:
                tip = DEFAULT_TEXT;
                break;
        }
        return tip;
    }

    //endregion floating layer tip

    //region download

    @Override
    public void showError(String message) {
        showToast(message);
    }

    protected void startDownload(@NonNull String url) {
        // shouldSkipDownload returns false, so every call reaches the network check; if it
        // returned true, the app would be launched instead of downloaded.
        if (shouldSkipDownload()) {
            installApp();
        } else {
            // On mobile data the user must confirm first; on any other connection the download
            // starts at once.
            if (NetworkUtils.isMobileData()) {
                showMobileDataDialog(url);
            } else {
                downloadApk(url);
            }
        }
    }

    /**
     * 为 true 时跳过下载
     */
    private boolean shouldSkipDownload() {
        return false;
    }

    /**
     * Only the positive button starts the download; the negative callback runs no code.
     */
    private void showMobileDataDialog(final String url) {
        DialogFactory.getInstance()
                .createDefaultDialog(this)
                .content(R.string.download_tip_by_mobile_data)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        downloadApk(url);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    private void installApp() {
        AppUtils.launchApp(getAppPackageName());
    }

    /**
     * businessId 为 "0" 时返回空包名
     */
    private String getAppPackageName() {
        // Example: businessId "7" gives the fixed prefix followed by "7", "0" leaves the name
        // empty, and a null id is appended as the text null.
        final String businessId = AppConfig.getBusinessId();
        String packageName = "";
        if (!"0".equals(businessId)) {
            packageName = "app.daogoua" + businessId;
        }

        return packageName;
    }

    private void downloadApk(@NonNull final String url) {
        // Looks for an APK left in the external cache under a fixed file name.
        File apk = new File(getExternalCacheDir(), "updata.apk");
        if (apk.exists()) {
            PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            // The cached APK is installed instead of downloaded only if it parses and its
            // versionCode is above this app's. For example, cached 12 over installed 11 installs,
            // while 11 or an unreadable file goes on to download.
            if (packageInfo != null && packageInfo.versionCode > AppUtils.getAppVersionCode()) {
                installApk(apk);
                return;
            }
        }

        // Set before the dialog and the task, so a tap during the download sees it.
        isDownloading = true;
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(PLACEHOLDER_TEXT);
        // Neither touch nor back cancels the dialog, so it stays until the task dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // With one thread and a one-slot queue, tasks run one at a time. If the thread is busy and
        // a task is already waiting, execute throws RejectedExecutionException.
        if (downloadExecutor == null) {
            downloadExecutor = new ThreadPoolExecutor(1, 1,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(1)
            );
        }

        downloadExecutor.execute(new Runnable() {
                                     @Override
                                     public void run() {
                                         try {
                                             File temp = FileDownloader.download(url, progressDialog);

                                             // The worker waits three seconds after the download
                                             // returns before it starts the install.
                                             TimeUnit.SECONDS.sleep(3);
                                             installApk(temp);
                                             isDownloading = false;
                                             progressDialog.dismiss();
                                         } catch (Exception e) {
                                             // Any failure, including an interrupted sleep,
                                             // dismisses the dialog and clears the flag so the
                                             // button works again.
                                             progressDialog.dismiss();

                                             isDownloading = false;
                                             // 在主线程提示，避免阻塞唯一的下载线程
                                             runOnUiThread(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     ToastUtils.showToast(getApplicationContext(), PLACEHOLDER_TEXT);
                                                 }
                                             });
                                             e.printStackTrace();
                                         }
                                     }
                                 }

        );
    }

    private void installApk(File temp) {
        // Both the cached APK and the downloaded APK reach the installer through this call.
        AppUtils.installApp(this, temp, INSTALL_DELAY_MS);
    }

    //endregion download

    //region activity 生命周期

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Null if no download ever ran; shutdown lets a running task finish but refuses new ones.
        if (downloadExecutor != null) {
            downloadExecutor.shutdown();
        }
        super.onDestroy();
    }

    //endregion activity 生命周期


}
