/*
 * Binds the member-card success view. Three texts and the continue button are found by id, cast
 * and stored on the target. The continue button and card_check_btn both get listeners that forward
 * to target.onViewClicked, and unbind clears the four fields.
 */
package app.zalletix.hemao.view.pay.paysuccess;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessPerCardView$$ViewBinder<T extends PaySuccessPerCardView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvCardPaySucceed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_card_pay_succeed, "field 'tvCardPaySucceed'"), R.id.tv_card_pay_succeed, "field 'tvCardPaySucceed'");
        target.validityDateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.validity_date_tv, "field 'validityDateTv'"), R.id.validity_date_tv, "field 'validityDateTv'");
        target.promptTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.prompt_tv, "field 'promptTv'"), R.id.prompt_tv, "field 'promptTv'");

        // Reusing one local keeps the cast field and the listener on the same view instance.
        View view = (View) finder.findRequiredView(source, R.id.continue_shopping_btn, "field 'continueShoppingBtn' and method 'onViewClicked'");
        target.continueShoppingBtn = (Button) finder.castView(view, R.id.continue_shopping_btn, "field 'continueShoppingBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // card_check_btn needs only a click listener, so it has no field and nothing is cleared
        // for it in unbind.
        view = (View) finder.findRequiredView(source, R.id.card_check_btn, "method 'onViewClicked'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled; the listeners remain attached to their views.
        target.tvCardPaySucceed = null;
        target.validityDateTv = null;
        target.promptTv = null;
        target.continueShoppingBtn = null;
    }
}
