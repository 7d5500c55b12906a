/*
 * Holds what one home tab needs, with all four values set once in the constructor and only read
 * afterwards.
 */
package app.zalletix.hemao.view.homepage.newmain.entity;

import android.support.v4.app.Fragment;

/**
 * One page of the home tabs: the fragment class it shows, its title, type (TabType) and icons.
 */
public class TabItemInfo {
    /**
     * A class rather than an instance, so holding a TabItemInfo creates no fragment.
     */
    private final Class<? extends Fragment> mFragment;
    private final String mTitle;
    private final int mTabType;
    private final TabEntity.IconUrlBean mIconUrlBean;

    public TabItemInfo(Class<? extends Fragment> fragment, String title, int tabType, TabEntity.IconUrlBean iconUrlBean) {
        this.mFragment = fragment;
        this.mTitle = title;
        this.mTabType = tabType;
        this.mIconUrlBean = iconUrlBean;
    }

    public Class<? extends Fragment> getmFragment() {
        return mFragment;
    }

    public String getmTitle() {
        return mTitle;
    }

    public int getmTabType() {
        return mTabType;
    }

    public TabEntity.IconUrlBean getmIconUrlBean() {
        return mIconUrlBean;
    }
}
