/*
 * Binds each OffLineActivityBean to an item_offline_activity row. The list starts empty and is
 * filled by OffLineActivityListFragment's setNewData and addData calls.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.offlineActivities.OffLineActivityBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

/**
 * One offline activity a row: picture, title, start time, place and how many signed up.
 */
public class OffLineActivityAdapter extends BaseQuickAdapter<OffLineActivityBean, BaseViewHolder> {

    public OffLineActivityAdapter() {
        super(R.layout.item_offline_activity, new ArrayList<OffLineActivityBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, OffLineActivityBean item) {
        // ic_default_pro_bg is passed to the loader together with the picture's URL as the row's
        // fallback image.
        ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.ic_default_pro_bg, (ImageView) helper.getView(R.id.activity_pic_iv));
        helper.setText(R.id.activity_title_tv, item.getTitle())
                .setText(R.id.activity_time_tv, StringUtil.formatDate(item.getStartTime(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.activity_address_tv, StringUtil.nullToEmpty(item.getAddress()))
                .setText(R.id.activity_num_tv, item.getSignUpNum() + "人已报名");
    }
}
