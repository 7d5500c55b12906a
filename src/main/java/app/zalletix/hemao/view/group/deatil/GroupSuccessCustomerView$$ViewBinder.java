/*
 * Binds the target's two view fields by looking up the required child views by id and casting them
 * to the field types. unbind sets both fields to null so the target no longer holds the views.
 */
package app.zalletix.hemao.view.group.deatil;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class GroupSuccessCustomerView$$ViewBinder<T extends GroupSuccessCustomerView>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(butterknife.ButterKnife.Finder finder,
			final T target, Object source) {
		// The description string names the field in the error ButterKnife raises when the id is
		// missing from the inflated layout.
		target.headIv = finder.castView((View) finder.findRequiredView(
				source, R.id.head_iv, "field 'headIv'"), R.id.head_iv, "field 'headIv'");
		target.contentTv = finder.castView(
				(View) finder.findRequiredView(source,
						R.id.content_tv, "field 'contentTv'"), R.id.content_tv,
				"field 'contentTv'");
	}

	@Override
	public void unbind(T target) {
		target.headIv = null;
		target.contentTv = null;
	}
}
