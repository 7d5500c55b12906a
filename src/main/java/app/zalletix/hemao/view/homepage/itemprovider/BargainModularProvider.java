/*
 * Renders a home-page bargain module as one list item: an optional header with title and icon, a
 * nested vertical list of bargain goods, and a "more" link to the bargain list page. Tapping a
 * child's bargain button stores that row's ids and the tapped view in fields, then asks
 * BargainDialogPresenter to check the bargain. Its listener either requests SKU info or offers to
 * continue a bargain already under way. When SKU info arrives, goods with spec options open the
 * SKU dialog, whose buy-now callback calls submitBargain, while goods without options submit at
 * once with SKU id "0". submitBargain picks an exchange order or a bargain start from the first
 * child's bargain type, and the pay presenter's listener then opens a result or detail page. The
 * fields itemId, bargainId, clickedView and modularData carry state across these asynchronous
 * steps, so a button tap must set them before any callback reads them.
 */
package app.zalletix.hemao.view.homepage.itemprovider;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.promotion.BargainModularItemBean;
import app.zalletix.hemao.presenter.productDetail.BargainActionListener;
import app.zalletix.hemao.presenter.productDetail.BargainOrderPresenter;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.presenter.productDetail.SkuPresenter;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.bargain.KeepBargainDialog;
import app.zalletix.hemao.view.homepage.customadapter.bargain.BargainDialogListener;
import app.zalletix.hemao.view.homepage.customadapter.bargain.BargainDialogPresenter;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderManager;
import com.sylarix.androidframe.common.image.ImageUrlUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.network.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One provider instance serves every bargain module row and keeps its presenters and SKU dialog
 * for reuse. It also acts as the SKU dialog's action listener.
 */
public class BargainModularProvider extends BaseItemProvider implements NewProdetailSkuDialog.SkuDialogListener {
    /**
     * Layout of the outer module row, returned by layout().
     */
    @LayoutRes
    private static final int BARGAIN_LAYOUT = R.layout.item_module_bargain;
    /**
     * Layout of each product row in the nested list.
     */
    @LayoutRes
    private static final int BARGAIN_CHILD_LAYOUT = R.layout.item_module_bargain_child;
    /**
     * Passed to skuDialog.show together with the SKU info when the spec dialog opens.
     */
    private static final int DEFAULT_VALUE = 1;
    /**
     * 18dp converted to pixels once, when the class loads; used to ask for a sized header icon
     * URL.
     */
    private static final int ICON_SIZE = SizeUtils.dp2px(18f);
    /**
     * Written on every bind and again on each button tap. submitBargain and onOrderParamsReady
     * read its first child's bargain type to choose their path, so after a rebind it holds the
     * last bound module until the next tap resets it.
     */
    private BargainModularItemBean modularData;


    /**
     * The SKU dialog and the presenters below stay null until the first setupPresenters call, then
     * live for the whole provider.
     */
    private NewProdetailSkuDialog skuDialog;
    private SkuPresenter orderPresenter;
    private BargainOrderPresenter payPresenter;
    private BargainDialogPresenter dialogPresenter;
    /**
     * Set only in the child click handler, so it is null until the first tap; submitBargain hands
     * it to the pay presenter.
     */
    private View clickedView;//点击的按钮视图
    /**
     * itemId and bargainId come from the tapped row. The dialog listener, the SKU callback and
     * submitBargain read them later.
     */
    private String itemId;
    private String bargainId;

    /**
     * The SKU dialog's add-to-cart action does nothing here; only buy-now continues the bargain
     * flow.
     */
    @Override
    public void onAddToCart(Map<String, Object> params, Button clickedView) {

    }

    /**
     * The params must hold "SkuId"; if the key is missing, toString throws a NullPointerException.
     * The id goes on to submitBargain, which adds the ids stored from the last tap.
     */
    @Override
    public void onBuyNow(Map<String, Object> params, Button clickedView) {
        submitBargain(params.get("SkuId").toString());
    }

    /**
     * The multi-item adapter sends data whose type resolves to 14001 to this provider.
     */
    @Override
    public int viewType() {
        return 14001;
    }

    @Override
    public int layout() {
        return BARGAIN_LAYOUT;
    }

