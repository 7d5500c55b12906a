/*
 * Binds the item for viewType 0, whose image starts a version check through AppUpdatePresenter
 * when tapped. The provider is also the presenter's listener, so results come back to
 * onUpdateInfo, which shows a VersionUpdateDialog, or to onCheckFinished, which shows a toast.
 */
package app.zalletix.hemao.view.homepage.itemprovider;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.presenter.AppUpdatePresenter;
import app.zalletix.hemao.view.VersionUpdateDialog;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.toast.ToastUtil;

public class UnknownItemProvider extends BaseItemProvider implements AppUpdatePresenter.UpdateListener{
    @LayoutRes
    private static final int itemLayoutId = R.layout.item_module_unknow;

    private AppUpdatePresenter updatePresenter;

    /**
     * The throttle drops fast repeated taps so that they do not start more than one version check.
     */
    private ClickFilter clickThrottle = new ClickFilter();

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        ImageView updateIv = (ImageView) helper.getView(R.id.item_module_unknow_iv);
        // One presenter is created lazily and kept for the life of the provider. mContext must be
        // an Activity, or this cast throws ClassCastException.
        if (updatePresenter == null) {
            updatePresenter = new AppUpdatePresenter((Activity)mContext, this);
        }
        // The listener is set again on every bind and always uses the single cached presenter.
        updateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickThrottle.isFastClick()){
                    return;
                }
                updatePresenter.checkVersion(false);
            }
        });
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_module_unknow;
    }

    @Override
    public void onUpdateInfo(final UpdataInfoModel infoModel) {
        // A new dialog is built for each update result. Confirming passes the info to the
        // presenter's startUpdate, and cancelling does nothing.
        VersionUpdateDialog dialog = new VersionUpdateDialog((Activity) mContext, infoModel);
        dialog.setListener(new VersionUpdateDialog.UpdateCallback() {

            @Override
            public void onUpdate(UpdataInfoModel info) {
                updatePresenter.startUpdate(info);
            }

            @Override
            public void onCancel() {

            }
        });
        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    @Override
    public void onCheckFinished(boolean failed) {
        if(failed){
            ToastUtil.show(mContext, "获取版本信息失败，请重新操作");
        }else{
            ToastUtil.show(mContext, "当前安装版本已是最新版本");
        }
    }
}
