/*
 * ButterKnife binder for MultHomePageFragment. bind finds the refresh layout, the list and the
 * scroll-to-top image by id in the source view and assigns them to the fragment's package-visible
 * fields; findRequiredView fails if an id is missing. unbind nulls those same fields, so the
 * fragment keeps no views after its view is destroyed.
 */
package app.zalletix.hemao.view.homepage.newmain.multpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MultHomePageFragment$$ViewBinder<T extends MultHomePageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.home_mult_page_srl, "field 'mSmartRefreshLayout'");
        target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.home_mult_page_srl, "field 'mSmartRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.home_mult_page_rv, "field 'mRvMain'");
        target.mRvMain = (RecyclerView) finder.castView(view, R.id.home_mult_page_rv, "field 'mRvMain'");
        view = (View) finder.findRequiredView(source, R.id.home_mult_page_fab_iv, "field 'mIvScroll2Top'");
        target.mIvScroll2Top = (ImageView) finder.castView(view, R.id.home_mult_page_fab_iv, "field 'mIvScroll2Top'");
    }

    @Override
    public void unbind(T target) {
        // This must clear the same fields that bind sets, so any newly bound field needs its reset
        // added here.
        target.mSmartRefreshLayout = null;
        target.mRvMain = null;
        target.mIvScroll2Top = null;
    }
}
