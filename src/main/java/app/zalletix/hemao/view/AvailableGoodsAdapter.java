/*
 * Renders each goods row of a list dialog from the adapter's data: title, member price with a yuan
 * sign and two decimals, SKU, quantity and picture. It then shows either the price or the tip
 * view, depending on the mode fixed at construction.
 */
package app.zalletix.hemao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.AvailableGoodsBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.module.base.BaseListAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AvailableGoodsAdapter extends BaseListAdapter<AvailableGoodsBean> implements View.OnClickListener {

	public static final int MODE_PRICE = 0;
	public static final int MODE_TIP = 1;
	 /**
	  * Always two decimal places, so a member price of 12.5 is shown as ¥12.50 and 3 as ¥3.00.
	  */
	 private DecimalFormat priceFormat = new DecimalFormat("0.00");
	/**
	 * Holds the constructor list, but rows are read from getData().
	 */
	private List<AvailableGoodsBean> items = new ArrayList();

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Either MODE_PRICE or MODE_TIP; getView treats any value other than MODE_PRICE like MODE_TIP.
	 */
	private int mode; // 显示模式：显示价钱/显示提示语

	public AvailableGoodsAdapter(Context context, List<AvailableGoodsBean> items, int mode) {
		this.context = context;
		this.mode = mode;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AvailableGoodsBean goods = getData().get(position);
		// A recycled row is reused as it is, so the texts, image and visibilities below are set
		// again for each position and the row does not keep the values of the row it showed
		// before.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_dialog_product_list, null);
		}

		// 1.加载布局文件的构件
		TextView tvGoodsTitle=(TextView)convertView.findViewById(R.id.product_title_tv);
		TextView tvTip=(TextView)convertView.findViewById(R.id.product_tip_tv);


		TextView tvPrice=(TextView)convertView.findViewById(R.id.product_price_tv);
		TextView tvSKU=(TextView)convertView.findViewById(R.id.product_sku_tv);
		TextView tvNum=(TextView)convertView.findViewById(R.id.product_number_tv);

		ImageView ivIcon=(ImageView)convertView.findViewById(R.id.item_goods_iv);


		StringUtil.setText(tvGoodsTitle, goods.getTitle());
		StringUtil.setText(tvPrice, "¥" + priceFormat.format(NumberUtils.toDouble(goods.getMemberPrice())));
		StringUtil.setText(tvSKU, goods.getProductSKU());
		// Quantity with an "x" prefix, so 2 is shown as "x2".
		StringUtil.setText(tvNum, "x"+goods.getNum());
		ImageLoaderHelper.getInstance().loadImage(goods.getPicUrl(), R.drawable.list_loading_goods2,ivIcon);

		// Price and tip share one slot, and exactly one of the two is visible at a time.
		if (mode == MODE_PRICE) {
			tvTip.setVisibility(View.GONE);
			tvPrice.setVisibility(View.VISIBLE);
		} else {
			tvTip.setVisibility(View.VISIBLE);
			tvPrice.setVisibility(View.GONE);
		}

		return convertView;
	}



	@Override
	public void onClick(View v) {

	}

}
