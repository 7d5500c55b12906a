/*
 * Renders the header of a group-buy detail screen and handles its clicks. The three-argument
 * constructor inflates the layout, binds the child views and assumes the Context is a
 * GroupOnDetailNewActivity. setData stores the bean and then runs the bind steps in a fixed order:
 * isActivityExpired is set first for timing and buttons, and bindTiming sets isCountingDown before
 * bindStatus reads it. onViewClicked reads the stored bean to share, open the SKU dialog or
 * navigate, and the dialog's order listener reports back through onResult. release stops the timer
 * and clears the bound views, so nothing may bind after it.
 */
package app.zalletix.hemao.view.group.deatil;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.group.CustomerModel;
import app.zalletix.hemao.model.javabean.group.GroupOnDetailBean;
import app.zalletix.hemao.model.javabean.group.GroupOnGoodBean;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.presenter.H5.WebPageNavigator;
import app.zalletix.hemao.presenter.product.ProductDetailContract.ProductDetailCallback;
import app.zalletix.hemao.presenter.product.ProductDetailContract.ProductOrderInfo;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.customizedView.RollingCarouselView;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.androidframe.utils.price.PriceFormatUtils;
import com.sylarix.module.g.BaseDialog;
import welrevio.umengcenter.share.ShareCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupOnDetailHead extends LinearLayout implements ProductDetailCallback {


    /**
     * These fields are package-private so that the view binder can assign them in bind and null
     * them in unbind.
     */
    @Bind(R.id.pic_iv)
    ImageView picIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.group_price_tv)
    TextView groupPriceTv;
    @Bind(R.id.original_price_tv)
    TextView originalPriceTv;
    @Bind(R.id.recommend_iv)
    ImageView recommendIv;
    @Bind(R.id.count_people_tv)
    TextView countPeopleTv;
    @Bind(R.id.time_count_view)
    GroupOnTimeCountView timeCountView;
    @Bind(R.id.timing_ll)
    LinearLayout timingLl;
    @Bind(R.id.new_group_hint)
    TextView newGroupHint;
    @Bind(R.id.surplus_num_tv)
    TextView surplusNumTv;
    @Bind(R.id.cancel_reason_tv)
    TextView cancelReasonTv;
    @Bind(R.id.cancel_ll)
    LinearLayout cancelLl;
    @Bind(R.id.hint_tv)
    TextView hintTv;
    @Bind(R.id.success_tv)
    TextView successTv;
    @Bind(R.id.action_btn)
    Button actionBtn;
    @Bind(R.id.success_button_ll)
    LinearLayout successButtonLl;
    @Bind(R.id.more_groupon_tv)
    TextView moreGrouponTv;
    @Bind(R.id.share_hint_tv)
    TextView shareHintTv;
    @Bind(R.id.member_rv)
    RecyclerView memberRv;
    @Bind(R.id.info_ll)
    LinearLayout infoLl;
    @Bind(R.id.roll_customer_view)
    RollingCarouselView rollCustomerView;
    @Bind(R.id.to_order_btn)
    Button toOrderBtn;
    @Bind(R.id.to_more_group_btn)
    Button toMoreGroupBtn;

    /**
     * Passed on to the share call in shareToWeChat, and it stays null until setShareCallback is
     * called.
     */
    private ShareCallback shareCallback;

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public GroupOnDetailHead(Context context) {
        this(context, null);
    }

    public GroupOnDetailHead(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Written by bindTiming and read by bindStatus, so the status views only appear when no
     * countdown is showing.
     */
    private boolean isCountingDown;
    /**
     * Derived from the status title at the start of each setData call and read by both bindTiming
     * and bindButtons.
     */
    private boolean isActivityExpired;
    /**
     * When false, the member grid shows at most seven cells and the seventh becomes a "more" tile.
     * A tap on that tile sets it to true.
     */
    private boolean memberListExpanded;
    /**
     * Created on the first bindMembers call that has members. Later calls reuse it and only swap
     * in the new list.
     */
    private GroupMemberAdapter memberAdapter;
    private GroupOnDetailNewActivity activity;
    private GroupOnDetailBean groupDetail;
    /**
     * Cached SKU data. showSkuDialog keeps the previous value when it is passed null, so a later
     * tap can reopen the dialog without reloading.
     */
    private ProSkuInfoBean skuInfo;
    private NewProdetailSkuDialog skuDialog;

    public GroupOnDetailHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws a ClassCastException if this view is built from any other Context.
        activity = (GroupOnDetailNewActivity) context;
        // Inflation has to come before ButterKnife.bind, because the binder looks up ids inside
        // the inflated children.
        inflate(context, R.layout.head_groupon_detail, this);
        ButterKnife.bind(this);
        // The dialog is built once per header and reused for every showSkuDialog call.
        skuDialog = new NewProdetailSkuDialog(activity);
    }

    /**
     * Must be the last call on this view: after unbind the bound fields are null, so setData or
     * any bind step would fail.
     */
    public void release() {
        timeCountView.releaseTimer();
        ButterKnife.unbind(this);
    }

    public View getRecommedIv() {
        return recommendIv;
    }

    /**
     * A null bean returns early and leaves both the previous data and the views as they were.
     */
    public void setData(GroupOnDetailBean data) { //设置入口
        if (data == null) {
            return;
        }
        this.groupDetail = data;

        /** 是否 活动失效 */
        String statusTitle = data.getStatusTitle();
        // The flag is true only when the title is non-empty and contains the expired marker; an
        // empty or missing title counts as not expired.
        if (!StringUtil.isEmpty(statusTitle) && statusTitle.contains("活动失效")) {
            isActivityExpired = true;
        } else {
            isActivityExpired = false;
        }


        /** 绑定 商品信息*/
        bindGoodsInfo(data);

        /** 绑定 活动时间信息*/
        bindTiming(data);

        /** 绑定 团购状态*/
        bindStatus(data);

        /** 绑定 底部控件*/
        bindButtons(data);

        /** 绑定 头像展示部分*/
        bindMembers(data);

        bindRollCustomers(data);


    }

    /** 绑定 商品信息*/
    private void bindGoodsInfo(GroupOnDetailBean data) {
        // Only the first item in the list is shown. With an empty or null list, the image, name
        // and original price keep their earlier content.
        ArrayList<GroupOnGoodBean> items = data.getItemList();
        if (!CollectionUtils.isEmpty(items)) {
            GroupOnGoodBean item = items.get(0);
            //绑定 商品图片
            ImageLoaderHelper.getInstance().display(item.getPicUrl(), picIv);

            nameTv.setText(item.getTitle());

            // setFlags replaces the whole flag set, so anti-aliasing is added back together with
            // the strike-through.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // priceFormat always prints two decimals; for example, a price of 5 is shown as "原价
            // ¥5.00".
            originalPriceTv.setText("原价 ¥" + priceFormat.format(item.getPrice()));

        }


        countPeopleTv.setText(data.getCustomerNumLabel());


        /** 绑定价格*/
        String formatPrice = PriceFormatUtils.format(data.getGroupPrice());
        String integer = "";
        String decimal = "";
        // Splits off the last three characters so that the decimals can use a smaller size; for
        // example, "99.90" becomes "99" and ".90". A string of three characters or fewer leaves
        // both parts empty, so only the label and the currency sign appear.
        if (!StringUtil.isEmpty(formatPrice) && formatPrice.length() > 3) {
            integer = formatPrice.substring(0, formatPrice.length() - 3);
            decimal = formatPrice.substring(formatPrice.length() - 3, formatPrice.length());
        }
        // Each setFontSize applies to the segment appended just before it, and true means the size
        // is in sp. The label and the integer part get 15, while the currency sign and the
        // decimals get 12.
        CharSequence highText = new SpanUtils()
                .append("拼团价：")
                .setFontSize(15, true)
                .append("¥")
                .setFontSize(12, true)
                .append(integer)
                .setFontSize(15, true)
                .append(decimal)
                .setFontSize(12, true).create();

        groupPriceTv.setText(highText);

    }

    /** 绑定 活动时间信息*/
    private void bindTiming(GroupOnDetailBean data) {
        /** 活动 进行中*/
        if (data.getGroupActivityStatus() == 1 && data.getGroupStatus() == 1 && !isActivityExpired) {
            isCountingDown = true;
            timingLl.setVisibility(View.VISIBLE);


            // The extra comes from the Intent that started the activity and defaults to false when
            // it is absent.
            boolean isFromPaySuccess = activity.getIntent().getBooleanExtra("isFromPaySuccess", false);
            /** 假如是拼团发起人，从支付界面跳转过来 显示信息 开团成功哦*/
            if (isFromPaySuccess && data.getCustomerRoleType() == 1) {
                //开团成功，还差28人成团
                SpanUtils spanUtils = new SpanUtils();
                CharSequence charSequence = spanUtils.append("开团成功，还差")
                        .append(data.getSurplusNum() + "")
                        .setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                        .append("人成团").create();
                surplusNumTv.setText(charSequence);
            } else {
                //还差28人成团
                SpanUtils spanUtils = new SpanUtils();
                CharSequence charSequence = spanUtils.append("还差")
                        .append(data.getSurplusNum() + "")
                        .setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                        .append("人成团").create();
                surplusNumTv.setText(charSequence);
            }
            // The countdown view receives the whole bean and works out its own time display from
            // it.
            timeCountView.setTimeData(data);

            //温馨提示
            String nwGroupHint = data.getStatusSubTitle();
            // An empty subtitle hides the hint, so a hint left over from an earlier setData call
            // does not stay on screen.
            if (!StringUtil.isEmpty(nwGroupHint)) {
                newGroupHint.setText(nwGroupHint);
                newGroupHint.setVisibility(View.VISIBLE);
            } else {
                newGroupHint.setVisibility(View.GONE);
            }


        } else {
            isCountingDown = false;
            timingLl.setVisibility(View.GONE);
        }

    }

    /** 绑定 团购状态*/
    private void bindStatus(GroupOnDetailBean data) {
        String groupStatus = data.getStatusTitle();

        // Only one of the three status views is made visible in this branch, and the other two
        // keep whatever visibility they already had. The checks run in order: success marker, then
        // cancel marker, then anything else.
        if (!StringUtil.isEmpty(groupStatus) && !isCountingDown) {
            /** 活动 拼团成功*/
            if (groupStatus.contains("拼团成功")) {
                successTv.setText(groupStatus);
                successTv.setVisibility(View.VISIBLE);

            } else if (groupStatus.contains("商家取消")){
                /** 活动 已经取消*/
                cancelReasonTv.setText(data.getStatusSubTitle());
                cancelLl.setVisibility(View.VISIBLE);

            } else {
                /** 活动 已结束   拼团失败*/
                hintTv.setText(groupStatus);
                hintTv.setVisibility(View.VISIBLE);
            }


        } else {
            cancelLl.setVisibility(View.GONE);
            hintTv.setVisibility(View.GONE);
            successTv.setVisibility(View.GONE);
        }
    }


    /** 绑定 底部控件*/
    private void bindButtons(GroupOnDetailBean data) {
        // Every bottom control is hidden first, so each call starts from nothing and only the
        // controls chosen below end up visible.
        actionBtn.setVisibility(GONE);
        successButtonLl.setVisibility(GONE);
        moreGrouponTv.setVisibility(GONE);
        shareHintTv.setVisibility(GONE);
        toOrderBtn.setVisibility(GONE);
        toMoreGroupBtn.setVisibility(GONE);

        String buttonText = data.getButtonText();

        ArrayList<GroupOnDetailBean.ButtonSubTitleBean> subTitleBeans = data.getBottomSubTitleList();

        // With no button text and an active activity, the result is either the success layout or a
        // button that uses the first subtitle. Otherwise, the button text, if any, is shown
        // together with at most one hint picked by the first subtitle's type.
        if (StringUtil.isEmpty(buttonText) && !isActivityExpired) {
            if (!StringUtil.isEmpty(data.getStatusTitle()) && data.getStatusTitle().contains("拼团成功")) {

                successButtonLl.setVisibility(VISIBLE);

                if (!CollectionUtils.isEmpty(subTitleBeans)) {
                    // Every subtitle is checked, so a list that holds both type 2 and type 3 shows
                    // both buttons.
                    for (GroupOnDetailBean.ButtonSubTitleBean subTitleBean : subTitleBeans) {
                        /**底部下方更多团购样式*/
                        if (subTitleBean.getBottomSubTitleType() == 2) {
                            toMoreGroupBtn.setVisibility(VISIBLE);
                        } else if (subTitleBean.getBottomSubTitleType() == 3) {
                            toOrderBtn.setVisibility(VISIBLE);
                        }
                    }
                }


            } else {
                /**用第一个副标题作为按钮文字*/
                if (!CollectionUtils.isEmpty(subTitleBeans)) {
                    actionBtn.setText(subTitleBeans.get(0).getBottomSubTitle());
                    actionBtn.setVisibility(View.VISIBLE);
                }

            }

        } else {

            if (!StringUtil.isEmpty(buttonText)) {
                actionBtn.setText(buttonText);
                actionBtn.setVisibility(View.VISIBLE);
            }
            if (!CollectionUtils.isEmpty(subTitleBeans)) {
                // Only the first subtitle's type is checked here; types other than 1 and 2 add
                // nothing.
                int buttonSubType = subTitleBeans.get(0).getBottomSubTitleType();
               /* 底部下方分享提示样式*/
                if (buttonSubType == 1) {
                    shareHintTv.setVisibility(View.VISIBLE);
                }
                /*底部下方更多团购样式*/
                else if (buttonSubType == 2) {
                    moreGrouponTv.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /** 绑定 头像展示部分*/
    private void bindMembers(GroupOnDetailBean data) {
        ArrayList<CustomerModel> members = data.getGroupCustomerList();
        if (CollectionUtils.isEmpty(members)) {
            memberRv.setVisibility(GONE);

        } else {
            memberRv.setVisibility(VISIBLE);
            // More than seven members gives a collapsed 7-column grid. Seven or fewer gives one
            // column per member and a width sized as a seventh of the screen per member. For
            // example, on a 1080 px screen at density 3, 68 dp is 204 px, (1080 − 204) / 7 = 125
            // px, and three members give 375 px.
            if (members.size() > 7) {
                memberListExpanded = false;
                memberRv.setLayoutManager(new GridLayoutManager(activity, 7));
            } else {
                memberListExpanded = true;
                // The list is non-empty in this branch, so the span count is at least 1.
                memberRv.setLayoutManager(new GridLayoutManager(activity, members.size()));
                int width = (DisplayUtils.getScreenWidth((Context) activity) - DisplayUtils.dpToPx(activity, 68f)) / 7;

                memberRv.setLayoutParams(new LinearLayout.LayoutParams(width * members.size(), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (memberAdapter == null) {
                memberAdapter = new GroupMemberAdapter(members);
                memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        // Only a tap on the seventh cell (position 6) while collapsed expands the
                        // grid. notifyDataSetChanged then lets getItemCount return the full size,
                        // and that cell shows an avatar again.
                        if (!memberListExpanded && position == 6) {
                            memberListExpanded = !memberListExpanded;
                            memberAdapter.notifyDataSetChanged();
                        }

                    }
                });
                memberRv.setAdapter(memberAdapter);
            } else {
                // Reusing the adapter keeps the click listener registered only once.
                memberAdapter.setNewData(members);
            }
        }
    }

    private void bindRollCustomers(GroupOnDetailBean data) {
        ArrayList<CustomerModel> customerModels = data.getRollCustomerList();
        // The carousel needs more than three entries: with three it is hidden, and with four it
        // rolls four views.
        if (CollectionUtils.isEmpty(customerModels) || customerModels.size() <= 3) {
            rollCustomerView.setVisibility(GONE);
        } else {
            rollCustomerView.setVisibility(VISIBLE);

            List<View> customerViews = new ArrayList<>();

            for (CustomerModel customerModel : customerModels) {
                // A new view is built for each customer on every call, and the carousel receives
                // the complete list.
                GroupSuccessCustomerView customerView = new GroupSuccessCustomerView(activity);
                customerView.setData(customerModel);
                customerViews.add(customerView);
            }

            rollCustomerView.setViews(customerViews);
        }
    }

    /**
     * Set by shareToWeChat from the return value of the share call, and stays null until a share
     * has run.
     */
    private String qrTargetUrl;

    public void shareToWeChat() {
        // Nothing happens unless a customer is bound and data has arrived, or when the item list
        // is empty.
        if (AppConfig.isCustomerBound() && groupDetail != null) {

            ArrayList<GroupOnGoodBean> items = groupDetail.getItemList();
            if (CollectionUtils.isEmpty(items)) {
                return;
            }
            GroupOnGoodBean item = items.get(0);
            // The share title falls back to a fixed prefix plus the item title, and the image
            // falls back to the item picture, whenever the bean's own values are empty.
            qrTargetUrl = ProductNavigator.shareGroupOn(activity, groupDetail.getGroupDetailId(), groupDetail.getSurplusNum() + "", "", item.getStoreId(),
                    StringUtil.isEmpty(groupDetail.getShareTitle()) ? "我在拼团优惠购 " + item.getTitle() : groupDetail.getShareTitle(),
                    groupDetail.getShareSummary(), StringUtil.isEmpty(groupDetail.getShareImageUrl()) ? item.getPicUrl() : groupDetail.getShareImageUrl(),
                    groupDetail.getWxMiniProgramCodeUrl(), groupDetail.getWxMiniProgramUserName(), shareCallback);
        }
    }

    /**
     * Needs groupDetail with at least one item, because buildOrderParams reads the first item. It
     * returns without showing anything until both the product detail and some SKU data exist.
     */
    public void showSkuDialog(ProSkuInfoBean proSkuInfo) {
        if (proSkuInfo != null) {
            skuInfo = proSkuInfo;
        }

        if (activity.getProDetail() == null || skuInfo == null) {
            return;
        }
        ProductOrderInfo orderParams=buildOrderParams(groupDetail,true);
        // The dialog's SKU data receives the item id and stock type from the order parameters
        // before it is shown.
        skuInfo.setLocalItemId(orderParams.itemId);
        skuInfo.setStockType(NumberUtils.parseInt(orderParams.stockType));
        // This view is passed as the callback, so the order listener's outcome arrives in
        // onResult.
        skuDialog.setActionListener(new ProductSkuOrderListener(activity, activity.getProDetail(), orderParams, this));
        skuDialog.show(skuInfo, 3);
        skuDialog.show();
    }

    /**
     * The item count is always "1". With isAddGroup true, the bean's head detail id and group id
     * identify the group to join; with false, both are "0". The only caller here passes true.
     */
    private ProductOrderInfo buildOrderParams(GroupOnDetailBean entity, boolean isAddGroup) {
        ProductOrderInfo productOrderInfo = new ProductOrderInfo();

        productOrderInfo.customerId = String.valueOf(AppConfig.getCustomerId());
        productOrderInfo.groupActivityId = entity.getGroupActivityId();
        productOrderInfo.itemId = entity.getItemList().get(0).getLocalItemId();
        productOrderInfo.itemNum = "1";

        // The customer location is read from the App singleton and sent as strings.
        productOrderInfo.longitude = String.valueOf(App.getInstance().customerLng);
        productOrderInfo.latitude = String.valueOf(App.getInstance().customerLat);
        productOrderInfo.appParam = String.valueOf(AppConfig2.getAppParam(activity));

        /** 假如是参团 参数设置*/
        if (isAddGroup) {
            productOrderInfo.groupHeadDetailId = entity.getHeadGroupDetailId();
            productOrderInfo.groupId = entity.getGroupDetailId();
        } else {
            productOrderInfo.groupHeadDetailId = "0";
            productOrderInfo.groupId = "0";
        }

        return productOrderInfo;
    }

    private void showWaitingDialog() {
        // The dialog is its own click listener, and only the acknowledge button is handled, which
        // just dismisses it.
        BaseDialog dialog = new BaseDialog(activity, R.layout.dialog_waitting_group_complete) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_i_known:
                        dismiss();
                        break;
                }
            }
        };
        dialog.findViewById(R.id.tv_i_known).setOnClickListener(dialog);
        dialog.show();
    }

    /**
     * The join button and the divider are hidden below, so the only action this dialog offers is
     * paying the existing order.
     */
    private void showUnpaidDialog(final String orderParams, String proType, final String orderId, final String orderNo, boolean isJoinGroup) {
        BaseDialog dialog = new BaseDialog(activity, R.layout.dialog_has_not_pay_order) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_go_pay:
                        //去支付
                        OrderBean orderBean = new OrderBean();
                        // The pay screen gets a bare OrderBean that carries only the order id and
                        // the order number.
                        orderBean.setTid(orderId);
                        orderBean.setTaobaoTradeId(orderNo);
                        ProductNavigator.toPayOrder(activity, orderBean);
                        dismiss();
                        break;
                    case R.id.tv_go_join_group:
                        //参加
                        ProductNavigator.toConfirmOrder(activity, orderParams);
                        dismiss();
                        break;
                }
            }
        };

        TextView tv_go_pay = (TextView) dialog.findViewById(R.id.tv_go_pay);
        TextView tv_go_join_group = (TextView) dialog.findViewById(R.id.tv_go_join_group);
        View vw_v_div = dialog.findViewById(R.id.vw_v_div);
        tv_go_join_group.setVisibility(GONE);
        vw_v_div.setVisibility(GONE);
        tv_go_join_group.setOnClickListener(dialog);
        tv_go_pay.setOnClickListener(dialog);
        dialog.show();
    }


    /**
     * The pattern forces two decimal places with at least one integer digit; for example, 3.456
     * becomes "3.46" and 0.5 becomes "0.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");


    @OnClick({R.id.rule_desc_iv, R.id.goods_rl, R.id.action_btn, R.id.to_order_btn, R.id.to_more_group_btn, R.id.more_groupon_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_btn:
                if (groupDetail == null) {
                    return;
                }
                // Type 1 shares, type 2 starts the join flow through the SKU dialog, type 3 opens
                // the product detail, and any other value opens the group list.
                int buttonTextType = groupDetail.getButtonTextType();


                switch (buttonTextType) {
                    case 1:
                        shareToWeChat();
                        break;
                    case 2:
                        ArrayList<GroupOnGoodBean> items = groupDetail.getItemList();
                        if (CollectionUtils.isEmpty(items)) {
                            return;
                        }
                        // Without SKU data, the presenter is asked to load it. With SKU data but
                        // no product detail, the activity reloads the product. Only when both are
                        // present does the dialog open.
                        if (skuInfo == null) {
                            GroupOnGoodBean item = items.get(0);

                            Map<String, Object> urlParams = new HashMap<String, Object>();
                            urlParams.put("CustomerId", AppConfig.getCustomerId());
                            urlParams.put("ItemId", item.getLocalItemId());
                            ((GroupSuccessPresenter) activity.getPresenter()).loadProSku(urlParams);
                        } else {
                            if (activity.getProDetail() == null) {
                                activity.loadProduct(true);
                            } else {
                                showSkuDialog(skuInfo);
                            }
                        }

                        break;
                    case 3:
                        ProductNavigator.toProductDetail(activity, groupDetail.getItemList().get(0).getLocalItemId(), AppConfig.customerInfo.getStoreId());
                        break;
                    default:
                        //按 groupType 选择跳转的拼团类型
                        String groupType = groupDetail.getGroupType() == 1 ? "11" : "40";
                        ProductNavigator.toGroupOnList(activity, groupType);
                        break;
                }
                break;
            case R.id.goods_rl:
                if (groupDetail == null) {
                    return;
                }
                // Does nothing when the item list is empty.
                if (CollectionUtils.isEmpty(groupDetail.getItemList())) {
                    return;
                }
                ProductNavigator.toProductDetail(activity, groupDetail.getItemList().get(0).getLocalItemId(), AppConfig.customerInfo.getStoreId());
                break;
            case R.id.more_groupon_tv:
            case R.id.to_more_group_btn:
                if (groupDetail == null) {
                    return;
                }
                ProductNavigator.toGroupOnList(activity, groupDetail.getGroupType() == 1 ? "11" : "40");
                break;
            case R.id.rule_desc_iv:

                if (groupDetail == null) {
                    return;
                }
                // The rules page is chosen by the bean's group type.
                new WebPageNavigator(activity).openPageById(groupDetail.getGroupType());
                break;
            case R.id.to_order_btn:

                if (groupDetail == null) {
                    return;
                }
                // The order detail is opened with the order id carried on the bean.
                ProductNavigator.toOrderDetail((Context) activity, groupDetail.getOrderId());
                break;
        }
    }


    @Override
    public void onResult(int errorCode, ContentValues data) {

        // Code 2 shows a toast and reloads the detail, 5 shows the waiting dialog, 4 shows the
        // unpaid-order dialog, and 0 opens order confirmation and closes the activity. Any other
        // code is ignored.
        switch (errorCode) {
            case 2:                //活动结束
                ToastUtil.show(activity, "活动已结束~");
                activity.loadGroupOnDetail();
                break;
            case 5:                //团购，等待成团
                showWaitingDialog();
                break;
            case 4:                //拼团，有未支付订单
                showUnpaidDialog(data.getAsString("orderParams"), data.getAsString("proType"), data.getAsString("orderId"), data.getAsString("orderNo"), false);
                break;
            case 0:
                // For code 0 the confirm screen receives the serialized order parameters, and
                // finishing the activity removes this detail page from the back stack.
                String orderParams = data.getAsString("orderParams");
                ProductNavigator.toConfirmOrder(activity, orderParams);
                activity.finish();
                break;
        }
    }

    public String getQrTargetUrl() {
        return qrTargetUrl;
    }

    /**
     * The start, finish and state-change callbacks are required by ProductDetailCallback but do
     * nothing here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStateChanged(int eventCode, ContentValues data) {

    }

    private class GroupMemberAdapter extends BaseQuickAdapter<CustomerModel, BaseViewHolder> {


        public GroupMemberAdapter(@Nullable List<CustomerModel> data) {
            super(R.layout.item_activity_group_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerModel item) {
            bindMemberItem(helper, item);
        }

        /**
         * The avatar is replaced by the "more" icon only at position 6 while the list is
         * collapsed. setGone shows the leader label only for members whose isColonel is true.
         */
        protected void bindMemberItem(BaseViewHolder helper, CustomerModel item) {
            ImageView thumbIv = helper.getView(R.id.item_iv_group_image);
            if (memberListExpanded || helper.getAdapterPosition() != 6) {
                ImageLoaderHelper.getInstance().displayWithDefault(item.getPicUrl(), R.drawable.img_default_customer, thumbIv);
            } else {
                thumbIv.setImageResource(R.drawable.ic_gengduo);
            }
            helper.setGone(R.id.item_iv_group_label, item.isColonel());
        }

        @Override
        public int getItemCount() {
            // While collapsed the count is capped at seven; for example, 12 members give 7 cells,
            // and after expanding they give 12.
            if (memberListExpanded) {
                return mData.size();
            } else {
                return mData.size() > 7 ? 7 : mData.size();
            }
        }
    }
}
