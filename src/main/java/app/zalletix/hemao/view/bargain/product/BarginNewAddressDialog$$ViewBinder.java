/*
 * Connects the fields of a BarginNewAddressDialog to the views in its content by resource id, and
 * sends taps on five of those views to the dialog's single viewClick method. bind has to run
 * before the dialog reads any of these fields. unbind sets every field it assigned back to null.
 */
package app.zalletix.hemao.view.bargain.product;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BarginNewAddressDialog$$ViewBinder<T extends BarginNewAddressDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder searches source, which here is the dialog itself. Every lookup is required: a
     * missing id, or a view of the wrong type, makes bind fail at once with the quoted description
     * naming the field, instead of leaving a null field that fails later.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // For a view that is both a field and a click target, the found view is held in the local
        // variable, so the cast and the listener apply to the same instance. The variable is
        // reused for each such view.
        View view = (View) finder.findRequiredView(source, R.id.iv_address_close, "field 'ivAddressClose' and method 'viewClick'");
        target.ivAddressClose = (ImageView) finder.castView(view, R.id.iv_address_close, "field 'ivAddressClose'");
        // The debouncing listener drops a further click that arrives before the main thread
        // re-enables it after the first one. Two taps in very quick succession on close or save
        // therefore reach viewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // Views with no click handler are found and cast in a single expression.
        target.etAddressName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address_name, "field 'etAddressName'"), R.id.et_address_name, "field 'etAddressName'");
        target.etAddressPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address_phone, "field 'etAddressPhone'"), R.id.et_address_phone, "field 'etAddressPhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_address_area, "field 'tvAddressArea' and method 'viewClick'");
        target.tvAddressArea = (TextView) finder.castView(view, R.id.tv_address_area, "field 'tvAddressArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.etAddressDetail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'"), R.id.et_address_detail, "field 'etAddressDetail'");
        view = (View) finder.findRequiredView(source, R.id.btn_address_save, "field 'btnAddressSave' and method 'viewClick'");
        target.btnAddressSave = (Button) finder.castView(view, R.id.btn_address_save, "field 'btnAddressSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.tvDialogTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'"), R.id.tv_dialog_title, "field 'tvDialogTitle'");
        target.etRealName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'"), R.id.et_real_name, "field 'etRealName'");
        target.etIdnumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_idnumber, "field 'etIdnumber'"), R.id.et_idnumber, "field 'etIdnumber'");
        view = (View) finder.findRequiredView(source, R.id.iv_idcard_positive, "field 'ivIdcardPositive' and method 'viewClick'");
        target.ivIdcardPositive = (ImageView) finder.castView(view, R.id.iv_idcard_positive, "field 'ivIdcardPositive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_idcard_negative, "field 'ivIdcardNegative' and method 'viewClick'");
        target.ivIdcardNegative = (ImageView) finder.castView(view, R.id.iv_idcard_negative, "field 'ivIdcardNegative'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // The cross-border block is bound even when the dialog later hides it, so the layout must
        // always contain this id.
        target.llCrossborder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_crossborder, "field 'llCrossborder'"), R.id.ll_crossborder, "field 'llCrossborder'");
    }

    /**
     * Clears exactly the twelve fields that bind assigned. The click listeners stay attached to
     * the views themselves.
     */
    public void unbind(T target) {
        target.ivAddressClose = null;
        target.etAddressName = null;
        target.etAddressPhone = null;
        target.tvAddressArea = null;
        target.etAddressDetail = null;
        target.btnAddressSave = null;
        target.tvDialogTitle = null;
        target.etRealName = null;
        target.etIdnumber = null;
        target.ivIdcardPositive = null;
        target.ivIdcardNegative = null;
        target.llCrossborder = null;
    }
}
