/*
 * Binds member-activity rows in a list. Each row takes its item from getData() by position, loads
 * the item's picture into the background image with a loading placeholder, and shows the title and
 * a start-to-end period built by formatDate. When the list passes in a convertView, the row reuses
 * it.
 */
package app.zalletix.hemao.view.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.found.FoundActivityBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewUtils;
import com.sylarix.module.base.BaseListAdapter;

/**
 * 发现页会员活动适配器
 *
 */
public class FoundActivityAdapter extends BaseListAdapter<FoundActivityBean> {

	private Context context;

	public FoundActivityAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, and only when no recycled view is passed in; a reused
			// view skips this and is simply rebound below.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_found_vip_activity, null);
		}

		ImageView itemBg = (ImageView) ViewUtils.findView(convertView, R.id.item_activity_bg_iv);
		TextView tvTitle = (TextView) ViewUtils.findView(convertView, R.id.found_activity_title_tv);
		TextView tvTime = (TextView) ViewUtils.findView(convertView, R.id.found_activity_time_tv);

		FoundActivityBean bean = getData().get(position);

		ImageLoader.getInstance().display(bean.getItemWikipediaUrl(), R.drawable.list_loading_goods2, itemBg);

		tvTitle.setText(bean.getItemWikipediaTitle());
		tvTime.setText("活动时间：" + formatDate(bean.getStartTime()) + " 至 " + formatDate(bean.getEndTime()));
		return convertView;
	}

	/**
	 * Keeps the first 10 characters and swaps every '-' for '.', e.g. "yyyy-MM-dd HH:mm:ss"
	 * becomes "yyyy.MM.dd". The input must be at least 10 characters long.
	 */
	private String formatDate(String date) {
		return date.substring(0, 10).replace("-", ".");
	}

}
