/*
 * Binds the home-page group-buy module: an optional title header, a vertical list of group-buy
 * products and a show-more link. Tapping the group button on a row saves its ids in fields and
 * starts a callback chain. The chain runs a status check, a SKU stock query and the SKU dialog,
 * whose onBuyNow requests order params and then opens order confirmation or a group-order dialog.
 * The dialog, presenters and helper are created on the first bind and reused, but their callbacks
 * are reset on every bind. mContext must be an Activity, since several steps cast it.
 */
package app.zalletix.hemao.view.homepage.itemprovider;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.promotion.GroupModularItemBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.presenter.productDetail.CartActionListener;
import app.zalletix.hemao.presenter.productDetail.ProDetailCartPresenter;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.presenter.productDetail.SkuPresenter;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.PriceFormatter2;
import app.zalletix.hemao.view.bargain.KeepBargainDialog;
import app.zalletix.hemao.view.group.GroupOrderDialog;
import app.zalletix.hemao.view.homepage.customadapter.action.BargainActionHelper;
import app.zalletix.hemao.view.homepage.customadapter.action.BargainActionListener;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadManager;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastHelper;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.network.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * description : 拼团模块
 */

public class GroupModularProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> implements NewProdetailSkuDialog.SkuDialogListener {
    @LayoutRes
    private static final int groupLayoutRes = R.layout.item_module_group;

    @LayoutRes
    private static final int childLayoutRes = R.layout.item_module_group_child;

