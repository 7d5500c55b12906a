/*
 * Makes a flat list adapter show sections. Each entry in dataList is one group, and the group is
 * laid out as an optional header row, getChildCount(group) child rows, then an optional footer
 * row. getCount, getItemViewType, getGroupIndex and getChildPosition all walk the groups in the
 * same way, so they agree on where each row falls. getView uses them to send a row to the matching
 * abstract builder. It also tags the view with its type, so recycleView can put it back into the
 * matching pool.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.module.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题列表UI的适配器
 * Desc:
 * 在原有适配器的功能上添加了标题与尾部的显示类别。
 * 改类适用于child中的数据内容分类明显，有标题与尾部时，建议使用，对性能影响小
 */
public abstract class SectionedAdapter<T> extends BaseListAdapter<T> {
    //标题类别x
    public static final int TYPE_HEADER = 0;
    //条目数据类别
    public static final int TYPE_CHILD = 1;
    //尾部类别
    public static final int TYPE_FOOTER = 2;
    //存储TAG的KEY
    public static final int TAG_KEY = Integer.MIN_VALUE;
    //是否显示标题
    private boolean hasHeader = true;
    //是否显示尾部
    private boolean hasFooter = true;

    /**
     * Each adapter has its own pool. Views come into it only through recycleView and go out
     * through getRecycledView.
     */
    private ViewRecycler recycler = new ViewRecycler();

    public SectionedAdapter() {
        super();
    }

    public SectionedAdapter(Context context) {
        super(context);
    }

    public SectionedAdapter(Context context, List<T> list) {
        super(context, list);
    }

    //复用View回收池
    public static class ViewRecycler {
        /**
         * Each pool holds at most three views. A view that arrives when its pool is full is not
         * kept.
         */
        private static final int MAX_POOL_SIZE = 3;
        private List<View> headerPool = new ArrayList<>(MAX_POOL_SIZE);
        private List<View> footerPool = new ArrayList<>(MAX_POOL_SIZE);
        private List<View> childPool = new ArrayList<>(MAX_POOL_SIZE);

        /**
         * 复用view
         *
         * @param recyclerView recyclerView
         */
        public void recycle(View recyclerView) {
            if (recyclerView == null) {
                return;
            }
            // The view must carry the type tag that getView sets under TAG_KEY. If the tag holds
            // some other number, the view is ignored.
            int type = (int) recyclerView.getTag(TAG_KEY);
            if (type == TYPE_CHILD) {
                if (childPool.size() < MAX_POOL_SIZE) {
                    childPool.add(recyclerView);
                }
            } else if (type == TYPE_FOOTER) {
                if (footerPool.size() < MAX_POOL_SIZE) {
                    footerPool.add(recyclerView);
                }
            } else if (type == TYPE_HEADER) {
                if (headerPool.size() < MAX_POOL_SIZE) {
                    headerPool.add(recyclerView);
                }
            }
        }

        /**
         * 返回回收的View
         *
         * @param type 类型
         * @return View, 没有回收的view，返回null
         */
        public View obtain(int type) {
            if (type == TYPE_HEADER) {
                // Views are handed out in the order they were recycled. An unknown type, or an
                // empty pool, returns null.
                if (headerPool.size() > 0)
                    return headerPool.remove(0);
            } else if (type == TYPE_FOOTER) {
                if (footerPool.size() > 0)
                    return footerPool.remove(0);
            } else if (type == TYPE_CHILD) {
                if (childPool.size() > 0)
                    return childPool.remove(0);
            }
            return null;
        }
    }

    /**
     * 回收view
     *
     * @param view view
     */
    public void recycleView(View view) {
        recycler.recycle(view);
    }

    /**
     * 获取回收的view
     *
     * @param type view类型
     * @return 在回收池中的View
     */
    public View getRecycledView(int type) {
        return recycler.obtain(type);
    }


