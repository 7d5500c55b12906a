/*
 * Points BaseQuickAdapter's load-more footer at layout_load_more and its loading, failed and end
 * views. The library switches among them by these ids, so they must exist in that layout.
 */
package app.zalletix.hemao.view.customizedView.decoration;

import app.zalletix.hemao.R;

/**
 * 列表底部的加载更多行：加载中、加载失败、没有更多
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
