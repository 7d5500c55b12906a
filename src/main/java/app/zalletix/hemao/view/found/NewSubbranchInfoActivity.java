/*
 * Shows one store from the SubbranchInfoBean passed under EXTRA_SUBBRANCH_INFO and offers two
 * actions through onViewClicked. One opens the store's map screen with the same bean. The other
 * places a phone call through one lazily built CallDialog and, on confirm, a CALL_PHONE permission
 * check before dialling. Without the bean, the screen closes at once.
 */
package app.zalletix.hemao.view.found;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;
import app.zalletix.hemao.view.customView.CallDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.DistanceUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.permission.base.PermissionListener;

/**
 * 门店详情：门店的图片、名称、地址、距离和电话，可查看门店位置、拨打门店电话
 */
public class NewSubbranchInfoActivity extends BaseActivity {
    /**
     * Key that MoreSubbranchActivity puts the bean under; the sender and this screen must use the
     * same key.
     */
    public static final String EXTRA_SUBBRANCH_INFO = "subbranchInfo";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.subbranch_info_image_iv)
    ImageView imageIv;
    @Bind(R.id.subbranch_info_name_tv)
    TextView nameTv;
    @Bind(R.id.subbranch_info_address_tv)
    TextView addressTv;
    @Bind(R.id.subbranch_info_distance_tv)
    TextView distanceTv;
    @Bind(R.id.subbranch_info_phone_tv)
    TextView phoneTv;

    /**
     * Set once in initViews and read by both click actions.
     */
    private SubbranchInfoBean subbranchInfo;
    private CallDialog callDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_subbranch_info;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(toolbar, "门店详情");
        getToolbarHelper().setupToolbar(toolbar, true);
        subbranchInfo = (SubbranchInfoBean) getIntent().getSerializableExtra(EXTRA_SUBBRANCH_INFO);
        if (subbranchInfo == null) {
            ToastUtil.show(this, "数据错误");
            finish();
            return;
        }
        String[] pictures = subbranchInfo.getPicUrl();
        // The first of the store's pictures, or the banner when the picture array is null or
        // empty.
        String picture = pictures != null && pictures.length > 0 ? pictures[0] : subbranchInfo.getBannerUrl();
        ImageLoader.getInstance().display(picture, R.drawable.list_loading_goods2, imageIv);
        StringUtil.setText(nameTv, subbranchInfo.getStoreName());
        StringUtil.setText(addressTv, subbranchInfo.getAddress());
        StringUtil.setText(phoneTv, subbranchInfo.getMobilePhone());
        // With no distance, the view is set to GONE, so it takes no space rather than showing
        // blank.
        if (StringUtil.isEmpty(subbranchInfo.getDistance())) {
            distanceTv.setVisibility(View.GONE);
        } else {
            distanceTv.setText(DistanceUtil.format(subbranchInfo.getDistance()));
        }
    }

    @OnClick({R.id.subbranch_info_map_tv, R.id.subbranch_info_call_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subbranch_info_map_tv:
                Intent intent = new Intent(this, SubbranchMapActivity.class);
                // The map screen reads the bean under its own key, not under EXTRA_SUBBRANCH_INFO.
                intent.putExtra("detail_subbranch_info", subbranchInfo);
                startActivity(intent);
                break;
            case R.id.subbranch_info_call_tv:
                callStore();
                break;
        }
    }

    private void callStore() {
        final String phone = subbranchInfo.getMobilePhone();
        // With no number, a toast appears and no dialog is built or shown.
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show(this, "无法获取门店联系电话~");
            return;
        }
        // The dialog and its listeners are built on the first call only. The confirm listener
        // keeps the phone number read on that call, and subbranchInfo is assigned only in
        // initViews.
        if (callDialog == null) {
            callDialog = new CallDialog(this);
            callDialog.setConfirmText("呼叫");
            callDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
            callDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_CALL dials without further user action and needs CALL_PHONE, so the
                    // permission is checked first; a denial only closes the dialog.
                    checkPermissions(new PermissionListener() {
                        @Override
                        public void onGranted() {
                            callDialog.dismiss();
                            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                        }

                        @Override
                        public void onDenied() {
                            callDialog.dismiss();
                        }
                    }, new String[]{Manifest.permission.CALL_PHONE});
                }
            });
        }
        callDialog.setPhoneNumber(phone);
        callDialog.show();
    }
}
