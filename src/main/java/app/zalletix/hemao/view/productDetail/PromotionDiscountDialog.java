/*
 * Bottom-sheet dialog that lists the goods of one promotion, one row per item, drawn by the nested
 * adapter. The constructor passes the layout to BaseDialog and calls init. setTitleText and
 * setDiscountList use fields that initView assigns, so they work only after initView has run. The
 * close icon is the only registered click.
 */
package app.zalletix.hemao.view.productDetail;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.PromotionTagListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.module.g.BaseDialog;

import java.util.List;

/**
 * The goods of a promotion (gifts, add-on goods) in a bottom sheet: picture, name, spec and count.
 */
public class PromotionDiscountDialog extends BaseDialog {

    private TextView titleTv;
    /**
     * Created in initView and kept so that setDiscountList can swap its data later.
     */
    private DiscountAdapter adapter;

    public PromotionDiscountDialog(Activity context) {
        super(context, R.layout.dialog_promotion_discount);
        init();
    }

    @Override
    public void initView() {
        titleTv = (TextView) findViewById(R.id.tv_promotion_discount_title);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_promotion_discount);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DiscountAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_promotion_discount_close).setOnClickListener(this);
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    /**
     * Replaces the whole list with the given one through setNewData instead of appending to it.
     */
    public void setDiscountList(List<PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean> discounts) {
        adapter.setNewData(discounts);
    }

    /**
     * The close icon is the only view wired to this listener, so any click here dismisses the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Static, so it holds no reference to the dialog; it binds one row layout for each discount
     * item.
     */
    private static class DiscountAdapter extends BaseQuickAdapter<PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean, BaseViewHolder> {

        DiscountAdapter() {
            super(R.layout.item_promotion_discount_goods);
        }

        @Override
        protected void convert(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean item) {
            ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_img_default, (ImageView) helper.getView(R.id.iv_discount_goods_pic));
            helper.setText(R.id.tv_discount_goods_name, item.getDiscountName());
            helper.setText(R.id.tv_discount_goods_sku, item.getSku());
            // The count gets an x prefix, so a count of 2 reads "x2".
            helper.setText(R.id.tv_discount_goods_num, "x" + item.getNum());
        }
    }
}
