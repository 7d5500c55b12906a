/*
 * Shows the shopping cart screen. It inflates activity_shop_cart and places one ShopCartFragment
 * into the container with id root, tagged with the fragment's class name.
 */
package app.zalletix.hemao.view.shopcart;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;

/**
 * "购物车"页面
 */
public class ShopCartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    protected void initView() {
        FragmentManager fm = getSupportFragmentManager();
        // A fragment already registered under that tag, such as one restored after the activity is
        // recreated, is kept as it is, so a second copy is never stacked on top.
        if (fm.findFragmentByTag(ShopCartFragment.class.getName()) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.root, ShopCartFragment.newInstance(), ShopCartFragment.class.getName());
        ft.commit();
    }
}
