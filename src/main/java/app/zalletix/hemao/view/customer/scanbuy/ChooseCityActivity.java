/*
 * Lets the user pick a city in two steps: tap a province, then tap a city within it. Tabs act as a
 * breadcrumb that can return to the province list. The intent extra picks the mode: default mode
 * loads the current customer's areas, pick mode loads the full list. The presenter delivers data
 * through showAreaList. The chosen city is posted on EventBus, as a CartEvent in default mode or
 * an AreaPickEvent in pick mode, and the activity then finishes.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.AreaPickEvent;
import app.zalletix.hemao.model.event.CartEvent;
import app.zalletix.hemao.model.javabean.customer.AreaBean;
import app.zalletix.hemao.presenter.customer.CityContract;
import app.zalletix.hemao.presenter.customer.CityPresenter;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户选择城市
 */
public class ChooseCityActivity extends BaseActivity2 implements CityContract.CityView {

    /**
     * 默认模式
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * 选中城市模式,设置给AreaPickEvent
     */
    public static final int PICK_MODE = 1;

    public static final String CHOOSE_CITY_TYPE_KEY = "ChooseCityType";

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mChooseCityRv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Two adapters share one RecyclerView and are swapped in as the user moves between levels;
     * both use the same item layout.
     */
    private AreaAdapter<AreaBean.ProvinceBean> provinceAdapter;
    private AreaAdapter<AreaBean.ProvinceBean.CityBean> cityAdapter;

    /**
     * Kept from showAreaList so tapping the province tab can restore the full province list.
     */
    private AreaBean areaBean;
    /**
     * Holds DEFAULT_MODE or PICK_MODE from the intent. Any other value loads no data and posts no
     * event.
     */
    private int chooseType = 0;

    @NonNull
    @Override
    public MvpPresenter createPresenter2() {
        return createPresenter();
    }

    @NonNull
    public CityPresenter createPresenter() {
        return new CityPresenter(this);
    }

    @Override
    public void initTitleBar() {
        getTitleBarHelper().setupToolbar(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initData() {
        initView();
        loadData();
    }

    protected void initView() {
        if (null != getIntent()) {
            chooseType = getIntent().getIntExtra(CHOOSE_CITY_TYPE_KEY, DEFAULT_MODE);
        }

        setToolbarTitle(mToolbar, "选择城市");
        initTitleBar();

        mChooseCityRv.setLayoutManager(new LinearLayoutManager(this));

        provinceAdapter = new AreaAdapter<>(R.layout.item_choose_city);
        cityAdapter = new AreaAdapter<>(R.layout.item_choose_city);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mChooseCityRv.addItemDecoration(itemDecoration);

        RecyclerView.RecycledViewPool pool = mChooseCityRv.getRecycledViewPool();
        // Allows up to 10 cached views of view type 0. This pool is shared by both adapters
        // because they reuse one RecyclerView.
        pool.setMaxRecycledViews(0, 10);
        mChooseCityRv.setRecycledViewPool(pool);


        mChooseCityRv.setAdapter(provinceAdapter);
        // Starts with a single placeholder tab, added only if the layout holds no tabs yet.
        if (mTabLayout.getTabCount() == 0) {
            mTabLayout.addTab(mTabLayout.newTab().setText("请选择"));
        }


        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaBean.ProvinceBean item = (AreaBean.ProvinceBean) adapter.getData().get(position);

                // Turns the breadcrumb from [placeholder] into [province, placeholder]. Selecting
                // tab 1 then reaches onTabSelected with count 2 and position 1, which returns
                // early.
                mTabLayout.removeTabAt(0);
                mTabLayout.addTab(mTabLayout.newTab().setText(item.getProvinceName()));
                mTabLayout.addTab(mTabLayout.newTab().setText("请选择"));
                mTabLayout.getTabAt(1).select();

                // Clears the check flag on every province so only the tapped one stays marked.
                for (AreaBean.ProvinceBean bean : (List<AreaBean.ProvinceBean>) adapter.getData()) {
                    bean.setCheck(false);
                }
                item.setCheck(true);


                mChooseCityRv.setAdapter(cityAdapter);
                cityAdapter.setNewData(item.getCityList());
            }
        });

        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaBean.ProvinceBean.CityBean item = cityAdapter.getData().get(position);
                onCitySelected(item);
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the last tab, which is always the current level, changes nothing.
                if (mTabLayout.getTabCount() == tab.getPosition() + 1) {
                    return;
                }

                // Tapping the province tab drops the breadcrumb back to one placeholder and shows
                // the stored province list again.
                if (tab.getPosition() == 0) {
                    mTabLayout.removeAllTabs();
                    mTabLayout.addTab(mTabLayout.newTab().setText("请选择"));

                    List<AreaBean.ProvinceBean> provinceBean = areaBean.getAreaList();
                    mChooseCityRv.setAdapter(provinceAdapter);
                    provinceAdapter.setNewData(provinceBean);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    protected void loadData() {

        // Default mode loads areas for the current customer id; pick mode loads the unfiltered
        // list.
        if (chooseType == 0) {
            ((CityPresenter) getPresenter()).loadCustomerAreaList(AppConfig.getCustomerId());
        } else if (chooseType == PICK_MODE) {
            ((CityPresenter) getPresenter()).loadAreaList();
        }

    }

    /**
     * 选中城市
     */
    private void onCitySelected(AreaBean.ProvinceBean.CityBean city) {

        // Default mode posts a CartEvent of type 6 with the city name and phone area code. Pick
        // mode posts an AreaPickEvent(1) with the same two values.
        if (chooseType == 0) {
            EventBus.getDefault().post(new CartEvent()
                    .setEventType(6)
                    .setCityName(city.getCityName())
                    .setPhoneAreaCode(city.getPhoneAreaCode()));
        } else if (chooseType == PICK_MODE) {
            EventBus.getDefault().post(new AreaPickEvent(1)
                    .setCityName(city.getCityName())
                    .setPhoneAreaCode(city.getPhoneAreaCode()));
        }

        finishActivity();
    }

    /**
     * Fills the first level only. City lists come from the tapped province, not from a separate
     * load.
     */
    @Override
    public void showAreaList(AreaBean areaBean) {
        this.areaBean = areaBean;
        provinceAdapter.setNewData(areaBean.getAreaList());
    }
}
