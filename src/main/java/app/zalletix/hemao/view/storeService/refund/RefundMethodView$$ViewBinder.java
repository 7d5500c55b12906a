/*
 * Connects the refund method view to its layout by id. bind requires every listed view to exist
 * under the source and casts each one to its field's widget type before storing it on the target.
 * A layout missing one of these ids, or using another widget type, fails during bind rather than
 * later. The bank and Alipay option rows are the only views given click handlers. Both handlers
 * call the same onViewClicked, which tells them apart by the clicked view's id.
 */
package app.zalletix.hemao.view.storeService.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundMethodView$$ViewBinder<T extends RefundMethodView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; after each step it holds the view just found,
        // which the click wiring below depends on.
        View view;
        view = (View) finder.findRequiredView(source, R.id.method_main_view, "field 'methodMainView'");
        // The main container is stored as a plain View with no cast, so any widget type under that
        // id is accepted.
        target.methodMainView = view;
        view = (View) finder.findRequiredView(source, R.id.method_summary_tv, "field 'methodSummaryTv'");
        target.methodSummaryTv = (TextView) finder.castView(view, R.id.method_summary_tv, "field 'methodSummaryTv'");
        view = (View) finder.findRequiredView(source, R.id.refund_return_money_tv, "field 'refundReturnMoneyTv'");
        target.refundReturnMoneyTv = (TextView) finder.castView(view, R.id.refund_return_money_tv, "field 'refundReturnMoneyTv'");
        // The description names both the field and the method, so an error for a missing row
        // reports both bindings that depend on it.
        view = (View) finder.findRequiredView(source, R.id.bank_method_llyt, "field 'bankMethodLlyt' and method 'onViewClicked'");
        target.bankMethodLlyt = (LinearLayout) finder.castView(view, R.id.bank_method_llyt, "field 'bankMethodLlyt'");
        // The listener goes on the same object just stored in bankMethodLlyt.
        // DebouncingOnClickListener ignores further clicks until a runnable it posts re-enables
        // it, so a quick double tap counts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passes the clicked view on so the target can switch on its id.
                target.onViewClicked(view);
            }
        });
        // Reassigning the local does not affect the bank listener, which receives the clicked view
        // as its own parameter.
        view = (View) finder.findRequiredView(source, R.id.alipay_method_llyt, "field 'alipayMethodLlyt' and method 'onViewClicked'");
        target.alipayMethodLlyt = (LinearLayout) finder.castView(view, R.id.alipay_method_llyt, "field 'alipayMethodLlyt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // From here on the lookups set fields only; taps on these views are not handled here.
        view = (View) finder.findRequiredView(source, R.id.bank_check_iv, "field 'bankCheckIv'");
        target.bankCheckIv = (ImageView) finder.castView(view, R.id.bank_check_iv, "field 'bankCheckIv'");
        view = (View) finder.findRequiredView(source, R.id.alipay_check_iv, "field 'alipayCheckIv'");
        target.alipayCheckIv = (ImageView) finder.castView(view, R.id.alipay_check_iv, "field 'alipayCheckIv'");
        view = (View) finder.findRequiredView(source, R.id.bank_info_llyt, "field 'bankInfoLlyt'");
        target.bankInfoLlyt = (LinearLayout) finder.castView(view, R.id.bank_info_llyt, "field 'bankInfoLlyt'");
        view = (View) finder.findRequiredView(source, R.id.alipay_info_llyt, "field 'alipayInfoLlyt'");
        target.alipayInfoLlyt = (LinearLayout) finder.castView(view, R.id.alipay_info_llyt, "field 'alipayInfoLlyt'");
        // Text inputs that the target reads back through its account getters.
        view = (View) finder.findRequiredView(source, R.id.bank_name_et, "field 'bankNameEt'");
        target.bankNameEt = (EditText) finder.castView(view, R.id.bank_name_et, "field 'bankNameEt'");
        view = (View) finder.findRequiredView(source, R.id.bank_num_et, "field 'bankNumEt'");
        target.bankNumEt = (EditText) finder.castView(view, R.id.bank_num_et, "field 'bankNumEt'");
        view = (View) finder.findRequiredView(source, R.id.mine_name_et, "field 'mineNameEt'");
        target.mineNameEt = (EditText) finder.castView(view, R.id.mine_name_et, "field 'mineNameEt'");
        view = (View) finder.findRequiredView(source, R.id.alipay_account_et, "field 'alipayAccountEt'");
        target.alipayAccountEt = (EditText) finder.castView(view, R.id.alipay_account_et, "field 'alipayAccountEt'");
        view = (View) finder.findRequiredView(source, R.id.alipay_bind_name_et, "field 'alipayBindNameEt'");
        target.alipayBindNameEt = (EditText) finder.castView(view, R.id.alipay_bind_name_et, "field 'alipayBindNameEt'");
        // Views the target fills with amounts and summary texts when it shows a refund section.
        view = (View) finder.findRequiredView(source, R.id.refund_original_money_tv, "field 'refundOriginalMoneyTv'");
        target.refundOriginalMoneyTv = (TextView) finder.castView(view, R.id.refund_original_money_tv, "field 'refundOriginalMoneyTv'");
        view = (View) finder.findRequiredView(source, R.id.original_prompt_tv, "field 'originalPromptTv'");
        target.originalPromptTv = (TextView) finder.castView(view, R.id.original_prompt_tv, "field 'originalPromptTv'");
        view = (View) finder.findRequiredView(source, R.id.original_hint_tv, "field 'originalHintTv'");
        target.originalHintTv = (TextView) finder.castView(view, R.id.original_hint_tv, "field 'originalHintTv'");
        view = (View) finder.findRequiredView(source, R.id.refund_balance_money_tv, "field 'refundBalanceMoneyTv'");
        target.refundBalanceMoneyTv = (TextView) finder.castView(view, R.id.refund_balance_money_tv, "field 'refundBalanceMoneyTv'");
        view = (View) finder.findRequiredView(source, R.id.balance_hint_tv, "field 'balanceHintTv'");
        target.balanceHintTv = (TextView) finder.castView(view, R.id.balance_hint_tv, "field 'balanceHintTv'");
        // Section containers whose visibility the target switches per refund method.
        view = (View) finder.findRequiredView(source, R.id.balance_rlyt, "field 'balanceRlyt'");
        target.balanceRlyt = (RelativeLayout) finder.castView(view, R.id.balance_rlyt, "field 'balanceRlyt'");
        view = (View) finder.findRequiredView(source, R.id.original_rlyt, "field 'originalRlyt'");
        target.originalRlyt = (RelativeLayout) finder.castView(view, R.id.original_rlyt, "field 'originalRlyt'");
        // Bound after the other sections even though the target declares it earlier; each lookup
        // stands alone, so the order of lookups has no effect.
        view = (View) finder.findRequiredView(source, R.id.return_llyt, "field 'returnLlyt'");
        target.returnLlyt = (LinearLayout) finder.castView(view, R.id.return_llyt, "field 'returnLlyt'");
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on the two
     * option rows.
     */
    @Override
    public void unbind(T target) {
        target.methodMainView = null;
        target.methodSummaryTv = null;
        target.refundReturnMoneyTv = null;
        target.bankMethodLlyt = null;
        target.alipayMethodLlyt = null;
        target.bankCheckIv = null;
        target.alipayCheckIv = null;
        target.bankInfoLlyt = null;
        target.alipayInfoLlyt = null;
        target.bankNameEt = null;
        target.bankNumEt = null;
        target.mineNameEt = null;
        target.alipayAccountEt = null;
        target.alipayBindNameEt = null;
        target.refundOriginalMoneyTv = null;
        target.originalPromptTv = null;
        target.originalHintTv = null;
        target.refundBalanceMoneyTv = null;
        target.balanceHintTv = null;
        target.balanceRlyt = null;
        target.originalRlyt = null;
        target.returnLlyt = null;
    }
}
