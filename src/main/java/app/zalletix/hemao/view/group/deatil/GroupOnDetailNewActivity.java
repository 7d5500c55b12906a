/*
 * Shows one group-buy with a share icon, a header for the group and a paged list of recommended
 * group-buys, and lets the customer join a recommended one. initView reads the intent extras,
 * builds the dialogs, presenters and adapter, then asks the presenter for the group.
 * showGroupDetail stores the group, loads its first item's product detail into showProDetail and
 * requests the first list page, which showGroupList appends. A tap on a row's group button stores
 * that row's ids, runs the group check, loads SKU info and opens the SKU dialog; onBuyNow then
 * sends the order through the cart presenter, which leads to order confirmation, a group order
 * dialog or a toast.
 */
package app.zalletix.hemao.view.group.deatil;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.BargainEvent;
import app.zalletix.hemao.model.javabean.group.GroupOnBean;
import app.zalletix.hemao.model.javabean.group.GroupOnDetailBean;
import app.zalletix.hemao.model.javabean.group.GroupOnGoodBean;
import app.zalletix.hemao.model.javabean.group.GroupOnListBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.presenter.productDetail.BargainActionListener;
import app.zalletix.hemao.presenter.productDetail.ProDetailCartPresenter;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.presenter.productDetail.SkuPresenter;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.PosterShareDialog;
import app.zalletix.hemao.view.ShareSuccessDialog;
import app.zalletix.hemao.view.bargain.BargainDetailActivity;
import app.zalletix.hemao.view.bargain.KeepBargainDialog;
import app.zalletix.hemao.view.group.GroupOrderDialog;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderManager;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.module.network.ApiResponse;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * As View2 it receives the presenter's results; as SkuDialogListener it receives the SKU dialog's
 * buy buttons.
 */
