/*
 * Connects SelfPickUpRecyAdapter.ViewHolder to its item layout. bind looks up each of the ten
 * fields by resource id in source, casts it to the field's type, and stores it on the target. The
 * phone, distance and main-layout views also get debounced click listeners that all call
 * target.onViewClicked. unbind nulls the same ten fields, so the holder no longer holds the views.
 */
package app.zalletix.hemao.view.logistics;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelfPickUpRecyAdapter$ViewHolder$$ViewBinder<T extends SelfPickUpRecyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from source. The quoted text names the field,
        // or the field and method, that the failure is reported against.
        view = (View) finder.findRequiredView(source, R.id.tv_jian, "field 'tvJian'");
        target.tvJian = (TextView) finder.castView(view, R.id.tv_jian, "field 'tvJian'");
        view = (View) finder.findRequiredView(source, R.id.self_title, "field 'tvSelfTitle'");
        target.tvSelfTitle = (TextView) finder.castView(view, R.id.self_title, "field 'tvSelfTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
        view = (View) finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
        target.tvShopAddress = (TextView) finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_shop_tel, "field 'tvShopTel' and method 'onViewClicked'");
        target.tvShopTel = (TextView) finder.castView(view, R.id.tv_shop_tel, "field 'tvShopTel'");
        // The debouncing listener filters out rapid repeat clicks before they reach onViewClicked.
        // The same handler receives the clicked view, and it uses the view's id to tell the three
        // sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_shop_distance, "field 'tvShopDistance' and method 'onViewClicked'");
        target.tvShopDistance = (TextView) finder.castView(view, R.id.tv_shop_distance, "field 'tvShopDistance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_main, "field 'layout' and method 'onViewClicked'");
        target.layout = (RelativeLayout) finder.castView(view, R.id.layout_main, "field 'layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        // The two divider lines are declared as plain View, so they are stored without a cast.
        view = (View) finder.findRequiredView(source, R.id.line_top, "field 'vLineTop'");
        target.vLineTop = view;
        view = (View) finder.findRequiredView(source, R.id.line_bottom, "field 'vLineBottom'");
        target.vLineBottom = view;
        view = (View) finder.findRequiredView(source, R.id.rlyt_main, "field 'mainRlyt'");
        target.mainRlyt = (RelativeLayout) finder.castView(view, R.id.rlyt_main, "field 'mainRlyt'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set. The click listeners stay on the views
        // themselves.
        target.tvJian = null;
        target.tvSelfTitle = null;
        target.tvShopName = null;
        target.tvShopAddress = null;
        target.tvShopTel = null;
        target.tvShopDistance = null;
        target.layout = null;
        target.vLineTop = null;
        target.vLineBottom = null;
        target.mainRlyt = null;
    }
}