    public boolean isHasHeader() {
        return hasHeader;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public boolean isHasFooter() {
        return hasFooter;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    private int getExtraItemCount() {
        int count = 0;
        if (hasHeader) {
            count++;
        }
        if (hasFooter) {
            count++;
        }
        return count;
    }

    /**
     * 返回条目总量
     *
     * @return 条目总量
     */
    @Override
    public final int getCount() {
        // Each group adds its child count plus one row for each enabled header or footer. For
        // example, with both enabled and groups of 2 and 3 children, the count is (2+2)+(2+3)=9.
        // An empty dataList gives 0.
        int count = 0;
        int extra = getExtraItemCount();
        for (int i = 0; i < dataList.size(); i++) {
            count = count + extra + getChildCount(i);
        }
        return count;
    }

    /**
     * 获取posion的group索引
     *
     * @param position position
     * @return 索引
     */
    private int getGroupIndex(int position) {
        // The loop starts one past the position and subtracts each group's full row count. The
        // first group that brings the value to zero or below is the one that holds the row. For
        // example, with both enabled and a first group of 2 children, position 3 gives 4-4=0, so
        // group 0. Position 4 gives 5-4=1 and moves on to group 1.
        int gindex = position + 1;
        int group = -1;
        int extra = getExtraItemCount();
        for (int i = 0; i < dataList.size(); i++) {
            int count = getChildCount(i);
            gindex = gindex - extra - count;
            group++;
            if (gindex <= 0) {
                break;
            }
        }
        return group;
    }

    private int getChildPosition(int position, int group) {
        int index = 0;
        // The header row is skipped, so the first child of each group is 0. For example, with both
        // enabled and a first group of 2 children, position 5 in group 1 gives 5-(1+4)=0. On a
        // header row the result is -1, and on a footer row it equals the child count. Only child
        // rows use this value.
        if (hasHeader) index++;
        int extra = getExtraItemCount();
        for (int i = 0; i < group; i++) {
            index = index + extra + getChildCount(i);
        }
        return position - index;
    }

    /**
     * 返回条目View类型量，为头部、尾部类型数加一
     *
     * @return View的类型量
     */
    @Override
    public final int getViewTypeCount() {
        // The types are 0 to 2 whether or not a header or footer is enabled.
        return TYPE_FOOTER + 1;
    }

    /**
     * 返回条目类型
     *
     * @param position position
     * @return 条目类型
     */
    @Override
    public final int getItemViewType(int position) {
        // The walk is the same as in getGroupIndex, and it leaves offset as the row's distance
        // from the end of its group. With both enabled and 2 children, the positions 0, 1, 2, 3
        // end at -3, -2, -1, 0. So 0 means footer, -2 and -1 are children, and -3 is the header.
        int offset = position + 1;
        int gsize = 0;
        int type = TYPE_CHILD;
        int extra = getExtraItemCount();
        for (int i = 0; i < dataList.size(); i++) {
            int count = getChildCount(i);
            gsize = count;
            offset = offset - extra - gsize;
            if (offset <= 0) {
                break;
            }
        }
        if (hasFooter && hasHeader) {
            if (offset == 0)
                type = TYPE_FOOTER;
            else if (offset < 0 && offset > -gsize - 1)
                type = TYPE_CHILD;
            else
                type = TYPE_HEADER;
        } else if (hasHeader && !hasFooter) {
            // With no footer, a group of 2 ends at -2, -1, 0. Here -2 is the header and -1 and 0
            // are children.
            if (offset <= 0 && offset > -gsize)
                type = TYPE_CHILD;
            else
                type = TYPE_HEADER;
        } else if (hasFooter && !hasHeader) {
            // With no header, the group's last row (offset 0) is the footer and every other row is
            // a child. With neither header nor footer, the type stays TYPE_CHILD.
            if (offset == 0)
                type = TYPE_FOOTER;
            else
                type = TYPE_CHILD;
        }

        return type;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // getItemViewType, getGroupIndex and getChildPosition each walk the groups again, so
        // building one row costs time in proportion to the number of groups.
        int viewType = getItemViewType(position);
        int groupIndex = getGroupIndex(position);
        int childPosition = getChildPosition(position, groupIndex);
        View view;
        if (viewType == TYPE_HEADER) {
            view = getHeaderView(groupIndex, convertView, parent);
        } else if (viewType == TYPE_CHILD) {
            view = getChildView(groupIndex, childPosition, convertView, parent);
        } else {
            view = getFooterView(groupIndex, convertView, parent);
        }
        //添加类型
        view.setTag(TAG_KEY, viewType);
        // The builders must return a non-null view, because the tag is set on it here without a
        // check.
        return view;
    }


    @Override
    public final Object getItem(int position) {
        // The group index is passed instead of the row position, so every row of a section looks
        // up that section's group entry.
        return super.getItem(getGroupIndex(position));
    }

    @Override
    public final void addItem(T item) {
        super.addItem(item);
    }

    @Override
    public final void addItem(int position, T item) {
        super.addItem(position, item);
    }

    @Override
    public final void removeItem(T item) {
        super.removeItem(item);
    }

    /**
     * 获得列表中的标题节点
     *
     * @param groupPosition 节点position
     * @param convertView   convertView
     * @param parent        parent
     * @return 显示的标题view
     */
    public abstract View getHeaderView(int groupPosition, View convertView, ViewGroup parent);

    /**
     * 获得列表中每一项子节点
     *
     * @param groupPosition 标题position
     * @param childPosition 子项position
     * @param convertView   convertView
     * @param parent        parent
     * @return 显示的view
     */
    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    /**
     * 返回指定title下的子项数量
     *
     * @param groupPosition 标题position
     * @return 子项数量
     */
    public abstract int getChildCount(int groupPosition);

    /**
     * 返回尾部View
     *
     * @param groupPosition 标记位置
     * @param convertView   convertView
     * @param parent        parent
     * @return 尾部View
     */
    public abstract View getFooterView(int groupPosition, View convertView, ViewGroup parent);


}
