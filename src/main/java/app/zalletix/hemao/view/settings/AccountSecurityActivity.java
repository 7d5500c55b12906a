/*
 * Runs the account security screen. initData masks the current user's mobile number for display
 * and makes the password row, account row and unregister text open ModifyPwdActivity,
 * ModifyAccountActivity and AccountDangerTipActivity. The screen closes on an AccountExitEvent
 * from EventBus or on the exit broadcast. EventBus registration in initData is undone in
 * onDestroy, and page statistics start in onResume and end in onPause under the same page name.
 */
package app.zalletix.hemao.view.settings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.event.AccountExitEvent;
import app.zalletix.hemao.utils.AccountUtil;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.view.customer.ModifyPwdActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rl_modify_pwd)
    RelativeLayout mRlModifyPwd;
    @Bind(R.id.my_setting_modify_account)
    TextView mMySettingModifyAccount;
    @Bind(R.id.rl_account)
    RelativeLayout mRlAccount;
    @Bind(R.id.tv_setting_unRegister)
    TextView tvSettingUnRegister;
    /**
     * Display form of the mobile number, set once in initData.
     */
    private String maskedMobile;

    @Override
    protected void initData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.u1city.shop.exit.notification");
        registerBroadcast(filter);
        initToolbar();
        setToolbarTitle(mToolbar, "账号安全");

        EventBus.getDefault().register(this);

        // Needs AppConfig.currentUser to be set. Without an area code the number is treated as 11
        // digits: 12345678901 becomes 123*****901, which needs at least 8 characters. With an area
        // code, the four characters around the midpoint are hidden: length 11 gives 11/2 = 5,
        // which keeps [0,3) and [7,11) to produce 123****8901.
        String mobile = AppConfig.currentUser.getMobile();
        if (StringUtil.isEmpty(AccountUtil.getAreaCode(mContext))) {
            maskedMobile = mobile.substring(0, 3) + "*****" + mobile.substring(8);
        } else {
            maskedMobile = mobile.substring(0, (mobile.length() / 2) - 2) + "****" + mobile.substring((mobile.length() / 2) + 2);
        }

        mMySettingModifyAccount.setText(maskedMobile);
        mRlModifyPwd.setOnClickListener(this);
        mRlAccount.setOnClickListener(this);
        tvSettingUnRegister.setOnClickListener(this);
    }

    @Override
    public void initToolbar() {
        getStatusBarHelper().setTitleBar(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_pwd:
                startActivity(new Intent(mContext, ModifyPwdActivity.class));
                break;
            case R.id.rl_account:
                startActivity(new Intent(mContext, ModifyAccountActivity.class).putExtra("pageType", 1));
                break;
            case R.id.tv_setting_unRegister:
                startActivity(new Intent(mContext, AccountDangerTipActivity.class));
                break;
        }
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountExitEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, "账号安全");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "账号安全");
    }

    /**
     * Handles the exit broadcast the same way AccountDangerTipActivity does: a null action is
     * ignored, and the registered action is matched case-insensitively before finishing.
     */
    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        super.onReceiveBroadcast(context, intent);
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equalsIgnoreCase("com.android.u1city.shop.exit.notification")) {
            finish();
        }
    }
}
