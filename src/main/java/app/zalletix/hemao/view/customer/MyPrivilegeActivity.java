/*
 * Reads the cached member info and fills two text views. No request is made, so the screen shows
 * whatever was cached last.
 */
package app.zalletix.hemao.view.customer;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.CacheManager;
import app.zalletix.hemao.model.javabean.customer.NewCustomerMineInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * The member's level: its name and what it gives, as the member center last loaded them.
 */
public class MyPrivilegeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_privilege;
    }

    @Override
    protected void init() {
        getToolbarHelper().initToolbar((Toolbar) findViewById(R.id.toolbar), true);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的等级");
        NewCustomerMineInfoBean info = CacheManager.getInstance().getMineInfo();
        // Without cached info the level and remark keep their layout text; otherwise the level
        // gets a V prefix, so level 3 shows as V3.
        if (info == null) return;
        ((TextView) findViewById(R.id.tv_privilege_level)).setText("V" + info.getCurrentVIPLevel());
        ((TextView) findViewById(R.id.tv_privilege_remark)).setText(StringUtil.nullToEmpty(info.getCurrentVIPLevelRemark()));
    }
}
