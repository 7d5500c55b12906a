/*
 * Bottom sheet for picking a shop, with region tabs led by a 全部 tab, a shop list, a city label and
 * a close button. It keeps the region list so a tab position can be mapped back to a region code.
 * Taps on tabs, shops and the city label go to the single listener set through setListener, and
 * taps made before it is set are ignored. The caller pushes updated shops, regions and city names
 * in through the setters.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.scan.RegionItem;
import app.zalletix.hemao.model.javabean.scan.RegionListBean;
import app.zalletix.hemao.model.javabean.scan.ShopItem;
import app.zalletix.hemao.model.javabean.scan.ShopListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

/**
 * 门店选择弹框
 */

public class ShopListDialog extends BottomSheetDialog  {

    private TabLayout tabLayout;
    private Context context;
    /**
     * Tab i, for i of 1 or more, stands for the region at index i-1 of this list; setRegions
     * replaces the list together with the tabs so the mapping holds.
     */
    private RegionListBean regionListBean;
    private ShopListBean shopListBean;
    private ShopListAdapter shopAdapter;
    private ShopSelectListener listener;
    private TextView cityTv;

    /**
     * Views are built in the constructor, so the setters work at once; the listener is still unset
     * while initViews runs.
     */
    public ShopListDialog(@NonNull Context context, RegionListBean regionListBean, ShopListBean shopListBean) {
        super(context);
        this.context = context;
        this.regionListBean = regionListBean;
        this.shopListBean = shopListBean;
        setContentView(R.layout.dialog_scan_buy_shop_list);
        initViews();
    }

    public interface ShopSelectListener{
        void onShopChosen(ShopItem shopItem);

        void onRegionChosen(String regionId);

        void onShopListClick(View view);
    }

    public ShopListDialog setListener(ShopSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * An empty name is ignored and the current label is kept.
     */
    public void setCityName(String cityName){
        if (StringUtil.isNotEmpty(cityName)) {
            cityTv.setText(cityName);
        }

    }

    public void setShops(ArrayList<ShopItem> shops){
        shopAdapter.setNewData(shops);
    }

    /**
     * Requires regions and its region list to be non-null, unlike initViews, which checks both.
     */
    public void setRegions(RegionListBean regions){
        regionListBean = regions;
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        // Moves the selection back to the 全部 tab after the tabs are rebuilt.
        tabLayout.getTabAt(0).select();
        for(RegionItem item : regions.getRegionList()){
            tabLayout.addTab(tabLayout.newTab().setText(item.getRegionName()));
        }
    }

    private void initViews() {

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The 全部 tab is added first by both builders, which is why each region tab is offset by
        // one.
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        if (regionListBean != null && CollectionUtils.isNotEmpty(regionListBean.getRegionList())) {
            for(RegionItem item : regionListBean.getRegionList()){
                tabLayout.addTab(tabLayout.newTab().setText(item.getRegionName()));
            }
        }

        RecyclerView shopListRv = (RecyclerView) findViewById(R.id.shop_list_rv);
        shopListRv.setLayoutManager(new LinearLayoutManager(context));
        // A null shop list bean starts the adapter with no data, so the empty view set below is
        // what the user sees.
        shopAdapter = new ShopListAdapter(shopListBean != null ? shopListBean.getStoreList() : null);
        shopListRv.setAdapter(shopAdapter);
        shopListRv.setHasFixedSize(true);
        DividerItemDecoration div = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        div.setDrawable(context.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        shopListRv.addItemDecoration(div);

        shopAdapter.bindToRecyclerView(shopListRv);
        shopAdapter.setEmptyView(R.layout.header_empty_view_custom_default, shopListRv);

        // The empty view's image and text are replaced after it is inflated, which overrides the
        // layout's defaults for this dialog.
        View headEmptyView = shopAdapter.getEmptyView();
        ImageView emptyIv = (ImageView) headEmptyView.findViewById(R.id.empty_view_iv);
        emptyIv.setImageResource(R.drawable.empty_image_promotion_shop);

        TextView emptyTv = (TextView) headEmptyView.findViewById(R.id.empty_view_tv);
        emptyTv.setText("暂无门店~");

        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //region change listener
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (listener != null) {
                    if (tab.getPosition() > 0 && regionListBean != null) {
                        // For example, tapping position 2 reports the code of the region at index
                        // 1, while position 0 or a null region list reports an empty code.
                        RegionItem item = regionListBean.getRegionList().get(tab.getPosition() - 1);
                        listener.onRegionChosen(item.getRegionCode());
                    } else {
                        listener.onRegionChosen("");
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //改变城市
        cityTv = (TextView) findViewById(R.id.choose_city_tv);
        final Drawable upArrow = context.getResources().getDrawable(R.drawable.ic_down_arrow_fill);
        cityTv.setCompoundDrawablesWithIntrinsicBounds(null,null, upArrow, null);

        cityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShopListClick(v);
                }
            }
        });
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sheet closes before the listener runs. The shop is read from the adapter's
                // current data, so it reflects the latest setShops.
                dismiss();
                ShopItem shop = (ShopItem) adapter.getData().get(position);
                if (listener != null) {
                    listener.onShopChosen(shop);
                }
            }
        });

        // The label is set from the shop list's city name only when that name is present;
        // otherwise the layout text stays until setCityName is called.
        String cityName = null;
        if (shopListBean != null && !StringUtil.isEmpty(shopListBean.getCityName())) {
            cityName = shopListBean.getCityName();
        }
        if (StringUtil.isNotEmpty(cityName)) {
            cityTv.setText(cityName);
        }
    }
}
