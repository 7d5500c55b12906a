/*
 * Overlay pinned above the live room pager with close and share buttons. Close calls the host
 * controller's finish, which in the live activity releases the room first. Share needs the room
 * data passed in through setData and reuses one share dialog that is filled when it is first
 * created. release dismisses that dialog and unbinds the click listeners.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.view.liveShow.LiveContract;
import app.zalletix.hemao.view.liveShow.LiveShowShareDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.toast.ToastUtil;

public class LiveShowTopPinnedView extends LinearLayout {

    private LiveContract.HostController callback;
    private Context TAG_CONTEXT;
    private LiveBean liveBean;
    private LiveShowShareDialog shareDialog;

    public LiveShowTopPinnedView(Context context, LiveContract.HostController callback) {
        super(context);
        TAG_CONTEXT = context;
        this.callback = callback;
        inflate(context, R.layout.view_live_show_top_pinned, this);
        ButterKnife.bind(this);
    }

    public void release() {
        if (shareDialog != null) {
            if (shareDialog.isShowing())
                shareDialog.dismiss();
            shareDialog = null;
        }
        ButterKnife.unbind(this);
    }

    public void setData(LiveBean bean) {
        // A null bean is ignored, so earlier data stays in place.
        if (null == bean) return;
        liveBean = bean;
    }

    @OnClick({R.id.close_iv, R.id.share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                if (callback != null)
                    callback.finish();
                break;
            case R.id.share_iv:
                if (liveBean == null) {
                    ToastUtil.show(TAG_CONTEXT, "");
                    return;
                }
                // The dialog is filled only when created, so later setData calls do not change
                // what is shared.
                if (shareDialog == null) {
                    shareDialog = new LiveShowShareDialog(TAG_CONTEXT);
                    shareDialog.fillShareData(liveBean);
                }
                shareDialog.show();
                break;
            default:
                break;
        }
    }
}
