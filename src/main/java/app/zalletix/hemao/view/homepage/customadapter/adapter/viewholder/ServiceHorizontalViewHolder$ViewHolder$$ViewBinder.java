/*
 * Binds one service tile of the horizontal list. The tile container gets a click route to
 * onViewClicked, and the picture, title and member price views are stored on the holder for later
 * filling; unbind clears all four fields.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceHorizontalViewHolder$ViewHolder$$ViewBinder<T extends ServiceHorizontalViewHolder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view serves as both the stored field and the click source, which is why its lookup
    // message names both the field and the method.
    view = finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl' and method 'onViewClicked'");
    target.leftSlideGoodsLl = finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so the holder can forward it to its listener.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPic'");
    target.goodsPic = finder.castView(view, R.id.goods_pic, "field 'goodsPic'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.member_price, "field 'memberPrice'");
    target.memberPrice = finder.castView(view, R.id.member_price, "field 'memberPrice'");
  }

  @Override
  public void unbind(T target) {
    target.leftSlideGoodsLl = null;
    target.goodsPic = null;
    target.title = null;
    target.memberPrice = null;
  }
}
