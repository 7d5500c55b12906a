/*
 * Binds one menu row of a drag-capable list adapter: the name, an icon, an optional label tip and
 * an unread-count badge. The icon comes from a bundled drawable when the bean has no picture URL,
 * otherwise from the network. The badge uses two text views, a small one for counts up to 99 and a
 * larger one showing "99+". Both are set on every bind so that a recycled row never keeps the
 * previous item's state.
 */
package app.zalletix.hemao.view.storeService.mycard;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.drag.RouteStepAdapter;
import app.zalletix.hemao.model.javabean.MeFunctionBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;

public class MeFunctionAdapter extends RouteStepAdapter{

    private Context context;

    public MeFunctionAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in this adapter's data must be a MeFunctionBean; any other type throws
        // ClassCastException here.
        bindMenuItem(helper, (MeFunctionBean) item);
    }


    /**
     * 给每个item绑定数据
     */
    protected void bindMenuItem(BaseViewHolder helper, MeFunctionBean menu) {

        helper.setText(R.id.tv_menu_text, menu.getName());

        final ImageView mMenuImg = (ImageView) helper.getView(R.id.iv_menu_icon);
        final TextView mArchiveUpdateTip = (TextView) helper.getView(R.id.tv_archive_update);

        if (StringUtil.isEmpty(menu.getPicUrl())) {                     //如果pic为空,设置本地图片
            helper.setImageResource(R.id.iv_menu_icon, menu.getLogo());
        } else {                                                //否则设置网络图片
            // While the network image loads or if it fails, the personal-file drawable is shown as
            // the placeholder.
            ImageLoader.getInstance().displayImage(menu.getPicUrl(), R.drawable.ic_gerendangan, mMenuImg);
        }

        TextView mMsgCountTxt=(TextView) helper.getView(R.id.tv_message_count);                        //消息条数
        TextView mMsgCountLargerTxt=(TextView) helper.getView(R.id.tv_message_count_1);                //消息大于99条时展示


        // The tip is visible only for a non-empty label, but its text is set either way, so a
        // hidden tip may hold an empty or null label.
        final boolean isShowArchive = !StringUtil.isEmpty(menu.getLabel());
        mArchiveUpdateTip.setVisibility(isShowArchive ? View.VISIBLE : View.GONE);
        mArchiveUpdateTip.setText(menu.getLabel());

        // A missing count or one that parses to 0 hides both badges, so "0" and "" look the same.
        boolean unReadEmpty = StringUtil.isEmpty(menu.getUnreadnum()) || NumberUtils.toInt(menu.getUnreadnum()) == 0;
        if (unReadEmpty) {
            mMsgCountLargerTxt.setVisibility(View.GONE);
            mMsgCountTxt.setVisibility(View.GONE);
        } else if (NumberUtils.toInt(menu.getUnreadnum()) > 99) {
            mMsgCountLargerTxt.setText("99+");
            mMsgCountLargerTxt.setVisibility(View.VISIBLE);
            mMsgCountTxt.setVisibility(View.GONE);
        } else {
            mMsgCountTxt.setText(menu.getUnreadnum());
            mMsgCountLargerTxt.setVisibility(View.GONE);
            mMsgCountTxt.setVisibility(View.VISIBLE);
        }
    }

}
