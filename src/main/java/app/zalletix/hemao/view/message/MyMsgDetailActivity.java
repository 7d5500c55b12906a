/*
 * Fetches one shop message by its messageId extra and fills the title, time and content views once
 * the reply arrives. The request goes out in init with the logged-in customer's id. The request's
 * onState is left empty, so this screen shows nothing of its own for state changes beyond what
 * BaseApiRequest does.
 */
package app.zalletix.hemao.view.message;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customer.SystemMsgBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * One message of the shop ("messageId", an int); opening it marks it read on the server.
 */
public class MyMsgDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_msg_detail;
    }

    @Override
    protected void init() {
        getToolbarHelper().initToolbar((Toolbar) findViewById(R.id.toolbar), true);
        ((TextView) findViewById(R.id.toolbar_title)).setText("消息详情");
        // A missing extra gives 0, and 0 is still sent in the request.
        int messageId = getIntent().getIntExtra("messageId", 0);
        ApiClient.getInstance().getSystemMsgDetail(AppConfig.getCustomerId(), messageId, new BaseApiRequest(this, true, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The reply's result is parsed as a single SystemMsgBean; each field passes
                // through nullToEmpty before it reaches setText.
                SystemMsgBean msg = JsonParser2.getInstance().fromJson(response.getResult(), SystemMsgBean.class);
                ((TextView) findViewById(R.id.tv_msg_title)).setText(StringUtil.nullToEmpty(msg.getTitle()));
                ((TextView) findViewById(R.id.tv_msg_time)).setText(StringUtil.nullToEmpty(msg.getCreateTime()));
                ((TextView) findViewById(R.id.tv_msg_content)).setText(StringUtil.nullToEmpty(msg.getContent()));
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
