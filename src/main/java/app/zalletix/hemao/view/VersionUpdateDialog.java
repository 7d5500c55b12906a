/*
 * Shows a non-cancelable dialog for a new app version in one of two modes chosen by the update
 * info: a normal update layout, or an uninstall layout that moves the user to a new package. The
 * constructor stores the info and calls init, which fills and styles the views for that mode.
 * onClick routes each button either to exiting, to the callback's onCancel, or to startDownload,
 * which asks for storage permission before calling onUpdate. In the uninstall layout, whether the
 * new package is already installed decides both the layout and what the main button does.
 */
package app.zalletix.hemao.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ViewStyler;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.module.g.BaseDialog;

public class VersionUpdateDialog extends BaseDialog {
  /**
   * Needed as well as the inherited context because the permission builder in startDownload takes
   * an Activity.
   */
  private Activity activity;
  private UpdateCallback listener;

  public UpdateCallback getListener() {
    return listener;
  }

  public void setListener(UpdateCallback listener) {
    this.listener = listener;
  }

  /**
   * Read by init and onClick to pick the mode, so it must be set before init runs, as the
   * constructor does.
   */
  private UpdataInfoModel updateInfo;

  public VersionUpdateDialog(Activity context, UpdataInfoModel updateInfo) {
    super(context, R.layout.dialog_version_update, R.style.dialog_common);
    this.activity = context;
    this.updateInfo = updateInfo;
    // Back presses and outside taps cannot close the dialog, so only its own buttons end it.
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    init();
  }

  public UpdataInfoModel getUpdateInfo() {
    return updateInfo;
  }