    /**
     * 拼团类型标记
     */
    private static final int GROUP_TYPE_FLAG = 1;
    private static final int GROUP_STATUS_FLAG = 1;
    /**
     * Response codes that onOrderFailed answers with a GroupOrderDialog instead of a toast.
     */
    private static final String GROUP_ITEM_CODE_NORMAL = "005";
    private static final String GROUP_ITEM_CODE_SPECIAL = "008";
    //icon的尺寸
    private static final int iconSizeDp = SizeUtils.dp2px(18.0F);

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        // The cast is unchecked, so a payload of another type only fails with ClassCastException
        // when bindGroupModular assigns getData().
        @SuppressWarnings("unchecked")
        final BaseDataBean<GroupModularItemBean> adapterData = (BaseDataBean<GroupModularItemBean>) data;
        bindGroupModular(helper, adapterData, position);
    }

    public void bindGroupModular(BaseViewHolder helper, final BaseDataBean<GroupModularItemBean> adapterData, int position) {
        @SuppressWarnings("unchecked")
        final GroupModularItemBean data = adapterData.getData();

        // An empty title hides the whole header row. Otherwise the header is shown and the icon is
        // loaded as a thumbnail of iconSizeDp, which holds a pixel value converted once from 18dp
        // when the class loads.
        if (StringUtil.isNotEmpty(data.getModularTitle())) {
            helper.setGone(R.id.item_module_group_title_root_rl, true)
                    .setText(R.id.module_title_tv, data.getModularTitle());

            ImageView headIcon = helper.getView(R.id.module_icon_iv);
            final String iconUrlSmall = ImageUrlUtils.getThumbnailUrl(mContext, data.getModularIcon(), iconSizeDp);
            ImageLoadManager.getInstance().display(iconUrlSmall, R.drawable.ic_modular_group, headIcon);
        } else {
            helper.setGone(R.id.item_module_group_title_root_rl, false);
        }

        RecyclerView itemRecyclerView = helper.getView(R.id.item_module_group_rv);

        // A vertical list; a fresh GroupChildAdapter and fresh click listeners are created on
        // every bind.
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        itemRecyclerView.setFocusable(false);

        final GroupChildAdapter childAdapter = new GroupChildAdapter(childLayoutRes);
        childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product detail with the tapped row's item id and group activity id,
                // passing empty strings for the other arguments.
                ProductNavigator.openProDetail(mContext, childAdapter.getData().get(position).getLocalItemId(), "",
                        "", "" + "", childAdapter.getData().get(position).getGroupActivityId());
            }
        });
        childAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the group button, registered through addOnClickListener in convert,
                // triggers this flow; other child ids are ignored.
                int view2ID = view.getId();
                if (R.id.item_module_group_child_group_tv == view2ID) {
                    //开团
                    currentClickedView = view;
                    GroupModularItemBean.ModularDataListBean model = childAdapter.getData().get(position);
                    currentGroupActivityId = model.getGroupActivityId();
                    currentItemId = model.getLocalItemId();

                    // A nonzero activity status starts the status check, whose onProceed leads to
                    // the SKU query. Status 0, the case convert renders gray with a start time,
                    // just opens the detail page.
                    if (model.getGroupActivityStatus() != 0) {
                        bargainActionHelper.checkGroupStatus(currentGroupActivityId);
                    } else {
                        ProductNavigator.openProDetail(mContext, currentItemId, "", "",
                                "", currentGroupActivityId);
                    }
                }
            }
        });
        itemRecyclerView.setAdapter(childAdapter);
        childAdapter.setNewData(data.getModularDataList());


        // The link is made visible on every bind. A tap opens the module list with "11" when the
        // first entry's group type equals GROUP_TYPE_FLAG (1) and with "40" for any other type.
        // Only the first entry is read, so the list must hold at least one item when tapped.
        TextView textView = helper.getView(R.id.item_module_group_show_more_tv);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductNavigator.openModuleList(mContext,
                        GROUP_TYPE_FLAG == data.getModularDataList().get(0).getGroupType() ? "11" : "40");
            }
        });

        // Runs on every bind: objects are created only while their fields are null, but the
        // callbacks set inside are replaced each time.
        initPresenters();
    }

    @Override
    public int viewType() {
        // The multi-type adapter routes rows here by this number, so it must not collide with
        // another registered provider.
        return 13001;
    }

    @Override
    public int layout() {
        return groupLayoutRes;
    }

    class GroupChildAdapter extends BaseQuickAdapter<GroupModularItemBean.ModularDataListBean, BaseViewHolder> {
        /**
         * A pixel width converted from 126dp, used as the thumbnail size for product pictures.
         */
        private final int imageWidthPx = SizeUtils.dp2px(126.0F);

        GroupChildAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, GroupModularItemBean.ModularDataListBean modularDataItem) {
            final String picUrl = ImageUrlUtils.getThumbnailUrl(mContext, modularDataItem.getPicUrl(), imageWidthPx);

            ImageLoadManager.getInstance().display(picUrl, R.drawable.ic_default_pro_bg, (ImageView) baseViewHolder.getView(R.id.item_module_group_child_goods_pic_iv));
            baseViewHolder.setText(R.id.item_module_group_child_title_tv, modularDataItem.getTitle());

            TextView originPriceTv = baseViewHolder.getView(R.id.item_module_group_child_original_price_tv);
            StringUtil.setText(originPriceTv, PriceFormatter2.formatPriceString(modularDataItem.getPrice(), true));
            // The original price is struck through; setFlags replaces all of the paint's flags
            // with just strike-through and anti-alias.
            originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            baseViewHolder.setText(R.id.item_module_group_child_group_price_tv, PriceFormatter2.formatPriceTextWithSize(modularDataItem.getGroupPrice(), 12, 16));
            //开团多少人
            baseViewHolder.setText(R.id.item_module_group_child_grouper_count_tv, String.format("%s人团", modularDataItem.getGroupNum()));

            TextView bargainedTv = baseViewHolder.getView(R.id.item_module_group_child_customer_num_tv);
            ImageView statusIv = baseViewHolder.getView(R.id.item_module_group_child_goods_status_iv);
            TextView groupTv = baseViewHolder.getView(R.id.item_module_group_child_group_tv);

            int status = modularDataItem.getItemStatus();

            int groupActivityStatus = modularDataItem.getGroupActivityStatus();
            // Status 0 grays the group button, hides the fire icon and turns the label into plain
            // orange text without padding. The label then shows the start time followed by 开始, but
            // only when a start time is present.
            if (groupActivityStatus == 0) {
                groupTv.setBackgroundResource(R.drawable.bg_bargain_price_label_gray);
                groupTv.setClickable(false);
                baseViewHolder.setGone(R.id.item_module_group_child_fire_icon_iv, false);
                bargainedTv.setBackground(null);
                bargainedTv.setTextColor(Color.parseColor("#FF8C47"));
                bargainedTv.setPadding(0, 0, 0, 0);
                if (StringUtil.isNotEmpty(modularDataItem.getStartTime())) {
                    baseViewHolder.setText(R.id.item_module_group_child_customer_num_tv, String.format("%s开始", modularDataItem.getStartTime()));
                }
                statusIv.setVisibility(View.INVISIBLE);
            } else {
                // Any other status shows the red rounded label holding the customer-number text,
                // padded 30dp on the left, 10dp on the right and 2dp top and bottom.
                groupTv.setVisibility(View.VISIBLE);
                groupTv.setClickable(true);
                baseViewHolder.setGone(R.id.item_module_group_child_fire_icon_iv, true);
                bargainedTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_solid_ff5252_corners_20));
                bargainedTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                bargainedTv.setPadding(SizeUtils.dp2px(30.0F), SizeUtils.dp2px(2.0F),
                        SizeUtils.dp2px(10.0F), SizeUtils.dp2px(2.0F));
                baseViewHolder.setText(R.id.item_module_group_child_customer_num_tv, modularDataItem.getCustomerNumLabel());

                // Item status 2 shows the status image and grays the button; any other item
                // status, for example 0 or 1, hides the image and uses the normal button
                // background.
                if (2 == status) {
                    statusIv.setVisibility(View.VISIBLE);
                    groupTv.setBackgroundResource(R.drawable.bg_bargain_price_label_gray);
                } else {
                    statusIv.setVisibility(View.INVISIBLE);
                    groupTv.setBackgroundResource(R.drawable.bg_bargain_price_label);
                }
            }

            //视频图标
            if (AppConfig2.isVideoIconEnabled() && 0 == status && !StringUtil.isEmpty(modularDataItem.getVideoIconUrl())) {
                // Reached only when the video-icon switch is on, the item status is 0 and a video
                // icon URL exists; any other combination hides the icon.
                baseViewHolder.setVisible(R.id.item_module_group_child_video_icon_iv, true);
                ImageLoadManager.getInstance().display(modularDataItem.getVideoIconUrl(), R.drawable.ic_goods_video_default,
                        (ImageView) baseViewHolder.getView(R.id.item_module_group_child_video_icon_iv));
            } else {
                baseViewHolder.setVisible(R.id.item_module_group_child_video_icon_iv, false);
            }

            // The divider is hidden only on the last row: with three items, position 2 equals size
            // minus 1 and gets no divider.
            baseViewHolder.setVisible(R.id.view_group_devide, baseViewHolder.getAdapterPosition() != getData().size() - 1);
            // Registers the group button for child clicks, handled by the OnItemChildClickListener
            // set in bindGroupModular.
            baseViewHolder.addOnClickListener(R.id.item_module_group_child_group_tv);
        }
    }

    // ==============================================================
    //                     sku 库存成分
    // ==============================================================
    private String currentItemId;
    /**
     * 当前拼团活动id
     */
    private String currentGroupActivityId;
    /**
     * The group button last tapped; onBuyNow passes it to fetchGiftInvite.
     */
    private View currentClickedView;


    private NewProdetailSkuDialog skuDialog;
    private SkuPresenter detailPresenter;
    private ProDetailCartPresenter itemPresenter;

    private BargainActionHelper bargainActionHelper;

    /**
     * Creates the SKU dialog, SKU presenter, cart presenter and bargain helper when their fields
     * are null, and reuses them otherwise. The dialog casts mContext to Activity and reports back
     * to this provider through SkuDialogListener.
     */
    private void initPresenters() {
        if (skuDialog == null) {
            skuDialog = new NewProdetailSkuDialog((Activity) mContext);
            skuDialog.setActionListener(this);
        }

        if (itemPresenter == null) {
            detailPresenter = new SkuPresenter(mContext);
        }

        if (itemPresenter == null) {
            itemPresenter = new ProDetailCartPresenter(mContext);
        }

        if (bargainActionHelper == null) {
            bargainActionHelper = new BargainActionHelper(mContext);
        }

        // onProceed continues with the ids saved by the last button tap. onBargainExists instead
        // shows KeepBargainDialog, which opens that bargain's detail page when the user chooses to
        // keep it.
        bargainActionHelper.setCallback(new BargainActionListener() {
            @Override
            public void onProceed() {
                queryGroupSku(currentItemId, currentGroupActivityId);
            }

            @Override
            public void onBargainExists(final String bargainId) {
                KeepBargainDialog bargainDialog = new KeepBargainDialog((Activity) mContext, new KeepBargainDialog.OnKeepListener() {
                    @Override
                    public void onKeep() {
                        ProductNavigator.openBargainDetail(mContext, bargainId, 0);
                    }
                });
                bargainDialog.initView();
                bargainDialog.show();
            }
        });

        detailPresenter.setCallback(new SkuInfoCallback() {
            @Override
            public void onRequestFinished() {

            }

            @Override
            public void onSkuInfoLoaded(ProSkuInfoBean bean) {
                // A null result, or a dialog not yet created, ends the step silently; a stock
                // count of zero or below shows a toast instead of the dialog.
                if (bean == null || skuDialog == null) {
                    return;
                }

                if (bean.getStoreCount() <= 0) {
                    ToastHelper.show(mContext, "商品库存不足");
                    return;
                }
                // The tapped row's item id is written into the bean before it goes to the dialog
                // with mode 3, the same mode value onBuyNow passes to fetchGiftInvite.
                bean.setLocalItemId(currentItemId);
                skuDialog.show(bean, 3);
                skuDialog.show();
            }

            @Override
            public void onProvincesLoaded(String msg) {

            }
        });

        itemPresenter.setListener(new CartActionListener() {
            @Override
            public void onOrderParamsReady(boolean refreshDetail, String imgAddress, String content) {
                // On success, the content string is handed to the order-confirmation screen.
                ProductNavigator.startOrderConfirm((Activity) mContext, content);
            }

            @Override
            public void onOrderFailed(int statusCode, ApiResponse response, String msg) {
                // Both dialogs receive a bean carrying only the current group activity id. Code
                // 005 opens GroupOrderDialog in mode 0, 008 opens it in mode 3, and any other code
                // shows the server message as a toast.
                ProDetailBean proDetailBean = new ProDetailBean();
                proDetailBean.setGroupActivityId(currentGroupActivityId);
                if (GROUP_ITEM_CODE_NORMAL.equals(response.getCode())) {
                    new GroupOrderDialog((Activity) mContext).display(proDetailBean, 0, msg, response.getResult());
                } else if (GROUP_ITEM_CODE_SPECIAL.equals(response.getCode())) {
                    new GroupOrderDialog((Activity) mContext).display(proDetailBean, 3, msg, response.getResult());
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }

            @Override
            public void onAddCartSuccess(int type) {

            }

            @Override
            public void onCartResult(int requestCode, ContentValues cv) {

            }

            @Override
            public void onCartNumUpdated(String tmallUrl, int requestCode, int requestArgCode) {

            }
        });
    }

    /**
     * Builds the SKU query for the chosen item and group activity with stock type "0", an empty
     * region code and isRecruit "0". The request is skipped while detailPresenter is still null;
     * its result is delivered through the SkuInfoCallback set in initPresenters.
     */
    private void queryGroupSku(String localItemId, String groupActivityId) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("CustomerId", app.zalletix.hemao.core.AppConfig.getCustomerId());
        requestParams.put("ItemId", localItemId);
        requestParams.put("StockType", "0");
        requestParams.put("RegionCode", "");

        requestParams.put("isRecruit", "0");
        requestParams.put("GroupActivityId", groupActivityId);
        if (null != detailPresenter) {
            detailPresenter.querySkuInfo(requestParams);
        }
    }

    /**
     * A SkuDialogListener callback carrying the chosen SkuId and ItemCount; both keys must be
     * present, since calling toString on a missing entry throws NullPointerException. The order
     * request goes out with item type 1, mode 3 and the view tapped earlier.
     */
    @Override
    public void onBuyNow(Map<String, Object> bundle, Button view) {
        //进入拼团下单页面
        String skuId = bundle.get("SkuId").toString();
        String count = bundle.get("ItemCount").toString();

        ProDetailBean proDetailBean = new ProDetailBean();
        proDetailBean.setGroupActivityId(currentGroupActivityId);
        proDetailBean.setLocalItemId(currentItemId);
        proDetailBean.setItemType(1);
        itemPresenter.fetchGiftInvite(currentClickedView, proDetailBean, 3, buildOrderParams(skuId, count));
    }

    /**
     * All values are strings. The live, processing, bargain, region and pick-store fields stay
     * empty, and the customer id is made a string by concatenating it onto an empty string.
     */
    private Map<String, String> buildOrderParams(String skuId, String count) {
        Map<String, String> requestParams = new HashMap<>();

        requestParams.put("LiveId", "");
        requestParams.put("LiveType", "");
        requestParams.put("ItemId", currentItemId);
        requestParams.put("StockType", "0");
        requestParams.put("CustomerId", "" + app.zalletix.hemao.core.AppConfig.getCustomerId());
        requestParams.put("ItemCount", count);
        requestParams.put("SkuId", skuId);
        requestParams.put("ProcessingId", "");
        requestParams.put("RegionCode", "");
        requestParams.put("BargainId", "");
        requestParams.put("IsVerifyExistGroupOrder", "1");//校验
        requestParams.put("isRecruit", "0");//开团
        requestParams.put("PickStoreId", "");
        requestParams.put("GroupActivityId", currentGroupActivityId);
        return requestParams;
    }

    /**
     * Has no body; this module places group orders only through onBuyNow.
     */
    @Override
    public void onAddToCart(Map<String, Object> bundle, Button view) {
    }
}
