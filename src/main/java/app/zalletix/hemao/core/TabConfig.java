/*
 * Supplies the titles and icons for the five bottom tabs, where title index i matches icon row i.
 * The titles depend on the business id, and each call builds new arrays.
 */
package app.zalletix.hemao.core;

import app.zalletix.hemao.R;

public final class TabConfig {


    private TabConfig() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String[] getTabTitles() {
        String id = AppConfig.getBusinessId();
        String [] title;
        // Business 15932 gets a different second-tab title; every other id, including "0", gets
        // the default set.
        if ("15932".equals(id)){
            title = new String[]{"首页", "商城", "发现", "购物车", "会员"};
        }else {
            title = new String[]{"首页", "分类", "发现", "购物车", "会员"};
        }
        return title;
    }

    public static int[][] getTabIcons() {
        // Each row holds the normal icon followed by the pressed icon.
        int[][] icons = new int[][]{{
                R.drawable.tab_home,
                R.drawable.tab_home_press
        }, {
                R.drawable.tab_goods,
                R.drawable.tab_goods_press
        }, {
                R.drawable.tab_shops,
                R.drawable.tab_shops_press
        }, {
                R.drawable.tab_shop_cart,
                R.drawable.tab_shop_cart_press
        }, {
                R.drawable.tab_me,
                R.drawable.tab_me_press
        }};

        return icons;
    }

}
