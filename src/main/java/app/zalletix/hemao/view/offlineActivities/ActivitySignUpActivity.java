/*
 * Sign-up form for an offline activity. It reads the activity id from the launching intent and
 * pre-fills name and phone from the signed-in user. On a throttled button click it validates the
 * input and passes it to ActivityIdPresenter, which reports back through showSignUpResult. That
 * opens the result screen on top of this one. This screen stays registered on EventBus until
 * destroyed, so a CloseEvent of type 0, which the result screen posts when backed out of, finishes
 * it as well.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.event.CloseEvent;
import app.zalletix.hemao.utils.PhoneUtils;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.filter.StringFilter;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class ActivitySignUpActivity extends BaseActivity2 implements ActivitySignUpContract.ActivitySignUpView {

  /**
   * Intent extra key under which callers pass the activity id.
   */
  public static final String ACTIVITY_ID = "ActivityId";
  @Bind(R.id.sign_up_tv) TextView mSignUpTv;
  @Bind(R.id.name_et) EditText mNameEt;
  @Bind(R.id.phone_et) EditText mPhoneEt;
  /**
   * Replaced in initViews by the intent extra, which is null when the caller did not supply it.
   */
  private String mActivityId = "";
  @Bind(R.id.toolbar) Toolbar mToolbar;

  /**
   * Must return an ActivityIdPresenter, because onSignUpClicked casts getPresenter() to that type.
   */
  @NonNull @Override public MvpPresenter createPresenter() {
    return newPresenter();
  }

  @Override public void initToolbar() {
    getToolbarHelper().setToolbar(mToolbar, true);
  }

  /**
   * Pairs with the register call at the end of initViews.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Type 0 is what ActivitySignUpResultActivity posts on back, so leaving the result screen closes
   * this form too.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(CloseEvent mCloseEvent) {
    if (mCloseEvent.getType() == 0) {
      finish();
    }
  }

  @Override protected void initViews() {
    initToolbar();
    setToolbarTitle(mToolbar, "填写报名信息");
    mActivityId = getIntent().getStringExtra(ACTIVITY_ID);
    // Pre-fill only non-empty values, leaving the layout's empty fields otherwise.
    if(StringUtil.isNotEmpty(AppConfig.currentUser.getCustomerRealName())) mNameEt.setText(AppConfig.currentUser.getCustomerRealName());
    if(StringUtil.isNotEmpty(AppConfig.currentUser.getMobile())) mPhoneEt.setText(AppConfig.currentUser.getMobile());
    bindSignUpClick();
    EventBus.getDefault().register(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_sign_up;
  }

  @NonNull public ActivityIdPresenter newPresenter() {
    return new ActivityIdPresenter(mContext);
  }

  private void bindSignUpClick() {
    // throttleFirst lets the first click through and drops further clicks for one second, so one
    // tap cannot submit twice.
    RxView.clicks(mSignUpTv).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
        .subscribe(click -> onSignUpClicked(click));
  }

  /**
   * Checks run in order, name, phone present, phone format, and the first failure shows a toast
   * and stops; only fully valid input reaches the presenter. The name is passed through
   * StringFilter first.
   */
  private void onSignUpClicked(Void click) {
    String phone = mPhoneEt.getText().toString().trim();
    String name = StringFilter.filter(mNameEt.getText().toString().trim());
    if (StringUtil.isBlank(name)) {
      showToast("请输入姓名");
      return;
    }
    if (StringUtil.isBlank(phone)) {
      showToast("请输入手机号");
      return;
    }
    if (!PhoneUtils.isValidMobile(phone)) {
      showToast("请输入正确手机号码");
      return;
    }
    ((ActivityIdPresenter) getPresenter()).fetchActivityDetailId(mActivityId, name, phone);
  }

  /**
   * Opens the result screen with the detail id from the presenter; this form stays underneath
   * until a CloseEvent finishes it.
   */
  @Override public void showSignUpResult(String detailId) {
    Intent intent = new Intent();
    intent.setClass(mContext, ActivitySignUpResultActivity.class);
    intent.putExtra(ActivitySignUpResultActivity.ACTIVITY_DETAIL_ID, detailId);
    startActivity(intent);
  }
}
