/*
 * Collects free-text feedback and sends it, with device and app details, through AppealPresenter,
 * which answers through onAppealSubmitted or onAppealFailed. The submit button is wired once in
 * initView through a throttled click stream.
 */
package app.zalletix.hemao.view.settings;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.app.AppUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.utils.codec.Base64;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 功能：意见反馈
 */

public class OpinionActivity extends BaseActivity2 implements AppealContract.View2 {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.et_opinion_content)
    EditText content;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    public void initStatusBar() {
        getStatusBarHelper().setTitleBar(mToolbar, true);
    }

    @Override
    protected void initView() {
        initStatusBar();
        setToolbarTitle(mToolbar, "意见反馈");
        bindSubmitClick();
    }

    private void bindSubmitClick() {
        // throttleFirst passes the first click of each one-second window and drops the rest, so a
        // double tap submits once.
        RxView.clicks(btSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submitOpinion();
                    }
                });
    }

    private void submitOpinion() {
        String opinion = content.getText().toString().trim();
        int customId = AppConfig.getCustomerId();
        // Checks run on the trimmed text: blank input is rejected, and so is anything over 200
        // characters, so 200 passes and 201 does not.
        if (StringUtil.isEmpty(opinion)) {
            showToast("请输入您的宝贵意见");
            return;
        }
        if (opinion.length() > 200) {
            showToast("意见描述已超过200字");
            return;
        }
        // Encoding happens after the length check, so the 200 limit applies to the raw text and
        // not to the longer Base64 form.
        opinion = Base64.encode(opinion);
        // Device model and OS release come from Build, and the platform is sent as the literal
        // "android".
        String phoneModel = Build.MODEL;
        String sysVersion = Build.VERSION.RELEASE;
        String appVersion = AppUtils.getVersionName(this);
        ((AppealPresenter) getPresenter()).submitAppeal(customId, opinion, phoneModel, "android", sysVersion, appVersion);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this,"意见反馈");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"意见反馈");
    }

    @Override
    public void onAppealSubmitted() {
        showToast("提交成功!");
        closePage();
    }

    /**
     * Failure only shows a toast, and the page and the typed text stay in place for a retry.
     */
    @Override
    public void onAppealFailed() {
        showToast("提交失败!");
    }

    @NonNull
    public AppealPresenter newPresenter() {
        return new AppealPresenter(this);
    }
}
