/*
 * Tells the user the app version is too old and, on confirm, asks AppUpdatePresenter to check for
 * a new version. The dialog is the presenter's listener: received update info starts the update,
 * and a finished check shows a toast. The dialog closes only when the check had no error and the
 * installed version is already the latest.
 */
package app.zalletix.hemao.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.presenter.AppUpdatePresenter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.g.BaseDialog;

public class CommonUpdateDialog extends BaseDialog implements AppUpdatePresenter.UpdateListener {

    @Bind(R.id.content_tv)
    TextView contentTv;

    private AppUpdatePresenter presenter;
    private Activity activity;

    public CommonUpdateDialog(Activity activity) {
        super(activity, R.layout.dialog_confirm_and_cancel, R.style.dialog_common);
        this.activity = activity;
        // Views are bound before init(), so the text view is set before any setup it runs.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        contentTv.setText("应用版本过低，请升级后查看~");
    }

    @Override
    public void initData() {
        super.initData();
        // The confirm click uses this presenter, so it must exist before confirm can be tapped.
        presenter = new AppUpdatePresenter(activity, this);
    }

    @Override
    public void onUpdateInfo(UpdataInfoModel infoModel) {
        presenter.startUpdate(infoModel);
    }

    @Override
    public void onCheckFinished(boolean error) {
        // On error the dialog stays open so the user can tap confirm again.
        if (error) {
            ToastUtil.showLong(activity, "获取版本信息失败，请重新操作");
        } else {
            ToastUtil.showLong(activity, "当前安装版本已是最新版本");
            dismiss();
        }
    }

    @OnClick({R.id.cancel_tv, R.id.confirm_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.confirm_tv:
                presenter.checkVersion(false);
                break;
        }
    }
}
