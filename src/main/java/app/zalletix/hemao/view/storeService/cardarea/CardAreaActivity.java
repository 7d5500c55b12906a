/*
 * Builds the card-area screen: a toolbar whose title and share button follow ShareTitleEvents, and
 * a ViewPager of fragments built from the card series the presenter loads. initView registers for
 * events and calls loadCardSeries, and the presenter answers through showCardSeries. That method
 * builds either one custom fragment or one default fragment per series. The share button does
 * nothing until an event has supplied share content.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.model.event.ShareTitleEvent;
import app.zalletix.hemao.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.hemao.model.javabean.storeService.CardSeriesListBean;
import app.zalletix.hemao.utils.share.ShareHelper;

import com.sylarix.module.network.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welrevio.umengcenter.share.ShareContent;

/**
 * 服务次卡专区: the store's service cards, a tab a series (or the decorated area when the store
 * set one up); the page in front gives the title and what the share button shares.
 */
public class CardAreaActivity extends BaseActivity2<CardAreaPresenter> implements RouteStepAdapter.View {

    private TextView titleTv;
    /**
     * Null until the first ShareTitleEvent; each event overwrites it, with null too.
     */
    private ShareContent shareContent;

    @NonNull
    @Override
    public CardAreaPresenter createPresenter() {
        return new CardAreaPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_area;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        titleTv = findViewById(R.id.toolbar_title);
        titleTv.setText("次卡专区");
        TextView shareTv = findViewById(R.id.toolbar_right_tv);
        shareTv.setText("分享");
        shareTv.setVisibility(View.VISIBLE);
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareContent != null) {
                    // The platforms offered are taken from the content itself.
                    ShareHelper.shareWithPlatforms(CardAreaActivity.this, shareContent, ShareHelper.getPlatforms(shareContent), null, null);
                }
            }
        });
        // Registered before the presenter is asked for data.
        EventBus.getDefault().register(this);
        getPresenter().loadCardSeries();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareTitleEvent event) {
        // A null or empty title keeps the current one, but the share content is replaced either
        // way.
        if (event.getTitle() != null && !event.getTitle().isEmpty()) {
            titleTv.setText(event.getTitle());
        }
        shareContent = event.getShareContent();
    }

    @Override
    public void showCardSeries(CardSeriesListBean data) {
        final List<Fragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        // isCustom 1 gives a single page titled by data.getTitle(), and any series list is
        // ignored. Otherwise there is one page per series, in list order, each built from its
        // category id. With neither, the pager gets no pages.
        if (data.getIsCustom() == 1) {
            fragments.add(CardAreaCustomFragment.newInstance());
            titles.add(data.getTitle());
        } else if (data.getCardSeriesList() != null) {
            for (CardSeriesListBean.SeriesBean series : data.getCardSeriesList()) {
                fragments.add(CardAreaDefaultFragment.newInstance(series.getCategoryId()));
                titles.add(series.getSeriesName());
            }
        }
        ViewPager pager = findViewById(R.id.card_area_vp);
        // The adapter reads the two final lists built above, which stay in step by index. A later
        // showCardSeries call sets a fresh adapter with new lists.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        TabLayout tabs = findViewById(R.id.card_area_tabs);
        tabs.setupWithViewPager(pager);
        // Tabs show only with two or more pages; one page or none hides them.
        tabs.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCardList(boolean isLoadMore, CardAreaDefaultListBean data) {
    }

    @Override
    public void parseResponse(boolean isLoadMore, ApiResponse responseObject) {
    }

    @Override
    public void onLoadFailed() {
    }
}
