/*
 * Shows one store's discount promotion as a paged, pull-to-refresh product list below a header
 * with banner, tips, VIP link, tag and status line. init reads the store and promotion ids from
 * the intent and wires the toolbar, the scroll-to-top button, the list and the refresh layout. It
 * then starts a refresh whose listener asks the presenter for the first page. The presenter
 * answers through showPromotion or onLoadError, which fill the adapter, header and empty view;
 * later pages come from the adapter's load-more callback. The countdown timer, promotionBean and
 * promotionStatus are shared between these callbacks.
 */
package app.zalletix.hemao.view.promotion;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.ViewScrollUtils;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.shopcart.event.ShopCartEditFlag;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadManager;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.module.network.ApiResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.extra.ShareExtraInfo;
import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

/**
 * 功能描述：折扣活动页面
 */
public class DiscountPromotionActivity extends BaseActivity2 implements RouteStepAdapter.PromotionView {
  /**
   * 进入页面需要的key值
   */
  public static final String STORE_ID_KEY = "storeId";
  /**
   * Both extras are read as strings, and both ids are passed on unchanged to the presenter, the
   * share link and the product detail page.
   */
  public static final String PROMOTION_ID_KEY = "promotionId";

  @Bind(R.id.toolbar)
  Toolbar mToolbar;
  @Bind(R.id.toolbar_right_iv)
  ImageView mIvShare;

  @Bind(R.id.promotion_discount_refresh_srl)
  SmartRefreshLayout mSmartRefreshLayout;
  @Bind(R.id.promotion_discount_rv)
  RecyclerView mRvPromotionDisplay;
  @Bind(R.id.promotion_discount_scroll_top_iv)
  ImageView mIvScroll2Top;

  private String storeId;
  private String promotionId;
  /**
   * Status of the last loaded bean. updateCountdown treats 1 as not started, 2 as running, 3 as
   * paused and 4 as ended.
   */
  private int promotionStatus;

  private static final String PROMOTION_TITLE = "限时促销";
  private static final String FLASH_BUY_LABEL = "限时疯抢";
  private static final String PAGE_NAME_STAT = "折扣活动页";

  private DiscountPromotionBean promotionBean;
  /**
   * Kept so the response callbacks and item clicks can reach the data list that the RecyclerView
   * shows.
   */
  private DiscountPromotionAdapter adapter;

  private static final int DEFAULT_FLAG = 0;

  /**
   * Kept from createEmptyView so each response can change the empty icon and tip text.
   */
  private ImageView emptyIcon;
  private TextView emptyTipText;

  /**
   * Header views kept from createHeaderView so updateHeader can refill them on each response.
   */
  private ImageView bannerIv;
  private TextView levelTipsTv;
  private TextView openVipTv;
  private TextView promotionTagTv;
  private TextView promotionStatusInfo;

  private long countdownMillis;
  /**
   * At most one timer runs. A new one starts only while this is null, and statuses 1 and 3 and
   * onDestroy cancel and clear it.
   */
  private PromotionCountdown countDownTimer;
  /**
   * Server and end times are parsed with seconds. Start times are parsed and printed with minutes
   * only.
   */
  private SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
  private SimpleDateFormat minuteDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

  @LayoutRes
  private static final int ACTIVITY_LAYOUT = R.layout.activity_discount_promotion;
  @LayoutRes
  private static final int EMPTY_LAYOUT = R.layout.empty_promotion_discount;
  @LayoutRes
  private static final int ITEM_LAYOUT = R.layout.item_promotion_discount;
  @LayoutRes
  private static final int HEADER_LAYOUT = R.layout.header_promotion_discount;

  // 初始化presenter
  @NonNull
  @Override
  public MvpPresenter createPresenter() {
    return newPresenter();
  }

  @NonNull
  public DiscountPromotionPresenter newPresenter() {
    return new DiscountPromotionPresenter(this);
  }

  @Override
  protected int getLayoutId() {
    return ACTIVITY_LAYOUT;
  }

  @Override
  protected void init() {
    // Order matters. The ids must be read, and the refresh listener set, before autoRefresh fires
    // that listener, which passes promotionId to the presenter.
    setupToolbar();
    readIntentExtras();
    initPageViews();
    autoRefresh();
  }

  /**
   * 自动刷新
   */
  private void autoRefresh() {
    mSmartRefreshLayout.autoRefresh();
  }

