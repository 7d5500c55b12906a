/*
 * Centered dialog that lists gift items from an OrderPayImmediateBean, each with its picture,
 * title, quantity, SKU and invalid-gift tips text. showGifts fills the title and the list, then
 * shows the dialog. The return button dismisses it, and the continue button hands the click to a
 * caller-set listener, falling back to dismissing when none is set. release unbinds the views once
 * the owner is done.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderGoodsBean;
import app.zalletix.hemao.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.utils.ColorDividerDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

/**
 * 赠品失效提示对话框
 */

public class GiftDisabledDialog extends Dialog {

    private Context context;

    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.goods_rv)
    RecyclerView goodsRv;

    private GoodsAdapter goodsAdapter;
    private View.OnClickListener continueListener;

    /**
     * Only this constructor stores the context and builds the content; the others just pass
     * through to Dialog.
     */
    public GiftDisabledDialog(@NonNull Context context) {
        this(context, android.R.style.Theme_Dialog);
        this.context = context;

        initView();
    }

    public GiftDisabledDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GiftDisabledDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * After this, mainLl, titleTv and goodsRv are null.
     */
    public void release() {
        ButterKnife.unbind(this);
    }

    private void initView() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_gift_disabled, null);
        setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams windowLp = getWindow().getAttributes();
        windowLp.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(windowLp);
        // Taps outside do not close the dialog.
        setCanceledOnTouchOutside(false);
        // Binding must follow setContentView, which supplies the views it looks up.
        ButterKnife.bind(this);

        // Rounds the main layout's corners by 5 dp over a white fill.
        ViewStyler.getInstance().setRoundBackground(mainLl, SizeUtils.dp2px(5.0F), R.color.white);

        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.addItemDecoration(new ColorDividerDecoration(1, Color.parseColor("#dddddd")));
        // The list's own size does not depend on its contents, which lets RecyclerView skip
        // re-measuring itself when items change.
        goodsRv.setHasFixedSize(true);
        goodsAdapter = new GoodsAdapter(null);
        // Starts with no data; showGifts supplies the list.
        goodsRv.setAdapter(goodsAdapter);
    }

    public void setContinueListener(View.OnClickListener continueListener) {
        this.continueListener = continueListener;
    }

    public void showGifts(OrderPayImmediateBean payImmediateBean) {
        // A null bean or an empty gift list leaves the dialog hidden and its previous contents
        // untouched.
        if (payImmediateBean == null || CollectionUtils.isEmpty(payImmediateBean.getGiftItemList())) {
            return;
        }
        // Empty tips keep whatever title is already shown, which is the layout's default on first
        // use.
        if (!StringUtils.isEmpty(payImmediateBean.getGiftTips())) {
            titleTv.setText(payImmediateBean.getGiftTips());
        }
        goodsAdapter.setNewData(payImmediateBean.getGiftItemList());

        show();
    }

    @OnClick({R.id.continue_tv, R.id.return_tv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.return_tv:

                dismiss();

                break;
            case R.id.continue_tv:

                // With a listener set, the dialog stays open; closing it is then up to the
                // listener.
                if (continueListener != null) {
                    continueListener.onClick(view);
                } else {
                    dismiss();
                }

                break;
        }
    }

    private class GoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<OrderGoodsBean> data) {
            super(R.layout.item_gift_disabled_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
            bindGoods(helper, item);
        }

        protected void bindGoods(BaseViewHolder helper, OrderGoodsBean bean) {
            final ImageView picIv = helper.getView(R.id.pic_iv);
            // Loads the picture from its path into the row's image view.
            ImageLoader.getInstance().display(bean.getPicPath(), picIv);
            helper.setText(R.id.name_tv, bean.getTitle());
            // Quantity is prefixed with X, e.g. 2 becomes X2.
            helper.setText(R.id.num_tv, "X" + bean.getNum());
            helper.setText(R.id.sku_tv, bean.getProductSKU());
            helper.setText(R.id.reason_tv, bean.getGiftInvalidTips());
        }
    }
}
