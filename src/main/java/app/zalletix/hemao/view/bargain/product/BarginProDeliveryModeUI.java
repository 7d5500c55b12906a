/*
 * Shows a product's delivery methods as one line of text, inside a frame that stays hidden until
 * there is something to show. Construction inflates the layout into the frame, binds the views and
 * hides the frame. Each call to setDeliveryModeData then decides the visibility and text afresh
 * from a ProDetailBean, so it can be called again with new data.
 */
package app.zalletix.hemao.view.bargain.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.util.List;

public class BarginProDeliveryModeUI extends FrameLayout {

    @Bind(R.id.delivery_mode_ll)
    LinearLayout deliveryModeLl;
    @Bind(R.id.delivery_mode_content_tv)
    TextView deliveryModeContentTv;
    @Bind(R.id.quick_delivery_entry_rl)
    RelativeLayout quickDeliveryEntryRl;

    /**
     * Both shorter constructors delegate down to the three-argument one, which is the only one
     * that inflates.
     */
    public BarginProDeliveryModeUI(Context context) {
        this(context, null);
    }

    public BarginProDeliveryModeUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarginProDeliveryModeUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated and attached with this frame as parent, so ButterKnife finds the
        // views among the frame's children.
        View view = inflate(context, R.layout.pro_detail_delivery_mode_view, this);
        ButterKnife.bind(this, view);
        setVisibility(View.GONE);
    }

    public void setDeliveryModeData(ProDetailBean productDetailBean) {
        // A null product or an empty list of delivery types hides the whole view.
        if (productDetailBean == null || CollectionUtils.isEmpty(productDetailBean.getDeliveryTypeList())) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        List<DeliveryTypeBean> deliveryTypeList = productDetailBean.getDeliveryTypeList();
        // The quick-delivery entry is always hidden and the list row always shown.
        quickDeliveryEntryRl.setVisibility(View.GONE);
        deliveryModeLl.setVisibility(View.VISIBLE);
        StringBuilder contentStr = new StringBuilder();
        for (DeliveryTypeBean deliveryTypeBean : deliveryTypeList) {
            // Types 1 and 3 are always listed, and type 2 only when the bargain type converts to
            // 1. For example, types 1 and 2 with bargain type 0 list only type 1's name.
            if (deliveryTypeBean.getDeliveryTypeId() == 1 || (deliveryTypeBean.getDeliveryTypeId() == 2 && NumberUtils.toInt(productDetailBean.getBargainType())==1) || deliveryTypeBean.getDeliveryTypeId()==3) {
                contentStr.append(deliveryTypeBean.getDeliveryTypeName() + "、");
            }
        }
        // If no type qualified, the view is hidden even though the list itself was not empty.
        if(StringUtil.isEmpty(contentStr.toString())){
            setVisibility(View.GONE);
            return;
        }
        // Each name was followed by "、", so dropping the last character removes the trailing
        // separator: "A、B、" becomes "A、B".
        deliveryModeContentTv.setText(contentStr.substring(0, contentStr.length() - 1));
    }

}
