/*
 * Evaluation row that inflates its layout, binds its views with ButterKnife and stays hidden. When
 * setEvaluateInfo gets info with a positive evaluation count, it shows the count in the header
 * together with the customer name and content from that info.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProEvaluationInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * Product-detail evaluation row: how many buyers evaluated the product and the latest evaluation
 * with its author. Hidden until the product has an evaluation.
 */
public class ProDetailEvaluateInfoUI extends FrameLayout {

    @Bind(R.id.pro_detail_evaluate_num_tv)
    TextView evaluateNumTv;
    @Bind(R.id.pro_detail_evaluate_name_tv)
    TextView evaluateNameTv;
    @Bind(R.id.pro_detail_evaluate_content_tv)
    TextView evaluateContentTv;

    public ProDetailEvaluateInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailEvaluateInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailEvaluateInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_evaluate_info_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    public void setEvaluateInfo(ProEvaluationInfoBean info, String itemId) {
        // A count of zero or below hides the row, even when a name and content are present.
        if (info == null || info.getEvaluateNum() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // For example, 12 evaluations read 商品评价(12).
        evaluateNumTv.setText("商品评价(" + info.getEvaluateNum() + ")");
        // A missing name or content shows as empty text instead of null.
        evaluateNameTv.setText(StringUtil.nullToEmpty(info.getCustomerName()));
        evaluateContentTv.setText(StringUtil.nullToEmpty(info.getContent()));
    }
}
