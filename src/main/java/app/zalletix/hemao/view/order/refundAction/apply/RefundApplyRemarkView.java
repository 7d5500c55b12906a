/*
 * Collects the customer's typed note on a refund and the picture paths returned by a picker. The
 * host passes picker results into handleActivityResult, and getReasonRemark and getPicList are
 * read on submit.
 */
package app.zalletix.hemao.view.order.refundAction.apply;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's note on the refund, and the pictures of the goods returned.
 */
public class RefundApplyRemarkView extends LinearLayout {

    private EditText remarkEt;
    /**
     * Grows with every picker result and is never cleared here, so picking the same picture twice
     * lists it twice.
     */
    private ArrayList<String> pictures = new ArrayList<>();

    public RefundApplyRemarkView(Context context) {
        this(context, null);
    }

    public RefundApplyRemarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyRemarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_refund_apply_remark, this);
        remarkEt = findViewById(R.id.refund_remark_et);
    }

    public void bindOrder(OrderBean orderBean, int applyType) {
        remarkEt.setHint(RefundApplyUtils.isMoneyOnlyType(applyType) ? "请填写退货说明" : "请填写退款说明");
    }

    public String getReasonRemark() {
        // Leading and trailing spaces are dropped, so a note of only spaces comes back empty.
        return remarkEt.getText().toString().trim();
    }

    public List<String> getPicList() {
        // Returns the field itself, so changes made by the caller show up here too.
        return pictures;
    }

    /**
     * Pictures picked for the return come back as their paths.
     */
    public void handleActivityResult(Intent data, int requestCode) {
        // The "select_result" extra must hold a string list; a null intent or a missing extra adds
        // nothing. requestCode is not checked.
        if (data != null && data.getStringArrayListExtra("select_result") != null) {
            pictures.addAll(data.getStringArrayListExtra("select_result"));
        }
    }

    public void release() {
    }
}
