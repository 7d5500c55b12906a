/*
 * Binds the home page live show module. The header has an icon, a title and a link to the full
 * live list, and below it is a vertical list of live items drawn by the nested LiveShowAdapter.
 * bindLiveShow creates a new adapter and layout manager on each bind, fills the header and then
 * gives the module's item list to the adapter. Each row shows a cover, the anchor, a title and a
 * status panel chosen by the item's liveStatus string. A row tap goes through the provider's
 * throttled item listener, and each row also subscribes to clicks on its own root, which open the
 * live through LiveShowPresenter.
 */
package app.zalletix.hemao.view.homepage.itemprovider;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.model.javabean.liveShow.LiveShowBean;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.liveShow.LiveShowListActivity;
import app.zalletix.hemao.view.liveShow.LiveShowPresenter;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.anim.AnimUtil;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.module.network.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LiveShowProvider extends BaseItemProvider {
    @LayoutRes
    private static final int itemLayoutId = R.layout.item_module_live_show;
    @LayoutRes
    private static final int childLayoutId = R.layout.item_module_live_show_child;


    /**
     * 18dp is converted to pixels once, when the class loads, and passed to
     * ImageUrlUtils.getThumbnailUrl for the module icon.
     */
    private static final int cornerRadiusPx = SizeUtils.dp2px(18f);

    /**
     * One filter is shared by every bind of this provider, so a fast second tap on any live row of
     * any bound module is dropped.
     */
    private ClickFilter clickThrottle = new ClickFilter(2000L);

    @Override
    @SuppressWarnings("unchecked")
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindLiveShow(helper, (BaseDataBean<LiveShowBean>) item, position);
    }


    public void bindLiveShow(BaseViewHolder holder, BaseDataBean<LiveShowBean> moduleDataBean, int position) {
        final LiveShowBean liveShowBean = moduleDataBean.getData();
        List<LiveShowBean.LiveShowModularData> liveShowList = liveShowBean.getModularDataList();

        RecyclerView liveShowRv = (RecyclerView) holder.getView(R.id.item_module_live_show_rv);
        // The list's layout manager and adapter are replaced on every bind rather than reused from
        // the recycled holder.
        liveShowRv.setLayoutManager(new LinearLayoutManager(mContext));
        final LiveShowAdapter liveAdapter = new LiveShowAdapter(childLayoutId);
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickThrottle.isFastClick()) {
                    return;
                }

                // This position is the row's index in the child adapter, and it hides the outer
                // bind position.
                LiveShowBean.LiveShowModularData liveShowModularData = (LiveShowBean.LiveShowModularData) liveAdapter.getData().get(position);
                if (liveShowModularData == null) {
                    return;
                }
                // getLiveStatus must not be null, because switching on a null String throws
                // NullPointerException. Only "3" (live room) and "4" (playback) navigate, and any
                // other status does nothing.
                switch (liveShowModularData.getLiveStatus()) {
                    case "3"://开播
                        ProductNavigator.toLiveRoom(mContext, liveShowModularData.getLiveId());
                        break;
                    case "4": //回播
                        ProductNavigator.toLivePlayback(mContext, liveShowModularData.getLiveId());
                        break;
                }

            }
        });
        liveShowRv.setAdapter(liveAdapter);

        // A null or empty list hides the RecyclerView, but the same list is still passed to
        // setNewData below.
        if (CollectionUtils.isEmpty(liveShowList)) {
            liveShowRv.setVisibility(View.GONE);
        } else {
            liveShowRv.setVisibility(View.VISIBLE);
        }

        ImageView categoryIconIv = holder.getView(R.id.module_icon_iv);
        // The icon loads only when its URL is non-empty. Otherwise the ImageView keeps its
        // previous image.
        if (!StringUtil.isEmpty(liveShowBean.getModularIcon())) {
            String iconUrl = ImageUrlUtils.getThumbnailUrl(mContext, liveShowBean.getModularIcon(), cornerRadiusPx);
            ImageLoader.getInstance().display(iconUrl, categoryIconIv);
        }
        // Shows the "more" text with a fixed label and hides the jiantou view, since
        // BaseViewHolder.setGone with false sets the view GONE.
        holder.setText(R.id.module_title_tv, liveShowBean.getModularTitle())
                .setVisible(R.id.module_more_tv, true)
                .setText(R.id.module_more_tv, "进入频道")
                .setGone(R.id.jiantou, false);
        // Only the first header click in each one-second window opens LiveShowListActivity. The
        // subscription is made again on every bind.
        RxView.clicks(holder.getView(R.id.module_head_rl))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(mContext, LiveShowListActivity.class);
                        mContext.startActivity(intent);
                    }
                });
        // The data is set last, after the click listener and the visibility are in place.
        liveAdapter.setNewData(liveShowList);
    }

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.item_module_live_show;
    }

    /**
     * Being static, the class uses mContext from BaseQuickAdapter's own field, not the provider's.
     */
    private static class LiveShowAdapter extends BaseQuickAdapter {

        /**
         * 122dp is converted to pixels once and passed to getThumbnailUrl for each cover image.
         */
        private final static int radius = SizeUtils.dp2px(122f);

        LiveShowAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            LiveShowBean.LiveShowModularData liveShowData = (LiveShowBean.LiveShowModularData) item;
            bindChild(helper, liveShowData);
        }

        protected void bindChild(BaseViewHolder holder, final LiveShowBean.LiveShowModularData item) {
            LinearLayout statusLl = holder.getView(R.id.item_module_live_show_child_status_ll);
            View rootView = holder.getView(R.id.item_module_live_show_child_root_ll);
            // Rounds the row background by 2dp in light grey, and the status panel by 5dp in black
            // with alpha 0xB2, which is about 70% opaque.
            ViewStyler.getInstance().setRoundBackground(rootView, ConvertUtils.dp2px(2f), Color.parseColor("#f1f1f1"));
            ViewStyler.getInstance().setRoundBackground(statusLl, ConvertUtils.dp2px(5f), Color.parseColor("#B2000000"));

            String midImgUrl = ImageUrlUtils.getThumbnailUrl(mContext, item.getLivePicUrl(), radius);
            ImageLoader.getInstance().displayWithPlaceholder(
                    midImgUrl,
                    R.drawable.list_loading_special_banner,
                    (ImageView) holder.getView(R.id.item_module_live_show_child_cover_iv));

            ImageLoader.getInstance().displayCircle(item.getAnchorLogoUrl(), R.drawable.img_default_customer, (ImageView) holder.getView(R.id.item_module_live_show_child_portrait_iv));
            holder.setText(R.id.item_module_live_show_child_title_tv, item.getLiveTitle())
                    .setText(R.id.item_module_live_show_child_nick_name_tv, item.getAnchorNick());
            TextView audienceNumTv = holder.getView(R.id.item_module_live_show_child_watcher_num_tv);
            // The audience text is only set when the count is non-empty. Otherwise the recycled
            // row keeps its old text.
            if (!StringUtil.isEmpty(item.getAudienceNum())) {
                audienceNumTv.setText(String.format("%s观看", item.getAudienceNum()));
            }

            TextView startTimeTv = holder.getView(R.id.item_module_live_show_child_start_time_tv);
            ImageView statusIv = holder.getView(R.id.item_module_live_show_child_status_iv);
            TextView statusTxtTv = holder.getView(R.id.item_module_live_show_child_status_txt_tv);

            String liveStatus = item.getLiveStatus();

            // The switch sets only icons, text and the animation. "3" shows the live icon with
            // animation, "4" shows the playback icon with getLiveHour, "5" sets only the icon, and
            // "2" reformats the start time from "yyyy-MM-dd HH:mm:ss" to "MM-dd HH:mm".
            switch (liveStatus) {

                case "3"://开播
                    statusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_live_show_ing));
                    statusTxtTv.setText("直播中");
                    AnimUtil.start(statusIv);
                    break;
                case "4":  //回播
                    statusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_playback));
                    statusTxtTv.setText(item.getLiveHour());
                    break;
                case "5":
                    statusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_live_show_ing));
                    break;
                case "2" ://预告
                    startTimeTv.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(item.getStartTime())) {//开播时间
                        LogUtil.error(item.getStartTime());
                        startTimeTv.setText(String.format("开播时间：%s", StringUtil.formatDate(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")));
                    }
                    break;
            }
            // Visibility is decided here for every status, after the switch. Only "3" and "4" show
            // the audience count and status panel and hide the start time. Every other status,
            // null included, shows the start time instead.
            if ("3".equals(liveStatus) || "4".equals(liveStatus)) {
                audienceNumTv.setVisibility(View.VISIBLE);
                statusLl.setVisibility(View.VISIBLE);
                startTimeTv.setVisibility(View.GONE);
            } else {
                audienceNumTv.setVisibility(View.GONE);
                statusLl.setVisibility(View.GONE);
                startTimeTv.setVisibility(View.VISIBLE);
            }

            // A row tap opens the live through LiveShowPresenter whatever its status, keeping only
            // the first tap in each 1000 ms window.
            RxView.clicks(holder.getView(R.id.item_module_live_show_child_root_ll))
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            new LiveShowPresenter(mContext).openLive(item.getLiveId(),true);
                        }
                    });
        }
    }

}
