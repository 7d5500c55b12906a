/*
 * Shows an about page. initData sets up the toolbar with a title built from the app name and makes
 * sure a current user is loaded. It then points the web view at an H5 about URL that carries the
 * app version and the user's business id. If no current user exists after the load attempt, the
 * web view is left empty.
 */
package app.zalletix.hemao.view.settings;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;

import butterknife.Bind;

import com.sylarix.androidframe.common.app.AppUtil;
import com.sylarix.module.network.LogUtil;

/**
 * @function 关于页面
 */
public class AboutActivity extends BaseActivity {

	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.wv_about_me)
	WebView mWvAboutMe;

	@Override
	public void initToolbar() {
		getStatusBarHelper().setTitleBar(mToolbar, true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void initData() {
		initToolbar();
		String title = "关于" + getString(R.string.app_name);
		setToolbarTitle(mToolbar, title);
		// The user is read from the database only when no customer is bound; the null check that
		// follows covers a load that still leaves no user.
		if (!AppConfig.isCustomerBound()) {
			AppConfig.loadUserFromDb();
		}
		if (AppConfig.currentUser == null) {
			return;
		}
		if (AppConfig.currentUser == null) {
			return;
		}

		try {
			// Example: version name 2.1 and business id 42 give <h5
			// base>/aboutUs?version=2.1&tmallShopId=42. Any exception while building or loading
			// the URL is only printed, leaving the page blank.
			String url = AppConfig.getH5Url() + "/aboutUs?version=" + getVersionName() + "&tmallShopId="
					+ AppConfig.currentUser.getBusinessId();
			LogUtil.d("url:" + url);
			if (Build.VERSION.SDK_INT >= 21) {
				mWvAboutMe.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许https请求加载Http
			}
			mWvAboutMe.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private String getVersionName() {
		return AppUtil.getVersionName(mContext);
	}
}
