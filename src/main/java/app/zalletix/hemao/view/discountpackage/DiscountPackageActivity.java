/*
 * Shows one or more discount packages as pages of a ViewPager, with one shared bottom bar for the
 * total, the saving, the quantity and the buy button. initData reads itemId and packageId from the
 * intent. With an itemId, the presenter loads the package titles and answers in showPackages,
 * which builds one fragment per package; without one, loadSinglePackage builds a single page from
 * packageId. updateBottomBar takes a page index with that page's DiscountBottomBean and keeps the
 * bean of the page on screen in discountBottom, which the buy, quantity and share handlers all
 * read. A buy goes through presenter.loadPackageItems, and onBuyResult turns a success into a
 * query string for the order confirm screen.
 */
package app.zalletix.hemao.view.discountpackage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;
import app.zalletix.hemao.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.hemao.model.javabean.discountpackage.DiscountPackageTitleBean;
import app.zalletix.hemao.model.javabean.discountpackage.PackageItemInfoBean;
import app.zalletix.hemao.model.javabean.discountpackage.PackageItemSkuBean;
import app.zalletix.hemao.view.customView.EditNumEditText;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.LogUtil;
import welrevio.umengcenter.share.ShareContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @describe 优惠套餐（多包商品详情）
 */
public class DiscountPackageActivity extends BaseActivity2<DiscountTitlePresenter> implements DiscountPackageContract.DiscountTitleView {
    /**
     * Assigned by DiscountPackageActivity$$ViewBinder when the layout is bound, and set back to
     * null by its unbind.
     */
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.empty_view_text_tv)
    TextView mEmptyViewTextTv;
    @Bind(R.id.discount_package_empty_view)
    LinearLayout mDiscountPackageEmptyView;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.save_amount_tv)
    TextView mSaveAmountTv;
    @Bind(R.id.goods_num_eet)
    EditNumEditText mGoodsNumEet;
    @Bind(R.id.buy_btn)
    TextView mBuyBtn;
    @Bind(R.id.content_layout)
    RelativeLayout mContentLayout;
    @Bind(R.id.discount_bottom_ll)
    RelativeLayout mDiscountBottomLl;
    /**
     * Set only by updateBottomBar, from the page on screen. It stays null until a fragment reports
     * its bottom bean, so the buy click and the count listeners check it for null first.
     */
    private DiscountBottomBean discountBottom;

    /**
     * Modes for setViewState; each one picks which of the empty view and the content layout is
     * visible.
     */
    private static final int STATE_EMPTY = 0;
    private static final int STATE_CONTENT = 1;
    private static final int STATE_HIDDEN = 2;
    /*优惠套餐 对应的id  为[套餐得进入方式不同而不同]商品Id 或者packageId */
    private String itemId, packageId;
    /**
     * Parallel lists indexed by page position: pageTitles.get(i) is the tab text of
     * pageFragments.get(i). PageAdapter reads both, so they must be filled together and before the
     * adapter is set.
     */
    private List<String> pageTitles = new ArrayList<>();
    private List<NewDiscountPackageFragment> pageFragments = new ArrayList<>();


    @Override
    @NonNull
    public DiscountTitlePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_package;
    }

    @Override
    public void setupToolbar() {
        getStatusBarHelper().fitToolbar(mToolbar, true);
    }

    @Override
    protected void initData() {
        setupToolbar();
        setToolbarTitle(mToolbar, "优惠套餐");
        // The share icon starts hidden. updateBottomBar shows it once the current page has a
        // package bean, and shareDiscountPackage returns early until then.
        mToolbarRightIv.setVisibility(View.GONE);
        mToolbarRightIv.setImageResource(R.drawable.ic_share);
        mToolbarRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDiscountPackage();
            }
        });

        // Either extra may be absent, in which case getStringExtra gives null.
        Intent intent = getIntent();
        itemId = intent.getStringExtra("itemId");
        packageId = intent.getStringExtra("packageId");

        // Listeners are bound before any page exists, which is why the buy and quantity handlers
        // return early while discountBottom is null.
        bindListeners();
        //商品ID可以为null
        if (!StringUtil.isEmpty(itemId)) {
            // The reply arrives in showPackages on success or in onPackageError on failure.
            getPresenter().loadPackageTitle(itemId);
        } else { // 没有商品ID直接获 packageId
            loadSinglePackage();
        }

    }


    @NonNull
    public DiscountTitlePresenter buildPresenter() {
        return new DiscountTitlePresenter(mContext);
    }

    //当然只有单包的，不需要指定套餐名称
    private void loadSinglePackage() {
        // Builds one page for packageId with an empty title and the tab strip hidden. Both lists
        // are cleared first, so the fragment and its title sit together at index 0.
        setViewState(STATE_CONTENT);
        pageFragments.clear();
        pageTitles.clear();
        mTabLayout.setVisibility(View.GONE);
        //只有单包的 index 为0
        pageFragments.add(NewDiscountPackageFragment.newInstance(0, packageId));
        pageTitles.add("");
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void bindListeners() {
        // throttleFirst lets at most one click per second through, so a double tap sends a single
        // purchase request.
        RxView.clicks(mBuyBtn).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                if (discountBottom == null)
                                    return;
                                // hasNoSelectedSku is checked before the sku list. A true result
                                // shows a toast asking the user to choose product attributes, and
                                // no request is sent.
                                if (discountBottom.hasNoSelectedSku()) {
                                    showToast("请选择商品属性~");
                                    return;
                                }

                                List<PackageItemSkuBean> skuBeen = discountBottom.getSkuBeen();
                                if (skuBeen == null || skuBeen.size() == 0 || discountBottom.getDiscountPackageBean() == null)
                                    return;
                                // Wraps the chosen skus so Gson writes them as one JSON object.
                                // The package id, the quantity as text and this JSON go to the
                                // presenter, and the reply arrives in onBuyResult.
                                PackageItemInfoBean packageItemInfoBean = new PackageItemInfoBean();
                                packageItemInfoBean.setItemInfo(skuBeen);
                                getPresenter().loadPackageItems(discountBottom.getDiscountPackageBean().getPackageId(), discountBottom.getCurrentNum() + "", new Gson().toJson(packageItemInfoBean));
                            }
                        }
                );

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After a swipe, the bar is refreshed from the bean held by the newly selected
                // fragment. updateBottomBar accepts it because position now equals getCurrentItem.
                DiscountBottomBean bottomBean = pageFragments.get(position).getBottomBean();
                updateBottomBar(position, bottomBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mGoodsNumEet.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
            @Override
            public void onNumReduce(EditText view, int num) {
                if (discountBottom == null)
                    return;
                // The editor has already changed its number. The bean is updated to match, then
                // requestMaxNum is called on the fragment of the page on screen.
                discountBottom.setCurrentNum(num);
                pageFragments.get(mViewPager.getCurrentItem()).requestMaxNum();
            }

            @Override
            public void onNumIncrease(EditText view, int num) {
                if (discountBottom == null)
                    return;
                discountBottom.setCurrentNum(num);
                pageFragments.get(mViewPager.getCurrentItem()).requestMaxNum();
            }

            @Override
            public void onIncreaseLimit(boolean b) {
                if (discountBottom == null)
                    return;
                // Records that the plus button has hit its limit. With no sku chosen, the toast
                // blames the missing choice. Otherwise, if hasItemLack is true, a low-stock toast
                // is shown and the bar is redrawn, so the editor takes the bean's current flags
                // and limits.
                discountBottom.setDisIncrease(b);
                if (discountBottom.hasNoSelectedSku()) {
                    showToast("请选择商品属性~");
                    return;
                }
                //看那个商品数量不足了
                if (discountBottom.hasItemLack()) {
                    showToast("部分商品库存不足~");
                    updateBottomBar(mViewPager.getCurrentItem(), discountBottom);
                }
            }

            @Override
            public void onIncreaseLimitReleased(boolean b) {
                if (discountBottom == null)
                    return;
                // Only the flag changes when the limit is released; the bar is not redrawn here.
                discountBottom.setDisIncrease(b);
            }
        });
    }


    // tab + pager  索引
    private void addPackageTabs(DiscountPackageTitleBean discountPackageTitleBean) {
        // Page i gets fragment index i and the package at list position i, so the tab order
        // follows the server list order. The lists are appended to here, not cleared.
        for (int i = 0, l = discountPackageTitleBean.getPackageList().size(); i < l; i++) {
            DiscountPackageTitleBean.DiscountPackageTitle discountPackageTitle = discountPackageTitleBean.getPackageList().get(i);
            pageFragments.add(NewDiscountPackageFragment.newInstance(i, discountPackageTitle.getPackageId()));
            pageTitles.add(discountPackageTitle.getPackageName());
        }
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager());
        // MODE_FIXED spreads all tabs across the strip width instead of scrolling them.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(pageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    public void showPackages(DiscountPackageTitleBean data) {
        // An empty package list shows the empty view with a fixed no-data text, and no pages are
        // built.
        if (CollectionUtils.isEmpty(data.getPackageList())) {
            setViewState(STATE_EMPTY);
            mEmptyViewTextTv.setText("暂无数据");
            return;
        }
        setViewState(STATE_CONTENT);
        // With one package the tab strip is hidden, as in loadSinglePackage; with two or more, the
        // tabs show the package names.
        if (data.getPackageList().size() <= 1)//单个套餐不需要显示title
            mTabLayout.setVisibility(View.GONE);
        else
            mTabLayout.setVisibility(View.VISIBLE);
        addPackageTabs(data);
    }

    /**
     * Only the empty view and the content layout change; any other viewstate value leaves both as
     * they are.
     */
    private void setViewState(int viewstate) {
        switch (viewstate) {
            case STATE_EMPTY:
                mDiscountPackageEmptyView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                break;
            case STATE_CONTENT:
                mDiscountPackageEmptyView.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
                break;
            case STATE_HIDDEN:
                mDiscountPackageEmptyView.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPackageError(String type, String msg) {
        // Codes 001 to 005 replace the screen with the empty view showing the server message.
        // Every other code only shows the message as a toast.
        if ("001".equals(type) || "002".equals(type) || "003".equals(type) || "004".equals(type) || "005".equals(type)) {
            setViewState(STATE_EMPTY);
            StringUtil.setText(mEmptyViewTextTv, msg);
        } else {
            showToast(msg);
            if ("007".equals(type)) {
                discountBottom.hasItemLack();
                updateBottomBar(mViewPager.getCurrentItem(), discountBottom);
            }
        }
    }

    /**
     * Toggles only the content layout; the empty view keeps its current visibility.
     */
    public void setContentHidden(boolean isHidden, String errorMessge) {
        if (isHidden) {
            mContentLayout.setVisibility(View.GONE);
        } else {
            mContentLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setToolbarRightVisible(boolean shareable) {
        mToolbarRightIv.setVisibility(shareable ? View.VISIBLE : View.GONE);
    }

    /*
    * 更新底部栏，分为有套餐、无套餐两种状态
    * */
    public void updateBottomBar(int index, @NonNull DiscountBottomBean discountBottomBean) {
        // Reports from pages that are not on screen are dropped, so a neighbour page cannot
        // overwrite the bar. For example, with page 1 showing, a call with index 2 returns here,
        // and discountBottom keeps page 1's bean.
        if (index != mViewPager.getCurrentItem()) {
            return;
        }
        if (discountBottomBean.getDiscountPackageBean() != null) {
            mDiscountBottomLl.setVisibility(View.VISIBLE);
            mToolbarTitle.setText(discountBottomBean.getDiscountPackageBean().getPackageName());
        } else {
            mToolbarTitle.setText("优惠套餐");
            mDiscountBottomLl.setVisibility(View.GONE);
        }
        // Stored only after the index check passes, so this holds the latest bean reported for the
        // page that was current at that time.
        discountBottom = discountBottomBean;
        String totalAmount;
        String saveAmount;
        // Without a package bean the bar shows zero amounts; with one, the bean's amount strings
        // are used as given, with only a yen sign put in front.
        if (discountBottomBean.getDiscountPackageBean() != null) {
            totalAmount = "¥" + discountBottomBean.getDiscountPackageBean().getTotalAmount();
            saveAmount = "立省：¥" + discountBottomBean.getDiscountPackageBean().getSaveAmount();
        } else {
            totalAmount = "¥0.00";
            saveAmount = "立省：¥0.00";
        }
        //立省列表显不显示
        if (discountBottomBean.getDiscountPackageBean() != null && NumberUtils.toDouble(discountBottomBean.getDiscountPackageBean().getSaveAmount()) > 0) {
            mSaveAmountTv.setVisibility(View.VISIBLE);
        } else {
            mSaveAmountTv.setVisibility(View.GONE);
        }
        // setForegroundColor applies to the part appended just before it, so only the amount takes
        // the main color, not the label.
        mTotalAmountTv.setText(new SpanUtils().append((CharSequence) "合计：").append((CharSequence) totalAmount).setForegroundColor(getResources().getColor(R.color.main_color)).create());
        mSaveAmountTv.setText(saveAmount);
        //分享显不显示
        setToolbarRightVisible(discountBottomBean.getDiscountPackageBean() != null ? true : false);
        // The quantity editor changes only when there is a package bean; without one it keeps its
        // old values inside the hidden bottom bar. The enable styles are the inverse of the bean's
        // disable flags.
        if (discountBottomBean.getDiscountPackageBean() != null) {
            mGoodsNumEet.setText(String.valueOf(discountBottomBean.getCurrentNum()));
            mGoodsNumEet.setReduceEnableStyle(!discountBottomBean.isDisReduce());
            mGoodsNumEet.setIncreaseEnableStyle(!discountBottomBean.isDisIncrease());
            mGoodsNumEet.setMaxNum(discountBottomBean.getMaxNum());
            mGoodsNumEet.setMinNum(discountBottomBean.getMinNum());
        }
    }

    /*
     * 分享活动
     * */
    public void shareDiscountPackage() {
        // Sharing needs a package on the current page. pageTitles is non-empty once any page has
        // been built.
        if (discountBottom == null || discountBottom.getDiscountPackageBean() == null || CollectionUtils.isEmpty(pageTitles)) {
            return;
        }
        ShareContent coupon = new ShareContent();
        coupon.setTitle(discountBottom.getDiscountPackageBean().getPackageName());
        // The share text is the current user's business name from AppConfig. The link is the H5
        // package page with the shop, store and package ids as query parameters, passed through
        // ShareUrlBuilder.
        coupon.setContent(AppConfig.currentUser.getBusinessName());
        LogUtil.debug("widthThanScreen:" + AppConfig.currentUser.getBusinessName());
        coupon.setImageUrl(AppConfig.getLogoUrl());
        coupon.setTargetUrl(ShareUrlBuilder.build(AppConfig.getH5Url() + "/easyPromotionItemPackage"
                + "?tmallShopId=" + discountBottom.getDiscountPackageBean().getBusinessId()
                + "&storeId=" + AppConfig.currentUser.getStoreId()
                + "&promotionId=" + discountBottom.getDiscountPackageBean().getPackageId()));
        ShareHelper.shareWithPlatforms(this, coupon, ShareHelper.getPlatforms(coupon), null, null);
    }

    @Override
    public void onBuyResult(ApiResponse rootData) {
        // Builds the order query from the bean the buy click used: quantity, package id, store id,
        // then one indexed itemId and skuId pair per sku. With two skus it ends in
        // itemPackageItems[0].itemId=..&itemPackageItems[0].skuId=..&itemPackageItems[1].itemId=..&itemPackageItems[1].skuId=..
        if (rootData.isSuccess()) {
            StringBuilder extraInfo = new StringBuilder();
            extraInfo.append("itemPackageNum=");
            extraInfo.append(discountBottom.getCurrentNum());
            extraInfo.append("&itemPackageId=");
            extraInfo.append(discountBottom.getDiscountPackageBean().getPackageId());
            extraInfo.append("&storeId=");
            extraInfo.append(AppConfig.currentUser.getStoreId());
            for (int i = 0; i < discountBottom.getSkuBeen().size(); i++) {
                extraInfo.append("&itemPackageItems[" + i + "].itemId=");
                extraInfo.append(discountBottom.getSkuBeen().get(i).getItemId());
                extraInfo.append("&itemPackageItems[" + i + "].skuId=");
                extraInfo.append(discountBottom.getSkuBeen().get(i).getSkuId());
            }
            ProductNavigator.startOrderConfirm(this, extraInfo.toString());
        } else {
            // On code 004 the buy button is made unclickable and repainted with a fixed color and
            // 3dp corners, and the quantity cap drops to 1. The server message is shown as a toast
            // on every failure.
            if ("004".equals(rootData.getCode())) {
                mBuyBtn.setClickable(false);
                ViewStyler.getInstance().setCornerBackground(mBuyBtn, DisplayUtils.dip2px(this, 3.0F), Color.parseColor("#C9C9C9"));
                discountBottom.setMaxNum(1);
                mGoodsNumEet.setMaxNum(discountBottom.getMaxNum());
            }
            showToast(rootData.getMessage());
        }
    }

    /**
     * Serves pages straight from pageFragments and pageTitles. A new adapter is created each time
     * pages are built, and it is set only after both lists are filled.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        PageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Left empty, so FragmentPagerAdapter's detach of pages moved off screen does not run, and
         * each page fragment stays attached with its view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public int getCount() {
            return CollectionUtils.isEmpty(pageFragments) ? 0 : pageFragments.size();
        }
    }
}
