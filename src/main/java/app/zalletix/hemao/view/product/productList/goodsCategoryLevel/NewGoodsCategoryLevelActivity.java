/*
 * Shows one goods category as tabs: an "all" tab first, then one tab per child category, each
 * backed by a NewGoodsCategoryLevelFragment. At start it reads up to three category ids from the
 * intent, takes the deepest valid one as level and current id, and asks the presenter for the
 * category tree. In showCategory, the handler for that level fills titleList and idList in step
 * and may update the ids, title and selected position; buildFragments then makes one fragment per
 * id, and setupViewPager links pager and tabs. Cart counter events from EventBus update the cart
 * badge between registration in initViews and unregistration in onDestroy.
 */
package app.zalletix.hemao.view.product.productList.goodsCategoryLevel;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.productList.ClassificationGoodsCategoryBean;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.shopcart.event.ShopCartCounter;
import app.zalletix.hemao.view.widgets.ShoppingCarView;

import butterknife.Bind;

import com.blankj.utilcode.util.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.utils.log.LogConfig;
import com.sylarix.module.network.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGoodsCategoryLevelActivity extends BaseActivity2 implements GoodsCategoryLevelContract.GoodsCategoryLevelView {
    private static final int DEFAULT_TAB = 1;
    /**
     * Id meaning "all": isValidId treats it like a missing id, and it is the id of the leading
     * tab.
     */
    private static final String ALL_ID_VALUE = "0";
    @Bind(R.id.new_goods_category_shop_cart_view)
    ShoppingCarView mShoppingCarView;
    @Bind(R.id.new_goods_category_level_tl)
    TabLayout mTlGoodsCategoryMain;
    @Bind(R.id.new_goods_category_level_vp)
    ViewPager mVpGoodsCategoryMain;
    @Bind(R.id.new_goods_category_level_tb)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;
    /**
     * Read in initIntent and handed to every fragment built.
     */
    private boolean isSelfSupport;
    /**
     * 标签标题
     */
    private List<String> titleList;
    /**
     * 一级类别ID
     */
    private String firstLevelId;
    /**
     * 二级类别ID
     */
    private String secondLevelId;
    /**
     * 三级类别ID
     */
    private String thirdLevelId;
    /**
     * 当前分类层级
     */
    private String levelType;
    /**
     * Id of the deepest valid level found in the intent; it is sent with levelType to the
     * presenter.
     */
    private String currentId;
    /**
     * 是否存在下级分类标签
     */
    private boolean hasSecondLevel;
    /**
     * 标签对应的分类id
     */
    private List<String> idList;
    /**
     * Filled in idList order, so index i of titleList, idList and fragmentList all describe the
     * same tab.
     */
    private List<NewGoodsCategoryLevelFragment> fragmentList;
    /**
     * 当前选中位置
     */
    private int currentPosition = 0;

    /**
     * The base class takes the presenter from here; loadCategory casts getPresenter() back to
     * GoodsCategoryLevelPresenter.
     */
    @Override
    public MvpPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_goods_category_level;
    }

    public GoodsCategoryLevelPresenter createPresenter() {
        return new GoodsCategoryLevelPresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        EventBus.getDefault().register(this);
        // Must run before initLists, because loadCategory sends the levelType and currentId set
        // here.
        initIntent();
        initPageToolbar();
        // The lists are created before the request is sent, since showCategory adds to them.
        initLists();
    }

    /**
     * Picks the deepest valid id. With threeLevelId "12" and secondLevelId "5", levelType becomes
     * "3" and currentId "12"; if threeLevelId is "0", they become "2" and "5". If no id is valid,
     * both stay unset.
     */
    private void initIntent() {
        isSelfSupport = AppConfig2.isSelfSupport();

        Intent intent = getIntent();
        firstLevelId = intent.getStringExtra("firstLevelId");
        secondLevelId = intent.getStringExtra("secondLevelId");
        thirdLevelId = intent.getStringExtra("threeLevelId");
        if (isValidId(thirdLevelId)) {
            levelType = "3";
            currentId = thirdLevelId;
        } else if (isValidId(secondLevelId)) {
            levelType = "2";
            currentId = secondLevelId;
        } else if (isValidId(firstLevelId)) {
            levelType = "1";
            currentId = firstLevelId;
        }
    }

    private void initPageToolbar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void initLists() {
        titleList = new ArrayList<>();
        idList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        loadCategory();
    }

    private void loadCategory() {
        ((GoodsCategoryLevelPresenter) getPresenter()).getCategoryList(this, AppConfig.getCustomerId(), levelType, currentId);
    }

    @Override
    public void initTitleBar() {
        getToolbarHelper().bind(mToolbar, true);
    }

    /**
     * Null, empty and "0" all count as no selection.
     */
    private boolean isValidId(String id) {
        return !StringUtils.isEmpty(id) && !ALL_ID_VALUE.equals(id);
    }

    /**
     * A null bean adds no tabs. The "all" tab is inserted at index 0 after the level handler has
     * filled the lists, which is why the handlers store i + 1 as the selected position.
     */
    @Override
    public void showCategory(ClassificationGoodsCategoryBean classificationGoodsCategoryBean) {
        if (classificationGoodsCategoryBean == null) return;
        handleCategoryBean(classificationGoodsCategoryBean);
        titleList.add(0, "全部");
        idList.add(0, ALL_ID_VALUE);
        // Fragments are built from idList including the "all" entry, so tab 0 gets id "0" at
        // whichever level buildFragments places it.
        buildFragments();
        setupViewPager();
    }

    private void setupViewPager() {
        // The adapter gets titleList and fragmentList, which have one entry per tab in the same
        // order. The pager opens on currentPosition, which stays 0 (the "all" tab) unless a
        // handler found a match.
        GoodsCategoryLevelPagerAdapter adapter = new GoodsCategoryLevelPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        mVpGoodsCategoryMain.setAdapter(adapter);
        mTlGoodsCategoryMain.setupWithViewPager(mVpGoodsCategoryMain);
        mVpGoodsCategoryMain.setCurrentItem(currentPosition);
        // Scrollable mode lets any number of category tabs fit in the strip.
        mTlGoodsCategoryMain.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    void handleCategoryBean(ClassificationGoodsCategoryBean classificationGoodsCategoryBean) {
        // Only the first first-level entry is used. With an empty list no child tabs are added,
        // but showCategory still adds the "all" tab.
        if (CollectionUtils.isEmpty(classificationGoodsCategoryBean.getFirstLevelList())) return;
        List<ClassificationGoodsCategoryBean.FirstLevelListBean> firstLevelListBeans = classificationGoodsCategoryBean.getFirstLevelList();
        ClassificationGoodsCategoryBean.FirstLevelListBean firstLevelListBean = firstLevelListBeans.get(0);
        // 一级List对象的处理
        switch (levelType) {
            case "1":
                handleLevelOne(firstLevelListBean);
                break;
            case "2":
                handleLevelTwo(firstLevelListBean);
                break;
            case "3":
                handleLevelThree(firstLevelListBean);
                break;
        }
    }

    private void handleLevelOne(ClassificationGoodsCategoryBean.FirstLevelListBean firstLevelListBean) {
        // When total converts to a number above zero, each second-level child becomes a tab;
        // otherwise the tab strip is hidden, though the "all" page is still built. hasSecondLevel
        // is set only if at least one child exists.
        if (NumberUtils.toInt(-1, firstLevelListBean.getTotal()) > 0) {
            mTlGoodsCategoryMain.setVisibility(View.VISIBLE);
            List<ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean> secondLevelListBeans = firstLevelListBean.getSecondLevelList();
            for (ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean secondLevelListBean : secondLevelListBeans) {
                hasSecondLevel = true;
                titleList.add(secondLevelListBean.getSecondLevelName());
                idList.add(secondLevelListBean.getSecondLevelId());
            }
        } else {
            mTlGoodsCategoryMain.setVisibility(View.GONE);
        }
        // At level one the page title is always the first-level name.
        mTvPageTitle.setText(firstLevelListBean.getFirstLevelName());
    }

    private void handleLevelTwo(ClassificationGoodsCategoryBean.FirstLevelListBean firstLevelListBean) {
        mTlGoodsCategoryMain.setVisibility(View.VISIBLE);

        // The first-level id is taken from the response, since the intent may not have carried a
        // valid one.
        firstLevelId = firstLevelListBean.getFirstLevelId();
        List<ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean> secondLevelListBean1s = firstLevelListBean.getSecondLevelList();

        // When isThirdLevel is 1, the first second-level entry gives the title and secondLevelId,
        // and its third-level children become the tabs; hasSecondLevel then tells buildFragments
        // that the tab ids are third-level ids.
        if (NumberUtils.toInt(firstLevelListBean.getIsThirdLevel()) == 1) {
            // 有第三级分类
            hasSecondLevel = true;
            ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean secondLevelListBean = secondLevelListBean1s.get(0);
            mTvPageTitle.setText(secondLevelListBean.getSecondLevelName());
            secondLevelId = secondLevelListBean.getSecondLevelId();

            List<ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean.ThirdLevelListBean> thirdLevelListBeans = secondLevelListBean.getThirdLevelList();
            for (ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean.ThirdLevelListBean thirdLevelListBean : thirdLevelListBeans) {
                titleList.add(thirdLevelListBean.getThirdLevelName());
                idList.add(thirdLevelListBean.getThirdLevelId());
            }
        } else {
            // 不分第三级分类
            mTvPageTitle.setText(firstLevelListBean.getFirstLevelName());
            int size = secondLevelListBean1s.size();
            for (int i = 0; i < size; i++) {
                titleList.add(secondLevelListBean1s.get(i).getSecondLevelName());
                idList.add(secondLevelListBean1s.get(i).getSecondLevelId());
                // Otherwise the second-level children are the tabs, and the one whose id equals
                // the intent's secondLevelId is preselected, shifted by one for the "all" tab; a
                // match at index 2 selects tab 3.
                if (secondLevelId.equals(secondLevelListBean1s.get(i).getSecondLevelId()))
                    currentPosition = i + 1;
            }
        }
    }

    /**
     * The first second-level entry is the parent: it gives the title and secondLevelId, and its
     * third-level children become tabs. The child whose id equals the intent's third-level id is
     * preselected at i + 1.
     */
    private void handleLevelThree(ClassificationGoodsCategoryBean.FirstLevelListBean firstLevelListBean) {
        mTlGoodsCategoryMain.setVisibility(View.VISIBLE);

        firstLevelId = firstLevelListBean.getFirstLevelId();
        List<ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean> secondLevelListBeans = firstLevelListBean.getSecondLevelList();
        ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean secondLevelListBean = secondLevelListBeans.get(0);
        secondLevelId = secondLevelListBean.getSecondLevelId();

        mTvPageTitle.setText(secondLevelListBean.getSecondLevelName());

        List<ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean.ThirdLevelListBean> thirdLevelListBeans = secondLevelListBean.getThirdLevelList();
        int size = thirdLevelListBeans.size();
        for (int i = 0; i < size; i++) {
            titleList.add(thirdLevelListBeans.get(i).getThirdLevelName());
            idList.add(thirdLevelListBeans.get(i).getThirdLevelId());
            if (thirdLevelId.equals(thirdLevelListBeans.get(i).getThirdLevelId()))
                currentPosition = i + 1;
        }
    }

    /**
     * Turns each tab id into the three ids a fragment filters by, with "0" meaning unset. At level
     * 1 the tab id is the second-level id when children exist. At level 2 it is the second-level
     * id, or the third-level id under the fixed secondLevelId when hasSecondLevel is true. At
     * level 3 it is always the third-level id. For example, at level 2 with third levels,
     * secondLevelId "5" and ids ["0","31"] give fragments (first, 5, 0) and (first, 5, 31).
     */
    private void buildFragments() {
        int size = idList.size();
        String firstId = "0";
        String secondId = "0";
        String thirdId = "0";
        for (int i = 0; i < size; i++) {
            switch (levelType) {
                case "1":
                    firstId = firstLevelId;
                    secondId = hasSecondLevel ? idList.get(i) : "0";
                    thirdId = "0";
                    break;
                case "2":
                    firstId = firstLevelId;
                    secondId = hasSecondLevel ? secondLevelId : idList.get(i);
                    thirdId = hasSecondLevel ? idList.get(i) : "0";
                    break;
                case "3":
                    firstId = firstLevelId;
                    secondId = secondLevelId;
                    thirdId = idList.get(i);
                    break;
            }
            NewGoodsCategoryLevelFragment categoryLevelFragment = NewGoodsCategoryLevelFragment.newInstance(isSelfSupport, firstId, secondId, thirdId);
            fragmentList.add(categoryLevelFragment);
        }
    }

    /**
     * Does nothing while mShoppingCarView is null. Showing the view also refreshes its count so
     * the badge is current.
     */
    void setCartVisible(boolean visible) {
        if (mShoppingCarView != null) {
            mShoppingCarView.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                mShoppingCarView.refreshCount(this);
            }
        }
    }

    @Override
    public void showCategoryError(ApiResponse response) {
        // A failed load is only logged, and the page stays without tabs.
        LogConfig.error(new Object[]{"获取页面数据失败"});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so events stop reaching the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartCounter event) {
        // Only counter events with index 0 update this badge; all others are ignored. The handler
        // runs on the main thread because it changes a view.
        if (event != null && event.getIndex() == 0) {
            if (mShoppingCarView != null) {
                mShoppingCarView.setCarNumText(event.getCount());
            }
        }
    }
}