  /**
   * 读取intent中带过来的值（门店id和活动id）
   */
  private void readIntentExtras() {
    storeId = getIntent().getStringExtra(STORE_ID_KEY);
    promotionId = getIntent().getStringExtra(PROMOTION_ID_KEY);
  }

  private void initPageViews() {
    initPageToolbar();
    initScrollTop();
    initRecyclerView();
    initRefreshLayout();
  }

  /**
   * 初始化下拉刷新
   */
  private void initRefreshLayout() {
    mSmartRefreshLayout.c(false);
    mSmartRefreshLayout.e(true);
    mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        requestPromotion(true);
      }
    });
  }

  /**
   * Pull-to-refresh passes true and the adapter's load-more passes false. The flag returns in
   * showPromotion to choose between replacing and appending the list.
   */
  private void requestPromotion(boolean isRefresh) {
    ((DiscountPromotionPresenter) getPresenter()).loadPromotion(isRefresh, promotionId);
  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    mRvPromotionDisplay.setLayoutManager(layoutManager);
    adapter = new DiscountPromotionAdapter(this, ITEM_LAYOUT);
    adapter.setEmptyView(createEmptyView());
    // The empty view is attached now but kept off, so the blank list shown before the first
    // response shows no hint; showPromotion and onLoadError turn it on.
    adapter.isUseEmpty(false);
    adapter.addHeaderView(createHeaderView());
    adapter.setHeaderAndEmpty(false);
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        requestPromotion(false);
      }
    }, mRvPromotionDisplay);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openItemDetail(position);
      }
    });

    mRvPromotionDisplay.setAdapter(adapter);
    mRvPromotionDisplay.setHasFixedSize(true);
  }

  /**
   * 创建头部视图
   *
   * @return head view
   */
  private View createHeaderView() {
    // Inflated without a parent, then added to the adapter as its header.
    View headerView = LayoutInflater.from(this).inflate(HEADER_LAYOUT, null);
    bannerIv = headerView.findViewById(R.id.head_promotion_discount_banner_iv);
    levelTipsTv = headerView.findViewById(R.id.head_promotion_discount_level_tips_tv);
    openVipTv = headerView.findViewById(R.id.head_promotion_discount_open_vip_tv);
    promotionTagTv = headerView.findViewById(R.id.head_promotion_discount_promotion_tag_tv);
    promotionStatusInfo = headerView.findViewById(R.id.head_promotion_discount_promotion_status_info_tv);
    openVipTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ProductNavigator.openVipPage(DiscountPromotionActivity.this);
      }
    });
    return headerView;
  }

  /**
   * 创建空视图
   *
   * @return empty view
   */
  private View createEmptyView() {
    View emptyView = LayoutInflater.from(this).inflate(EMPTY_LAYOUT, null);
    emptyIcon = emptyView.findViewById(R.id.empty_promotion_discount_icon_iv);
    emptyTipText = emptyView.findViewById(R.id.empty_promotion_discount_no_data_tip_tv);
    Button emptyGoToStoreBtn = emptyView.findViewById(R.id.empty_promotion_discount_go_2_store_btn);
    app.zalletix.hemao.util.ViewStyler.getInstance().applyButtonStyle(emptyGoToStoreBtn);
    emptyGoToStoreBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        goToStore();
      }
    });
    return emptyView;
  }

  /**
   * 去逛逛
   */
  private void goToStore() {
    // Opens the main screen, posts ShopCartEditFlag(true) on the default EventBus and finishes
    // this page, so Back does not return here.
    startActivity(new Intent(this, MainActivity.class));
    EventBus.getDefault().post(new ShopCartEditFlag(true));
    finish();
  }


  /**
   * 点击商品进入商品详情
   *
   * @param position 点击的位置
   */
  private void openItemDetail(int position) {
    // The clicked position is used directly as an index into the adapter's current data list.
    DiscountPromotionBean.ItemListBean itemListBean = adapter.getData().get(position);
    ProductNavigator.openProductDetail(this, itemListBean.getLocalItemId(), storeId);
  }

  /**
   * 滚动到顶部按钮
   */
  private void initScrollTop() {
    ViewScrollUtils.showBackTopOnScrollDefault(mRvPromotionDisplay, mIvScroll2Top);
    // throttleFirst lets the first click through and drops further clicks for 1000 ms, so a quick
    // double tap scrolls only once.
    RxView.clicks(mIvScroll2Top)
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            onScrollTopClicked(aVoid);
          }

          public void onScrollTopClicked(Void aVoid) {
            mRvPromotionDisplay.scrollToPosition(0);
            // The button is hidden at once, since the list now shows its first item.
            mIvScroll2Top.setVisibility(View.GONE);
          }
        });
  }

  /**
   * 初始化Toolbar
   */
  private void initPageToolbar() {
    setToolbarTitle(mToolbar, PROMOTION_TITLE);
    mIvShare.setVisibility(View.VISIBLE);
    mIvShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_title_share));
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onNavigationBack();
      }
    });
    // Share clicks are throttled the same way. A click before a named promotion has loaded does
    // nothing (see shareActivity).
    RxView.clicks(mIvShare)
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            onShareClicked(aVoid);
          }

          public void onShareClicked(Void aVoid) {
            shareActivity();
          }
        });
  }

  /**
   * 分享活动页面
   */
  private void shareActivity() {
    // Sharing needs a loaded promotion with a non-empty name, which becomes the share title.
    // Otherwise the click is ignored.
    if (promotionBean != null && !StringUtils.isEmpty(promotionBean.getPromotionName())) {
      String title = promotionBean.getPromotionName();
      // The H5 link is built from the configured H5 base, the promotion id, the current user's
      // guider id and the store id, then passed through ShareUrlBuilder.
      String url = String.format("%s/easyAgentPromotion?easyPromotionId=%s&guideId=%s&storeId=%s",
          AppConfig.getH5Url(),
          promotionId,
          AppConfig.currentUser.getGuiderId(),
          storeId);
      // The promotion picture is preferred as the share image, with the business logo as fallback.
      // A missing business name becomes an empty string, so the share text then starts with the
      // fixed phrase.
      String picUrl = !TextUtils.isEmpty(promotionBean.getPicUrl()) ? promotionBean.getPicUrl() : promotionBean.getBusinessLogo();
      String businessName = !StringUtils.isEmpty(promotionBean.getBusinessName()) ? promotionBean.getBusinessName() : "";
      ShareContent shareContent = new ShareContent();
      shareContent.setTitle(title);
      shareContent.setImageUrl(picUrl);
      shareContent.setContent(String.format("%s最新热门活动，立即来抢~", businessName));
      shareContent.setLinkUrl(ShareUrlBuilder.build(url));
      ShareExtraInfo extraInfo = new ShareExtraInfo();
      extraInfo.setTips("扫码查看更多商品信息");
      shareContent.setExtraInfo(extraInfo);

      app.zalletix.hemao.utils.share.ShareHelper.shareWithPlatforms(this,
          shareContent,
          app.zalletix.hemao.share.SharePlatforms.getPlatforms(DEFAULT_FLAG),
          null,
          null);
    }
  }

  @Override
  public void setupToolbar() {
    getToolbarHelper().bindToolbar(mToolbar, true);
  }

  /**
   * 展示活动
   *
   * @param isRefresh true：刷新 ; false:加载更多
   * @param bean      活动实体
   */
  @Override
  public void showPromotion(boolean isRefresh, DiscountPromotionBean bean) {
    // Every response first ends the refresh animation, re-enables pulling and turns the empty view
    // on, whichever branch below then returns.
    mSmartRefreshLayout.finishRefresh();
    mSmartRefreshLayout.setEnableRefresh(true);
    adapter.isUseEmpty(true);
    // A null bean clears the list, which leaves only the empty view.
    if (bean == null) {
      adapter.setNewData(null);
      return;
    }
    promotionBean = bean;
    promotionStatus = bean.getPromotionStatus();
    setToolbarTitle(mToolbar, promotionBean.getPromotionName());
    // 已结束、数据为空
    if (promotionStatus == 4) {
      mIvShare.setVisibility(View.INVISIBLE);
      adapter.setNewData(null);
      return;
    }
    int total = bean.getTotal(); // 当前活动总共有多少商品
    List<DiscountPromotionBean.ItemListBean> itemListBeans = bean.getItemList();
    if (itemListBeans == null) {
      adapter.setNewData(null);
      return;
    }
    // 没有商品时显示空视图提示
    if (CollectionUtils.isEmpty(adapter.getData()) && CollectionUtils.isEmpty(itemListBeans)) {
      mIvShare.setVisibility(View.GONE);
      emptyIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.empty_image_product_list));
      emptyTipText.setText(R.string.no_related_goods_tips);
    } else {
      updateHeader(bean);
    }
    // A refresh replaces the list. A load-more appends this page to the items already shown.
    if (isRefresh) {
      adapter.setNewData(itemListBeans);
    } else {
      adapter.addData(itemListBeans);
    }
    // Paging goes on while this page had items and the list is still short of total. For example,
    // with total 25 and 20 items shown, handleLoadMore is called. Once 25 are shown, or an empty
    // page arrives, loadMoreEnd(true) is called.
    if (!CollectionUtils.isEmpty(itemListBeans) && adapter.getData().size() < total) {
      handleLoadMore(isRefresh, adapter, total, ((DiscountPromotionPresenter) getPresenter()).getPageSize());
    } else {
      adapter.loadMoreEnd(true);
    }
  }

  /**
   * 更新头部活动状态信息
   *
   * @param bean 活动实体
   */
  private void updateHeader(DiscountPromotionBean bean) {
    // 等级提示
    if (!StringUtils.isEmpty(bean.getPromotionTips())) {
      levelTipsTv.setVisibility(View.VISIBLE);
      levelTipsTv.setText(bean.getPromotionTips());
    } else {
      levelTipsTv.setVisibility(View.GONE);
    }
    // The VIP link shows only when an SVIP title is configured, the user is not SVIP, and both the
    // promotion tips and the SVIP summary are present. For example, tips with an empty summary
    // hide it.
    if (shouldHideVip(bean.getPromotionTips(), bean.getSvipSummary())) {
      openVipTv.setVisibility(View.GONE);
    } else {
      openVipTv.setVisibility(View.VISIBLE);
      openVipTv.setText(String.format("%s >", AppConfig2.getSvipTitle()));
    }
    // 超级会员提示
    if (!StringUtils.isEmpty(bean.getSvipSummary())) {
      levelTipsTv.setVisibility(View.VISIBLE);
      levelTipsTv.setText(bean.getSvipSummary());
    }

    adapter.setPromotionStatus(promotionStatus);
    // 已结束
    if (promotionStatus == 4) {
      mIvShare.setVisibility(View.GONE);
      emptyTipText.setText(R.string.u_are_late_promotion_ended);
      adapter.isUseEmpty(true);
      // 进行中、预告、暂停
    } else {
      mIvShare.setVisibility(View.VISIBLE);
      // 广告图
      if (!StringUtils.isEmpty(bean.getAdvertisementHeight())) {
        // Scales the advertisement height from a 750-wide design to the screen width. A 1080-pixel
        // screen with height 300 gives 1080 / 750 * 300 = 432 pixels.
        int bannerDefaultHeight = (int) (ScreenUtils.getScreenWidth() / 750f * NumberUtils.parse(bean.getAdvertisementHeight()));
        ConstraintLayout.LayoutParams layoutParams = new
            ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(), bannerDefaultHeight);
        bannerIv.setLayoutParams(layoutParams);
      }
      if (!StringUtils.isEmpty(bean.getPicUrl())) {
        bannerIv.setVisibility(View.VISIBLE);
        // list_loading_goods2、占位图
        String resizeUrl = ImageUrlUtils.getThumbnailUrl(this, bean.getPicUrl(), 800);
        ImageLoadManager.getInstance().displayImage(resizeUrl, R.drawable.list_loading_goods2, bannerIv);
      } else {
        bannerIv.setVisibility(View.GONE);
      }
      // 0 不显示 1显示
      if (bean.getIsShowPromotionTime() == 0) {
        promotionTagTv.setVisibility(View.GONE);
        promotionStatusInfo.setVisibility(View.GONE);
      } else {
        promotionTagTv.setVisibility(View.VISIBLE);
        promotionStatusInfo.setVisibility(View.VISIBLE);
        // 显示
        if (TextUtils.isEmpty(bean.getPromotionTag())) {
          promotionTagTv.setText(FLASH_BUY_LABEL);
        } else {
          promotionTagTv.setText(bean.getPromotionTag());
        }
        // 倒计时
        updateCountdown(bean);
      }
    }
  }

  /**
   * 判断是否隐藏“开通VIP>”文字
   *
   * @param promotionTips 活动提醒语
   * @param svipSummary   超级会员提醒语
   * @return true：隐藏 false：不隐藏
   */
  private boolean shouldHideVip(String promotionTips, String svipSummary) {
    return TextUtils.isEmpty(AppConfig2.getSvipTitle())
        || TextUtils.isEmpty(promotionTips)
        || AppConfig2.isSvip()
        || TextUtils.isEmpty(svipSummary);
  }

  /**
   * 更新显示活动倒计时
   *
   * @param bean 活动实体
   */
  private void updateCountdown(DiscountPromotionBean bean) {
    // The countdown is measured from the server's time, not the device clock. Both strings are
    // parsed in the full seconds format.
    String currentDate = bean.getServerTime();
    String endDate = bean.getEndTime();
    Date startDate = null;

    switch (promotionStatus) {
      // 未开始
      case 1:
        // 停止计时
        if (countDownTimer != null) {
          countDownTimer.cancel();
          countDownTimer = null;
        }
        try {
          if (!TextUtils.isEmpty(bean.getStartTime())) {
            startDate = minuteDateFormat.parse(bean.getStartTime());
          }
        } catch (ParseException e) {
          e.printStackTrace();
        }

        promotionStatusInfo.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        // Shows no start time when the parse above failed and left startDate null.
        promotionStatusInfo.setText(startDate != null ? String.format("%s开始", minuteDateFormat.format(startDate)) : "");
        break;
      // 进行中，显示距结束的倒计时
      case 2:
        promotionStatusInfo.setTextColor(ContextCompat.getColor(this, R.color.dark_text_color));
        try {
          // Remaining time is end minus server time. For example, an end ten minutes after server
          // time gives 600000 ms, counted down in 1000 ms ticks.
          countdownMillis = fullDateFormat.parse(endDate).getTime() - fullDateFormat.parse(currentDate).getTime();
        } catch (ParseException e) {
          e.printStackTrace();
        }
        // A timer is created only when time remains and none is running, so a refresh during a
        // countdown keeps the existing timer. When the timer finishes, it asks the presenter for
        // the first page again.
        if (countdownMillis > 0L && countDownTimer == null) {
          countDownTimer = new PromotionCountdown();
          countDownTimer.setOnCountdownListener(new PromotionCountdown.OnCountdownListener() {
            @Override
            public void onTick(SpannableStringBuilder builder) {
              promotionStatusInfo.setText(builder);
            }

            @Override
            public void onFinish() {
              ((DiscountPromotionPresenter) getPresenter()).loadPromotion(true, promotionId);
            }
          });
          countDownTimer.start(countdownMillis, 1000L);
        }
        break;
      // 已暂停
      case 3:
        // 停止计时
        if (countDownTimer != null) {
          countDownTimer.cancel();
          countDownTimer = null;
        }
        promotionStatusInfo.setTextColor(ContextCompat.getColor(this, R.color.light_text_color));
        promotionStatusInfo.setText("已暂停");
        break;
      // 已结束
      case 4:
        // Ended: shows the fixed ended text in the light colour.
        promotionStatusInfo.setTextColor(ContextCompat.getColor(this, R.color.light_text_color));
        promotionStatusInfo.setText("已结束");
        break;
    }
  }

  /**
   * 加载活动出错
   *
   * @param error 错误响应
   */
  @Override
  public void onLoadError(ApiResponse error) {
    // An error resets the refresh state as showPromotion does, clears the list so the empty view
    // shows, hides sharing and puts the response's error message in the empty view's tip.
    mSmartRefreshLayout.finishRefresh();
    mSmartRefreshLayout.setEnableRefresh(true);
    adapter.isUseEmpty(true);
    adapter.setNewData(null);
    mIvShare.setVisibility(View.GONE);
    emptyTipText.setText(error.getErrorMessage());

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Page start and end are reported as a pair under the same page name, tied to onResume and
    // onPause.
    StatService.onPageStart(this, PAGE_NAME_STAT);
  }

  @Override
  protected void onPause() {
    super.onPause();
    StatService.onPageEnd(this, PAGE_NAME_STAT);
  }

  @Override
  protected void onDestroy() {
    // Cancels and drops the timer as statuses 1 and 3 do, so the countdown ends together with the
    // page.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroy();
  }

}
