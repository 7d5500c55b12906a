/*
 * Shows the customer's shop messages and opens each one in MyMsgDetailActivity. init sets up the
 * toolbar, adapter, empty view and click handling once. onResume reloads the list every time the
 * screen comes back, so a read state changed in the detail screen shows on return. Each load asks
 * for page 1 with 50 entries and replaces the whole list, so at most those 50 are shown and
 * nothing is appended.
 */
package app.zalletix.hemao.view.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customer.SystemMsgBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

/**
 * The message center: the shop's messages to the customer, newest first, unread ones marked; a
 * message opens in MyMsgDetailActivity, which reads it.
 */
public class SystemMsgActivity extends BaseActivity {

    private MsgAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void init() {
        getToolbarHelper().initToolbar((Toolbar) findViewById(R.id.toolbar), true);
        ((TextView) findViewById(R.id.toolbar_title)).setText("消息中心");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_system_msg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter();
        // The empty layout is given to the adapter here, so it stands for the list whenever no
        // messages are held.
        adapter.setEmptyView(R.layout.item_system_msg_empty, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent intent = new Intent(SystemMsgActivity.this, MyMsgDetailActivity.class);
                // The id is passed as the int extra that MyMsgDetailActivity reads with
                // getIntExtra.
                intent.putExtra("messageId", adapter.getItem(position).getMessageId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded here rather than in init, so every return from a detail screen fetches the
        // messages and their read states again.
        loadMessages();
    }

    private void loadMessages() {
        // Always page 1 with size 50: one fixed page, with no paging after it.
        ApiClient.getInstance().getSystemMsgList(AppConfig.getCustomerId(), 1, 50, new BaseApiRequest(this, true, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                List<SystemMsgBean> list = JsonParser2.getInstance().fromJsonList(response.getResultString("messageList"), SystemMsgBean.class);
                // setNewData replaces rather than appends, so repeated loads from onResume never
                // duplicate rows.
                adapter.setNewData(list);
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * A static nested class, so it holds no reference to the activity. It binds a message's title,
     * time and content, and its unread mark.
     */
    private static class MsgAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {

        MsgAdapter() {
            super(R.layout.item_system_msg);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemMsgBean item) {
            helper.setText(R.id.tv_msg_title, StringUtil.nullToEmpty(item.getTitle()));
            helper.setText(R.id.tv_msg_time, StringUtil.nullToEmpty(item.getCreateTime()));
            helper.setText(R.id.tv_msg_content, StringUtil.nullToEmpty(item.getContent()));
            // isRead 0 shows the unread mark; any other value hides it.
            helper.setVisible(R.id.iv_msg_unread, item.getIsRead() == 0);
        }
    }
}
