/*
 * Binds RegisterActivity's view fields and its single click handler to the inflated layout, and
 * releases them again. bind looks up each view by resource id through the Finder, casts it to the
 * field's declared type and stores it on the target. Ten of those views, two of which have no
 * field, get a DebouncingOnClickListener that forwards to target.onViewClicked, so one switch in
 * the activity handles every tap. unbind must run only after bind and nulls exactly the fields
 * bind assigned, after which the activity must not read them.
 */
package app.zalletix.hemao.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

/**
 * The type bound T extends RegisterActivity, so the binder also serves subclasses; every field
 * write and the onViewClicked call go through T, so they must stay accessible from this package.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in a fixed order, and findRequiredView and castView both report the quoted
     * description when a view is missing or has the wrong type. A layout change that drops or
     * retypes one of these ids therefore fails at bind time instead of as a later
     * NullPointerException in the activity.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.countryNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'"), R.id.country_name_tv, "field 'countryNameTv'");
        target.countryCodeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'"), R.id.country_code_tv, "field 'countryCodeTv'");
        // One lookup serves both the field and the listener, which is why the description names
        // the field and the method together: a missing view reports that both depend on it.
        View view = (View) finder.findRequiredView(source, R.id.choice_country_rl, "field 'choiceCountryRl' and method 'onViewClicked'");
        target.choiceCountryRl = (RelativeLayout) finder.castView(view, R.id.choice_country_rl, "field 'choiceCountryRl'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // dispatched, so a quick double tap reaches onViewClicked once. The activity tells the
        // sources apart only by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phoneCet = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'"), R.id.phone_cet, "field 'phoneCet'");
        target.verifyCet = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.verify_cet, "field 'verifyCet'"), R.id.verify_cet, "field 'verifyCet'");
        // view is reassigned for each clickable lookup; each earlier listener reads only target,
        // never view, so the reuse does not change what an already attached listener calls.
        view = (View) finder.findRequiredView(source, R.id.verify_btn, "field 'verifyBtn' and method 'onViewClicked'");
        target.verifyBtn = (Button) finder.castView(view, R.id.verify_btn, "field 'verifyBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.accept_protocol_iv, "field 'acceptProtocolIv' and method 'onViewClicked'");
        target.acceptProtocolIv = (ImageView) finder.castView(view, R.id.accept_protocol_iv, "field 'acceptProtocolIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
        target.protocolTv = (TextView) finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.policy_tv, "field 'policyTv' and method 'onViewClicked'");
        target.policyTv = (TextView) finder.castView(view, R.id.policy_tv, "field 'policyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain fields with no listener: the activity changes their visibility, text or images
        // itself.
        target.inviterTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.inviter_tv, "field 'inviterTv'"), R.id.inviter_tv, "field 'inviterTv'");
        target.inviterIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.inviter_iv, "field 'inviterIv'"), R.id.inviter_iv, "field 'inviterIv'");
        target.inviterLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.inviter_ll, "field 'inviterLl'"), R.id.inviter_ll, "field 'inviterLl'");
        target.guiderCodeCet = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.guider_code_cet, "field 'guiderCodeCet'"), R.id.guider_code_cet, "field 'guiderCodeCet'");
        target.guiderCodeFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.guider_code_fl, "field 'guiderCodeFl'"), R.id.guider_code_fl, "field 'guiderCodeFl'");
        view = (View) finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = (Button) finder.castView(view, R.id.next_btn, "field 'nextBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.accountLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.account_ll, "field 'accountLl'"), R.id.account_ll, "field 'accountLl'");
        target.pswCet = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.psw_cet, "field 'pswCet'"), R.id.psw_cet, "field 'pswCet'");
        view = (View) finder.findRequiredView(source, R.id.psw_iv, "field 'pswIv' and method 'onViewClicked'");
        target.pswIv = (ImageView) finder.castView(view, R.id.psw_iv, "field 'pswIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pswLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.psw_ll, "field 'pswLl'"), R.id.psw_ll, "field 'pswLl'");
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        // inviter_title_ll and scan_code_iv have no field, so their description names only the
        // method and they have no counterpart in unbind. Their clicks still go through the same
        // onViewClicked switch.
        view = (View) finder.findRequiredView(source, R.id.inviter_title_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.scan_code_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.countryNameTv = null;
        target.countryCodeTv = null;
        target.choiceCountryRl = null;
        target.phoneCet = null;
        target.verifyCet = null;
        target.verifyBtn = null;
        target.acceptProtocolIv = null;
        target.protocolTv = null;
        target.policyTv = null;
        target.inviterTv = null;
        target.inviterIv = null;
        target.inviterLl = null;
        target.guiderCodeCet = null;
        target.guiderCodeFl = null;
        target.nextBtn = null;
        target.accountLl = null;
        target.pswCet = null;
        target.pswIv = null;
        target.confirmBtn = null;
        target.pswLl = null;
        target.toolbarTitle = null;
    }
}
