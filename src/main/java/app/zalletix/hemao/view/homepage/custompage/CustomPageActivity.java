/*
 * Shows a template page as a set of tabs in a ViewPager. initData reads the template id from the
 * Intent and asks the presenter for the tab list; the presenter's showTemplate callback then fills
 * the title, the tabs and the tab images and picks the starting tab. The share icon builds a link
 * from the loaded template and the tab on screen. EventBus events decide which video card and
 * which video layout are active, and the activity lifecycle pauses, resumes and releases that
 * active card.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.CardVisibilityEvent;
import app.zalletix.hemao.model.event.OrderRefreshEvent;
import app.zalletix.hemao.model.event.PlayerViewEvent;
import app.zalletix.hemao.model.event.VideoAttachEvent;
import app.zalletix.hemao.model.javabean.custompage.TabListBean;
import app.zalletix.hemao.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.hemao.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.hemao.share.SharePlatformHelper;
import app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;
import app.zalletix.hemao.view.homepage.itemprovider.VideoModularItemProvider;
import app.zalletix.hemao.view.video.VideoLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DisplayUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.LogUtil;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义页面(导航模板页)
 */
public class CustomPageActivity extends BaseActivity2 implements CustomPageContract.TemplatePageCallback {

    /**
     * Package-private so the generated ViewBinder can assign them; they are set at bind time and
     * nulled again on unbind.
     */
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.main_vp)
    ViewPager mainVp;

    private TabPagerAdapter tabsAdapter;
    /**
     * templateId is the parent template being shown; linkValues, when present, is the templateId
     * of the tab to open first.
     */
    private String templateId, linkValues;
    /**
     * Passed both to the adapter's setPageType and to loadTemplateTabs, so the pager and the
     * request use the same page type.
     */
    private int tabCount = 2; //页面类型 1 普通页面， 2 导航页面
    /**
     * Kept up to date by the page-change listener and read when sharing to pick the current tab's
     * template id.
     */
    private int currentTabIndex;
    /**
     * Stays null until showTemplate receives data; sharing and onEmptyTemplate both check it.
     */
    private TemplateTabListBean templateData;


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public CustomPageHomePresenter newPresenter() {
        return new CustomPageHomePresenter(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbind, unregister and release all run after super.onDestroy; no further events reach
        // this page once it is unregistered.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (activeVideoHolder != null) {
            activeVideoHolder.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only the card that CardVisibilityEvent last marked as active; onResume resumes
        // that same card.
        if (activeVideoHolder != null) {
            activeVideoHolder.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (activeVideoHolder != null) {
            activeVideoHolder.resume();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_page;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(toolbar, true);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        setupToolbar();
        // The extras must be read before loadTemplateTabs, which sends templateId, and
        // initPageViews must run before it so that showTemplate finds tabsAdapter already built.
        readIntentExtras();
        initPageViews();
        ((CustomPageHomePresenter) getPresenter()).loadTemplateTabs(AppConfig.getCustomerId(), templateId, tabCount);
    }

    /**
     * 接收Intent 参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        templateId = intent.getStringExtra("templateId");
        linkValues = intent.getStringExtra("linkValues");
    }

    private void initPageViews() {
        // The toolbar's back arrow closes the page.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePage();
            }
        });
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        toolbarRightIv.setVisibility(View.VISIBLE);

        // The adapter starts without tabs; showTemplate fills it once data arrives.
        tabsAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabsAdapter.setPageType(tabCount);
        mainVp.setAdapter(tabsAdapter);
        slidingTabs.setupWithViewPager(mainVp);
        slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        mainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Also fires when showTemplate calls setCurrentItem and the page changes, so a tab
                // chosen from linkValues is tracked as well.
                currentTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.toolbar_right_iv)
    public void onViewClicked() {


        // Nothing can be shared before a template has loaded.
        if (templateData == null) {
            showToast("没有相关数据");
            return;
        }
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(templateData.getShareTitle());
        shareContent.setSummary(templateData.getShareSubTitle());
        shareContent.setImageUrl(templateData.getShareIconUrl());

        // The link carries the current user's business and store ids, the sharer's customer id,
        // the template id of the tab on screen and the parent templateId. Example: on the second
        // tab, templateId is read from list index 1.
        String destUrl = AppConfig.getH5Url() +
                "/home?tmallShopId=" + AppConfig.currentUser.getBusinessId() +
                "&storeId=" + AppConfig.currentUser.getStoreId() +
                "&shareAgentId=" + AppConfig.getCustomerId() +
                "&templateId=" + templateData.getTemplateTabList().get(currentTabIndex).getTemplateId() +
                "&parentTemplateId=" + templateId;


        shareContent.setLinkUrl(destUrl);
        LogUtil.error("NewCustomPageActivity", "onViewClicked: " + destUrl);

        Platform[] platforms = SharePlatformHelper.getPlatforms(0);

        app.zalletix.hemao.utils.share.ShareHelper.shareWithPlatforms(context, shareContent, platforms, null, null);
    }


    //TemplatePageView 回调

    @Override
    public void onEmptyTemplate() {

        if (templateData == null) {
            toolbarRightIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTemplate(TemplateTabListBean temps) {
        // A null result shows a toast and keeps whatever the page already shows.
        if (temps == null) {
            showToast("暂无相关内容~");
            return;
        }
        templateData = temps;
        toolbarTitle.setText(temps.getTitle());
        // Keeps every tab's page alive. Example: 4 tabs give a limit of 3; with one tab the value
        // is 0, which ViewPager raises to its minimum of 1.
        mainVp.setOffscreenPageLimit(temps.getTemplateTabList().size() - 1);
        tabsAdapter.setTabs(temps.getTemplateTabList());
        // The tab bar shows only when there is more than one page; more than 3 tabs scroll, and 3
        // or fewer share the width evenly.
        if(tabsAdapter.getCount()>1) {
            slidingTabs.setVisibility(View.VISIBLE);
            if (temps.getTemplateTabList().size() > 3) {
                slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                slidingTabs.setTabMode(TabLayout.MODE_FIXED);
            }
        }else{
            slidingTabs.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(linkValues)) {
            // The first tab whose templateId equals linkValues becomes the current page; if none
            // matches, the pager stays on its first page.
            for (int i = 0; i < temps.getTemplateTabList().size(); i++) {
                if (linkValues.equals(temps.getTemplateTabList().get(i).getTemplateId())) {
                    mainVp.setCurrentItem(i);
                    break;
                }
            }
        }

        // Each tab with a picture URL gets an ImageView as its custom view, as wide as picWidth in
        // dp and as tall as the tab.
        for (int i = 0; i < tabsAdapter.getTabs().size(); i++) {
            if (!StringUtil.isEmpty(tabsAdapter.getTabs().get(i).getTabPicUrl())) {
                final TabListBean tabBean = tabsAdapter.getTabs().get(i);
                final ImageView tabImage = new ImageView(this);
                tabImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tabImage.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dp2px(this, NumberUtils.toInt(tabBean.getPicWidth())), ViewGroup.LayoutParams.MATCH_PARENT));
                // The image loads only after the view has been laid out and so has a size, and it
                // loads again on every later layout change.
                tabImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ImageLoader.getInstance().display(tabBean.getTabPicUrl(), tabImage);
                    }
                });
                // Relies on slidingTabs having a tab at index i, which setupWithViewPager creates
                // from the adapter's pages.
                slidingTabs.getTabAt(i).setCustomView(tabImage);
            }
        }
    }

    @Override
    public void onStoreSwitched(SwitchStoreListBean storeData) {

    }

    @Override
    public void onResultData(ApiResponse data) {

    }

    @Override
    public void onShareInfo(String title, String subtitle, String imgUrl) {

    }

    @Override
    public void onShareInfoExtended(String title, String subtitle, String wxTitle, String imgUrl) {
    }



    //EventBus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerViewEvent event) {
        // The texture goes to the listener and the callback stored by the last VideoAttachEvent;
        // when none has been stored, the event has no effect.
        PLVideoTextureView textureView = event.getTextureView();

        if (textureView != null && holderListener != null) {
            holderListener.onTextureReady(textureView);
        }
        if (textureView !=null && videoPresenter != null) {
            videoPresenter.onPlayerReady(activeVideoLayout, textureView);
        }
    }

    /**
     * holderListener, videoPresenter and activeVideoLayout are set by VideoAttachEvent;
     * activeVideoHolder is set by CardVisibilityEvent.
     */
    private VideoViewHolder.VideoViewHolderListener holderListener;
    private VideoViewHolder activeVideoHolder;
    private VideoModularItemProvider.VideoAttachCallback videoPresenter;
    private VideoLayout activeVideoLayout;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoAttachEvent event) {
        // All three are cleared first, so nothing from an earlier attach stays behind when the new
        // event lacks a value.
        holderListener = null;
        videoPresenter = null;
        activeVideoLayout = null;

        VideoViewHolder.VideoViewHolderListener listener = event.getHolderListener();
        if (listener != null) {
            holderListener = listener;
        }

        VideoModularItemProvider.VideoAttachCallback presenter = event.getPresenter();
        videoPresenter = presenter;

        VideoLayout videoLayout = event.getLayout();
        activeVideoLayout = videoLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardVisibilityEvent event) {
        boolean isVisible = event.isVisible();
        VideoViewHolder eventHolder = event.getHolder();
        if (activeVideoHolder != null) {
            if (isVisible) {
                if (activeVideoHolder.equals(eventHolder)) {
                    activeVideoHolder.resume();
                } else {
                    activeVideoHolder.pause();
                    activeVideoHolder = eventHolder;
                }

            } else if (eventHolder == null || activeVideoHolder.equals(eventHolder)) {
                activeVideoHolder.pause();
            }
        } else if (eventHolder != null && isVisible) {
            activeVideoHolder = eventHolder;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCtrlEvent(OrderRefreshEvent event) {
        // Same pattern as the card event, applied to layouts. A hidden event pauses the active
        // layout whichever layout it names, unless isKeepPlaying is set, in which case playback
        // continues.
        VideoLayout videoLayout = event.getLayout();
        boolean isVisible = event.isShow();
        if (activeVideoLayout != null) {
            if (isVisible) {
                if (activeVideoLayout.equals(videoLayout)) {
                    activeVideoLayout.checkAndPlay();
                } else {
                    activeVideoLayout.pausePlayback();
                    activeVideoLayout = videoLayout;
                }

            } else if (!event.isKeepPlaying()) {
                activeVideoLayout.pausePlayback();
            }
        } else if (isVisible) {
            activeVideoLayout = videoLayout;
        }
    }
}
