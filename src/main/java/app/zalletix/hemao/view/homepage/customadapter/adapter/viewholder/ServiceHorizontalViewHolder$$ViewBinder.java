/*
 * Connects a ServiceHorizontalViewHolder to its layout. bind looks up each view by id in the given
 * source, casts it to the field's type and stores it on the target; unbind clears those fields
 * again. The holder's constructor calls ButterKnife.bind, which runs this binding, so the fields
 * are set before the constructor goes on to use them.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class ServiceHorizontalViewHolder$$ViewBinder<T extends ServiceHorizontalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the layout, so
    // all five views must exist in it.
    view = finder.findRequiredView(source, R.id.modular_title_ll, "field 'titleLl'");
    target.titleLl = finder.castView(view, R.id.modular_title_ll, "field 'titleLl'");
    view = finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
    target.modularTitle = finder.castView(view, R.id.modular_title, "field 'modularTitle'");
    view = finder.findRequiredView(source, R.id.ad_image_view, "field 'adIv'");
    target.adIv = finder.castView(view, R.id.ad_image_view, "field 'adIv'");
    view = finder.findRequiredView(source, R.id.ad_image_rl, "field 'adRl'");
    target.adRl = finder.castView(view, R.id.ad_image_rl, "field 'adRl'");
    view = finder.findRequiredView(source, R.id.recy, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recy, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.titleLl = null;
    target.modularTitle = null;
    target.adIv = null;
    target.adRl = null;
    target.recyclerView = null;
  }
}
