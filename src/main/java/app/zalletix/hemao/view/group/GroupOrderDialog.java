/*
 * Shows one group-buy refusal at a time. showDialog stores the type and the parsed server reply,
 * fills the message and button for that type, and shows the dialog. onClick later reads both
 * fields to choose where the confirm button leads. showOrder and display pass straight through to
 * showDialog, so all three behave the same. The dialog is built on an Activity, which it keeps for
 * the pages it opens.
 */
package app.zalletix.hemao.view.group;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.g.BaseDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells why a group-buy order could not be placed and offers the way on. Types: 0 an unpaid order
 * of the activity waits (pay it), 1 the stock cannot fill a group, 2 the purchase limit is reached,
 * 3 the user already is in a group of it (see that group). result is the server's reply, holding
 * orderId, orderNo or groupDetailId.
 */
public class GroupOrderDialog extends BaseDialog {

    public static final int TYPE_UNPAID = 0;
    public static final int TYPE_NO_STOCK = 1;
    public static final int TYPE_LIMIT = 2;
    public static final int TYPE_IN_GROUP = 3;

    private Activity activity;
    private TextView messageTv;
    private TextView confirmTv;
    private int type;
    /**
     * Starts as an empty object and is replaced on every show, so onClick's optString calls always
     * have an object to read and get empty strings for absent keys.
     */
    private JSONObject result = new JSONObject();

    public GroupOrderDialog(Activity activity) {
        super(activity, R.layout.dialog_group_order, R.style.Dialog);
        this.activity = activity;
        init();
    }

    @Override
    public void initView() {
        messageTv = (TextView) findViewById(R.id.tv_group_order_message);
        confirmTv = (TextView) findViewById(R.id.tv_group_order_confirm);
    }

    @Override
    public void initListener() {
        confirmTv.setOnClickListener(this);
        findViewById(R.id.tv_group_order_cancel).setOnClickListener(this);
    }

    public void showDialog(ProDetailBean proDetail, int type, String orderParams, String result) {
        this.type = type;
        try {
            // A null, empty or unparsable reply becomes an empty object rather than an error, so
            // the dialog still shows; the confirm button then carries no order or group id.
            this.result = StringUtil.isEmpty(result) ? new JSONObject() : new JSONObject(result);
        } catch (JSONException e) {
            this.result = new JSONObject();
        }
        switch (type) {
            case TYPE_UNPAID:
                messageTv.setText("您有一笔该活动的拼团订单尚未支付");
                confirmTv.setText("去支付");
                break;
            case TYPE_NO_STOCK:
                messageTv.setText("商品库存不足，暂时无法成团");
                confirmTv.setText("知道了");
                break;
            case TYPE_LIMIT:
                messageTv.setText("您已达到该拼团活动的限购数量");
                confirmTv.setText("知道了");
                break;
            // TYPE_IN_GROUP and any value outside 0 to 3 get the in-group text, but onClick acts
            // only on exactly TYPE_IN_GROUP, so for another value the confirm button just closes
            // the dialog.
            default:
                messageTv.setText("您已参加了该商品的拼团");
                confirmTv.setText("查看我的团");
                break;
        }
        show();
    }

    public void showOrder(ProDetailBean proDetail, int type, String orderParams, String result) {
        showDialog(proDetail, type, orderParams, result);
    }

    public void display(ProDetailBean proDetail, int type, String orderParams, String result) {
        showDialog(proDetail, type, orderParams, result);
    }

    @Override
    public void onClick(View v) {
        // Every click closes the dialog first. The cancel button stops there, and so does confirm
        // for TYPE_NO_STOCK and TYPE_LIMIT, whose button only acknowledges.
        dismiss();
        if (v.getId() != R.id.tv_group_order_confirm) {
            return;
        }
        if (type == TYPE_UNPAID) {
            OrderBean order = new OrderBean();
            // The pay page gets a bare order holding only the reply's orderId and orderNo as its
            // two ids; absent keys leave them as empty strings.
            order.setTid(result.optString("orderId"));
            order.setTaobaoTradeId(result.optString("orderNo"));
            ProductNavigator.toPayOrder(activity, order);
        } else if (type == TYPE_IN_GROUP && !StringUtil.isEmpty(result.optString("groupDetailId"))) {
            ProductNavigator.openGroupDetail(activity, result.optString("groupDetailId"), false, false, false);
        }
    }
}
