/*
 * Supplies the tab pages and tab header views for a TabLayout-backed pager. Each position maps to
 * one TabItemInfo, which gives the fragment type, the title, the tab type and the icon URLs.
 * getItem builds a new fragment for a position. createTabView inflates the header that
 * updateTabState later recolours and re-icons. updateTabState depends on three constructor arrays:
 * titles is indexed by position, placeholderIds by tab type and then by state, and tabTextColors
 * by state.
 */
package app.zalletix.hemao.view.homepage.newmain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.homepage.newmain.entity.TabEntity;
import app.zalletix.hemao.view.homepage.newmain.entity.TabItemInfo;

import com.bumptech.glide.Glide;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<TabItemInfo> tabItems;
    private String[] titles;
    private int[][] placeholderIds;
    private String[] tabTextColors;

    public TabPagerAdapter(Context context, FragmentManager fm, List<TabItemInfo> tabItems, @NonNull String[] titles, @NonNull int[][] placeholderIds, String[] tabTextColors) {
        super(fm);
        this.context = context;
        this.tabItems = tabItems;
        this.titles = titles;
        this.placeholderIds = placeholderIds;
        this.tabTextColors = tabTextColors;
    }

    /**
     * Creates the page by calling newInstance on the item's stored fragment type. If an
     * InstantiationException or IllegalAccessException is thrown, the stack trace is printed and
     * null is returned.
     */
    @Override
    public Fragment getItem(int position) {
        try {
            return (Fragment) tabItems.get(position).getmFragment().newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabItems != null ? tabItems.size() : 0;
    }

    /**
     * Because the super call is left out, FragmentPagerAdapter never detaches the fragment, so
     * pages stay alive when they scroll out of range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }

    public View createTabView(int position, TabLayout tabLayout) {
        // The view is inflated with attachToRoot false, so the caller can install it as the tab's
        // custom view, which updateTabState then looks up.
        final View view = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, tabLayout, false);
        final TextView titleTv = (TextView) view.findViewById(R.id.tab_title_tv);
        String title = tabItems.get(position).getmTitle();
        //使用传递过来的title，优先级高，否则判断内部维护的数组，界面错误了，去检查item的条数和title的条数
        title = TextUtils.isEmpty(title) ? titles[position] : title;
        titleTv.setText(title);
        return view;
    }

    /**
     * 更新tab状态
     *
     * @param tab      当前tab
     * @param selected 是否选中
     */
    public void updateTabState(TabLayout.Tab tab, boolean selected) {
        final View customView = tab.getCustomView();
        // Tabs that did not get a view from createTabView have no custom view and are left
        // unchanged.
        if (customView == null) {
            return;
        }
        final int position = tab.getPosition();
        final int tabType = tabItems.get(position).getmTabType();
        final TextView tv = (TextView) customView.findViewById(R.id.tab_title_tv);
        final ImageView iv = (ImageView) customView.findViewById(R.id.tab_icon_iv);

        // Index 0 holds the selected colour and index 1 the normal colour. Each must be a string
        // Color.parseColor accepts, such as "#FF0000", or it throws IllegalArgumentException.
        tv.setTextColor(Color.parseColor(selected ? tabTextColors[0] : tabTextColors[1]));

        final TabEntity.IconUrlBean iconUrlBean = tabItems.get(position).getmIconUrlBean();
        String url = selected ? iconUrlBean.getSelectedIconUrl() : iconUrlBean.getNormalUrl();
        // The row is the item's tab type, column 1 is used when selected and column 0 otherwise.
        // For example, tab type 2 when selected shows placeholderIds[2][1] while Glide loads the
        // selected icon URL.
        Glide.with(context).load(url).placeholder(selected ? placeholderIds[tabType][1] : placeholderIds[tabType][0])
                .into(iv);
    }
}