public class GroupOnDetailNewActivity extends BaseActivity2 implements GroupSuccessContract.View2 ,NewProdetailSkuDialog.SkuDialogListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_rv)
    RecyclerView mainRv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;

    /**
     * Key for the group id string read in initView; showGroupDetail later replaces the value taken
     * from it.
     */
    public static final String EXTRA_GROUP_ON_ITEM_ID = "groupOnItemId";
    public static final String EXTRA_IS_INVITATION = "isInvitation";
    public static final String EXTRA_IS_MYSELF = "isMyself";
    public static final String EXTRA_IS_FROM_PAY_SUCCESS = "isFromPaySuccess";

    /**
     * Sent to loadGroupDetail; first taken from the intent, then replaced by the detail id or
     * group id from each response.
     */
    private String groupOnItemId;
    /**
     * When true, the first loaded detail opens the WeChat share once. It is then cleared, so later
     * responses do not share again.
     */
    private boolean isInvitation;
    /**
     * Decides whether the customer id is sent with the detail request. After a response it is true
     * only when the group detail id parses above 0.
     */
    private boolean isMyself;
    private GroupOnDetailBean groupOnDetail;
    private GroupOnDetailHead headView;
    private RecommendAdapter adapter;
    /**
     * Every getPresenter() call in this class is cast to GroupSuccessPresenter, so this must keep
     * returning that type.
     */
    @Override
    @NonNull
    public MvpPresenter providePresenter() {
        return createPresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_groupon_detail_new;
    }


    @Override
    public void initImmersion() {
        getStatusBarHelper().setTitleBar(toolbar, true);
    }

    @NonNull
    public GroupSuccessPresenter createPresenter() {
        return new GroupSuccessPresenter(this);
    }

    /**
     * Created by the first showShare call and reused after that.
     */
    private PosterShareDialog shareDialog;
    /**
     * The first item of the loaded group. It stays null until a response has a non-empty item
     * list, and while it is null both the product load and the poster are skipped.
     */
    private GroupOnGoodBean selectedGoods;

    /**
     * initDetailViews must run before loadGroupOnDetail, because the response handlers write to
     * headView and adapter.
     */
    @Override
    protected void initView() {
        initImmersion();
        setToolbarTitle(toolbar,"拼团详情");

        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        Intent intent = getIntent();
        groupOnItemId = intent.getStringExtra(EXTRA_GROUP_ON_ITEM_ID);
        isInvitation = intent.getBooleanExtra(EXTRA_IS_INVITATION, false);
        isMyself = intent.getBooleanExtra(EXTRA_IS_MYSELF, false);
        initDetailViews();
        loadGroupOnDetail();
    }

    /**
     * These serve the recommended rows: SKU info opens the dialog, and the dialog's buy-now goes
     * through the cart presenter.
     */
    private NewProdetailSkuDialog skuDialog;
    private SkuPresenter detailPresenter;
    private ProDetailCartPresenter cartPresenter;

    private void initDetailViews() {
        skuDialog = new NewProdetailSkuDialog(this);
        skuDialog.setActionListener(this);
        detailPresenter = new SkuPresenter(this);
        cartPresenter = new ProDetailCartPresenter(this);
        mainRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; showGroupList appends each page.
        adapter = new RecommendAdapter(null);
        mainRv.setAdapter(adapter);
        // Paging is tied to mainRv. Until the group detail has arrived, loadMoreGroupOn requests
        // nothing.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreGroupOn();
            }
        }, mainRv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<GroupOnGoodBean> items = ((GroupOnBean) adapter.getItem(position)).getItemList();
                if (CollectionUtils.isEmpty(items)) {
                    return;
                }
                GroupOnGoodBean goodsBean = items.get(0);
                // Only the row's first item counts. Status 2 is the state that bindItem draws with
                // a gray button, and such items are not opened.
                if (goodsBean.getItemStatus() == 2) {
                    return;
                }
                ProductNavigator.openProductDetail(activity, goodsBean.getLocalItemId(), AppConfig.currentUser.getStoreId());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                if (view.getId() == R.id.group_on_btn) {
                    if (CollectionUtils.isEmpty(adapter.getData().get(position).getItemList())) {
                        return;
                    }
                    // The row's button, activity id and first item id are kept in fields because
                    // the check and SKU answers arrive later, and showGroupCheckSuccess, the SKU
                    // callback, onBuyNow and buildAddCartParams read them. A second tap before an
                    // answer overwrites them.
                    clickedView = view;
                    groupActivityId = adapter.getData().get(position).getGroupActivityId();
                    // Assumes the row has at least one item; an empty item list returns early
                    // above, like the row click.
                    itemId = adapter.getData().get(position).getItemList().get(0).getLocalItemId();
                    ((GroupSuccessPresenter) getPresenter()).loadGroupCheck(groupActivityId);
                }
            }
        });
        headView = new GroupOnDetailHead(this);
        headView.setShareCallback(new ShareCallback() {
            @Override
            public void onResult(int btnId, Platform platform) {
                // Only button id 8 opens the poster; any other id does nothing here.
                if (btnId == 8) {
                    showShare();
                }
            }
        });
        adapter.setHeaderView(headView);

        detailPresenter.setSkuInfoCallback(new SkuInfoCallback() {
            @Override
            public void onSkuInfoLoaded(ProSkuInfoBean proSkuInfoBean) {
                if (proSkuInfoBean == null || skuDialog == null) {
                    return;
                }

                // When stock is zero or less, only a toast is shown. Otherwise the SKU info is
                // tagged with the tapped row's item id before the dialog is shown.
                if (proSkuInfoBean.getStoreCount() <= 0) {
                    showToast("商品库存不足");
                } else {
                    proSkuInfoBean.setLocalItemId(itemId);
                    skuDialog.show(proSkuInfoBean, 3);
                    skuDialog.show();
                }
            }

            @Override
            public void onRequestFinished() {

            }

            @Override
            public void onProvincesLoaded(String msg) {

            }
        });

        cartPresenter.setListener(new BargainActionListener() {

            @Override
            public void onOrderParamsReady(boolean isNeedFillAddress, String msg, String link) {
                ProductNavigator.toConfirmOrder(GroupOnDetailNewActivity.this, link);
            }

            @Override
            public void onOrderFailed(int type, ApiResponse response, String skuId) {
                ProDetailBean proDetailBean = new ProDetailBean();
                proDetailBean.setGroupActivityId(groupActivityId);
                // Codes 005 and 008 open the group order dialog with mode 0 or 3 and the response
                // result. Any other code only toasts the server message.
                if (response.getCode().equals("005")) {
                    GroupOrderDialog groupOrderDialog = new GroupOrderDialog(GroupOnDetailNewActivity.this);
                    groupOrderDialog.showOrder(proDetailBean, 0, skuId, response.getResult());
                } else if (response.getCode().equals("008")) {
                    GroupOrderDialog groupOrderDialog = new GroupOrderDialog(GroupOnDetailNewActivity.this);
                    groupOrderDialog.showOrder(proDetailBean, 3, skuId, response.getResult());
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onAddCartSuccess(int state) {

            }

            @Override
            public void onCartResult(int event, ContentValues extra) {

            }

            @Override
            public void onCartNumUpdated(String title, int type, int position) {

            }
        });
    }

    /**
     * These are set by the last tap on a group button and stay null until the first tap.
     */
    private String itemId;
    private String groupActivityId;
    private View clickedView;

    @Override
    public void onAddToCart(Map<String, Object> buyInfo, Button clickedView) {

    }

    /**
     * The order is for the tapped row: item type 1 with the stored ids. buyInfo must hold SkuId
     * and ItemCount, because toString is called on both. The stored row button, not the dialog's
     * button parameter, goes to the cart presenter.
     */
    @Override
    public void onBuyNow(Map<String, Object> buyInfo, Button clickedView) {
        ProDetailBean proDetailBean = new ProDetailBean();
        proDetailBean.setGroupActivityId(groupActivityId);
        proDetailBean.setLocalItemId(itemId);
        proDetailBean.setItemType(1);
        cartPresenter.fetchGiftInvite(this.clickedView, proDetailBean, 3, buildAddCartParams(buyInfo.get("SkuId").toString(), buyInfo.get("ItemCount").toString()));
    }

    /**
     * Every value is a string, and keys with no value are sent as empty strings. For example,
     * skuId "s1" and count "2" give SkuId "s1" and ItemCount "2", with ItemId and GroupActivityId
     * taken from the last tap.
     */
    private Map<String, String> buildAddCartParams(String skuId, String count) {
        Map<String, String> params = new HashMap();
        params.put("LiveId", "");
        params.put("LiveType", "");
        params.put("ItemId", itemId);
        params.put("StockType", "0");
        params.put("CustomerId", AppConfig.getCustomerId() + "");
        params.put("ItemCount", count);
        params.put("SkuId", skuId);
        params.put("ProcessingId", "");
        params.put("RegionCode", "");
        params.put("BargainId", "");
        params.put("IsVerifyExistGroupOrder", "1");
        params.put("isRecruit", "0");
        params.put("PickStoreId","");
        params.put("GroupActivityId",groupActivityId);
        return params;
    }

    /**
     * Called only from showGroupCheckSuccess, with itemId and groupActivityId. The answer comes
     * back through onSkuInfoLoaded.
     */
    private void loadGroupOnItems(String bargainId, String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", AppConfig.getCustomerId());
        params.put("ItemId", bargainId);
        params.put("StockType", "0");
        params.put("RegionCode", "");
        params.put("isRecruit", "0");
        params.put("GroupActivityId",key);
        if (detailPresenter != null) {
            detailPresenter.loadSku(params);
        }
    }

    /**
     * The dialog and its callbacks are built once and reused. selectedGoods, proDetail and
     * groupOnDetail must all be loaded, or no poster is shown.
     */
    public void showShare() {
        if (this.shareDialog == null) {
            this.shareDialog = new PosterShareDialog(this);
            this.shareDialog.setShareCallback(new BargainDetailActivity.PosterSaveListener() {
                @Override
                public void onPosterSaved(String filePath) {
                    // The saved file is broadcast to the media scanner so that it appears in the
                    // gallery. The poster dialog then closes and a success dialog follows.
                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(FileUtils.getFileByPath(filePath))));
                    shareDialog.dismiss();
                    showShareSuccessDialog();
                }

                @Override
                public void onPosterSaveFailed() {
                    ToastUtil.show(activity, "图片保存失败");
                }

                @Override
                public void onShareResult(int result) {
                    // Result 0 (shared) and 2 (cancelled) close the dialog. Result 1 (failed)
                    // leaves it open, and other values do nothing.
                    switch (result) {
                        case 0:
                            shareDialog.dismiss();
                            ToastUtil.show(activity, "分享成功");
                            break;
                        case 1:
                            ToastUtil.show(activity, "分享失败");
                            break;
                        case 2:
                            shareDialog.dismiss();
                            ToastUtil.show(activity, "取消分享");
                    }

                }
            });
        }

        if (selectedGoods == null || proDetail == null || groupOnDetail == null) {
            return;
        }
        String salePrice = getSharePrice();
        shareDialog.showPoster(2, selectedGoods.getPicUrl(), selectedGoods.getTitle(), salePrice,proDetail.getPrice(),groupOnDetail.getGroupDetailPosterUrl());

    }
    /**
     * While the activity status is 1 and the product detail is loaded, the product's group price
     * is used. If that price is a range, only the part before the first "~" is kept, so
     * "19.9~29.9" gives "19.9". Otherwise, or when that price is null, the group's own price is
     * turned into text.
     */
    private String getSharePrice(){
        if(1 == groupOnDetail.getGroupActivityStatus()){
            if(proDetail != null){
                String price = proDetail.getGroupPrice();
                if(price == null) return groupOnDetail.getGroupPrice()+"";
                if(price.contains("~")){
                    return price.split("~")[0];
                }
                return price;
            }
        }
        return groupOnDetail.getGroupPrice()+"";
    }
    private void showShareSuccessDialog() {
        ShareSuccessDialog shareSuccessDialog = new ShareSuccessDialog(this);
        // The success dialog also closes on a tap outside it.
        shareSuccessDialog.setCanceledOnTouchOutside(true);
        shareSuccessDialog.show();
    }

    /**
     * The group's id goes first; a visitor's customer id goes second (the customer of another's
     * group may be told of a group of their own). The id and flag are reset in showGroupDetail
     * from the response.
     */
    public void loadGroupOnDetail() {
        ((GroupSuccessPresenter) getPresenter()).loadGroupDetail(this.groupOnItemId, !isMyself ? AppConfig.getCustomerId() + "" : "");
    }

    /**
     * Group type 1 asks for list kind "11" and every other type for "40", both for the group's
     * activity id.
     */
    private void loadMoreGroupOn() {
        if (this.groupOnDetail == null) {
            return;
        }

        ((GroupSuccessPresenter) getPresenter()).loadGroupList(this.groupOnDetail.getGroupType() == 1 ? "11" : "40", this.groupOnDetail.getGroupActivityId());
    }

    /**
     * Requests the first item's product detail with the app's stored customer coordinates.
     * isShowPage is passed on to showProDetail, where true opens the header's SKU dialog.
     */
    public void loadProduct(boolean isShowPage) {
        if (selectedGoods == null) {
            return;
        }
        ((GroupSuccessPresenter) getPresenter()).loadProDetail(selectedGoods.getLocalItemId(), selectedGoods.getStoreId(), App.getInstance().customerLat, App.getInstance().customerLng, "", isShowPage);
    }

    @Override
    public void showGroupDetail(GroupOnDetailBean groupOnDetail) {
        this.groupOnDetail = groupOnDetail;
        // A detail id that parses above 0 marks the customer's own group: that id is kept and the
        // share icon is shown. Otherwise, for example with "" or "0", the group id is kept and the
        // icon is hidden.
        if (!StringUtil.isEmpty(groupOnDetail.getGroupDetailId()) && NumberUtils.toInt(groupOnDetail.getGroupDetailId()) > 0) {
            this.groupOnItemId = groupOnDetail.getGroupDetailId();
            this.isMyself = true;
            toolbarRightIv.setVisibility(View.VISIBLE);
        } else {
            this.groupOnItemId = groupOnDetail.getGroupId();
            this.isMyself = false;
            toolbarRightIv.setVisibility(View.GONE);
        }
        if (this.groupOnDetail != null&&!CollectionUtils.isEmpty(groupOnDetail.getItemList())) {
            // Only the first item feeds the product detail and the poster.
            this.selectedGoods = this.groupOnDetail.getItemList().get(0);

            loadProduct(false);
        }
        headView.setData(groupOnDetail);
        loadMoreGroupOn();
        if (this.isInvitation) {
            this.isInvitation = false;
            headView.shareToWeChat();
        }
    }
    /**
     * Set by showProDetail. getSharePrice and showShare check it for null before it is loaded.
     */
    private ProDetailBean proDetail;
    public ProDetailBean getProDetail(){
        return  proDetail;
    }
    /**
     * A non-empty page is appended, and the base class's paging helper uses the total and the page
     * count to decide whether more pages remain. An empty page ends paging. The header's recommend
     * image appears once any row exists.
     */
    @Override
    public void showGroupList(GroupOnListBean groupOnResult) {
        if (!CollectionUtils.isEmpty(groupOnResult.getGroupActivityList())) {
            adapter.addData(groupOnResult.getGroupActivityList());
            handleLoadMoreResult(false, adapter, NumberUtils.toInt(groupOnResult.getTotal()), ((GroupSuccessPresenter) getPresenter()).getPageCount());
        } else {
            adapter.loadMoreEnd();
        }
        if (adapter.getData().size() > 0) {
            headView.getRecommedIv().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProDetail(ProDetailBean proDetailBean, boolean isShowPage) {
        this.proDetail = proDetailBean;
        // the goods are bought in this group's activity (their detail is loaded without it)
        this.proDetail.setGroupActivityId(groupOnDetail.getGroupActivityId());
        if (isShowPage) {
            headView.showSkuDialog(null);
        }
    }

    @Override
    public void showProSku(ProSkuInfoBean proSkuInfoBean) {
        headView.showSkuDialog(proSkuInfoBean);
    }

    /**
     * The group check passed for the tapped row, so its SKUs are loaded next.
     */
    @Override
    public void showGroupCheckSuccess() {
        loadGroupOnItems(itemId, groupActivityId);
    }

    @Override
    public void showError(final String bargainId) {
        // The keep action opens the bargain with the given id in mode 0.
        KeepBargainDialog dialog = new KeepBargainDialog(activity, new KeepBargainDialog.OnKeepListener() {
            @Override
            public void onKeep() {
                ProductNavigator.openBargain(activity, bargainId, 0);
            }
        });
        dialog.setup();
        dialog.show();
    }

    /**
     * After the header is released, a sticky BargainEvent is posted, so a subscriber that
     * registers later still receives it.
     */
    @Override
    protected void onDestroy() {
        headView.release();
        EventBus.getDefault().postSticky(new BargainEvent());
        super.onDestroy();
    }

    /**
     * The share icon is shown only when showGroupDetail has found the customer's own group.
     */
    @OnClick(R.id.toolbar_right_iv)
    public void onViewClicked() {
        headView.shareToWeChat();
    }

    /**
     * Each row shows the first item of one group activity. The whole row and its group button both
     * take clicks.
     */
    private class RecommendAdapter extends BaseQuickAdapter<GroupOnBean, BaseViewHolder> {
        /**
         * The format always gives two decimals, for example 5 becomes "5.00", and bindItem relies
         * on this when it splits the price.
         */
        private DecimalFormat priceFormat = new DecimalFormat("0.00");

        @Override
        protected void convert(BaseViewHolder helper, GroupOnBean item) {
            bindItem(helper, item);
        }

        public RecommendAdapter(@Nullable List<GroupOnBean> data) {
            super(R.layout.item_groupon_detail_recommend, data);
        }

        protected void bindItem(BaseViewHolder helper, GroupOnBean bean) {

            List<GroupOnGoodBean> items = bean.getItemList();
            if (!CollectionUtils.isEmpty(items)) {
                GroupOnGoodBean item = items.get(0);
                ImageView picIv = (ImageView) helper.getView(R.id.pic_iv);
                ImageLoaderManager.getInstance().display(item.getPicUrl(), picIv);
                helper.setText(R.id.name_tv, item.getTitle());
                TextView tv = (TextView) helper.getView(R.id.original_price_tv);
                // The original price is struck through.
                tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv.setText("¥" + priceFormat.format(item.getPrice()));
                View btn = helper.getView(R.id.group_on_btn);
                // Status 2 shows the sale status icon and a gray button; any other status hides
                // the icon and uses the normal button.
                if (item.getItemStatus() == 2) {
                    helper.setGone(R.id.sale_staute_iv, true);
                    btn.setBackgroundResource(R.drawable.bg_bargain_price_label_gray);
                } else {
                    helper.setGone(R.id.sale_staute_iv, false);
                    btn.setBackgroundResource(R.drawable.bg_bargain_price_label);
                }
                // The video icon appears only when the app enables video and the item has an icon
                // URL. Otherwise it is made invisible, so it still takes up space.
                if (AppConfig2.isVideoEnabled() && !StringUtil.isEmpty(item.getVideoIconUrl())) {
                    helper.setVisible(R.id.group_on_goods_video_iv, true);
                    ImageLoaderManager.getInstance().displayWithPlaceholder(item.getVideoIconUrl(), R.drawable.ic_goods_video_default,(ImageView)helper.getView(R.id.group_on_goods_video_iv));
                } else {
                    helper.setVisible(R.id.group_on_goods_video_iv,false);
                }
            }
            helper.setText(R.id.count_people_tv, bean.getCustomerNumLabel());
            TextView priceTv = (TextView) helper.getView(R.id.group_price_tv);
            String vv = priceFormat.format(bean.getGroupPrice());
            String vv1 = "";
            String vv2 = "";
            // The last three characters are the point and the cents, so "128.50" gives "128" at
            // 15dp and ".50" at normal size. The format never gives fewer than four characters, so
            // the split always happens.
            if (!StringUtil.isEmpty(vv) && vv.length() > 3) {
                vv1 = vv.substring(0, vv.length() - 3);
                vv2 = vv.substring(vv.length() - 3, vv.length());

            }

            priceTv.setText(new SpanUtils().append(bean.getGroupNumLabel() + " ¥").append(vv1).setFontSize(15, true).append(vv2).create());
            // This registration is what makes onItemChildClick fire for the button.
            helper.addOnClickListener(R.id.group_on_btn);
        }
    }
}
