/*
 * Drop-down popup anchored to a tab toggle button, showing either one order list or a pair of
 * first- and second-level category lists from a fixed layout. onToggled installs fresh
 * ExpandCategoryAdapter instances wired back to this popup, and setData fills the first list. The
 * adapters then call back into updateTabText and updateTabLabel as selections change. Subclasses
 * supply row labels and refreshTab, and may override getChildItems and getChildLabel, whose
 * defaults return null. The selected position stored here feeds the adapters' container sizing.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.sylarix.androidframe.R;
import com.sylarix.module.network.LogUtil;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public abstract class ExpandTabPopup extends PopupWindowBase {
	
	private static final String TAG = "d";
	private LinearLayout container;

	private final ImageView footerImage1;
	private final ImageView footerImage2;
	private int selectedPosition = -1;
	private Context context;

	public ExpandTabPopup(Context context, ToggleButton tabButton) {
		super(context, tabButton);
		this.context = context;
		ExpandContentView tabView = (ExpandContentView) LayoutInflater.from(context).inflate(
				R.layout.popwindow_expand_tab_view_default, null);
		tabView.setTab(tabButton);
		setContentView(tabView);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_transparent));

		container = (LinearLayout) getContentView().findViewById(R.id.popwindow_expand_default_ll);
		firstListView = (ListView) getContentView().findViewById(R.id.popwindow_expand_default_first_lv);
		secondListView = (ListView) getContentView().findViewById(R.id.popwindow_expand_default_second_lv);
		footerImage1 = (ImageView) getContentView().findViewById(R.id.popwindow_expand_default_footer_iv1);
		footerImage2 = (ImageView) getContentView().findViewById(R.id.popwindow_expand_default_footer_iv2);

		View footer = getContentView().findViewById(R.id.popwindow_expand_default_footer_rl);
		// Tapping the footer area below the lists unchecks the tab button.
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabButton.setChecked(false);
			}
		});
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setContainerHeight(int height) {
		// Mutates the container's existing layout params in place, so the container must already
		// have params from its layout.
		container.getLayoutParams().height = height;
		container.postInvalidate();
	}

	/**
	 * 为true时生成一级、二级分类两层列表的适配器, 否则只生成排序列表的适配器
	 * 
	 * @param isDoubleList 是否为两层列表
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void onToggled(boolean isDoubleList) {
		super.onToggled(isDoubleList);

		// New adapters are built on every call, each starting with no items and group position 0.
		if (isDoubleList) {
			ExpandCategoryAdapter firstCategoryAdapter = new ExpandCategoryAdapter(this, context);
			firstCategoryAdapter.setViewType(ExpandCategoryAdapter.TYPE_FIRST_CATEGORY);
			setFirstAdapter(firstCategoryAdapter);
			ExpandCategoryAdapter secondCategoryAdapter = new ExpandCategoryAdapter(this, context);
			secondCategoryAdapter.setViewType(ExpandCategoryAdapter.TYPE_SECOND_CATEGORY);
			setSecondAdapter(secondCategoryAdapter);
		} else {
			ExpandCategoryAdapter orderAdapter = new ExpandCategoryAdapter(this, context);
			orderAdapter.setViewType(ExpandCategoryAdapter.TYPE_ORDER);
			setFirstAdapter(orderAdapter);
		}
	}

	/**
	 * The all label must be set before the items, because setItems reads it when choosing the
	 * first tab text.
	 */
	public void setData(List list, String firstAllLabel) {
		((ExpandCategoryAdapter) firstListView.getAdapter()).setAllLabel(firstAllLabel);
		((ExpandCategoryAdapter) firstListView.getAdapter()).setItems(list);
	}

	public void setFirstDivider(Drawable divider) {
		firstListView.setDivider(divider);
	}

	public void setSecondDivider(Drawable divider) {
		secondListView.setDivider(divider);
	}

	public void setFooterImage1Background(int resId) {
		footerImage1.setBackgroundResource(resId);
	}

	public void setFooterImage2Background(int resId) {
		footerImage2.setBackgroundResource(resId);
	}

	@Override
	public void show(View v) {
		// From API 24 the height is the space between the anchor's visible bottom and the screen
		// bottom, so a 2000 px screen with an anchor bottom of 300 gives 1700. Older versions keep
		// the MATCH_PARENT height set in the constructor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Rect rect = new Rect();
			v.getGlobalVisibleRect(rect);
			int h = v.getResources().getDisplayMetrics().heightPixels;
			setHeight(h - rect.bottom);
			showAsDropDown(v, 1, 1);
		} else {
			showAsDropDown(v, 1, 1);
		}
	}

	@SuppressWarnings("unchecked")
	public void updateTabText(Object groupItem) {
		ExpandCategoryAdapter adapter = (ExpandCategoryAdapter) getSecondAdapter();
		// A null child list, as from the default getChildItems, leaves the second adapter empty,
		// since its getCount treats null as zero.
		adapter.setItems(getChildItems(groupItem));
		adapter.notifyDataSetChanged();
	}

	public abstract String getItemLabel(int position);

	public List getChildItems(Object groupItem) {
		return null;
	}

	@SuppressWarnings("unchecked")
	public void updateTabLabel(int viewType, String firstAllLabel) {
		if (viewType == ExpandCategoryAdapter.TYPE_FIRST_CATEGORY) {
			ExpandCategoryAdapter groupAdapter = (ExpandCategoryAdapter) getFirstAdapter();
			LogUtil.debug(TAG, "selectedId:" + groupAdapter.getGroupPosition());
			List items = getChildItems(groupAdapter.getGroupItem());
			// The tab is renamed here only when the group has at most one child; groups with more
			// children wait for a second-level pick. A user-checked group, or a missing all label,
			// uses the group's own label, "全部" is shown as "全部分类", and the second list is reset to
			// position 0.
			if (items == null || items.size() <= 1) {
				String sText = getItemLabel(groupAdapter.getGroupPosition());
				if (groupAdapter.isChecked() || StringUtils.isEmpty(firstAllLabel)) {
					firstAllLabel = sText;
				}
				if ("全部".equals(firstAllLabel)) {
					firstAllLabel = "全部分类";
				}
				tabButton.setText(firstAllLabel);
				getSecondAdapter().setGroupPosition(0);
				refreshTab();
			}
		} else if (viewType == ExpandCategoryAdapter.TYPE_SECOND_CATEGORY) {
			ExpandCategoryAdapter childAdapter = (ExpandCategoryAdapter) getSecondAdapter();
			String sText = getChildLabel(childAdapter.getGroupPosition());
			String firstText = getItemLabel(getFirstAdapter().getGroupPosition());
			// Picking a "全部" child shows the selected first-level group's label instead of the
			// child's.
			if ("全部".equals(sText)) {
				tabButton.setText(firstText);
			} else {
				tabButton.setText(sText);
			}
			refreshTab();
		} else if (viewType == ExpandCategoryAdapter.TYPE_ORDER) {
			tabButton.setText(getItemLabel(getFirstAdapter().getGroupPosition()));
			refreshTab();
		}
	}

	public String getChildLabel(int position) {
		return null;
	}

	public abstract void refreshTab();
}
