/*
 * Builds the guider zone screen through two BaseActivity hooks: getLayoutId supplies the layout,
 * and init sets the toolbar, fills name, store and avatar from AppConfig.currentUser and wires the
 * download button. All the data comes from that shared user object; nothing is fetched here.
 */
package app.zalletix.hemao.view.distribution.shopkeeperhome;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.util.ProductNavigator;

import com.sylarix.androidframe.Component.imageLoader.ImageLoaderManager;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * The guider's own zone, opened from the member center by a customer who is a guider: who the
 * guider is and the way to the guiders' app.
 */
public class ShopKeeperHomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_keeper_home;
    }

    @Override
    protected void init() {
        getToolbarHelper().initToolbar((Toolbar) findViewById(R.id.toolbar), true);
        ((TextView) findViewById(R.id.toolbar_title)).setText("导购专区");
        // With no current user, the name, store and avatar views keep whatever the layout shows.
        if (AppConfig.currentUser != null) {
            ((TextView) findViewById(R.id.tv_shop_keeper_name)).setText(StringUtil.nullToEmpty(AppConfig.currentUser.getGuiderNick()));
            ((TextView) findViewById(R.id.tv_shop_keeper_store)).setText(StringUtil.nullToEmpty(AppConfig.currentUser.getStoreName()));
            ImageLoaderManager.getInstance().displayAvatar(AppConfig.currentUser.getGuiderLogo(), (ImageView) findViewById(R.id.iv_shop_keeper_logo));
        }
        // The download button is wired whether or not a user is loaded, so it always works.
        findViewById(R.id.tv_shop_keeper_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductNavigator.openDownloadGuide(ShopKeeperHomeActivity.this, 0);
            }
        });
    }
}
