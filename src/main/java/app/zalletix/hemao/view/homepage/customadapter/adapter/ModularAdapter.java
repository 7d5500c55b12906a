/*
 * Feeds a RecyclerView page built of modules: each data bean's item type picks a layout registered
 * in the constructor, and convert hands the holder to bindModularData, which switches on the same
 * type to call one ModularViewHolder bind method. Page-wide settings (style, enabled) are stored
 * on the adapter and passed into the binders that take them. Attach and detach callbacks cache the
 * most recent guider holders and post to the default EventBus when a video module leaves the
 * screen. Count-down timers are kept per module id so holders can reuse them, and release cancels
 * every stored timer.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.event.CardVisibilityEvent;
import app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder.GuiderInfoHolder;
import app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder.GuiderItemHolder;
import app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder.ModularViewHolder;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 模块化自定义页面Adapter
 */
public class ModularAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Candidate values for setStyle; style starts at 0, the same value as STYLE_SINGLE.
     */
    public static final int STYLE_SINGLE = 0;
    public static final int STYLE_DOUBLE = 1;
    public static final int STYLE_TRIPLE = 2;

    /**
     * Forwarded to the recycler, goods, info and single-goods binders; it stays whatever setStyle
     * last set, for all items.
     */
    private int style;

    /**
     * Only the type-300 binder reads this flag.
     */
    private boolean enabled = true;

    /**
     * Constructor's context; the default branch of bindModularData casts it to Activity, so an
     * adapter that binds an unmapped type needs an Activity here.
     */
    private Context context;

    /**
     * Set by cacheGuiderHolders: the info holder from a type-12 holder and the item holder from a
     * type-15 holder; each is null until such a holder attaches, then the most recently attached
     * one.
     */
    private GuiderInfoHolder guiderInfoHolder;
    private GuiderItemHolder guiderItemHolder;

    /**
     * Keyed by module id; holders fetch and store timers here so cancelAllTimers can reach every
     * one of them.
     */
    private HashMap<String, CountDownTimer> countDownTimers = new HashMap<>();

    public ModularAdapter(List<? extends BaseDataBean> data, Context context) {
        super(data);
        this.context = context;
        // Each view type maps to one layout; several types share a layout (3, 113, 900 and 903 all
        // use item_recy, and 102/103, 109/110, 41/42 and 300/301 share too) and are told apart
        // only in bindModularData. Types such as 1001 and 2001 have a layout but no case in the
        // switch, so they bind through the default branch.
        addItemType(100, R.layout.item_singleimg);
        addItemType(102, R.layout.item_divide);
        addItemType(103, R.layout.item_divide);
        addItemType(109, R.layout.item_custom_page_smallpic);
        addItemType(110, R.layout.item_custom_page_smallpic);
        addItemType(3, R.layout.item_recy);
        addItemType(5, R.layout.item_custom_page_single_goods_carousel);
        addItemType(6, R.layout.item_custom_page_multitude_goods_new);
        addItemType(7, R.layout.item_custom_page_live_show);
        addItemType(70, R.layout.item_custom_page_all_branch);
        addItemType(12, R.layout.layout_dymatic_item);
        addItemType(202, R.layout.item_quick);
        addItemType(15, R.layout.layout_guider_item);
        addItemType(10, R.layout.modular_space_decoration);
        // Type 0 has no case in bindModularData, so it always binds through bindUnknown.
        addItemType(0, R.layout.item_modular_unknow);
        addItemType(40, R.layout.layout_store_news);//公告
        addItemType(101, R.layout.item_ad_banner_viewpage);
        addItemType(43, R.layout.item_custom_page_info);
        addItemType(41, R.layout.item_custom_page_info_new);
        addItemType(42, R.layout.item_custom_page_info_new);
        addItemType(106, R.layout.item_banner_images_viewpage);//多图广告
        addItemType(104, R.layout.item_ad_multi_pic);
        addItemType(105, R.layout.item_banner_four_pic);//四图广告
        addItemType(108, R.layout.left_and_right_banner);//左右广告
        addItemType(107, R.layout.banner_top_bottom);//上下广告
        addItemType(302, R.layout.item_custom_page_promotion_with_single_pic_carousel);
        addItemType(300, R.layout.item_custom_page_promotion_with_left_slide);
        addItemType(301, R.layout.item_custom_page_promotion_with_left_slide);
        addItemType(900, R.layout.item_recy);
        addItemType(903, R.layout.item_recy);
        addItemType(901, R.layout.item_custom_page_multitude_service_new);
        addItemType(902, R.layout.item_custom_page_single_services_carousel);
        addItemType(904, R.layout.item_service_single_list);
        addItemType(1001, R.layout.layout_news_arrival);//到货提醒
        addItemType(2001,R.layout.item_main_ad);
        addItemType(10001,R.layout.mycard_ad_and_card);
        addItemType(10003,R.layout.mycard_small_pics_with_slip);//小图滑动
        addItemType(10002,R.layout.mycard_2_small_pics);//小图
        addItemType(10004,R.layout.mycard_slip_and_carousel);//轮播
        addItemType(11001,R.layout.video_modular_layout);//短视频
        addItemType(13001,R.layout.group_modular_layout);//拼团
        addItemType(14001,R.layout.bargain_modular_layout);//砍价
        addItemType(113, R.layout.item_recy);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled(){

        return enabled;
    }

    /**
     * Delegates to the base adapter's addData; accepts only lists of BaseDataBean, the type
     * convert casts each item to.
     */
    public void appendData(@NonNull List<? extends BaseDataBean> data) {
        addData(data);
    }

    /**
     * Stops the page's count-down timers when the page goes away.
     */
    public void release() {
        cancelAllTimers();
    }

    public CountDownTimer getCountDownTimer(String moduleId) {
        return countDownTimers.get(moduleId);
    }

    /**
     * Stores under moduleId; a timer already stored under the same id is replaced in the map
     * without being cancelled here.
     */
    public void putCountDownTimer(String moduleId, CountDownTimer countDownTimer) {
        countDownTimers.put(moduleId, countDownTimer);
    }

    public void cancelAllTimers() {
        // Timers are cancelled but left in the map, so getCountDownTimer still returns them
        // afterwards; null values are skipped.
        if (countDownTimers != null && countDownTimers.size() > 0) {
            Iterator iterator = countDownTimers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                CountDownTimer timer = (CountDownTimer) entry.getValue();
                if (timer != null)
                    timer.cancel();
            }
        }
    }

    /**
     * Called from convert for each bound item; the switch key is the holder's view type, the same
     * type that chose its layout in the constructor. Any type without a case, including 0, falls
     * to bindUnknown.
     */
    protected void bindModularData(ModularViewHolder holder, BaseDataBean data) {
        switch (holder.getItemViewType()){
            case 3:
                holder.bindRecycler(data,style);
                break;
            case 10:
                holder.bindSpaceDecoration(data);
                break;
            case 12:
                // Types 12 and 107 pass mContext instead of the constructor's context.
                holder.bindDynamic(data,mContext);
                break;
            case 15:
                holder.bindGuider(data);
                break;
            case 70:
                holder.bindAllBranch(data);
                break;
            case 113:
                holder.bindRecycler(data,style);
                break;
            case 202:
                holder.bindQuickEntrance(data);
                break;
            case 11001:
                holder.bindVideoModular(data);
                break;
            case 13001:
                holder.bindGroupModular(data);
                break;
            case 14001:
                holder.bindBargainModular(data);
                break;
            case 5:
                holder.bindSingleGoodsCarousel(data,style);
                break;
            case 6:
                // Here style goes in as text: style 1 becomes the string "1".
                holder.bindMultiGoods(data,"" + style);
                break;
            case 7:
                holder.bindLiveShow(data);
                break;
            case 40:
                holder.bindStoreNews(data,context);
                break;
            case 41:
                holder.bindInfoNew(data,style);
                break;
            case 42:
                holder.bindInfoNewVariant(data,style);
                break;
            case 43:
                holder.bindInfo(data);
                break;
            case 100:
                // Passes the holder's current adapter position along with the data.
                holder.bindSingleImage(context,data,holder.getAdapterPosition());
                break;
            case 101:
                holder.bindAdBanner(data);
                break;
            case 102:
                // 102 and 103 share a layout; the third argument, 2 or 3, is what separates them.
                holder.bindDivide(context,data,2);
                break;
            case 103:
                holder.bindDivide(context,data,3);
                break;
            case 104:
                holder.bindAdMultiPic(data);
                break;
            case 105:
                holder.bindBannerFourPic(data);
                break;
            case 106:
                // Width and height come from the bean itself rather than from the adapter.
                holder.bindBannerImages(data,data.getModularWidth(),data.getModularHeight());
                break;
            case 107:
                holder.bindTopBottomBanner(data, mContext);
                break;
            case 108:
                holder.bindLeftRightBanner(data);
                break;
            case 109:
                holder.bindSmallPic(data);
                break;
            case 110:
                holder.bindSmallPic(data);
                break;
            case 300:
                // Types 300 and 301 also receive the adapter itself; only 300 gets the enabled
                // flag.
                holder.bindPromotionLeftSlideWithFlag(data,context,enabled,this);
                break;
            case 301:
                holder.bindPromotionLeftSlide(data,context,this);
                break;
            case 302:
                holder.bindPromotionCarousel(data);
                break;
            case 900:
                holder.bindServiceRecycler(data);
                break;
            case 901:
                holder.bindMultiServices(data);
                break;
            case 902:
                holder.bindSingleServicesCarousel(data);
                break;
            case 903:
                holder.bindServiceRecycler(data);
                break;
            case 904:
                holder.bindServiceSingleList(data);
                break;
            case 10001:
                holder.bindCardAndAd(data);
                break;
            case 10002:
                holder.bindCardSmallPics(data);
                break;
            case 10003:
                holder.bindCardSmallPicsSlip(data);
                break;
            case 10004:
                holder.bindCardSlipCarousel(data);
                break;
            default:
                // The cast requires context to be an Activity; otherwise it throws
                // ClassCastException.
                holder.bindUnknown((Activity) context);
                break;
        }
    }

    /**
     * Runs on every attach: a type-15 holder replaces the cached item holder and a type-12 holder
     * replaces the cached info holder, so the getters return whichever attached last; then the
     * base attach handling runs.
     */
    public void cacheGuiderHolders(ModularViewHolder holder){
        if(15 == holder.getItemViewType()){
            guiderItemHolder = holder.getGuiderItemHolder();
        }
        if(12 == holder.getItemViewType()){
            guiderInfoHolder = holder.getGuiderInfoHolder();
        }
        super.onViewAttachedToWindow(holder);
    }

    public void onModularDetached(ModularViewHolder holder) {
        //视频模块移出屏幕时发送通知
        if(11001 == holder.getItemViewType() && !holder.getVideoModularHolder().isFullScreen()){
            CardVisibilityEvent event = new CardVisibilityEvent(holder.getVideoModularHolder(),false);
            EventBus.getDefault().post(event);
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Both attach overloads route to cacheGuiderHolders, and detach routes to onModularDetached.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        cacheGuiderHolders((ModularViewHolder)holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onModularDetached((ModularViewHolder)holder);

    }

    public GuiderInfoHolder getGuiderInfoHolder() {
        return guiderInfoHolder;
    }

    public GuiderItemHolder getGuiderItemHolder() {
        return guiderItemHolder;
    }

    /**
     * Every holder is a ModularViewHolder, which the casts in convert and in the attach and detach
     * callbacks depend on.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ModularViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items must be BaseDataBean, or this cast fails.
        bindModularData((ModularViewHolder) baseViewHolder, (BaseDataBean) o);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        cacheGuiderHolders((ModularViewHolder)holder);
    }
}
