/*
 * Wires a NumAddSubtractView to its inflated layout. bind looks up the subtract, number and add
 * views in source by id and stores each cast view in the matching field of target. It also sends
 * clicks on the two buttons to target.onViewClicked, and unbind clears the same three fields.
 */
package app.zalletix.hemao.view.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NumAddSubtractView$$ViewBinder<T extends NumAddSubtractView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.subtract_tv, "field 'subtractTv' and method 'onViewClicked'");
        target.subtractTv = finder.castView(view, R.id.subtract_tv, "field 'subtractTv'");
        // Clicks pass through a DebouncingOnClickListener to doClick, and onViewClicked tells
        // subtract from add by the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.numEt = finder.castView(finder.findRequiredView(source, R.id.num_et, "field 'numEt'"), R.id.num_et, "field 'numEt'");
        view = finder.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
        target.addTv = finder.castView(view, R.id.add_tv, "field 'addTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The view's delayed callback checks numEt for null, so a message arriving after unbind
        // returns without reading the field.
        target.subtractTv = null;
        target.numEt = null;
        target.addTv = null;
    }
}
