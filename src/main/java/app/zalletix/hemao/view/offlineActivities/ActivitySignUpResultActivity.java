/*
 * Screen shown after a successful sign-up. It reads the detail id from the intent and asks
 * ActivityDetailPresenter to load the activity, using the customer coordinates stored on App. When
 * the data arrives it draws the entry code as both a QR code and a barcode and shows the start
 * time. Leaving the screen through back or the toolbar arrow posts CloseEvent(0), which also
 * finishes the sign-up form underneath.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.event.CloseEvent;
import app.zalletix.hemao.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.hemao.sdk.map.LocationListener;
import app.zalletix.hemao.sdk.map.MapHelper;

import butterknife.Bind;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.code.CodeImageBuilder;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.LocationInfo;

import org.greenrobot.eventbus.EventBus;

public class ActivitySignUpResultActivity extends BaseActivity2 implements ActivityDetailContract.ActivityDetailView {

  /**
   * Intent extra key that ActivitySignUpActivity uses to pass the detail id.
   */
  public static final String ACTIVITY_DETAIL_ID = "ActivityDetailId";
  @Bind(R.id.toolbar_title) TextView mToolbarTitle;
  @Bind(R.id.barcode_iv) ImageView mBarcodeIv;
  @Bind(R.id.qrcode_iv) ImageView mQrcodeIv;
  @Bind(R.id.activity_start_time_tv) TextView mActivityStartTimeTv;
  @Bind(R.id.code_tv) TextView mCodeTv;
  @Bind(R.id.to_activity_detail_tv) TextView mToActivityDetailTv;
  @Bind(R.id.toolbar) Toolbar mToolbar;

  private String mActivityDetailId;

  /**
   * Must return an ActivityDetailPresenter, because initViews casts getPresenter() to that type.
   */
  @NonNull @Override public MvpPresenter createPresenter() {
    return newPresenter();
  }

  @Override public void initToolbar() {
    getToolbarHelper().setToolbar(mToolbar, true);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_sign_up_result;
  }

  @Override protected void initViews() {
    initToolbar();
    mToolbarTitle.setText("报名成功");
    // Routes the arrow through onBackPressed so the CloseEvent is posted there as well.
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
    mActivityDetailId = getIntent().getStringExtra(ACTIVITY_DETAIL_ID);
    bindDetailClick();
    // The listener stores each new position on App. The detail request below reads App's
    // coordinates at the moment it is built, so a location delivered after that point only affects
    // later reads.
    MapHelper.checkPermissionsAndLocate(this, new LocationListener() {
      @Override public void onLocated(LocationInfo locationInfo) {
        App.getInstance().customerLng = locationInfo.getLongitude();
        App.getInstance().customerLat = locationInfo.getLatitude();
      }
    });
    ((ActivityDetailPresenter) getPresenter()).loadActivityDetail(mActivityDetailId, App.getInstance().customerLng + "",
        App.getInstance().customerLat + "");
  }

  private void bindDetailClick() {
    // throttleFirst passes the first click and drops further clicks for one second.
    RxView.clicks(mToActivityDetailTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> onDetailClicked(click));
  }

  private void onDetailClicked(Void click) {
    Intent intent = new Intent();
    // Passes this screen's detail id on to the detail activity.
    intent.putExtra("ACTIVITY_DETAIL_ID", mActivityDetailId);
    intent.setClass(mContext, MyOfflineActivityDetailActivity.class);
    startActivity(intent);
  }

  @NonNull public ActivityDetailPresenter newPresenter() {
    return new ActivityDetailPresenter(mContext);
  }

  /**
   * Posts CloseEvent(0) after the default back handling; ActivitySignUpActivity finishes on type
   * 0, so back from here skips the filled-in form.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    EventBus.getDefault().post(new CloseEvent(0));
  }

  /**
   * Renders both code images at 130dp square from the same code string, and only when the code is
   * non-empty. The start time is formatted as "yyyy-MM-dd HH:mm". setForegroundColor applies to
   * the text appended just before it, so only the time is drawn in main_color.
   */
  @Override public void showActivity(OffLineActivityBean response) {
    CodeImageBuilder codeImageBuilder = new CodeImageBuilder();
    codeImageBuilder.setSize(SizeUtils.dp2px(130), SizeUtils.dp2px(130));
    if (!StringUtil.isEmpty(response.getCode())) codeImageBuilder.showQrCode(response.getCode(), mQrcodeIv);
    if (!StringUtil.isEmpty(response.getCode())) codeImageBuilder.showBarcode(response.getCode(), mBarcodeIv);
    String startTime = StringUtil.formatDate(response.getStartTime(), "yyyy-MM-dd HH:mm");
    mActivityStartTimeTv.setText(new SpanUtils().append("活动将于").append(startTime)
        .setForegroundColor(getResources().getColor(R.color.main_color))
        .append("开始")
        .create());
    // When the code is empty the code text is not set at all.
    if (StringUtil.isNotEmpty(response.getCode())) mCodeTv.setText("我的入场券：" + response.getCode());
  }
}
