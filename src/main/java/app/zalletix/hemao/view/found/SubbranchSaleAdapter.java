/*
 * Binds sale-activity rows: the title, the picture with a default image, a date range and a status
 * label. The status compares the end date against the current time, so an activity reads "活动中" for
 * its whole last day and "已结束" afterwards.
 */
package app.zalletix.hemao.view.found;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.found.NewSubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SubbranchSaleAdapter extends BaseQuickAdapter<NewSubbranchInfoBean.ItemWikipediaModel, BaseViewHolder> {

    public SubbranchSaleAdapter() {
        super(R.layout.item_subbranch_sale_info);
    }

    /**
     * One formatter serves every row. Its pattern holds only the date, so parsing stops after the
     * day and any trailing time part is ignored.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void convert(BaseViewHolder helper, NewSubbranchInfoBean.ItemWikipediaModel item) {
        bindSaleInfo(helper, item);
    }

    protected void bindSaleInfo(BaseViewHolder helper, NewSubbranchInfoBean.ItemWikipediaModel saleInfo) {
        TextView title = helper.getView(R.id.subbranch_sales_title);
        TextView date = helper.getView(R.id.subbranch_date);
        TextView saleStatus = helper.getView(R.id.subbranch_sales_status);
        ImageView iv_sale_image = helper.getView(R.id.iv_sale_image);




        StringUtil.setText(title, saleInfo.getItemWikipediaTitle());

        final String startTime = saleInfo.getStartTime();
        final String endTime = saleInfo.getEndTime();

        ImageLoader.getInstance().display(saleInfo.getItemWikipediaUrl(), R.drawable.ic_img_default, iv_sale_image);


        if (!StringUtil.isEmpty(startTime) && !StringUtil.isEmpty(endTime)) {
            // Keeps the part of each value before its first space, e.g. "yyyy-MM-dd HH:mm:ss"
            // shows as "yyyy-MM-dd". If either value is empty, the text is left unchanged.
            date.setText(startTime.split(" ")[0] + " 至 " + endTime.split(" ")[0]);
        }

        Date endDate = null;
        try {
            // A null or unparsable endTime leaves endDate null, so the row shows
            // "已结束".
            endDate = endTime == null ? null : dateFormat.parse(endTime.trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date now = new Date();
        // The end date is midnight at its start, so the activity runs until the following midnight.
        Calendar endCal = Calendar.getInstance();
        if (endDate != null) {
            endCal.setTime(endDate);
            endCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The endDate null check comes first, so the untouched Calendar, which holds the current
        // time, never decides the status.
        if(endDate != null && endCal.getTimeInMillis() > now.getTime()) {
            saleStatus.setText("活动中");
        }else{
            saleStatus.setText("已结束");
        }
    }
}
