/*
 * Connects ServicePayBalanceView's annotated fields and its click handler to views in the layout
 * it inflated. bind looks up each view by id in the source, casts it to the field's type and
 * stores it on the target. Six clickable views get a debouncing listener that passes the clicked
 * view to the target's single onViewClicked, which tells them apart by id. unbind clears the
 * stored references so the target no longer holds those views.
 */
package app.zalletix.hemao.view.pay.servicePay.moduleViews;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed to ServicePayBalanceView or a subclass, so bind and unbind can write its package-private
 * fields directly from the same package.
 */
public class ServicePayBalanceView$$ViewBinder<T extends ServicePayBalanceView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The view variable is reused: it holds each found view long enough to cast it into a
        // field and attach a listener to that same view.
        View view;
        // findRequiredView raises an error if the id is not present in source, and the quoted
        // description names the field and method in that error. A layout missing any of these ids
        // therefore fails at bind time, not at a later click or field access.
        view = finder.findRequiredView(source, R.id.balance_left_select_iv, "field 'mBalanceLeftSelectIv' and method 'onViewClicked'");
        target.mBalanceLeftSelectIv = finder.castView(view, R.id.balance_left_select_iv, "field 'mBalanceLeftSelectIv'");
        // The debouncing listener drops a click that comes right after another one, so a quick
        // double tap reaches onViewClicked once; the target picks the action from p0's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one expression, with the same
        // description used for both lookup and cast errors.
        target.mBalanceTitleTv = finder.castView(finder.findRequiredView(source, R.id.balance_title_tv, "field 'mBalanceTitleTv'"), R.id.balance_title_tv, "field 'mBalanceTitleTv'");
        target.mBalanceAmountTv = finder.castView(finder.findRequiredView(source, R.id.balance_amount_tv, "field 'mBalanceAmountTv'"), R.id.balance_amount_tv, "field 'mBalanceAmountTv'");
        target.mBalancePayTv = finder.castView(finder.findRequiredView(source, R.id.balance_pay_tv, "field 'mBalancePayTv'"), R.id.balance_pay_tv, "field 'mBalancePayTv'");
        view = finder.findRequiredView(source, R.id.balance_right_select_iv, "field 'mBalanceRightSelectIv' and method 'onViewClicked'");
        target.mBalanceRightSelectIv = finder.castView(view, R.id.balance_right_select_iv, "field 'mBalanceRightSelectIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBalanceCl = finder.castView(finder.findRequiredView(source, R.id.balance_cl, "field 'mBalanceCl'"), R.id.balance_cl, "field 'mBalanceCl'");
        target.mVerifyCodeRemarkTv = finder.castView(finder.findRequiredView(source, R.id.verify_code_remark_tv, "field 'mVerifyCodeRemarkTv'"), R.id.verify_code_remark_tv, "field 'mVerifyCodeRemarkTv'");
        target.mVerifyCodeEt = finder.castView(finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'"), R.id.verify_code_et, "field 'mVerifyCodeEt'");
        // The send-code button gets both a field, which the target later hands to a countdown
        // timer, and a click listener.
        view = finder.findRequiredView(source, R.id.send_verify_code_btn, "field 'mSendVerifyCodeBtn' and method 'onViewClicked'");
        target.mSendVerifyCodeBtn = finder.castView(view, R.id.send_verify_code_btn, "field 'mSendVerifyCodeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.switch_to_pwd_tv, "field 'mSwitchToPwdTv' and method 'onViewClicked'");
        target.mSwitchToPwdTv = finder.castView(view, R.id.switch_to_pwd_tv, "field 'mSwitchToPwdTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mVerifyCodeCl = finder.castView(finder.findRequiredView(source, R.id.verify_code_cl, "field 'mVerifyCodeCl'"), R.id.verify_code_cl, "field 'mVerifyCodeCl'");
        target.mVerifyPwdEt = finder.castView(finder.findRequiredView(source, R.id.verify_pwd_et, "field 'mVerifyPwdEt'"), R.id.verify_pwd_et, "field 'mVerifyPwdEt'");
        target.mVerifyPwdCl = finder.castView(finder.findRequiredView(source, R.id.verify_pwd_cl, "field 'mVerifyPwdCl'"), R.id.verify_pwd_cl, "field 'mVerifyPwdCl'");
        target.mBalanceVerificationLl = finder.castView(finder.findRequiredView(source, R.id.balance_verification_ll, "field 'mBalanceVerificationLl'"), R.id.balance_verification_ll, "field 'mBalanceVerificationLl'");
        // Stored as a plain View, so no cast is needed.
        target.mTopDivideV = finder.findRequiredView(source, R.id.top_divide_v, "field 'mTopDivideV'");
        // switch_to_code_tv and forget_pwd_tv have no field on the target; they are looked up only
        // to receive a click listener, so their description mentions just the method.
        view = finder.findRequiredView(source, R.id.switch_to_code_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.forget_pwd_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the 15 bound fields; the click listeners attached in bind stay on the views, and
     * switch_to_code_tv and forget_pwd_tv had no field to clear.
     */
    @Override
    public void unbind(T target) {
        target.mBalanceLeftSelectIv = null;
        target.mBalanceTitleTv = null;
        target.mBalanceAmountTv = null;
        target.mBalancePayTv = null;
        target.mBalanceRightSelectIv = null;
        target.mBalanceCl = null;
        target.mVerifyCodeRemarkTv = null;
        target.mVerifyCodeEt = null;
        target.mSendVerifyCodeBtn = null;
        target.mSwitchToPwdTv = null;
        target.mVerifyCodeCl = null;
        target.mVerifyPwdEt = null;
        target.mVerifyPwdCl = null;
        target.mBalanceVerificationLl = null;
        target.mTopDivideV = null;
    }
}
