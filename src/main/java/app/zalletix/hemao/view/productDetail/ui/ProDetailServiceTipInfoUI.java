/*
 * Service tips row that stays hidden until setServiceTips receives a product and a non-empty tips
 * text. It then shows that text with each comma turned into a dot separator.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * Product-detail service tips ("7天无理由退换", "正品保障"...): the tips arrive as one text, its items
 * separated by commas, and are shown joined by dots. Hidden without tips.
 */
public class ProDetailServiceTipInfoUI extends FrameLayout {

    @Bind(R.id.pro_detail_service_tips_tv)
    TextView serviceTipsTv;

    public ProDetailServiceTipInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailServiceTipInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailServiceTipInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_service_tip_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    public void setServiceTips(ProDetailBean detail, String serviceTips) {
        // Both must be present; the detail is only checked for null and never read.
        if (detail == null || StringUtil.isEmpty(serviceTips)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Matches an ASCII or full-width comma and any spaces around it, so "a , b，c" becomes "a ·
        // b · c".
        serviceTipsTv.setText(serviceTips.replaceAll("\\s*[,，]\\s*", " · "));
    }
}
