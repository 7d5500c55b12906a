/*
 * Inflates its own row layout into this LinearLayout and keeps the four child views, so bindGroup
 * can be called again for another group without new lookups. bindGroup fills the views from the
 * group bean and the server time, and hoursLeft turns the two timestamp strings into whole hours.
 */
package app.zalletix.hemao.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One open group of a group-buy product: its head's avatar and name, how many people it still
 * needs and how long it stays open, counted from the server time.
 */
public class ProDetailGroupItemView extends LinearLayout {

    private ImageView headIv;
    private TextView headNameTv;
    private TextView surplusTv;
    private TextView timeLeftTv;

    public ProDetailGroupItemView(Context context) {
        this(context, null);
    }

    public ProDetailGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the row's views to this layout, which is why the
        // findViewById calls below find them.
        inflate(context, R.layout.item_pro_detail_group, this);
        headIv = (ImageView) findViewById(R.id.iv_group_head);
        headNameTv = (TextView) findViewById(R.id.tv_group_head_name);
        surplusTv = (TextView) findViewById(R.id.tv_group_surplus);
        timeLeftTv = (TextView) findViewById(R.id.tv_group_time_left);
    }

    /**
     * serverTime has to use the same yyyy-MM-dd HH:mm:ss form as the group's end time, or the row
     * shows 0 hours.
     */
    public void bindGroup(ProDetailBean.ProDetailGroupBean group, String serverTime) {
        ImageLoader.getInstance().loadImage(group.getHeadPicUrl(), R.drawable.img_default_customer, headIv);
        headNameTv.setText(StringUtil.nullToEmpty(group.getHeadName()));
        surplusTv.setText("还差" + StringUtil.nullToEmpty(group.getSurplusNum()) + "人拼成");
        timeLeftTv.setText("剩余" + hoursLeft(group.getEndTime(), serverTime) + "小时");
    }

    /**
     * Whole hours from the server time to the end time, 0 when past or unreadable.
     */
    private static long hoursLeft(String endTime, String serverTime) {
        // Both strings are read with this one pattern in the device time zone, so the zone cancels
        // out in the difference.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // Integer division drops the remainder: an end 2 h 59 min after the server time gives
            // 2. An end before the server time gives a negative number, which max turns into 0.
            return Math.max(0, (format.parse(endTime).getTime() - format.parse(serverTime).getTime()) / 3600000);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
