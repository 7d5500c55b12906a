/*
 * Warns the user about what deleting the account means and starts the deletion check. initView
 * registers for an exit broadcast, sets up the toolbar and fills in the warning text. The confirm
 * button asks SubmitUnregisterPresenter to verifyAccount, and the View2 callbacks decide what
 * happens next: onCheckPassed opens SubmitAccountUnregisterActivitiy, while onFailed shows a
 * dialog about unfinished orders. Either the exit broadcast or the toolbar's navigation button
 * closes the screen.
 */
package app.zalletix.hemao.view.settings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseMvpActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.LoginOffReasonListBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.customView.dialog.TipDialog;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;

public class AccountDangerTipActivity extends BaseMvpActivity implements SubmitUnregisterContract.View2 {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_account_danger_content)
    TextView tvAccountDangerContent;
    @Bind(R.id.btn_account_danger_confirm)
    Button btnAccountDangerConfirm;

    @Override
    @NonNull
    public MvpPresenter getPresenter() {
        // Builds a fresh SubmitUnregisterPresenter through createPresenter on every call rather
        // than returning a stored one.
        return createPresenter();
    }

    @Override
    protected void initView() {
        // Registration comes first so the exit broadcast can close this screen from the start.
        // buildContentText needs AppConfig.currentUser to be set, because it reads the mobile
        // number.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.u1city.shop.exit.notification");
        registerBroadcast(filter);
        initToolbar();
        setupToolbar();
        buildContentText();
    }

    private void buildContentText() {
        // Each append starts a segment, and the setForegroundColor and setFontSize calls after it
        // style only that segment. Headings use the dark color at 15, body text uses the normal
        // color at 13, and the true flag makes the sizes dp. The mobile number goes in unmasked
        // through String.format.
        final SpannableStringBuilder contentSpan = new SpanUtils()
                .append(String.format("注销账户%s后，你要知道：\n\n", AppConfig.currentUser.getMobile()))
                .setForegroundColor(getResources().getColor(R.color.dark_text_color))
                .setFontSize(15, true)
                .append("1、无法继续使用该账号，身份信息、账户信息、积分、优惠券等权益将被清空且无法恢复且不可恢复 。\n2、 所有交易记录将被清空，请确保所有交易已完结且无纠纷。\n\n\n")
                .setForegroundColor(getResources().getColor(R.color.normal_text_color))
                .setFontSize(13, true)
                .append("【请注意付费相关】\n\n")
                .setForegroundColor(getResources().getColor(R.color.dark_text_color))
                .setFontSize(15, true)
                .append("• 已购买的付费服务将无法继续使用。\n• 钱包中的零钱不可转移，且将无法在线申请提现。\n\n\n")
                .setForegroundColor(getResources().getColor(R.color.normal_text_color))
                .setFontSize(13, true)
                .append("【注销账号所需满足条件】\n\n")
                .setForegroundColor(getResources().getColor(R.color.dark_text_color))
                .setFontSize(15, true)
                .append("• 您的账号所有订单必须已完成(包括退货、退款等订单)。\n• 您的账号佣金需已完成提现(包含未结算、已结算的佣金）")
                .setForegroundColor(getResources().getColor(R.color.normal_text_color))
                .setFontSize(13, true)
                .create();

        tvAccountDangerContent.setText(contentSpan);
    }

    private void setupToolbar() {
        toolbarTitle.setText("风险提示");
        // Navigation closes only this screen, returning to whatever started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initToolbar() {
        getStatusBarHelper().setTitleBar(toolbar, true);
    }

    @NonNull
    public SubmitUnregisterPresenter createPresenter() {
        // Passes this activity to the presenter as its view.
        return new SubmitUnregisterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_danger_tip;
    }

    @Override
    public void onCheckPassed() {
        // Opens the submit screen without finishing this one, so back returns here.
        Intent intent = new Intent(this, SubmitAccountUnregisterActivitiy.class);
        startActivity(intent);
    }

    @Override
    public void onFailed() {
        showUnfinishedOrderDialog();

    }

    @Override
    public void showReasons(LoginOffReasonListBean result) {

    }

    @Override
    public void onUnregisterSuccess() {

    }

    private void showUnfinishedOrderDialog() {
        // The confirm button only dismisses the dialog, so the user stays on this warning screen.
        final TipDialog dialog = new TipDialog(this, 1);
        dialog.setConfirmText("知道了");
        dialog.setContentText("您有未完成订单，无法进行注销。");
        dialog.setOnConfirmListener(new TipDialog.OnConfirmListener() {
            @Override
            public void onConfirm(View v) {
                dialog.dismissDialog();
            }
        });
        dialog.showDialog();
    }

    @OnClick({R.id.btn_account_danger_confirm})
    public void onClick(View view) {
        // Only the confirm button is handled. The cast requires the presenter returned by
        // getMvpPresenter to be a SubmitUnregisterPresenter, otherwise a ClassCastException is
        // thrown.
        switch (view.getId()) {
            case R.id.btn_account_danger_confirm:
                ((SubmitUnregisterPresenter) this.getMvpPresenter()).verifyAccount();
                break;
        }
    }

    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        super.onReceiveBroadcast(context, intent);
        // A broadcast without an action is ignored. Otherwise the action is compared
        // case-insensitively with the one registered in initView, and a match closes the screen.
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equalsIgnoreCase("com.android.u1city.shop.exit.notification")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the four view fields through the view binder's
        // unbind.
        ButterKnife.unbind(this);
    }
}
