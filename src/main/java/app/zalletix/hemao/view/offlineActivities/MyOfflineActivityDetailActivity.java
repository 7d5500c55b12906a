/*
 * Loads one of the customer's activity entries through ActivityDetailPresenter and shows it when
 * the presenter calls showActivity. The id comes from the ACTIVITY_DETAIL_ID extra, which the mine
 * list puts in. The customer's current longitude and latitude go along as strings. The ticket's QR
 * code and text appear only when the entry carries a code.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.offlineActivities.OffLineActivityBean;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.code.CodeImageBuilder;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 我的活动详情: the customer's entry for an offline activity ("ACTIVITY_DETAIL_ID"): the activity
 * and the ticket's code to show at the door.
 */
public class MyOfflineActivityDetailActivity extends BaseActivity2<ActivityDetailPresenter> implements ActivityDetailContract.ActivityDetailView {

    private String activityDetailId;

    @NonNull
    @Override
    public ActivityDetailPresenter createPresenter() {
        return new ActivityDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_offline_activity_detail;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "我的活动");
        activityDetailId = getIntent().getStringExtra("ACTIVITY_DETAIL_ID");
        // Longitude comes before latitude; each is turned into a string by appending an empty
        // string.
        getPresenter().loadActivityDetail(activityDetailId, App.getInstance().customerLng + "", App.getInstance().customerLat + "");
    }

    @Override
    public void showActivity(OffLineActivityBean activity) {
        ((TextView) findViewById(R.id.activity_title_tv)).setText(activity.getTitle());
        ((TextView) findViewById(R.id.activity_time_tv)).setText(StringUtil.formatDate(activity.getStartTime(), "yyyy-MM-dd HH:mm"));
        ((TextView) findViewById(R.id.activity_address_tv)).setText(activity.getAddress());
        // Without a code, the QR image and the ticket text keep whatever the layout gives them.
        if (StringUtil.isNotEmpty(activity.getCode())) {
            CodeImageBuilder codeImageBuilder = new CodeImageBuilder();
            // The QR image is drawn at 130 by 130 dp, converted to pixels for the screen's
            // density.
            codeImageBuilder.setSize(SizeUtils.dp2px(130), SizeUtils.dp2px(130));
            codeImageBuilder.showQrCode(activity.getCode(), (ImageView) findViewById(R.id.qrcode_iv));
            ((TextView) findViewById(R.id.code_tv)).setText("我的入场券：" + activity.getCode());
        }
    }
}
