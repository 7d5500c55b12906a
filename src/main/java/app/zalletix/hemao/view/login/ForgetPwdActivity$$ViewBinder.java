/*
 * Connects ForgetPwdActivity's fields to the views of its inflated layout and routes five
 * clickable views to its single onViewClicked handler. bind looks up each view by resource id
 * through the Finder, casts it to the field's declared type and stores it on the target. Views
 * that also carry a click binding get a debouncing listener that passes the clicked view on, so
 * onViewClicked tells them apart by id. unbind nulls the same fifteen fields, so the activity no
 * longer holds its views after teardown.
 */
package app.zalletix.hemao.view.login;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so the order matters: each setOnClickListener
        // below attaches to whatever view was found last.
        View view;
        // findRequiredView treats every id as mandatory. The description names the field, so a
        // layout without this id fails with a message pointing at it.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        // castView converts to whatever type the field declares, TextView here and Toolbar next. A
        // layout that uses another widget class for this id therefore fails while binding rather
        // than at first use.
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'");
        target.countryNameTv = finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
        view = finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'");
        target.countryCodeTv = finder.castView(view, R.id.country_code_tv, "field 'countryCodeTv'");
        // The description names both the field and the click method, because this one id backs
        // both bindings.
        view = finder.findRequiredView(source, R.id.choice_country_rl, "field 'choiceCountryRl' and method 'onViewClicked'");
        target.choiceCountryRl = finder.castView(view, R.id.choice_country_rl, "field 'choiceCountryRl'");
        // The debouncing listener drops a click that arrives right after an accepted one, so a
        // quick double tap on the country row opens the chooser once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; onViewClicked switches on its id to pick the action.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'");
        target.phoneCet = finder.castView(view, R.id.phone_cet, "field 'phoneCet'");
        view = finder.findRequiredView(source, R.id.verify_cet, "field 'verifyCet'");
        target.verifyCet = finder.castView(view, R.id.verify_cet, "field 'verifyCet'");
        view = finder.findRequiredView(source, R.id.verify_btn, "field 'verifyBtn' and method 'onViewClicked'");
        target.verifyBtn = finder.castView(view, R.id.verify_btn, "field 'verifyBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.protocol_ll, "field 'protocolLl'");
        target.protocolLl = finder.castView(view, R.id.protocol_ll, "field 'protocolLl'");
        view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.account_ll, "field 'accountLl'");
        target.accountLl = finder.castView(view, R.id.account_ll, "field 'accountLl'");
        view = finder.findRequiredView(source, R.id.psw_cet, "field 'pswCet'");
        target.pswCet = finder.castView(view, R.id.psw_cet, "field 'pswCet'");
        view = finder.findRequiredView(source, R.id.psw_ll, "field 'pswLl'");
        target.pswLl = finder.castView(view, R.id.psw_ll, "field 'pswLl'");
        view = finder.findRequiredView(source, R.id.psw_iv, "field 'pswIv' and method 'onViewClicked'");
        target.pswIv = finder.castView(view, R.id.psw_iv, "field 'pswIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the fields; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
        target.countryNameTv = null;
        target.countryCodeTv = null;
        target.choiceCountryRl = null;
        target.phoneCet = null;
        target.verifyCet = null;
        target.verifyBtn = null;
        target.protocolLl = null;
        target.nextBtn = null;
        target.accountLl = null;
        target.pswCet = null;
        target.pswLl = null;
        target.pswIv = null;
        target.confirmBtn = null;
    }
}
