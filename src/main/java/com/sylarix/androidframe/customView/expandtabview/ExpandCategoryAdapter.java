/*
 * Renders one list of the expand-tab popup in one of three modes chosen by viewType: an order
 * list, a first-level category list, or a second-level category list. The owning ExpandTabPopup
 * supplies row labels through getItemLabel and getChildLabel. Selections flow back to the popup:
 * picking a first-level group reloads the second list through updateTabText, and selectGroup ends
 * in updateTabLabel, which renames the tab button. getCount also resizes the popup's container
 * each time the list asks for its size, so viewType must be set before setItems or getView, which
 * both branch on it.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.RouteStepAdapter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.display.DensityUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpandCategoryAdapter<T> extends ExpandTabAdapter<T> {
	public static final int TYPE_ORDER = 1;
	public static final int TYPE_FIRST_CATEGORY = 2;
	public static final int TYPE_SECOND_CATEGORY = 3;
	private String allLabel = "";
	/**
	 * Holds TYPE_ORDER, TYPE_FIRST_CATEGORY or TYPE_SECOND_CATEGORY; the default 0 matches none,
	 * so setItems, setGroupPosition and getView do nothing type-specific until it is set.
	 */
	private int viewType;// 1,2,3 订单排序，一级，二级分类

	public ExpandCategoryAdapter(ExpandTabPopup popup, Context context) {
		super(context);
		this.popup = popup;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public String getAllLabel() {
		return allLabel;
	}

	public void setAllLabel(String allLabel) {
		this.allLabel = allLabel;
	}

	@Override
	public int getCount() {
		// Sizes the popup container as a side effect. With no selected position, the list is
		// capped at 60% of screen width: a 1080 px screen gives 648 px, and if 44dp is 132 px then
		// 6 rows (792 px) exceed it and the height becomes 648. With selected position 3 and 6
		// rows, the height becomes 3 × 132 = 396.
		int size = super.getCount();
		int screenWith = DensityUtils.getScreenWidth(context);
		int itemHeight = DensityUtils.dip2px(context, 44.0F);
		double lyHeight = screenWith * 0.6;
		int position = ((ExpandTabPopup) getPopup()).getSelectedPosition();
		if (position == -1) {
			if (size * itemHeight > lyHeight) {
				((ExpandTabPopup) getPopup()).setContainerHeight((int) lyHeight);
			}
		} else {
			if (size > position) {
				((ExpandTabPopup) getPopup()).setContainerHeight(position * itemHeight);
			}
		}
		return super.getCount();
	}

	@Override
	public void setGroupPosition(int groupIndex) {
		super.setGroupPosition(groupIndex);
		if (viewType == TYPE_FIRST_CATEGORY) {
			// Only the first-level list drives the second: the newly resolved group item goes to
			// the popup, which loads that group's children into the second adapter.
			T groupItem = getGroupItem();
			((ExpandTabPopup) popup).updateTabText(groupItem);
		}
	}

	@Override
	public void setItems(List<T> items) {
		super.setItems(items);
		if (viewType == TYPE_ORDER) {
			getTabButton().setText(((ExpandTabPopup) popup).getItemLabel(0));
		} else if (viewType == TYPE_FIRST_CATEGORY) {
			if (CollectionUtils.isEmpty(getItems())) {
				return;
			}
			String first = ((ExpandTabPopup) popup).getItemLabel(0);
			// A leading "全部" row appears on the tab as the caller's allLabel, or as "全部分类" when
			// none was given. selectGroup(0) then highlights row 0 and lets updateTabLabel refine
			// the text.
			if ("全部".equals(first)) {
				if (!StringUtils.isEmpty(this.allLabel)) {
					first = allLabel;
					getTabButton().setText(first);
				} else {
					first = "全部分类";
					getTabButton().setText(first);
				}
			} else {
				getTabButton().setText(first);
			}
			selectGroup(0);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout frist = null;
		if (convertView == null) {
			if (viewType == TYPE_ORDER) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_order_type, null);
			} else if (viewType == TYPE_FIRST_CATEGORY) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_categary_first, null);
			} else if (viewType == TYPE_SECOND_CATEGORY) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_categary_second, null);
			}
		}
		TextView id = null;
		if (viewType == TYPE_ORDER) {
			frist = RouteStepAdapter.findView(convertView, R.id.item_order_type_ll);
			id = RouteStepAdapter.findView(convertView, R.id.item_order_type_tv);
		} else if (viewType == TYPE_FIRST_CATEGORY) {
			frist = RouteStepAdapter.findView(convertView, R.id.item_expand_categary_frist_rl);
			id = RouteStepAdapter.findView(convertView, R.id.item_expand_categary_frist_tv);
		} else if (viewType == TYPE_SECOND_CATEGORY) {
			id = RouteStepAdapter.findView(convertView, R.id.item_expand_categary_second_tv);
		}
		// Only order and first-level rows have a highlight container. The row at the group
		// position gets the highlight colour and every other row is set back to white, since a
		// recycled view keeps whatever colour it had.
		if (viewType == TYPE_ORDER || viewType == TYPE_FIRST_CATEGORY) {
			if (position == getGroupPosition()) {
				frist.setBackgroundColor(context.getResources().getColor(R.color.expandtab_text_background_color));
			} else {
				frist.setBackgroundColor(context.getResources().getColor(R.color.white));
			}
		}
		if (viewType == TYPE_ORDER || viewType == TYPE_FIRST_CATEGORY) {
			id.setText(((ExpandTabPopup) popup).getItemLabel(position));
		} else if (viewType == TYPE_SECOND_CATEGORY) {
			id.setText(((ExpandTabPopup) popup).getChildLabel(position));
		}
		return convertView;
	}

	@Override
	public void notifySelection() {
		((ExpandTabPopup) popup).updateTabLabel(viewType, allLabel);
	}
}
