/*
 * A dialog that picks a province, then a city, then a district, using an AddressSelector from the
 * frame library. The provinces list is the root of the data. The province and city fields remember
 * the picks, so each later level and each tab switch can index into the right nested list. Picking
 * a district reports the three names and three codes to the listener, but does not close the
 * dialog. Cancelling the dialog reports onCancel.
 */
package app.zalletix.hemao.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.customer.CityBean;
import app.zalletix.hemao.model.javabean.customer.ProvinceBean;
import app.zalletix.hemao.model.javabean.customer.RegionBean;

import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.customView.addressselector.AddressItem;
import com.sylarix.androidframe.customView.addressselector.AddressSelector;
import com.sylarix.androidframe.customView.addressselector.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择：依次选省、市、区，选完区后回调名称和编码；取消(返回)时回调 onCancel
 */
public class AreaSelectDialog extends Dialog {
    /**
     * Never null after construction: a null argument becomes an empty list, so the first level
     * then shows no items.
     */
    private final List<ProvinceBean> provinces;
    /**
     * The last province picked; the city level and city-tab rebuilds read its city list.
     */
    private ProvinceBean province;
    /**
     * The last city picked; the district level and district-tab rebuilds read its region list.
     */
    private CityBean city;
    private OnAreaSelectListener listener;

    /**
     * title 为空时显示"选择地区"
     */
    public AreaSelectDialog(Context context, int themeResId, String title, List<ProvinceBean> provinces) {
        super(context, themeResId);
        this.provinces = provinces == null ? new ArrayList<ProvinceBean>() : provinces;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        TextView titleView = new TextView(context);
        titleView.setText(title == null ? "选择地区" : title);
        int padding = DisplayUtils.dpToPx(context, 12);
        titleView.setPadding(padding, padding, padding, padding);
        root.addView(titleView);
        final AddressSelector selector = new AddressSelector(context);
        selector.setTextSelectedColor(context.getResources().getColor(R.color.main_color));
        selector.setLineColor(context.getResources().getColor(R.color.main_color));
        root.addView(selector, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(context, 360)));
        setContentView(root);
        // The selector opens on the province level.
        selector.setCities(items(this.provinces));
        selector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AddressSelector addressSelector, AddressItem item, int index, int position) {
                // index is the level (0 province, 1 city, 2 district) and position is the row
                // within it. For example, index 0 and position 2 take provinces[2] and show its
                // cities.
                if (index == 0) {
                    province = AreaSelectDialog.this.provinces.get(position);
                    addressSelector.setCities(items(province.getCityList()));
                } else if (index == 1) {
                    city = province.getCityList().get(position);
                    addressSelector.setCities(items(city.getRegionList()));
                } else if (listener != null) {
                    RegionBean region = city.getRegionList().get(position);
                    listener.onAreaSelected(province.getProvinceName(), city.getCityName(), region.getRegionName(),
                            province.getProvinceCode(), city.getCityCode(), region.getRegionCode());
                }
            }
        });
        selector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
                // Switching back to a tab rebuilds that level from the stored picks. For example,
                // tab 1 shows the cities of the province picked last.
                addressSelector.setCities(tab.getIndex() == 0 ? items(AreaSelectDialog.this.provinces)
                        : tab.getIndex() == 1 ? items(province.getCityList()) : items(city.getRegionList()));
            }

            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {
            }
        });
        // Cancelling, for example with the back key, lets the caller know no district was chosen.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setOnAreaSelectListener(OnAreaSelectListener listener) {
        this.listener = listener;
    }

    /** 省、市、区的名称列表项 */
    private static List<AddressItem> items(List<?> beans) {
        List<AddressItem> items = new ArrayList<>();
        if (beans == null) {
            return items;
        }
        for (final Object bean : beans) {
            items.add(new AddressItem() {
                @Override
                public String getCityName() {
                    if (bean instanceof ProvinceBean) {
                        return ((ProvinceBean) bean).getProvinceName();
                    }
                    // Anything that is neither a ProvinceBean nor a CityBean is cast to
                    // RegionBean.
                    return bean instanceof CityBean ? ((CityBean) bean).getCityName() : ((RegionBean) bean).getRegionName();
                }
            });
        }
        return items;
    }

    public interface OnAreaSelectListener {
        void onAreaSelected(String provinceName, String cityName, String districtName, String provinceCode,
                            String cityCode, String districtCode);

        void onCancel();
    }
}
