/*
 * Binds the toolbar, the result list and the two result text views of VerifyResultActivity into
 * its fields, and clears them on unbind.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class VerifyResultActivity$$ViewBinder<T extends app.zalletix.hemao.view.storeService.mycard.myoncecard.VerifyResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all four ids. A missing one fails with
    // a message naming the field, and castView checks the view's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'numTv'");
    target.numTv = finder.<TextView>castView(view, R.id.tv_num, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'resultTv'");
    target.resultTv = finder.<TextView>castView(view, R.id.tv_result, "field 'resultTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the activity's hold on its views.
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.numTv = null;
    target.resultTv = null;
  }
}
