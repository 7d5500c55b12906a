/*
 * Reads the cached profile first so the rows fill at once, then replaces it with the server's
 * copy. Every edit goes into the one info object, and each save sends all four editable fields,
 * not only the one that changed.
 */
package app.zalletix.hemao.view.customer;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.core.CacheManager;
import app.zalletix.hemao.model.javabean.customer.NewCustomerMineInfoBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoaderManager;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * The customer's profile: avatar, nickname, name, birthday, sex and mobile. Each field opens
 * MyInfoEditActivity with its edit type (111 nickname, 222 name, 333 birthday, 444 sex), which
 * comes back as the result code with the new value; the profile is then saved to the server and
 * the member center reloads.
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView nickNameTv, realNameTv, birthdayTv, sexTv, mobileTv;
    private ImageView logoIv;
    /**
     * The profile being shown and edited. It is null until the cache or the server supplies one,
     * and every handler checks for that.
     */
    private NewCustomerMineInfoBean info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void init() {
        getToolbarHelper().initToolbar((Toolbar) findViewById(R.id.toolbar), true);
        ((TextView) findViewById(R.id.toolbar_title)).setText("个人资料");
        logoIv = (ImageView) findViewById(R.id.iv_my_info_logo);
        nickNameTv = (TextView) findViewById(R.id.tv_my_info_nickname);
        realNameTv = (TextView) findViewById(R.id.tv_my_info_realname);
        birthdayTv = (TextView) findViewById(R.id.tv_my_info_birthday);
        sexTv = (TextView) findViewById(R.id.tv_my_info_sex);
        mobileTv = (TextView) findViewById(R.id.tv_my_info_mobile);
        findViewById(R.id.rl_my_info_nickname).setOnClickListener(this);
        findViewById(R.id.rl_my_info_realname).setOnClickListener(this);
        findViewById(R.id.rl_my_info_birthday).setOnClickListener(this);
        findViewById(R.id.rl_my_info_sex).setOnClickListener(this);

        info = CacheManager.getInstance().getMineInfo();
        // Cached data is drawn before the request goes out, so the rows are filled while loading
        // and even if the request fails.
        showInfo();
        loadInfo();
    }

    private void loadInfo() {
        ApiClient.getInstance().getCustomerInfo(AppConfig.getCustomerId(), new BaseApiRequest(this, true, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The server's copy replaces info as a whole, discarding the cached object.
                info = JsonParser2.getInstance().fromJson(response.getResult(), NewCustomerMineInfoBean.class);
                showInfo();
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    private void showInfo() {
        // With nothing to show yet, the views keep their layout defaults.
        if (info == null) return;
        nickNameTv.setText(StringUtil.nullToEmpty(info.getNickName()));
        realNameTv.setText(StringUtil.nullToEmpty(info.getRealName()));
        birthdayTv.setText(StringUtil.nullToEmpty(info.getBirthday()));
        sexTv.setText(StringUtil.nullToEmpty(info.getSex()));
        // The mobile number is not in the profile bean; it comes from the logged-in user and is
        // empty if there is none.
        mobileTv.setText(AppConfig.currentUser == null ? "" : StringUtil.nullToEmpty(AppConfig.currentUser.getMobile()));
        // With no logo the image view keeps what it had, so an empty URL never reaches the loader.
        if (!StringUtil.isEmpty(info.getLogo())) {
            ImageLoaderManager.getInstance().displayAvatar(info.getLogo(), logoIv);
        }
    }

    @Override
    public void onClick(View v) {
        // Rows do nothing until a profile has loaded, because the editor needs the current value.
        if (info == null) return;
        switch (v.getId()) {
            case R.id.rl_my_info_nickname:
                edit(111, info.getNickName());
                break;
            case R.id.rl_my_info_realname:
                edit(222, info.getRealName());
                break;
            case R.id.rl_my_info_birthday:
                edit(333, info.getBirthday());
                break;
            case R.id.rl_my_info_sex:
                edit(444, info.getSex());
                break;
            default:
                break;
        }
    }

    private void edit(int editType, String value) {
        Intent intent = new Intent(this, MyInfoEditActivity.class);
        intent.putExtra("EditType", editType);
        intent.putExtra("MyInfo", StringUtil.nullToEmpty(value));
        // The edit type doubles as the request code, and the current value goes as MyInfo, with
        // null sent as an empty string.
        startActivityForResult(intent, editType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || info == null) return;
        // Dispatch is on the result code that the editor sets, not on the request code, and each
        // type returns its value under its own extra key.
        switch (resultCode) {
            case 111:
                info.setNickName(data.getStringExtra("name"));
                break;
            case 222:
                info.setRealName(data.getStringExtra("realname"));
                break;
            case 333:
                info.setBirthday(data.getStringExtra("birth"));
                break;
            case 444:
                info.setSex(data.getStringExtra("sex"));
                break;
            default:
                // Any other result code, such as a cancelled editor's, leaves info untouched and
                // saves nothing.
                return;
        }
        // info already holds the new value when this request goes out; the cache and the shown
        // text change only after the server accepts the save.
        saveInfo();
    }

    private void saveInfo() {
        ApiClient.getInstance().updateCustomerInfo(AppConfig.getCustomerId(), info.getNickName(), info.getRealName(),
                info.getSex(), info.getBirthday(), new BaseApiRequest(this, true, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The cache is updated so that later screens reading it, such as
                        // MyPrivilegeActivity, see the saved profile.
                        CacheManager.getInstance().saveMineInfo(info);
                        showInfo();
                        showToast("保存成功");
                        sendBroadcast(new Intent("ACTION_REFRESH_ME"));
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
    }
}