  @Override
  public void init() {
    super.init();

    ImageView closeIv = (ImageView) findViewById(R.id.dialog_version_update_close_iv);
    // The close icon is hidden for forced updates and in uninstall mode; INVISIBLE keeps its space
    // in the layout.
    if (updateInfo.isForceUpdate() || updateInfo.isUnInstall()) {
      closeIv.setVisibility(View.INVISIBLE);
    } else {
      closeIv.setVisibility(View.VISIBLE);
      closeIv.setOnClickListener(this);
    }

    TextView versionTv = (TextView) findViewById(R.id.dialog_version_update_version_tv);
    versionTv.setText(updateInfo.getVersionCode() + "");

    TextView contentTv = (TextView) findViewById(R.id.dialog_version_update_content_tv);
    StringUtil.setText(contentTv, updateInfo.getDescription());

    LinearLayout updateLl = (LinearLayout) findViewById(R.id.dialog_version_update_ll);
    LinearLayout uninstallLl = (LinearLayout) findViewById(R.id.dialog_version_uninstall_ll);

    // Only one of the two button rows is visible, and each row's buttons get their own ids and
    // click wiring.
    if (!updateInfo.isUnInstall()) {
      updateLl.setVisibility(View.VISIBLE);
      uninstallLl.setVisibility(View.GONE);

      Button cancelBtn = (Button) findViewById(R.id.dialog_version_update_cancel_btn);
      cancelBtn.setOnClickListener(this);
      ViewStyler.getInstance().applyCancelStyle(cancelBtn, 20);
      // In a forced update the cancel button is relabeled, and onClick then exits the app instead
      // of calling onCancel.
      if (updateInfo.isForceUpdate()) {
        cancelBtn.setText("退出");
      }
      Button updateBtn = (Button) findViewById(R.id.dialog_version_update_btn);
      updateBtn.setOnClickListener(this);
      ViewStyler.getInstance().applyConfirmStyle(updateBtn, 20);
    } else {
      updateLl.setVisibility(View.GONE);
      uninstallLl.setVisibility(View.VISIBLE);

      Button cancelBtn = (Button) findViewById(R.id.dialog_version_unintall_cancel_btn);
      cancelBtn.setOnClickListener(this);
      ViewStyler.getInstance().applyCancelStyle(cancelBtn, 20);
      // When the new package is already installed there is nothing left to cancel, so the cancel
      // button is hidden and the message replaced.
      if (isPackageInstalled(context, updateInfo.getNewPackageName())) {
        cancelBtn.setVisibility(View.GONE);
        contentTv.setText("您已安装升级版晴川农庄");
        // Lets the shorter fixed message shrink its container instead of keeping the scroll area's
        // set height.
        findViewById(R.id.dialog_version_update_content_sv).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((RelativeLayout.LayoutParams) closeIv.getLayoutParams()).topMargin = DisplayUtils.dpToPx(context, 42.0F);
      } else {
        cancelBtn.setVisibility(View.VISIBLE);
      }

      Button updateBtn = (Button) findViewById(R.id.dialog_version_update_uninstall_btn);
      updateBtn.setOnClickListener(this);
      ViewStyler.getInstance().applyConfirmStyle(updateBtn, 20);

      // The same check as above runs again, so both branches see the same install state unless it
      // changes between the calls.
      if (isPackageInstalled(context, updateInfo.getNewPackageName())) {
        updateBtn.setText("卸载并前往新应用");
        findViewById(R.id.dialog_version_update_rl).setBackgroundResource(R.drawable.bg_update_popup_uninstall);
        TextView title = (TextView) findViewById(R.id.dialog_version_update_title_tv);
        title.setVisibility(View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the title and version spaces, so the text below stays
        // where the new background expects it.
        versionTv.setVisibility(View.INVISIBLE);
        contentTv.setTextSize(15);
        contentTv.setGravity(Gravity.CENTER_HORIZONTAL);
        ((RelativeLayout.LayoutParams) title.getLayoutParams()).topMargin = DisplayUtils.dpToPx(context, 30.0F);
      } else {
        findViewById(R.id.dialog_version_update_rl).setBackgroundResource(R.drawable.bg_update_popup);
        updateBtn.setText("立即下载");
      }
    }
  }

  /** The new package's install was cancelled: the migration dialog comes back to try again. */
  public void onInstallCancelled() {
    if (!isShowing()) {
      show();
    }
  }

  private boolean isPackageInstalled(Context context, String packageName) {
    // Stays true unless getPackageInfo throws NameNotFoundException, which leaves packageInfo null
    // and turns the result false.
    boolean result = true;
    PackageManager packageManager = context.getPackageManager();
    PackageInfo packageInfo = null;
    try {
      packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    if (packageInfo == null) {
      result = false;
    }
    return result;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.dialog_version_update_close_iv:
      // The close icon and cancel button share this branch, and neither action runs when no
      // listener is set.
      case R.id.dialog_version_update_cancel_btn:
        if (listener != null) {
          if (updateInfo.isForceUpdate()) {
            com.blankj.utilcode.util.AppUtils.exitApp();
          } else {
            listener.onCancel();
          }
        }
        dismiss();
        break;

      // Cancelling the migration ends the process rather than just closing the dialog.
      case R.id.dialog_version_unintall_cancel_btn:
        System.exit(0);
        break;
      case R.id.dialog_version_update_btn:
        startDownload(true);
        break;
      // The install state is read again at click time, so a package installed after init still
      // takes the switch path.
      case R.id.dialog_version_update_uninstall_btn:
        if (isPackageInstalled(context, updateInfo.getNewPackageName())) {
//                    替换旧app
          openNewApp();
          // Opened after the new app so the settings screen for this app sits on top, and the
          // process then exits.
          openAppSettings();
          System.exit(0);
        } else {
          startDownload(false);
        }
        break;
      default:
        break;
    }
  }

  private void openNewApp() {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(updateInfo.getNewPackageName());
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  private static final String PACKAGE_SCHEME = "package";

  private void openAppSettings() {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Points the details screen at this app's own package, so the user can uninstall it there.
    Uri uri = Uri.fromParts(PACKAGE_SCHEME, "app.zalletix.hemao", null);
    intent.setData(uri);
    context.startActivity(intent);
  }

  /**
   * isDismiss is true for the normal update button and false for the migration download, which
   * keeps the dialog around for onInstallCancelled.
   */
  private void startDownload(boolean isDismiss) {
    new PermissionHelper.Builder(activity).listener(new PermissionListener() {
      @Override
      public void onGranted() {
        if (listener != null) {
          listener.onUpdate(updateInfo);
        }
      }

      @Override
      public void onDenied() {
        ToastUtil.show(context, "权限请求失败");
      }
    }).build().request(new String[][]{{"android.permission.WRITE_EXTERNAL_STORAGE"}});
    // This runs right after request is called and does not depend on whether onGranted or onDenied
    // fires.
    if (isDismiss) {
      dismiss();
    }
  }

  /**
   * onUpdate gets the same info model the dialog was built with, and onCancel fires only for a
   * non-forced close or cancel.
   */
  public interface UpdateCallback {
    void onUpdate(UpdataInfoModel updateInfoModel);

    void onCancel();
  }
}
