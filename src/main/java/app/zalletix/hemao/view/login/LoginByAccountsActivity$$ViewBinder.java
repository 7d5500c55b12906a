/*
 * Connects the views of the account login screen to the activity's fields and routes their clicks
 * back into it. bind looks up each view by id in source, casts it to the field's type and stores
 * it on target. Seven views get a click listener that forwards to target.onViewClicked, which
 * switches on the view id. unbind nulls the twelve view fields so the activity stops referencing
 * them. bind must run before the activity reads any of those fields.
 */
package app.zalletix.hemao.view.login;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by the activity so bind can write its view fields directly; those fields have no
 * access modifier, which works only because this binder sits in the same package.
 */
public class LoginByAccountsActivity$$ViewBinder<T extends LoginByAccountsActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not in the layout, using the quoted description in
        // the message; castView then casts the view to the declared type of the field it is
        // assigned to.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'");
        target.countryNameTv = finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
        view = finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'");
        target.countryCodeTv = finder.castView(view, R.id.country_code_tv, "field 'countryCodeTv'");
        // The description covers both the field and the click method, so one missing view reports
        // that both bindings failed.
        view = finder.findRequiredView(source, R.id.choice_country_rl, "field 'choiceCountryRl' and method 'onViewClicked'");
        target.choiceCountryRl = finder.castView(view, R.id.choice_country_rl, "field 'choiceCountryRl'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which gives
        // the activity's handler a second layer of protection against double taps. target is final
        // so this anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'");
        target.phoneCet = finder.castView(view, R.id.phone_cet, "field 'phoneCet'");
        view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
        target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
        view = finder.findRequiredView(source, R.id.show_password_iv, "field 'showPasswordIv' and method 'onViewClicked'");
        target.showPasswordIv = finder.castView(view, R.id.show_password_iv, "field 'showPasswordIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.blank_password_iv, "field 'blankPasswordIv' and method 'onViewClicked'");
        target.blankPasswordIv = finder.castView(view, R.id.blank_password_iv, "field 'blankPasswordIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tip_tv, "field 'tipTv'");
        target.tipTv = finder.castView(view, R.id.tip_tv, "field 'tipTv'");
        view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
        target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.policy_tv, "field 'policyTv' and method 'onViewClicked'");
        target.policyTv = finder.castView(view, R.id.policy_tv, "field 'policyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This view is bound only for its click and gets no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.forget_password_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    /**
     * Only the twelve fields are cleared; the listeners set in bind stay on their views, and each
     * still holds target.
     */
    @Override
    public void unbind(T target) {

        target.toolbar = null;
        target.countryNameTv = null;
        target.countryCodeTv = null;
        target.choiceCountryRl = null;
        target.phoneCet = null;
        target.passwordEt = null;
        target.showPasswordIv = null;
        target.blankPasswordIv = null;
        target.tipTv = null;
        target.loginBtn = null;
        target.protocolTv = null;
        target.policyTv = null;
    }
}
