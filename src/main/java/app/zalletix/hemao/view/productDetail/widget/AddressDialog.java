/*
 * Runs a right-docked, full-screen dialog where the user picks a province, then a city, then a
 * region, using an AddressSelector with three tabs. loadProvinces turns the bean tree into a
 * province list, a per-province list of cities at the same index, and a map from city code to its
 * regions. Clicking an item on a tab records its name and position and fills the next tab. A pick
 * on the last tab adds the region name and code, passes the collected map to the listener and
 * closes the dialog. loadProvinces writes into addressSelector, so initView must have run first.
 */
package app.zalletix.hemao.view.productDetail.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.customer.CityBean;
import app.zalletix.hemao.model.javabean.customer.ProvinceBean;
import app.zalletix.hemao.model.javabean.customer.RegionBean;
import app.zalletix.hemao.model.javabean.productDetail.Province;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.customView.addressselector.AddressItem;
import com.sylarix.androidframe.customView.addressselector.AddressSelector;
import com.sylarix.androidframe.customView.addressselector.OnItemClickListener;
import com.sylarix.module.g.BaseDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AddressDialog extends BaseDialog {

	@Bind(R.id.address)
	AddressSelector addressSelector;
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.ibt_back)
	ImageButton ibt_back;
	private Context context6;
	private List<ProvinceBean> provinceBeans = new ArrayList<>();
	private List<Province> provinces = new ArrayList<>();
	/**
	 * cities.get(i) holds the cities of provinces.get(i); both lists are appended in the same loop
	 * pass, so their indexes line up.
	 */
	private List<List<Province>> cities = new ArrayList<>();
	/**
	 * Keyed by city code; a repeated code replaces the earlier city's region list.
	 */
	private Map<String, List<Province>> regionsByCityCode = new LinkedHashMap<>();

	/**
	 * Positions picked on tabs 0 and 1; together they locate the current city as
	 * cities.get(provinceIndex).get(cityIndex).
	 */
	private int provinceIndex;
	private int cityIndex;

	/**
	 * Filled as the user picks; the same map is reused, so a later pick overwrites the earlier
	 * value under the same key.
	 */
	private Map<String, String> addressParams = new LinkedHashMap<>();
	/**
	 * Region name to code; with duplicate names the last one loaded wins.
	 */
	private Map<String, String> regionCodes = new LinkedHashMap<>();

	@OnClick(R.id.ibt_back) public void viewClick(){
		dismiss();
	}
	/**
	 * Docks the window to the right and sizes it to the full screen width and height before init()
	 * runs.
	 */
	public AddressDialog(Activity context) {
		super(context, R.layout.activity_sku_select_address, R.style.dialog_right);

		context6 = context;
		Window window = getWindow();
		if(window != null){
			window.setGravity(Gravity.RIGHT);
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = DisplayUtils.getScreenWidth(context);
			params.height = DisplayUtils.getScreenHeight(context);
			window.setAttributes(params);
		}
		init();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initView() {
		super.initView();
		ButterKnife.bind(this, this);

		addressSelector = (AddressSelector) findViewById(R.id.address);

		addressSelector.setTextEmptyColor(context6.getResources().getColor(R.color.dark_text_color));
		addressSelector.setTextSelectedColor(Color.parseColor("#ff5252"));
		addressSelector.setLineColor(Color.parseColor("#ff5252"));

		TextView textView=(TextView)findViewById(R.id.tv_title);
		textView.setTextSize(20.0F);
		textView.setText("选择配送区域");

		// Tab 0 shows provinces, tab 1 cities and tab 2 regions, matching the cases in both
		// listeners below.
		addressSelector.setTabAmount(3);
		addressSelector.setOnItemClickListener(new OnItemClickListener() {
			                                       @Override
			                                       public void onItemClick(AddressSelector addressSelector, AddressItem item, int index, int p) {
				                                       // index is the tab, p the position in the list that
				                                       // the tab shows.
				                                       switch (index) {
					                                       case 2:
						                                       // The regionCode is taken by position p from the
						                                       // region list of the picked city, which is the list
						                                       // shown in this tab.
						                                       addressParams.put("region", item.getCityName());
						                                       addressParams.put("regionCode", regionsByCityCode.get(cities.get(provinceIndex).get(cityIndex).getProvinceCode
								                                       ()).get(p).getProvinceCode());
						                                       if (listener != null) {

							                                       listener.onAddressSelected(addressParams);
						                                       }
						                                       dismiss();
						                                       break;

					                                       // A province was picked: its cities sit at the same
					                                       // position p in cities, so they fill the next tab.
					                                       case 0:
						                                       provinceIndex = p;
						                                       addressParams.put("province", item.getCityName());
						                                       addressSelector.setCities(cities.get(p));
						                                       break;

					                                       // A city was picked: the region list is looked up by
					                                       // this city's code and shown in the last tab.
					                                       case 1:
						                                       cityIndex = p;
						                                       addressParams.put("city", item.getCityName());
						                                       addressSelector.setCities(regionsByCityCode.get(cities.get(provinceIndex).get(cityIndex).getProvinceCode
								                                       ()));
						                                       break;
				                                       }
			                                       }
		                                       }
		);
		// Going back to an earlier tab restores its list; tab 1 uses the stored provinceIndex, and
		// tab 2 has no case, so its list is left as it is.
		addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {

			@Override
			public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
				int index = tab.getIndex();
				switch (index) {
					case 0:
						addressSelector.setCities(provinces);
						break;

					case 1:
						addressSelector.setCities(cities.get(provinceIndex));
						break;
				}
			}

			@Override
			public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {

			}
		});

	}

	/**
	 * Every level is stored as a Province, so one selector list type serves all three tabs. Lists
	 * and maps are appended to, not cleared. For two provinces with three and two cities,
	 * provinces gets 2 entries, cities gets 2 lists of sizes 3 and 2, and regionsByCityCode gets 5
	 * keys. The selector then shows the provinces.
	 */
	public void loadProvinces(List<ProvinceBean> provinceBeans) {
		for (ProvinceBean province : provinceBeans) {
			provinces.add(new Province().setProvinceId(province.getProvinceId()).setProvinceCode(province.getProvinceCode()).setProvinceName(province.getProvinceName()));
			List<Province> citiesT = new ArrayList<>();
			for (CityBean city : province.getCityList()) {
				citiesT.add(new Province().setProvinceId(city.getCityId()).setProvinceCode(city.getCityCode()).setProvinceName(city.getCityName()));
				List<Province> regionsT = new ArrayList<>();
				for (RegionBean region : city.getRegionList()) {
					regionsT.add(new Province().setProvinceId(region.getRegionId()).setProvinceCode(region.getRegionCode()).setProvinceName(region.getRegionName()));
					regionCodes.put(region.getRegionName(), region.getRegionCode());
				}
				regionsByCityCode.put(city.getCityCode(), regionsT);
			}
			cities.add(citiesT);
		}
		addressSelector.setCities(provinces);
	}

	/**
	 * Receives addressParams once a region is picked on the last tab.
	 */
	public interface OnAddressSelectedListener {
		void onAddressSelected(Map<String, String> params);
	}

	private OnAddressSelectedListener listener;

	public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
		this.listener = listener;
	}
}
