/*
 * Binding for the share poster view. bind looks up nine views by id and stores each one, cast to
 * the field's type, in the matching package-private field of the target; unbind clears them again.
 */
package app.zalletix.hemao.view.shortvideo;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class ShortVideoShareView$$ViewBinder<T extends ShortVideoShareView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing, and castView throws when the view does
        // not fit the field's type. Both quote the field name in the message, so every id must
        // exist in the inflated poster layout.
        target.ivShortVideoShare = finder.castView((View) finder.findRequiredView(source, R.id.iv_short_video_share, "field 'ivShortVideoShare'"), R.id.iv_short_video_share, "field 'ivShortVideoShare'");
        target.ivShortVideoShareCode = finder.castView((View) finder.findRequiredView(source, R.id.iv_short_video_share_code, "field 'ivShortVideoShareCode'"), R.id.iv_short_video_share_code, "field 'ivShortVideoShareCode'");
        target.llShortVideoShareCode = finder.castView((View) finder.findRequiredView(source, R.id.ll_short_video_share_code, "field 'llShortVideoShareCode'"), R.id.ll_short_video_share_code, "field 'llShortVideoShareCode'");
        target.ivShortVideoShareHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_short_video_share_head, "field 'ivShortVideoShareHead'"), R.id.iv_short_video_share_head, "field 'ivShortVideoShareHead'");
        target.tvShortVideoShareName = finder.castView((View) finder.findRequiredView(source, R.id.tv_short_video_share_name, "field 'tvShortVideoShareName'"), R.id.tv_short_video_share_name, "field 'tvShortVideoShareName'");
        target.llShortVideoShare = finder.castView((View) finder.findRequiredView(source, R.id.ll_short_video_share, "field 'llShortVideoShare'"), R.id.ll_short_video_share, "field 'llShortVideoShare'");
        target.tvShortVideoShareContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_short_video_share_content, "field 'tvShortVideoShareContent'"), R.id.tv_short_video_share_content, "field 'tvShortVideoShareContent'");
        target.rlContent = finder.castView((View) finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
        // baseSv is the scroll view that the poster code passes to setShareImage together with the
        // main image.
        target.baseSv = finder.castView((View) finder.findRequiredView(source, R.id.base_sv, "field 'baseSv'"), R.id.base_sv, "field 'baseSv'");
    }

    /**
     * Nulls all nine fields, so any use of them after ButterKnife.unbind, as called from the
     * view's destroy, meets null.
     */
    @Override public void unbind(T target) {
        target.ivShortVideoShare = null;
        target.ivShortVideoShareCode = null;
        target.llShortVideoShareCode = null;
        target.ivShortVideoShareHead = null;
        target.tvShortVideoShareName = null;
        target.llShortVideoShare = null;
        target.tvShortVideoShareContent = null;
        target.rlContent = null;
        target.baseSv = null;
    }
}
