/*
 * Backs an ExpandableListView with one group per city and one child per region of that city.
 * Groups come from the tempAddresses list, and each group's children are looked up in
 * regionsByCity by that group's city name, so the two collections must stay in step. The adapter
 * keeps the references it is given, so the owner fills those same collections and then calls
 * notifyDataSetChanged to refresh the list.
 */
package app.zalletix.hemao.view.product.productArea.nextDayService;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productList.NextDayServiceAddressBean;
import app.zalletix.hemao.model.javabean.productList.TempAddress;

import java.util.List;
import java.util.Map;

public class NextDayAddressAdapter extends BaseExpandableListAdapter {
    /**
     * Group source in display order; getGroupCount treats null as zero groups.
     */
    private List<TempAddress> tempAddresses;

    /**
     * Region lists keyed by city name; every city name in tempAddresses needs an entry here,
     * because getChildrenCount, getChild and getChildView call methods on the looked-up list, and
     * two groups with the same city name share one list.
     */
    private Map<String, List<NextDayServiceAddressBean.CityAddress.RegionDate>> regionsByCity;

    public NextDayAddressAdapter(List<TempAddress> tempAddresses,
                                 Map<String, List<NextDayServiceAddressBean.CityAddress.RegionDate>> regionsByCity) {
        this.tempAddresses = tempAddresses;
        this.regionsByCity = regionsByCity;
    }

    @Override
    public int getGroupCount() {
        return tempAddresses == null ? 0 : tempAddresses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: if group 0 has a city name mapped to a list of three regions, the group shows
        // three children.
        return regionsByCity.get(tempAddresses.get(groupPosition).getCityName()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's region list rather than its TempAddress.
        return regionsByCity.get(tempAddresses.get(groupPosition).getCityName());
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return regionsByCity.get(tempAddresses.get(groupPosition).getCityName()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, which shift whenever the lists change, so they are not reported as
     * stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A fresh row is inflated once and its holder cached in the tag; a recycled row reads that
        // holder back instead of searching for views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_next_day_address_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // For a province listed in SUPPORTED_CITIES the header shows the province name; for any
        // other province it shows the city name.
        if (NextDaySerAddressSelectActivity.SUPPORTED_CITIES.contains(tempAddresses.get(groupPosition).getProvinceName())) {
            groupViewHolder.titleView.setText(tempAddresses.get(groupPosition).getProvinceName());
        } else {
            groupViewHolder.titleView.setText(tempAddresses.get(groupPosition).getCityName());
        }

        // The arrow is set on every bind, since a recycled row may still carry the icon for the
        // opposite expansion state.
        groupViewHolder.switchView.setImageDrawable(ContextCompat.getDrawable(parent.getContext(),
                isExpanded ? R.drawable.ic_drop_up : R.drawable.ic_drop_down));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_next_day_address_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        childViewHolder.titleView.setText(regionsByCity.get(tempAddresses.get(groupPosition).getCityName()).get(childPosition).getRegionName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a group row's title and arrow so findViewById runs only when the row is first
     * inflated.
     */
    private static class GroupViewHolder {
        /**
         * 标题
         */
        private TextView titleView;

        /**
         * 展开列表
         */
        private ImageView switchView;

        GroupViewHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.item_next_day_ser_address_select_group_title_tv);
            switchView = (ImageView) itemView.findViewById(R.id.item_next_day_ser_address_select_group_iv_switch);
        }
    }

    /**
     * Caches a region row's title for the same reuse.
     */
    private static class ChildViewHolder {
        /**
         * 标题
         */
        private TextView titleView;

        ChildViewHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.item_next_day_ser_address_select_child_title_tv);
        }
    }
}
