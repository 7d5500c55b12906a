/*
 * Connects LiveShowNoticeView's single message text field to its inflated layout through
 * ButterKnife, failing if the id is absent, and clears the field on unbind.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class LiveShowNoticeView$$ViewBinder<T extends LiveShowNoticeView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.msg_tv, "field 'mMsgTv'");
        target.mMsgTv = finder.castView(view, R.id.msg_tv, "field 'mMsgTv'");
    }

    @Override
    public void unbind(T target) {
        target.mMsgTv = null;
    }
}
