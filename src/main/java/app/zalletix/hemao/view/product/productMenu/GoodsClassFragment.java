/*
 * Hosts a screen with a tab strip, a search entry and a content container that swaps child
 * fragments. The store type decides which tabs are visible. initView sets up the tabs and the
 * search bar from the bound views, then adds the classification child. ClassTabController reports
 * tab changes through onTabSwitch, which hides every existing child and then shows or lazily
 * creates the chosen one. Tapping the search area logs an event and opens NewProSearchActivity,
 * and page start and end are reported in onResume and onPause.
 */
package app.zalletix.hemao.view.product.productMenu;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.classification.classificationandbrands.BrandsFragment;
import app.zalletix.hemao.view.classification.classificationandbrands.ClassificationFragment;
import app.zalletix.hemao.view.product.productSearch.NewProSearchActivity;
import app.zalletix.hemao.view.productList.ClassTabController;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

public class GoodsClassFragment extends BaseFragment implements ClassTabController.TabSwitchListener {
    private static final String TAG = "GoodsClassFragment";

    @Bind(R.id.fragment_goods_operate_ll)
    View operateLl;
    @Bind(R.id.fragment_goods_new_type_rl)
    View categoryIndicatorRl;
    @Bind(R.id.fragment_goods_new_type_Tv)
    TextView typeTv;
    @Bind(R.id.fragment_goods_new_type_indicator_v)
    View typeIndicator;
    @Bind(R.id.fragment_goods_new_brand_rl)
    View brandIndicatorRl;
    @Bind(R.id.fragment_goods_new_brand_Tv)
    TextView brandTv;
    @Bind(R.id.fragment_goods_new_brand_indicator_v)
    View brandIndicator;
    @Bind(R.id.fragment_goods_supplier_rl)
    View supplierIndicatorRl;
    @Bind(R.id.fragment_goods_supplier_Tv)
    TextView supplierTv;
    @Bind(R.id.fragment_goods_supplier_indicator_v)
    View supplierIndicator;
    @Bind(R.id.title_search_btn)
    Button searchBtn;
    @Bind(R.id.title_search_rl)
    View searchRl;
    @Bind(R.id.goods_search_layout)
    LinearLayout mGoodsSearchLayout;

    /**
     * Created once in initTabs and reused if initTabs runs again; only its listener is set on each
     * call.
     */
    private ClassTabController tabController;

    /**
     * Created on the first switch to the brand tab; after that it is only shown or hidden.
     */
    private BrandsFragment brandsFragment;
    /**
     * Added in initView, so it exists before any tab switch.
     */
    private ClassificationFragment classificationFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_class;
    }

    @Override
    protected void initView() {
        // Both helpers read the bound view fields, so binding must already have run.
        initTabs();
        setupSearchBar();

        // Only the classification child is added up front, and it stays visible until onTabSwitch
        // hides it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        classificationFragment = new ClassificationFragment();
        transaction.add(R.id.fragment_goods_content, classificationFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause passes the same page name to onPageEnd, which pairs the two calls into one page
        // visit.
        StatService.onPageStart(getActivity(), "商品分类");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "商品分类");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void initStatusBar() {
        getStatusBarHelper().setTitleBar(mGoodsSearchLayout, true);
    }

    @Override
    protected void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void release() {
        super.release();
        ButterKnife.unbind(this);
    }

    private void setupSearchBar() {
        searchBtn.setVisibility(View.GONE);
        searchRl.setVisibility(View.VISIBLE);

        // Gives the search area a rounded light grey background in place of the hidden button.
        ViewStyler.getInstance().setRoundBackground(searchRl, 100, Color.parseColor("#ececec"));
    }

    // Which tabs are shown depends on the store type
    private void initTabs() {
        // Store type 6 shows all three tabs, 3 hides the supplier tab, and 5 hides the brand tab.
        // Type 2 hides the whole tab row and its split line. Any other value leaves each view as
        // the layout declares it.
        switch (AppConfig2.getStoreType()) {
            case 6:
                operateLl.setVisibility(View.VISIBLE);
                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.VISIBLE);
                supplierIndicatorRl.setVisibility(View.VISIBLE);
                break;
            case 3:
                operateLl.setVisibility(View.VISIBLE);
                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.VISIBLE);
                supplierIndicatorRl.setVisibility(View.GONE);
                break;
            case 5:
                operateLl.setVisibility(View.VISIBLE);
                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.GONE);
                supplierIndicatorRl.setVisibility(View.VISIBLE);
                break;
            case 2:
                operateLl.setVisibility(View.GONE);
                // The split line is not a bound field, so it is looked up here, and only this
                // store type changes it.
                findView(R.id.fragment_goods_class_tab_split_line).setVisibility(View.GONE);
                break;
        }
        if (tabController == null) {
            tabController = new ClassTabController(getActivity(), typeTv, typeIndicator,
                    brandTv, brandIndicator, categoryIndicatorRl, brandIndicatorRl,
                    supplierIndicatorRl, supplierTv, supplierIndicator);
        }
        // Set on every call, so this fragment gets tab changes even when the controller was
        // reused.
        tabController.setTabSwitchListener(this);
    }

    @Override
    public void onTabSwitch(String tabName) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Hiding every existing child first leaves at most the selected one visible; a tab name
        // other than the two below only hides.
        hideFragments(fragmentTransaction);
        if ("分类".equals(tabName)) {
            if (classificationFragment != null) {
                fragmentTransaction.show(classificationFragment);
            }
        } else if ("品牌".equals(tabName)) {
            if (brandsFragment != null) {
                fragmentTransaction.show(brandsFragment);
            } else {
                // Adding a fragment also shows it, so the first visit needs no show call.
                brandsFragment = new BrandsFragment();
                fragmentTransaction.add(R.id.fragment_goods_content, brandsFragment);
            }
        }

        // The hide, show and add calls all take effect together when this commit runs.
        fragmentTransaction.commit();
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (classificationFragment != null) {
            fragmentTransaction.hide(classificationFragment);
        }

        if (brandsFragment != null) {
            fragmentTransaction.hide(brandsFragment);
        }
    }

    @OnClick({R.id.title_search_rl})
    void onClick(View view) {
        // The binder wires only title_search_rl to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.title_search_rl:
                MobclickAgent.onEvent(getActivity(), "goodsSearchEvent");

                openActivity(new Intent(getActivity(), NewProSearchActivity.class), false);
                break;
        }
    }
}