    /**
     * The data must be a BaseDataBean wrapping a BargainModularItemBean; with any other payload,
     * the unchecked cast fails when bindModule reads it.
     */
    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindModule(helper, (BaseDataBean<BargainModularItemBean>) data, position);
    }

    /**
     * Every bind rebuilds the nested list with a new layout manager and a new child adapter, so
     * nothing in the child list survives a rebind.
     */
    public void bindModule(BaseViewHolder helper, final BaseDataBean<BargainModularItemBean> baseDataBean, final int position) {
        final BargainModularItemBean data = baseDataBean.getData();
        modularData = baseDataBean.getData();
        // The header shows only when the title is not empty. In this adapter library, setGone with
        // true makes the view visible and false removes it from the layout.
        if (StringUtil.isNotEmpty(data.getModularTitle())) {
            helper.setGone(R.id.item_module_bargain_title_root_rl, true)
                    .setText(R.id.module_title_tv, data.getModularTitle());
            ImageView moduleIconIv = helper.getView(R.id.module_icon_iv);
            // The header icon is requested at ICON_SIZE pixels, with ic_modular_bargain given as
            // the default drawable.
            String iconUrl = ImageUrlUtil.getSizedUrl(mContext, data.getModularIcon(), ICON_SIZE);
            ImageLoaderManager.getInstance()
                    .load(iconUrl, R.drawable.ic_modular_bargain, moduleIconIv);
        } else {
            helper.setGone(R.id.item_module_bargain_title_root_rl, false);
        }

        RecyclerView recyclerView = helper.getView(R.id.item_module_bargain_rv);
        // A vertical LinearLayoutManager is attached before the adapter, because a RecyclerView
        // lays out nothing without one.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Stops the nested list from taking focus when it is laid out inside the outer row.
        recyclerView.setFocusable(false);
        final BargainChildAdapter bargainChildAdapter = new BargainChildAdapter(BARGAIN_CHILD_LAYOUT);
        // A tap on the row body opens product detail for that row's item and bargain ids, passing
        // empty strings for the last two arguments.
        bargainChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductNavigator.startProductDetail(mContext, bargainChildAdapter.getData().get(position).getLocalItemId(), bargainChildAdapter.getData().get(position).getBargainId(), "", "");
            }
        });
        // Only button views that bindChild registered with addOnClickListener reach this handler.
        // bindChild registers them only for goods whose status is not 0, so buttons on goods that
        // have not started are never dispatched here.
        bargainChildAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // If the presenter has not been created yet, the tap is ignored.
                if (null == dialogPresenter)
                    return;
                // These fields must be set before checkBargain, because its listener and every
                // later asynchronous callback read them, not the row.
                itemId = bargainChildAdapter.getData().get(position).getLocalItemId();
                bargainId = bargainChildAdapter.getData().get(position).getBargainId();
                clickedView = view;
                // one provider binds every bargain module: the tapped module's kind counts
                modularData = data;
                // Both button kinds follow the same check. The zero-price and floor-price paths
                // split later in submitBargain and onOrderParamsReady, by the first child's
                // bargain type.
                switch (view.getId()) {
                    case R.id.item_module_bargain_child_normal_bargain_button_tv:
                        dialogPresenter.checkBargain(bargainChildAdapter.getData().get(position).getBargainId());
                        break;
                    case R.id.item_module_bargain_child_zero_bargain_button_tv:
                        dialogPresenter.checkBargain(bargainChildAdapter.getData().get(position).getBargainId());
                        break;
                }
            }
        });
        recyclerView.setAdapter(bargainChildAdapter);
        // The rows are handed over after the adapter is attached, so the list draws straight away.
        bargainChildAdapter.setNewData(data.getModularDataList());

        TextView moreTv = helper.getView(R.id.item_module_bargain_show_more_tv);
        // The "more" link is made visible on every bind.
        moreTv.setVisibility(View.VISIBLE);
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bargain list page key follows the first child's type: 1 gives "41", and any
                // other value gives "42". The module list must not be empty, or get(0) throws.
                ProductNavigator.startBargainList(mContext, data.getModularDataList().get(0).getBargainType() == 1 ? "41" : "42");
            }
        });
        // Runs on every bind. The presenters are created once, but their callbacks are attached
        // again on each call and replace the earlier ones.
        setupPresenters();

    }

    /**
     * Each presenter and the SKU dialog are created lazily, only while still null. mContext must
     * be an Activity, because the SKU dialog constructor and the navigation calls cast it.
     */
    private void setupPresenters() {
        if (null == payPresenter) {
            payPresenter = new BargainOrderPresenter(mContext);
        }

        if (null == orderPresenter) {
            orderPresenter = new SkuPresenter(mContext);
        }

        if (null == skuDialog) {
            skuDialog = new NewProdetailSkuDialog((Activity) mContext);
            skuDialog.setActionListener(this);
        }

        if (null == dialogPresenter) {
            dialogPresenter = new BargainDialogPresenter(mContext);
        }

        //规格选择
        orderPresenter.setCallback(new SkuInfoCallback() {
            @Override
            public void onSkuInfoLoaded(ProSkuInfoBean proSkuInfoBean) {
                // With no SKU info or no dialog, nothing happens and the bargain stops here.
                if (null == proSkuInfoBean || null == skuDialog) {
                    return;
                }
                //选择规格购买
                if (proSkuInfoBean.getSkuProps().length > 0) {
                    //设置商品id
                    proSkuInfoBean.setLocalItemId(itemId);
                    //设置sku限购类型为砍价
                    proSkuInfoBean.setBusinessType(4);
                    //砍价价格
                    proSkuInfoBean.setMemberPrice(proSkuInfoBean.getBargainPrice());

                    // Each SKU entry's member price is overwritten with the bargain price, so the
                    // dialog shows the bargain price whichever spec the user picks.
                    for (int i = 0; i < proSkuInfoBean.getItemInfoList().length; i++) {
                        proSkuInfoBean.getItemInfoList()[i].setMemberPrice(proSkuInfoBean.getBargainPrice());
                    }

                    // The user then picks a spec in the dialog, and its buy-now action comes back
                    // through onBuyNow with the chosen SkuId.
                    skuDialog.show(proSkuInfoBean, DEFAULT_VALUE);
                    skuDialog.show();
                } else {
                    // Goods without spec options skip the dialog and submit at once with SKU id
                    // "0".
                    submitBargain("0");
                }

            }

            @Override
            public void onRequestFinished() {

            }

            @Override
            public void onProvincesLoaded(String message) {

            }
        });

        //购买操作
        payPresenter.setBargainActionListener(new BargainActionListener() {
            // Type 1 passes the raw response string to the result page. Type 2 parses it as JSON
            // and opens the detail page only when bargainDetailId is non-empty. Other types open
            // nothing, and success and message are not read.
            @Override
            public void onOrderParamsReady(boolean success, String message, String data) {
                try {
                    if (modularData.getModularDataList().get(0).getBargainType() == 1) {
                        ProductNavigator.startBargainResult((Activity) mContext, data);
                    } else if (modularData.getModularDataList().get(0).getBargainType() == 2) {
                        String bargainDetailId = new JSONObject(data).optString("bargainDetailId");
                        if (!StringUtil.isEmpty(bargainDetailId)) {
                            ProductNavigator.startBargainDetail(mContext, bargainDetailId);
                        }
                    }

                } catch (JSONException e) {
                    // Malformed JSON only prints a stack trace, so the user stays on the current
                    // page.
                    e.printStackTrace();
                }
            }

            @Override
            public void onOrderFailed(int code, ApiResponse response, String msg) {
                // Response code "002" gets its own toast branch. Any other code shows the message
                // carried in the response.
                if (TextUtils.equals("002", response.getCode())) {
                    ToastUtil.show(mContext, "");
                } else {
                    ToastUtil.show(mContext, response.getMessage());
                }

            }

            @Override
            public void onCartResult(int bargainType, ContentValues values) {

            }

            @Override
            public void onCartNumUpdated(String count, int bargainType, int localItemId) {

            }

            @Override
            public void onAddCartSuccess(int bargainType) {

            }
        });

        // The dialog presenter answers checkBargain through this listener: either a new bargain
        // can be requested, or one already exists and can be continued.
        dialogPresenter.setListener(new BargainDialogListener() {
            @Override
            public void onRequestBargain() {
                // Builds the SKU request from the ids stored by the last tap, with StockType fixed
                // to "0"; the reply arrives in onSkuInfoLoaded above.
                Map<String, Object> maps = new HashMap<>();
                maps.put("CustomerId", AppConfig.getCustomerId());
                maps.put("BargainId", bargainId);
                maps.put("ItemId", itemId);
                maps.put("StockType", "0");
                if (null != orderPresenter) {
                    orderPresenter.requestSkuInfo(maps);
                }
            }

            @Override
            public void onKeepBargain(String bargainDetailId) {
                // The existing bargain's detail page opens only if the user confirms in
                // KeepBargainDialog through onKeep; dismissing it does nothing.
                KeepBargainDialog keepBargainDialog = new KeepBargainDialog((Activity) mContext, new KeepBargainDialog.OnKeepListener() {
                    @Override
                    public void onKeep() {
                        ProductNavigator.startBargainDetail(mContext, bargainDetailId);
                    }
                });
                keepBargainDialog.show();
            }
        });

    }

    //提交砍价请求
    private void submitBargain(String price) {
        // The argument goes in as "SkuId": the chosen SKU id from onBuyNow, or "0" when the goods
        // have no spec options. ItemCount is always 1.
        Map<String, String> maps = new HashMap<>();
        maps.put("CustomerId", "" + AppConfig.getCustomerId());
        maps.put("ItemId", itemId);
        maps.put("ItemCount", "" + 1);
        maps.put("SkuId", "" + price);
        maps.put("BargainId", bargainId);

        // The first child's type decides the request: 1 submits an exchange order, and anything
        // else starts a bargain. Both answers come back through the BargainActionListener set in
        // setupPresenters.
        if (modularData.getModularDataList().get(0).getBargainType() == 1) {
            payPresenter.submitExchangeOrder(clickedView, maps);
        } else {
            payPresenter.startBargain(clickedView, maps);
        }
    }


    /**
     * Binds one bargain product per row. The bargainType field keeps the type of the row bound
     * most recently, and buildPriceText reads it when it builds the price prefix.
     */
    class BargainChildAdapter extends BaseQuickAdapter<BargainModularItemBean.ModularDataListBean, BaseViewHolder> {

        //砍价类型
        private int bargainType;
        private final int extraCount = 0;

        BargainChildAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        /**
         * Fills one product row: image, sale status overlay, title, either the start time or the
         * list of bargaining customers, the price block for the row's type, the video icon, and
         * the divider.
         */
        protected void bindChild(BaseViewHolder helper, BargainModularItemBean.ModularDataListBean data) {
            //砍价类型
            bargainType = data.getBargainType();
            //商品图片
            String picUrl = ImageUrlUtil.getSizedUrl(App.getContext(), data.getPicUrl(), 400);
            ImageLoaderManager.getInstance()
                    .load(picUrl, R.drawable.ic_default_pro_bg, (ImageView) helper.getView(R.id.item_module_bargain_child_goods_pic_iv));

            //商品状态
            int itemStatus = data.getItemStatus();
            ImageView statusIv = helper.getView(R.id.item_module_bargain_child_goods_status_iv);
            // Status 1 and status 2 each show their own overlay drawable. Any other status makes
            // the overlay INVISIBLE, so it keeps its space in the layout.
            if (1 == itemStatus) {
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
            } else if (2 == itemStatus) {
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
            } else {
                statusIv.setVisibility(View.INVISIBLE);
            }
            //商品名称
            helper.setText(R.id.item_module_bargain_child_title_tv, data.getTitle());

            //状态为0表示未开始
            if (data.getStatus() == 0) {
                //未开始 不显示砍价用户
                helper.setVisible(R.id.item_module_bargain_child_customer_list_root_ll, false);
                // Goods that have not started show their start time instead of the customer
                // avatars.
                helper.setVisible(R.id.item_module_bargain_child_start_time_tv, true)
                        .setText(R.id.item_module_bargain_child_start_time_tv, data.getStartTime() + "");
            } else {
                //显示砍价用户
                bindCustomers(helper, data);
            }
            // All three price views are looked up for every row, but only the ones in the visible
            // block for the row's type get new text.
            TextView zeroBargainOriginalPriceTv = helper.getView(R.id.item_module_bargain_child_zero_bargain_ori_price_tv);
            TextView normalBargainOriginalPriceTv = helper.getView(R.id.item_module_bargain_child_normal_bargain_ori_price_tv);
            TextView normalBargainPriceTv = helper.getView(R.id.item_module_bargain_child_normal_bargain_price_tv);

            //如果是0元砍 显示的是商品售价
            //有底价砍 显示的商品保底价格和原价

            if (1 == bargainType) {
                // Type 1 shows the zero-price block and removes the floor-price block. Type 2 does
                // the reverse. Any other type leaves both blocks as the recycled view had them.
                helper.setGone(R.id.item_module_bargain_child_zero_bargain_root_rl, true);
                helper.setGone(R.id.item_module_bargain_child_normal_bargain_root_rl, false);
                // The price text is built by buildPriceText, which splits on the decimal point.
                zeroBargainOriginalPriceTv.setText(buildPriceText(StringUtil.isEmpty(data.getPrice()) ? "" : data.getPrice()));
                //开始砍价 砍价状态 按钮文字展示
                helper.setText(R.id.item_module_bargain_child_zero_bargain_button_tv, data.getButtonText());
                // Started goods get the active background and a click listener. Not-started goods
                // get only the start background, so a tap on their button does nothing.
                if (data.getStatus() == 0) {//未开始
                    helper.setBackgroundRes(R.id.item_module_bargain_child_zero_bargain_button_tv, R.drawable.bg_start_bargain_price_label);
                } else {
                    helper.setBackgroundRes(R.id.item_module_bargain_child_zero_bargain_button_tv, R.drawable.bg_bargain_price_label);
                    helper.addOnClickListener(R.id.item_module_bargain_child_zero_bargain_button_tv);
                }
            } else if (2 == bargainType) {
                helper.setGone(R.id.item_module_bargain_child_zero_bargain_root_rl, false);
                helper.setGone(R.id.item_module_bargain_child_normal_bargain_root_rl, true);

                // For type 2 the floor price is shown as the main price.
                normalBargainPriceTv.setText(buildPriceText(StringUtil.isEmpty(data.getBottomPrice()) ? "" : data.getBottomPrice()));

                // setFlags replaces all of this paint's flags with only strike-through and
                // anti-alias. It runs on every type-2 bind.
                normalBargainOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                normalBargainOriginalPriceTv.setText(String.format("", data.getPrice()));

                helper.setText(R.id.item_module_bargain_child_normal_bargain_button_tv, data.getButtonText());
                if (data.getStatus() == 0) {//未开始
                    helper.setBackgroundRes(R.id.item_module_bargain_child_normal_bargain_button_tv, R.drawable.bg_start_bargain_price_label);
                } else {
                    helper.setBackgroundRes(R.id.item_module_bargain_child_normal_bargain_button_tv, R.drawable.bg_bargain_price_label);
                    helper.addOnClickListener(R.id.item_module_bargain_child_normal_bargain_button_tv);
                }
            }

            //视频层设置
            ImageView videoIconIv = helper.getView(R.id.item_module_bargain_child_video_icon_iv);
            // The video icon shows only when three things hold: video is enabled in the app
            // config, the row has a video icon URL, and its status is 0. Otherwise it turns
            // INVISIBLE.
            if (AppConfig2.isVideoEnabled() && !StringUtil.isEmpty(data.getVideoIconUrl()) && data.getStatus() == 0) {//显示视频
                videoIconIv.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().load(data.getVideoIconUrl(), R.drawable.ic_goods_video_default, videoIconIv);
            } else {
                videoIconIv.setVisibility(View.INVISIBLE);
            }
            // The divider is hidden only on the last row. For example, with 3 rows, position 2 has
            // no divider and positions 0 and 1 keep theirs.
            helper.setVisible(R.id.view_bargain_devide, helper.getAdapterPosition() == (getData().size() - 1) ? false : true);
        }

        /**
         * Avatar slots 1 to 3 are filled from the first entries of the customer list. Slot 4
         * becomes visible only when there are more than three customers, and no image is loaded
         * into it. For example, with customerNum 5, slots 1 to 3 show entries 0 to 2, slot 4 is
         * visible, and the tip text follows. The list must hold at least as many entries as the
         * slots shown.
         */
        private void bindCustomers(BaseViewHolder holder, BargainModularItemBean.ModularDataListBean data) {

            // Started goods never show the start time, which the status-0 branch of bindChild
            // turns on.
            holder.setVisible(R.id.item_module_bargain_child_start_time_tv, false);
            // With zero customers the whole avatar row is hidden and no tip text is set.
            if (data.getCustomerNum() == 0) {
                holder.setVisible(R.id.item_module_bargain_child_customer_list_root_ll, false);
            } else {
                holder.setVisible(R.id.item_module_bargain_child_customer_list_root_ll, true);
                if (data.getCustomerNum() == 1) {
                    holder.setGone(R.id.item_module_bargain_child_customer_4_iv, false);
                    holder.setGone(R.id.item_module_bargain_child_customer_3_iv, false);
                    holder.setGone(R.id.item_module_bargain_child_customer_2_iv, false);
                    holder.setGone(R.id.item_module_bargain_child_customer_1_iv, true);
                    ImageLoaderManager.getInstance()
                            .loadAvatar(data.getCustomerList().get(0).getPicUrl(), R.drawable.img_default_customer,
                                    (ImageView) holder.getView(R.id.item_module_bargain_child_customer_1_iv));
                }
                if (data.getCustomerNum() == 2) {
                    holder.setGone(R.id.item_module_bargain_child_customer_4_iv, false);
                    holder.setGone(R.id.item_module_bargain_child_customer_3_iv, false);
                    holder.setGone(R.id.item_module_bargain_child_customer_1_iv, true);
                    ImageLoaderManager.getInstance()
                            .loadAvatar(data.getCustomerList().get(0).getPicUrl(), R.drawable.img_default_customer,
                                    (ImageView) holder.getView(R.id.item_module_bargain_child_customer_1_iv));
                    holder.setGone(R.id.item_module_bargain_child_customer_2_iv, true);
                    ImageLoaderManager.getInstance()
                            .loadAvatar(data.getCustomerList().get(1).getPicUrl(), R.drawable.img_default_customer,
                                    (ImageView) holder.getView(R.id.item_module_bargain_child_customer_2_iv));
                }
                if (data.getCustomerNum() == 3) {
                    holder.setGone(R.id.item_module_bargain_child_customer_4_iv, false);
                    holder.setGone(R.id.item_module_bargain_child_customer_1_iv, true);
                    ImageLoaderManager.getInstance()
                            .loadAvatar(data.getCustomerList().get(0).getPicUrl(), R.drawable.img_default_customer,
                                    (ImageView) holder.getView(R.id.item_module_bargain_child_customer_1_iv));
                    holder.setGone(R.id.item_module_bargain_child_customer_2_iv, true);
                    ImageLoaderManager.getInstance()
                            .loadAvatar(data.getCustomerList().get(1).getPicUrl(), R.drawable.img_default_customer,
                                    (ImageView) holder.getView(R.id.item_module_bargain_child_customer_2_iv));
                    holder.setGone(R.id.item_module_bargain_child_customer_3_iv, true);
                    ImageLoaderManager.getInstance()
                            .loadAvatar(data.getCustomerList().get(2).getPicUrl(), R.drawable.img_default_customer,
                                    (ImageView) holder.getView(R.id.item_module_bargain_child_customer_3_iv));
                }
                if (data.getCustomerNum() > 3) {
                    holder.setGone(R.id.item_module_bargain_child_customer_4_iv, true);
                    holder.setGone(R.id.item_module_bargain_child_customer_1_iv, true);
                    ImageLoaderManager.getInstance()
                            .loadAvatar(data.getCustomerList().get(0).getPicUrl(), R.drawable.img_default_customer,
                                    (ImageView) holder.getView(R.id.item_module_bargain_child_customer_1_iv));
                    holder.setGone(R.id.item_module_bargain_child_customer_2_iv, true);
                    ImageLoaderManager.getInstance()
                            .loadAvatar(data.getCustomerList().get(1).getPicUrl(), R.drawable.img_default_customer,
                                    (ImageView) holder.getView(R.id.item_module_bargain_child_customer_2_iv));
                    holder.setGone(R.id.item_module_bargain_child_customer_3_iv, true);
                    ImageLoaderManager.getInstance()
                            .loadAvatar(data.getCustomerList().get(2).getPicUrl(), R.drawable.img_default_customer,
                                    (ImageView) holder.getView(R.id.item_module_bargain_child_customer_3_iv));
                }
                // The tip text is set for any non-zero customer count.
                holder.setText(R.id.item_module_bargain_child_customer_num_tv, data.getCustomerNumTips());

            }
        }

        /**
         * The library calls this for each row and hands over that row's item.
         */
        @Override
        protected void convert(BaseViewHolder helper, BargainModularItemBean.ModularDataListBean item) {
            bindChild(helper, item);
        }

        /**
         * Splits the price on the decimal point: the integer part with the dot is set at 14 and
         * the fraction at 12, both in dp. For example, "19.90" gives a larger "19." followed by a
         * smaller "90". A price without a dot is set whole at 14.
         */
        SpannableStringBuilder buildPriceText(String goodPrice) {

            if (goodPrice.contains(".")) {

                return new SpanUtils()
                        .append(bargainType == 1 ? "" : "")
                        .setFontSize(14, true)
                        .append("")
                        .setFontSize(12, true)
                        .append(goodPrice.split("\\.")[0] + ".")
                        .setFontSize(14, true)
                        .append(goodPrice.split("\\.")[1])
                        .setFontSize(12, true)
                        .create();
            } else {
                return new SpanUtils()
                        .append(bargainType == 1 ? "" : "")
                        .setFontSize(14, true)
                        .append("")
                        .setFontSize(12, true)
                        .append(goodPrice)
                        .setFontSize(14, true)
                        .create();
            }
        }
    }
}
