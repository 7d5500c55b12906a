/*
 * Shows a product's attached labels, each an icon plus a name, in a multi-line label view on the
 * detail page. The panel inflates its layout and starts hidden. setProLabelInfo makes it visible
 * only for a non-empty list and passes the list to showLabels. showLabels converts each label into
 * the SparseArray form that MultiLineTextView.setLabelData takes and replaces the labels shown
 * before.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ItemLabelBean;
import app.zalletix.hemao.view.productDetail.MultiLineTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:商品附属的标签列表UI
 */

public class ProDetailLabelInfoUI extends FrameLayout {
    @Bind(R.id.multi_line_product_label)
    MultiLineTextView multiLineProductLabel;
    @Bind(R.id.product_label_info_ll)
    LinearLayout productLabelInfoLl;
    private Context context;

    public ProDetailLabelInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailLabelInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailLabelInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_label_info_view, this);
        ButterKnife.bind(this, this);
        this.setVisibility(View.GONE);
        this.context = context;
    }

    /**
     * A later call with an empty list hides the panel but leaves the old labels inside the label
     * view.
     */
    public void setProLabelInfo(List<ItemLabelBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            showLabels(list);
        }
    }

    private void showLabels(List<ItemLabelBean> list) {
        // Repeats the emptiness check, so showLabels hides the inner container by itself if it is
        // ever reached with no labels.
        if (list != null && list.size() != 0) {
            productLabelInfoLl.setVisibility(View.VISIBLE);
            List<SparseArray> datas = new ArrayList<>();
            for (ItemLabelBean bean : list) {
                // key 0: icon url, key 1: label name
                SparseArray sparseArray = new SparseArray<>();
                sparseArray.put(0, bean.getItemLabelIconUrl());
                sparseArray.put(1, bean.getItemLabelName());
                datas.add(sparseArray);
            }
            // reset runs first, then removeAllViews drops the earlier label views. A second call
            // with 3 labels therefore shows those 3, not the old labels plus 3.
            multiLineProductLabel.reset();
            multiLineProductLabel.removeAllViews();
            multiLineProductLabel.setLabelData(datas);
        } else {
            productLabelInfoLl.setVisibility(View.GONE);
        }
    }
}
