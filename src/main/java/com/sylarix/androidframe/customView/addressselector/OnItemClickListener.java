/*
 * Callback from AddressSelector when a row is picked, before any later tab is filled.
 */
package com.sylarix.androidframe.customView.addressselector;

/**
 * 选中一项时回调：index 为所在页签(0 省，1 市，2 区)，position 为该项在当前列表中的位置
 */
public interface OnItemClickListener {

    void onItemClick(AddressSelector addressSelector, AddressItem item, int index, int position);
}
