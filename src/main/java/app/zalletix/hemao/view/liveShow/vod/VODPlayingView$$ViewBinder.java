/*
 * Binds the playing overlay's eight fields from its inflated layout and sends clicks on the center
 * play, bottom play, goods and window icons to the target's one onViewClicked handler through
 * debouncing listeners. The window icon gets a listener but no field, so unbind clears eight
 * fields and leaves all four listeners on their views.
 */
package app.zalletix.hemao.view.liveShow.vod;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VODPlayingView$$ViewBinder<T extends VODPlayingView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding, with the quoted description, if an id is missing, so every
    // id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.base_cl, "field 'mBaseCl'");
    target.mBaseCl = finder.castView(view, R.id.base_cl, "field 'mBaseCl'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.head_view, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.play_center_iv, "field 'mPlayCenterIv' and method 'onViewClicked'");
    target.mPlayCenterIv = finder.castView(view, R.id.play_center_iv, "field 'mPlayCenterIv'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; onViewClicked
    // then applies its own throttle on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.play_bottom_iv, "field 'mPlayBottomIv' and method 'onViewClicked'");
    target.mPlayBottomIv = finder.castView(view, R.id.play_bottom_iv, "field 'mPlayBottomIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_collection_iv, "field 'mGoodsCollectionIv' and method 'onViewClicked'");
    target.mGoodsCollectionIv = finder.castView(view, R.id.goods_collection_iv, "field 'mGoodsCollectionIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.seeker_sb, "field 'mSeekerSb'");
    target.mSeekerSb = finder.castView(view, R.id.seeker_sb, "field 'mSeekerSb'");
    view = finder.findRequiredView(source, R.id.current_time_tv, "field 'mCurrentTimeTv'");
    target.mCurrentTimeTv = finder.castView(view, R.id.current_time_tv, "field 'mCurrentTimeTv'");
    view = finder.findRequiredView(source, R.id.total_time_tv, "field 'mTotalTimeTv'");
    target.mTotalTimeTv = finder.castView(view, R.id.total_time_tv, "field 'mTotalTimeTv'");
    view = finder.findRequiredView(source, R.id.window_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on their views and still
   * capture the target.
   */
  @Override
  public void unbind(T target) {
    target.mBaseCl = null;
    target.mHeadView = null;
    target.mPlayCenterIv = null;
    target.mPlayBottomIv = null;
    target.mGoodsCollectionIv = null;
    target.mSeekerSb = null;
    target.mCurrentTimeTv = null;
    target.mTotalTimeTv = null;
  }
}
