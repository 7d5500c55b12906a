/*
 * Connects a LiveShowPlayingView to the views of its inflated layout. bind looks up each required
 * view by id inside source and casts it into the matching field on target. For six ids it also
 * attaches a click listener that passes the clicked view to target.onViewClicked. unbind clears
 * the thirteen bound fields; the listeners stay on the views. bind must run after the layout has
 * been inflated into source.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowPlayingView$$ViewBinder<T extends LiveShowPlayingView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the ids that need both a field and a listener, because the looked-up view is
        // used twice.
        View view;
        // findRequiredView fails when the id is not found inside source, and castView fails when
        // the view does not fit the field type; both errors carry the description string.
        target.mBaseCl = finder.castView(finder.findRequiredView(source, R.id.base_cl, "field 'mBaseCl'"), R.id.base_cl, "field 'mBaseCl'");
        target.mTopView = finder.castView(finder.findRequiredView(source, R.id.top_view, "field 'mTopView'"), R.id.top_view, "field 'mTopView'");
        // The description names both the field and the handler, so a missing goods_iv reports both
        // uses.
        view = finder.findRequiredView(source, R.id.goods_iv, "field 'mGoodsIv' and method 'onViewClicked'");
        target.mGoodsIv = finder.castView(view, R.id.goods_iv, "field 'mGoodsIv'");
        // The listener captures the final target and sends every click to the same onViewClicked,
        // which tells the views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mGoodsPriceTv = finder.castView(finder.findRequiredView(source, R.id.goods_price_tv, "field 'mGoodsPriceTv'"), R.id.goods_price_tv, "field 'mGoodsPriceTv'");
        target.mChatRv = finder.castView(finder.findRequiredView(source, R.id.chat_rv, "field 'mChatRv'"), R.id.chat_rv, "field 'mChatRv'");
        target.mNoticeView = finder.castView(finder.findRequiredView(source, R.id.notice_view, "field 'mNoticeView'"), R.id.notice_view, "field 'mNoticeView'");
        target.mGoodsFloatIv = finder.castView(finder.findRequiredView(source, R.id.goods_float_iv, "field 'mGoodsFloatIv'"), R.id.goods_float_iv, "field 'mGoodsFloatIv'");
        target.mGoodsFloatTitleTv = finder.castView(finder.findRequiredView(source, R.id.goods_float_title_tv, "field 'mGoodsFloatTitleTv'"), R.id.goods_float_title_tv, "field 'mGoodsFloatTitleTv'");
        target.mGoodsFloatPriceTv = finder.castView(finder.findRequiredView(source, R.id.goods_float_price_tv, "field 'mGoodsFloatPriceTv'"), R.id.goods_float_price_tv, "field 'mGoodsFloatPriceTv'");
        // The floating goods card has both a field and a click handler, like goods_iv.
        view = finder.findRequiredView(source, R.id.goods_float_rl, "field 'mGoodsFloatRl' and method 'onViewClicked'");
        target.mGoodsFloatRl = finder.castView(view, R.id.goods_float_rl, "field 'mGoodsFloatRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mOptionsLl = finder.castView(finder.findRequiredView(source, R.id.options_ll, "field 'mOptionsLl'"), R.id.options_ll, "field 'mOptionsLl'");
        target.mFaceFl = finder.castView(finder.findRequiredView(source, R.id.face_fl, "field 'mFaceFl'"), R.id.face_fl, "field 'mFaceFl'");
        // The collection icon is kept as a field because setGoodsBadgeCount attaches its badge to
        // it.
        view = finder.findRequiredView(source, R.id.goods_collection_iv, "field 'mGoodsCollectionIv' and method 'onViewClicked'");
        target.mGoodsCollectionIv = finder.castView(view, R.id.goods_collection_iv, "field 'mGoodsCollectionIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // emoji_iv, chat_enter_iv and window_iv have no field and only receive a listener, so
        // their description names only the method.
        view = finder.findRequiredView(source, R.id.emoji_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.chat_enter_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.window_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears every field that bind assigned, so target stops referring to the views; calling any
     * field-using method afterwards would hit null.
     */
    @Override
    public void unbind(T target) {
        target.mBaseCl = null;
        target.mTopView = null;
        target.mGoodsIv = null;
        target.mGoodsPriceTv = null;
        target.mChatRv = null;
        target.mNoticeView = null;
        target.mGoodsFloatIv = null;
        target.mGoodsFloatTitleTv = null;
        target.mGoodsFloatPriceTv = null;
        target.mGoodsFloatRl = null;
        target.mOptionsLl = null;
        target.mFaceFl = null;
        target.mGoodsCollectionIv = null;
    }
}
