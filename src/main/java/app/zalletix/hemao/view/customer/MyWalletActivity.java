/*
 * Shows the customer's wallet: the balance, a tips line and rows leading to account details, card
 * or online recharge, scan payment and changing the pay password. It follows the MVP base:
 * createPresenter supplies a WalletPresenter bound to this activity as its WalletView, and
 * onResume asks it to load wallet data for the current customer. showWalletInfo receives that data
 * and sets the text and row visibility. Clicks are wired once, in initView.
 */
package app.zalletix.hemao.view.customer;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customer.MyWalletBean;
import app.zalletix.hemao.presenter.customer.WalletPresenter;
import app.zalletix.hemao.presenter.customer.contract.WalletView;
import app.zalletix.hemao.view.member.accountdetail.NewAccountDetailActivity;
import app.zalletix.hemao.view.pay.scanPay.CodeForScanPayActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MyWalletActivity extends BaseActivity2 implements WalletView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.modify_pay_password_tv)
    TextView mModifyPayPwdTv;
    @Bind(R.id.account_balance_tv)
    TextView mAccountBalanceTv;
    @Bind(R.id.account_detail_rl)
    RelativeLayout mAccountDetailRl;
    @Bind(R.id.recharge_card_rl)
    RelativeLayout mRechargeCardRl;
    @Bind(R.id.my_wallet_remark_tv)
    TextView mMyWalletRemarkTv;
    @Bind(R.id.online_recharge_rl)
    RelativeLayout mOnlineRechargeRl;
    @Bind(R.id.scan_pay_rl)
    RelativeLayout mScanPayRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The presenter comes from newWalletPresenter, so the cast to WalletPresenter in onResume
        // holds as long as that method returns one.
        return newWalletPresenter();
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(mToolbar, true);
    }

    @Override
    protected void initView() {
        setupToolbar();
        setToolbarTitle(mToolbar,"我的钱包");
        bindClicks();
    }

    @NonNull
    public WalletPresenter newWalletPresenter() {
        return new WalletPresenter(this);
    }

    /**
     * Each row's clicks pass through throttleFirst over one second, so only the first tap in any
     * second opens a screen and a quick double tap launches it once.
     */
    private void bindClicks() {
        RxView.clicks(mAccountDetailRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        launchActivity(new Intent(MyWalletActivity.this,NewAccountDetailActivity.class), false);
                    }
                });
        RxView.clicks(mRechargeCardRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        // Card and online recharge share RechargeActivity; the rechargeType extra,
                        // 1 here and 2 for online recharge, tells the two entries apart.
                        intent.putExtra("rechargeType", 1);
                        intent.setClass(MyWalletActivity.this, RechargeActivity.class);
                        launchActivity(intent, false);
                    }
                });
        RxView.clicks(mModifyPayPwdTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        launchActivity(new Intent(MyWalletActivity.this, ModifyPayPwdActivity.class), false);
                    }
                });
        RxView.clicks(mScanPayRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        launchActivity(new Intent(MyWalletActivity.this, CodeForScanPayActivity.class), false);
                    }
                });
        RxView.clicks(mOnlineRechargeRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.putExtra("rechargeType", 2);
                        intent.setClass(MyWalletActivity.this, RechargeActivity.class);
                        launchActivity(intent, false);
                    }
                });
    }



    @Override
    protected void onResume() {
        // After the base resume, the presenter reloads the wallet for the current customer id,
        // passed as a string. Loading here rather than in initView refreshes the data each time
        // the screen comes back to the front, such as after a recharge screen closes.
        super.onResume();
       ((WalletPresenter)getPresenter()).loadWalletInfo(AppConfig.getCustomerId()+"");
        // The same page name goes to onPageStart here and to onPageEnd in onPause, so the two
        // calls pair up in Baidu statistics.
        StatService.onPageStart(this,"我的钱包");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"我的钱包");
    }

    @Override
    public void showWalletInfo(MyWalletBean myWalletBean) {
        // Balance and tips are written only when non-empty, so an empty value keeps whatever the
        // views already show.
        if (StringUtil.isNotEmpty(myWalletBean.getAccountAmount())) {
            mAccountBalanceTv.setText(myWalletBean.getAccountAmount());
        }
        // Each feature row is shown only when its flag is exactly "1"; any other value, empty
        // included, hides it, so every row's visibility is recomputed on each load.
        if (StringUtil.isNotEmpty(myWalletBean.getIsOpenAccountBalancePwdPay()) &&
                "1".equals(myWalletBean.getIsOpenAccountBalancePwdPay())) {
            mModifyPayPwdTv.setVisibility(View.VISIBLE);
        }else {
            mModifyPayPwdTv.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(myWalletBean.getIsOpenOnlineRecharge()) &&
                "1".equals(myWalletBean.getIsOpenOnlineRecharge())) {
            mOnlineRechargeRl.setVisibility(View.VISIBLE);
        }else {
            mOnlineRechargeRl.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(myWalletBean.getIsOpenRechargeableCard()) &&
                "1".equals(myWalletBean.getIsOpenRechargeableCard())) {
            mRechargeCardRl.setVisibility(View.VISIBLE);
        }else {
            mRechargeCardRl.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(myWalletBean.getAccountBalanceTips())) {
            mMyWalletRemarkTv.setText(myWalletBean.getAccountBalanceTips());
        }
        if (StringUtil.isNotEmpty(myWalletBean.getIsOpenScanCodePay()) &&
                "1".equals(myWalletBean.getIsOpenScanCodePay())) {
            mScanPayRl.setVisibility(View.VISIBLE);
        }else {
            mScanPayRl.setVisibility(View.GONE);
        }
    }
}
