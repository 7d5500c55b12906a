/*
 * Shows the header of a bargain product detail page. It is a FrameLayout that inflates its layout,
 * binds its children and fills them from a ProDetailBean. setUIData is the single entry point: it
 * builds the banner pager, then sets the prices, label, start time or countdown, cross-border tax
 * tips and commission row. The pager listener reads proDetail and whichever adapter setupBanners
 * created, so it does nothing until setUIData has received a non-null bean. Clicks open a country
 * pavilion screen or a lazily built income dialog, and stopCountdown hands release to the
 * countdown view.
 */
package app.zalletix.hemao.view.bargain.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.ImageBannerAdapter;
import app.zalletix.hemao.view.VideoBannerAdapter;
import app.zalletix.hemao.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.hemao.view.video.VideoCallback;
import app.zalletix.hemao.view.video.VideoLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.pili.pldroid.player.PlayerState;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.customView.dialog.CommonDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BarginProHeadUI extends FrameLayout {
    @Bind(R.id.tv_bargin_member_price)
    TextView tvBarginMemberPrice;
    @Bind(R.id.tv_bargin_label)
    TextView tvBarginLabel;
    @Bind(R.id.barginTimeCountView)
    BarginTimeCountView barginTimeCountView;
    @Bind(R.id.tv_bargin_start_time)
    TextView tvBarginStartTime;
    @Bind(R.id.tv_bargin_value)
    TextView tvBarginValue;
    @Bind(R.id.tv_bargin_num)
    TextView tvBarginNum;
    @Bind(R.id.tv_bargin_title)
    TextView tvBarginTitle;
    @Bind(R.id.tv_bargin_describe)
    TextView tvBarginDescribe;
    @Bind(R.id.bargin_detail_img_vp)
    ViewPager barginDetailImgVp;
    @Bind(R.id.bargin_img_page_tv)
    TextView barginImgPageTv;
    @Bind(R.id.bargin_detail_banner_rl)
    RelativeLayout barginDetailBannerRl;
    @Bind(R.id.flag_icon_iv)
    ImageView flagIconIv;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.cross_border_info_tips_tv)
    TextView crossBorderInfoTipsTv;
    @Bind(R.id.cross_border_info_tips_two_tv)
    TextView crossBorderInfoTipsTwoTv;
    @Bind(R.id.cross_border_tips_ll)
    LinearLayout crossBorderTipsLl;
    @Bind(R.id.tv_income_hint)
    TextView tvIncomeHint;
    @Bind(R.id.tv_income_price)
    TextView tvIncomePrice;
    @Bind(R.id.tv_income_percent)
    TextView tvIncomePercent;
    @Bind(R.id.rl_income)
    RelativeLayout rlIncome;
    @Bind(R.id.tv_income_close)
    TextView tvIncomeClose;
    @Bind(R.id.btn_share)
    Button btnShare;
    @Bind(R.id.tv_bargin_price)
    TextView tvBarginPrice;
    /**
     * The context passed to the constructor is used for the adapters, the video layout, the dialog
     * and for starting the pavilion activity.
     */
    private Context context;
    /**
     * picAdapter is set only when the product has no video URL, and bannerVideoAdapter only when
     * it has one. The page listener makes the same video check, so it only touches the adapter
     * that was actually created.
     */
    private ImageBannerAdapter picAdapter;
    private VideoBannerAdapter bannerVideoAdapter;
    private VideoLayout videoLayout;
    /**
     * banners is rebuilt on every setupBanners call and always starts with the main picture.
     */
    private ArrayList<BaseModel> banners;
    /**
     * proDetail stays null until setUIData gets a non-null bean. The page listener and onClick
     * return early while it is null.
     */
    private ProDetailBean proDetail;
    /**
     * The dialog is created on first use and then reused.
     */
    private CommonDialog incomeDialog;

    public BarginProHeadUI(Context context) {
        this(context, null);
    }

    public BarginProHeadUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: inflate must come before ButterKnife.bind so the ids exist, and bind must
     * come before barginDetailBannerRl is used. Setting the banner height to the screen width
     * gives a square banner area, so a 1080-pixel-wide screen gives a 1080-pixel-tall banner.
     */
    public BarginProHeadUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        inflate(context, R.layout.layout_bargin_pro_head_ui, this);
        ButterKnife.bind(this, this);

        ViewGroup.LayoutParams layoutParams = barginDetailBannerRl.getLayoutParams();
        layoutParams.height = DisplayUtils.getScreenWidth(context);
        barginDetailBannerRl.setLayoutParams(layoutParams);
        initPageListener();
    }

    public VideoLayout getVideoLayout() {
        return videoLayout;
    }

    public ArrayList<BaseModel> getBanners() {
        return banners;
    }

    public ViewPager getBarginDetailImgVp() {
        return barginDetailImgVp;
    }

    public VideoBannerAdapter getBannerVideoAdapter() {
        return bannerVideoAdapter;
    }

    private void initPageListener() {
        barginDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Pages can change before any data is set, and both branches below dereference
                // proDetail.
                if (proDetail == null) return;
                //判断有视频的
                if (StringUtil.isNotEmpty(proDetail.getVideoUrl())) {
                    bannerVideoAdapter.setCurrentPosition(i);
                    // In video mode page 0 is treated as the video page. Returning to it resumes a
                    // paused player and hides the counter, and leaving it pauses a playing player.
                    if (i == 0) {
                        if (videoLayout != null && videoLayout.getPlayerState() == PlayerState.PAUSED)
                            videoLayout.resumePlayback();
                        barginImgPageTv.setVisibility(GONE);
                    } else {
                        if (videoLayout != null && videoLayout.getPlayerState() == PlayerState.PLAYING)//视频不可见 暂停
                            videoLayout.pausePlayback();
                        barginImgPageTv.setVisibility(VISIBLE);
                        // The counter is 1-based, so i = 2 with a count of 5 shows "3/5".
                        barginImgPageTv.setText(i + 1 + "/" + bannerVideoAdapter.getCount());
                    }

                } else {
                    // Without a video only the text changes. setupBanners has already decided
                    // whether the counter is visible.
                    barginImgPageTv.setText(i + 1 + "/" + picAdapter.getCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void setUIData(ProDetailBean proDetail) {
        // Hiding the header first means a null bean leaves it hidden.
        setVisibility(GONE);
        if (proDetail == null) return;
        this.proDetail = proDetail;
        setVisibility(VISIBLE);
        setupBanners(proDetail);//商品图片

        // The start-time label is shown only when a start time exists and lies in the future
        // relative to the server time. The countdown below uses the opposite condition, so only
        // one of the two is driven.
        tvBarginStartTime.setVisibility(!StringUtil.isEmpty(proDetail.getBargainStartTime())
                && isBargainNotStarted(proDetail) ? VISIBLE : GONE);//开始时间

        tvBarginDescribe.setVisibility(StringUtil.isEmpty(proDetail.getSellPointTips()) ? GONE : VISIBLE);//描述

        tvBarginLabel.setVisibility(StringUtil.isEmpty(proDetail.getBargainLabel()) ? GONE : VISIBLE);//标签

        // The original price is drawn struck through.
        tvBarginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        setBargainPrice(proDetail.getBargainPrice(), proDetail.getPrice());//原价
        String text = "¥" + proDetail.getBargainPrice();//砍后价
        if (text.contains(".")) {
            // Index 0 is "¥", so enlarging starts at 1. For "¥12.50", indexOf(".") is 3 and
            // characters 1 to 3 ("12.") are set to 24dp while "50" keeps the default size. For
            // "¥99" with no dot, the whole number after the sign is enlarged.
            tvBarginMemberPrice.setText(SpannableStringUtil.setSize(new SpannableStringBuilder(text), DisplayUtils.dip2px(context, 24f), 1, text.indexOf(".") + 1));
        } else {
            tvBarginMemberPrice.setText(SpannableStringUtil.setSize(new SpannableStringBuilder(text), DisplayUtils.dip2px(context, 24f), 1, text.length()));
        }
        //类型
        StringUtil.setText(tvBarginLabel, StringUtil.isEmpty(proDetail.getBargainLabel()) ? (NumberUtils.toInt(proDetail.getBargainType()) == 1 ? "助力免单" : (proDetail.isBottomPrice() ? "砍后价" : "最低砍后价")) : proDetail.getBargainLabel());

        StringUtil.setText(tvBarginTitle, proDetail.getTitle());
        StringUtil.setText(tvBarginTitle, proDetail.getTitle());
        StringUtil.setText(tvBarginDescribe, proDetail.getSellPointTips());

        // The start-time text is set even when the label was hidden above.
        StringUtil.setText(tvBarginStartTime, String.format("开始时间\n%s", StringUtil.formatTime(proDetail.getBargainStartTime(), false)));
        //倒计时
        if (StringUtil.isEmpty(proDetail.getBargainStartTime()) || !isBargainNotStarted(proDetail))
            barginTimeCountView.setTimeData(proDetail);
        //跨境数据填充
        if (NumberUtils.toInt(proDetail.getBargainType()) == 2 && NumberUtils.toDouble(proDetail.getBargainPrice()) != 0.0d) {
            setCrossBorderData(proDetail);
        }

        // Commission mode 0 hides the whole row. Mode 1 shows the hint, price and percent, and
        // mode 2 shows only the close text. Any other value leaves the row visible with all four
        // children hidden.
        rlIncome.setVisibility(NumberUtils.toInt(proDetail.getCommissionShowMode()) == 0 ? View.GONE : View.VISIBLE);
        tvIncomeHint.setVisibility(NumberUtils.toInt(proDetail.getCommissionShowMode()) == 1 ? View.VISIBLE : View.GONE);
        tvIncomePrice.setVisibility(NumberUtils.toInt(proDetail.getCommissionShowMode()) == 1 ? View.VISIBLE : View.GONE);
        tvIncomePercent.setVisibility(NumberUtils.toInt(proDetail.getCommissionShowMode()) == 1 ? View.VISIBLE : View.GONE);
        tvIncomeClose.setVisibility(NumberUtils.toInt(proDetail.getCommissionShowMode()) == 2 ? View.VISIBLE : View.GONE);
        StringUtil.setText(tvIncomeClose, proDetail.getCommissionTips());

        // The tips are split at the full-width parenthesis and the parenthesis is put back on the
        // second part. For "¥5.00（10%）", the price view shows "¥5.00" and the percent view shows
        // "（10%）".
        if (!StringUtil.isEmpty(proDetail.getCommissionTips())) {
            if (proDetail.getCommissionTips().contains("（")) {
                String[] mSplit = proDetail.getCommissionTips().split("（");
                StringUtil.setText(tvIncomePrice, mSplit[0]);
                StringUtil.setText(tvIncomePercent, "（" + mSplit[1]);
            } else {
                StringUtil.setText(tvIncomePrice, proDetail.getCommissionTips());
            }
        }

        // "分享赚" is shown only in mode 1, and every other mode shows "回到归属店".
        btnShare.setText(NumberUtils.toInt(proDetail.getCommissionShowMode()) == 1 ? "分享赚" : "回到归属店");
    }

    /**
     * A trade type of 0 hides the block. A nonzero type with empty tax tips returns without
     * changing the block's visibility. A country name longer than 6 characters, for example one of
     * 7 characters, switches the tips to the second text view.
     */
    private void setCrossBorderData(ProDetailBean productInfo) {
        if (productInfo.getItemTradeType() != 0) {
            if (StringUtil.isEmpty(productInfo.getItemTaxTips())) {
                return;
            }
            if (!StringUtil.isEmpty(productInfo.getFlagIconUrl())) {
                ImageLoader.getInstance().displayImage(productInfo.getFlagIconUrl()
                        , R.drawable.ic_no_picture, flagIconIv);
            }

            if (!StringUtil.isEmpty(productInfo.getCountry())) {
                StringUtil.setText(countryNameTv, productInfo.getCountry());
                if (productInfo.getCountry().length() > 6) {
                    crossBorderInfoTipsTwoTv.setVisibility(VISIBLE);
                    crossBorderInfoTipsTv.setVisibility(GONE);
                } else {
                    crossBorderInfoTipsTwoTv.setVisibility(GONE);
                    crossBorderInfoTipsTv.setVisibility(VISIBLE);
                }
            } else {
                crossBorderInfoTipsTwoTv.setVisibility(GONE);
                crossBorderInfoTipsTv.setVisibility(VISIBLE);
            }

            crossBorderTipsLl.setVisibility(VISIBLE);
            // The tax fee defaults to 0 when it cannot be parsed, so only a positive fee gets the
            // highlighted tips.
            if (NumberUtils.parseWithDefault(0.0, productInfo.getTaxFee()) > 0.0)
                showTaxTips(productInfo.getItemTaxTips(), productInfo.getTaxFee());
            else {
                StringUtil.setText(crossBorderInfoTipsTv, productInfo.getItemTaxTips());
                StringUtil.setText(crossBorderInfoTipsTwoTv, productInfo.getItemTaxTips());
            }
        } else {
            crossBorderTipsLl.setVisibility(GONE);
        }
    }

    /**
     * Colours the first occurrence of the tax amount inside the tips in the main colour. Both tip
     * views are set here.
     */
    private void showTaxTips(String taxTips, String taxAmount) {
        // This is a plain text search, so the amount is coloured only if the tips contain it
        // written exactly the same way; "3.2" does not match "3.20".
        int i0 = taxTips.indexOf(taxAmount);
        if (i0 != -1) {
            // The span runs one character past the amount: for amount "3.20" found at index 5,
            // characters 5 to 9 are coloured, so the character after it, when there is one, is included.
            int i1 = Math.min(i0 + taxAmount.length() + 1, taxTips.length());
            SpannableStringBuilder s = SpannableStringUtil.setColor(taxTips, getResources().getColor(R.color.main_color), i0, i1);
            crossBorderInfoTipsTv.setText(s);
            crossBorderInfoTipsTwoTv.setText(s);
        } else {
            StringUtil.setText(crossBorderInfoTipsTv, taxTips);
            StringUtil.setText(crossBorderInfoTipsTwoTv, taxTips);
        }
    }

    /**
     * The main picture always comes first, followed by the gallery pictures that differ from it.
     * For main A and gallery [B, A, C], the result is [A, B, C]. Repeats other than the main
     * picture are kept. Because the main entry is always added, the list holds at least one entry,
     * and a single entry hides the counter.
     */
    private void setupBanners(ProDetailBean proDetail) {
        final String[] picsPathList = proDetail.getPicsPathList();
        banners = new ArrayList<>();
        BaseModel bean = new BaseModel();
        bean.setPicUrl(proDetail.getPicUrl());
        banners.add(bean);
        if (picsPathList != null && picsPathList.length > 0) {
            for (int i = 0; i < picsPathList.length; i++) {
                if (!StringUtil.isEqual(picsPathList[i], proDetail.getPicUrl())) {
                    BaseModel bean1 = new BaseModel();
                    bean1.setPicUrl(picsPathList[i]);
                    banners.add(bean1);
                }
            }
        }
        barginImgPageTv.setVisibility((CollectionUtils.isEmpty(banners) || banners.size() == 1) ? GONE : VISIBLE);//显示图片页码

        int bannerHeight = ScreenUtils.getScreenWidth();
        if (StringUtil.isNotEmpty(proDetail.getVideoUrl())) {
            // A new VideoLayout is created on every call that has a video URL.
            videoLayout = new VideoLayout(context);
            videoLayout.setCoverImageClickListener(new VideoCallback() {
                @Override
                public void onCallback() {
                    if (videoLayout != null) {
                        barginImgPageTv.setVisibility(GONE);
                        videoLayout.checkAndPlay();
                    }
                }
            });
            bannerVideoAdapter = new VideoBannerAdapter(context, banners, bannerHeight, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg, proDetail.getVideoUrl(), videoLayout);
            barginDetailImgVp.setAdapter(bannerVideoAdapter);
            // The cover-click callback is invoked at once, so the counter is hidden and
            // checkAndPlay runs as soon as the video adapter is in place, without waiting for a
            // tap.
            if (videoLayout != null && videoLayout.getmOnCoverImageClickListener() != null)
                videoLayout.getmOnCoverImageClickListener().onCallback();
        } else {//无视频
            picAdapter = new ImageBannerAdapter(context, banners, bannerHeight, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg);
            barginDetailImgVp.setAdapter(picAdapter);
            barginImgPageTv.setText("1/" + picAdapter.getCount());
        }
        // This sets the counter from the list size, so four banners show "1/4" in both the video
        // and the image case.
        barginImgPageTv.setText("1/" + banners.size());
    }

    /**
     * Both times are parsed as "yyyy-MM-dd HH:mm:ss", and the result is true only when the start
     * is strictly after the server time. A start of 10:00:05 against a server time of 10:00:00
     * gives 5000 ms, which returns true. An empty start time, or a ParseException that leaves dif
     * at 0, returns false, so the bargain is treated as started.
     */
    private boolean isBargainNotStarted(ProDetailBean proDetailBean) {
        long dif = 0;//还有多久开始
        try {
            if (StringUtil.isEmpty(proDetailBean.getBargainStartTime())) {
                return false;
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date start = simpleDateFormat.parse(proDetailBean.getBargainStartTime());
            Date server = simpleDateFormat.parse(proDetailBean.getServerTime());
            dif = start.getTime() - server.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dif > 0;
    }


    /**
     * The first argument is the bargain price and the second is the original price. The original
     * price is hidden when it is empty or when the two strings are equal; the comparison is by
     * text, so "10" and "10.00" count as different. A range such as "10~20" is shown as "¥10 -
     * ¥20".
     */
    private void setBargainPrice(String price, String price2) {

        if (StringUtil.isEmpty(price2)) {
            tvBarginPrice.setVisibility(GONE);
        } else if (!StringUtil.isEqual(price, price2)) {
            tvBarginPrice.setVisibility(VISIBLE);
            if (price2.contains("~")) {//如果是区间价格
                String[] priceArr = price2.split("~");
                StringUtil.setText(tvBarginPrice, "¥" + priceArr[0] + " - ¥" + priceArr[1]);
            } else {
                StringUtil.setText(tvBarginPrice, "¥" + price2);
            }
        } else tvBarginPrice.setVisibility(GONE);
    }

    /**
     * Either volume key calls pauseVideo, and the event is still passed on to super, so the volume
     * change itself is not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP://增加音量
                pauseVideo();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN://减低音量
                pauseVideo();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This only hides the video controls and does not stop playback. Without a video it does
     * nothing.
     */
    public void pauseVideo() {
        if (videoLayout != null) videoLayout.hideControls();
    }


    /**
     * The country name and the flag open the pavilion screen unless the country id is empty or
     * "0", in which case the click does nothing. The store id is passed as a string together with
     * the country id.
     */
    @OnClick({R.id.country_name_tv, R.id.flag_icon_iv, R.id.tv_income_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.country_name_tv:
            case R.id.flag_icon_iv:
                if (proDetail == null) return;
                if (StringUtil.isEmpty(proDetail.getCountryId()) || TextUtils.equals("0", proDetail.getCountryId())) {

                } else
                    context.startActivity(new Intent(context, NewNationalPavilionActivity.class)
                            .putExtra("storeId", String.valueOf(AppConfig2.getStoreId(context)))
                            .putExtra("CountryId", proDetail.getCountryId()));
                break;
            case R.id.tv_income_hint:
                showIncomeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The first call builds the dialog with its text and a confirm button that hides it. Later
     * calls just show the same instance again.
     */
    private void showIncomeDialog() {
        if (incomeDialog == null) {
            incomeDialog = new CommonDialog(context, 1);
            incomeDialog.setConfirmText("我知道了");
            incomeDialog.setContent("预计收益是根据您当前享受的最优价佣金比例计算，实际收益的计算会以订单最终成交金额为准");
            incomeDialog.setOnConfirmListener(new CommonDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    incomeDialog.hideDialog();
                }
            });
        }
        incomeDialog.showDialog();
    }

    /**
     * The countdown view is only given data in setUIData, and this hands its release to that view.
     */
    public void stopCountdown() {
        barginTimeCountView.release();
    }
}
