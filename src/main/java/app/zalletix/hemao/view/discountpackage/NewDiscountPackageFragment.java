/*
 * Shows the items of one discount package in a list and keeps the package's DiscountBottomBean in
 * step with the host DiscountPackageActivity. It passes that bean through updateBottomBar after
 * each load, each error and each bottom-bar refresh. The package is requested with the current
 * package count and the chosen SKU JSON, and after a load bindSkuBeans rebuilds the per-item SKU
 * choices before the adapter shows the items. Tapping an item's SKU view fetches SKU info through
 * SkuPresenter and opens the SKU dialog. Confirming with the dialog's buy action stores the SKU,
 * refreshes the bottom bar and requests the package again so the server can recompute its maximum
 * count. The fragment must be built with newInstance and hosted by a DiscountPackageActivity.
 */
package app.zalletix.hemao.view.discountpackage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.hemao.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.hemao.model.javabean.discountpackage.PackageItemSkuBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.presenter.productDetail.SkuPresenter;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.log.LogConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class NewDiscountPackageFragment extends BaseFragment2 implements SkuInfoCallback, DiscountPackageContract.DiscountPackageView {

    @Bind(R.id.empty_view_text_tv)
    TextView mEmptyViewTextTv;
    @Bind(R.id.discount_package_empty_view)
    LinearLayout mDiscountPackageEmptyView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;


    /**
     * Argument keys written by newInstance and read back in initViews.
     */
    public static final String ARG_PACKAGE_ID = "package_id";
    public static final String ARG_PACKAGE_POSITION = "package_position";

    private String packageId = "";
    /**
     * Index of this package in the host activity, passed with each updateBottomBar call. It is -1
     * when no position argument is present.
     */
    private int packagePosition = -1;
    /**
     * Bottom bar state for this package, and getBottomBean returns this same instance.
     */
    private DiscountBottomBean bottomBean = new DiscountBottomBean();
    private DiscountPackageAdapter packageAdapter;
    /**
     * Chosen SKU per package item, keyed by the item's local id converted with NumberUtils.toInt.
     * It is rebuilt by bindSkuBeans and updated by the SKU dialog.
     */
    private SparseArray<PackageItemSkuBean> skuBeans = new SparseArray<>();
    /**
     * Local item ids whose SKU was confirmed in the dialog, so later reloads keep those rows
     * marked as having more SKUs.
     */
    private HashMap<String, Boolean> selectedSkuMap = new HashMap<>();


    private SkuPresenter skuPresenter;
    private NewProdetailSkuDialog skuDialog;
    /**
     * Item whose SKU dialog is open. It is set by loadSkuInfo and cleared once a SKU is confirmed,
     * so a confirmation with no pending item is ignored.
     */
    private DiscountPackageBean.PackageItem selectedItem;
    /**
     * Region code from the last local SKU lookup that found a row. A later item with no stored row
     * reuses it.
     */
    private String regionCode;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createDiscountPresenter();
    }

    public static NewDiscountPackageFragment newInstance(int position, String packageId) {

        Bundle args = new Bundle();
        args.putString(ARG_PACKAGE_ID, packageId);
        args.putInt(ARG_PACKAGE_POSITION, position);
        NewDiscountPackageFragment fragment = new NewDiscountPackageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount_package;
    }

    public DiscountBottomBean getBottomBean() {
        return bottomBean;
    }

    @Override
    protected void initViews() {
        packageId = getArguments().getString(ARG_PACKAGE_ID);
        packagePosition = getArguments().getInt(ARG_PACKAGE_POSITION, -1);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        packageAdapter = new DiscountPackageAdapter();
        mRecyclerView.setAdapter(packageAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // sku_list_tv and has_sku_tv open the SKU dialog for the tapped item, and the picture
        // opens its product detail. sku_tv has no listener in the adapter, so it never reaches
        // here.
        packageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.sku_list_tv:
                    case R.id.has_sku_tv:
                        loadSkuInfo(packageAdapter.getItem(position));
                        break;
                    case R.id.pic_iv:
                        ProductNavigator.startProductDetail(getActivity(), packageAdapter.getItem(position).getLocalItemId());
                        break;
                }
            }
        });

        // This fragment is the SkuInfoCallback, so onSkuInfoLoaded receives the result of
        // loadSkuInfo.
        skuPresenter = new SkuPresenter(mContext);
        skuPresenter.attachView(this);

        skuDialog = new NewProdetailSkuDialog(getActivity());
        skuDialog.setActionListener(new NewProdetailSkuDialog.SkuDialogListener() {
            @Override
            public void onAddToCart(Map<String, Object> data, Button skuCartButton) {

            }

            @Override
            public void onBuyNow(Map<String, Object> data, Button skuBuyButton) {
                // Only a non-empty selection for a pending item is recorded. The item's existing
                // SKU bean is reused or created, given the dialog's SkuId and stored under the
                // item's id.
                if (!StringUtil.isEmpty(data.get("KEY_SELECT_SKU").toString())) {
                    if (selectedItem == null) return;
                    PackageItemSkuBean bean = skuBeans.get(NumberUtils.toInt(selectedItem.getLocalItemId()));
                    if (bean == null) bean = new PackageItemSkuBean();
                    bean.setSkuId(data.get("SkuId").toString());
                    bean.setItemId(selectedItem.getLocalItemId());
                    skuBeans.put(NumberUtils.toInt(selectedItem.getLocalItemId()),bean);
                    // 记录已选sku的商品
                    selectedSkuMap.put(selectedItem.getLocalItemId(), true);
                    // After the bottom bar is refreshed, requestMaxNum sends the new SKU JSON so
                    // the server returns an updated package and maximum count.
                    refreshBottomBar();

                    requestMaxNum();
                    selectedItem = null;

                }
            }
        });
        // 去掉之前购买的选定
        selectedSkuMap.clear();
    }

    /**
     * requestMaxNum casts getPresenter() to DiscountPackagePresenter, so createPresenter must keep
     * returning this type.
     */
    @NonNull
    public DiscountPackagePresenter createDiscountPresenter() {
        return new DiscountPackagePresenter(mContext);
    }

    @Override
    protected void loadData() {
        requestMaxNum();
    }

    /**
     * 刷新包装最大件数
     */
    public void requestMaxNum() {
        String skuJson = bottomBean.getSkuJson();
        LogConfig.debug("maxNum json:" + skuJson);
        ((DiscountPackagePresenter) getPresenter()).loadPackage(packageId, String.valueOf(bottomBean.getCurrentNum()), skuJson);
    }

    @Override
    public void onPackageLoaded(DiscountPackageBean data) {
        // A null bean changes nothing, so the list and bottom bar keep their previous state.
        if (data != null) {
            showEmptyView(false);
            // bindSkuBeans runs before setNewData because it sets the moreSku flags that the
            // adapter reads when it binds rows.
            bindSkuBeans(data);
            packageAdapter.setNewData(data.getPackageItemList());
            bottomBean.setDiscountPackageBean(data);
            // 底部购买按钮形式选择
            if (bottomBean.getCurrentNum() > NumberUtils.toInt(data.getMaxPackageNum())) {
                // Clamp the count to the server maximum. For example, a current count of 5 with a
                // max of "3" becomes 3 and the increase button is disabled.
                bottomBean.setCurrentNum(NumberUtils.toInt(data.getMaxPackageNum()));
                bottomBean.setDisIncrease(true);
            }
            bottomBean.setMaxNum(NumberUtils.toInt(data.getMaxPackageNum()));

            // Each layout change of the list refreshes the bottom bar again.
            mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    refreshBottomBar();
                }
            });

            ((DiscountPackageActivity) getActivity()).updateBottomBar(packagePosition, bottomBean);
        }
    }

    /**
     * Rebuilds skuBeans from the server's items. An item with SKUs but no SKU info or id gets
     * moreSku set and no entry. One with both gets an entry with its server SKU id, and moreSku is
     * set if the user confirmed a SKU for it earlier. An item without SKUs gets an entry with SKU
     * id "0".
     */
    private void bindSkuBeans(DiscountPackageBean bean) {
        skuBeans.clear();
        for (DiscountPackageBean.PackageItem item : bean.getPackageItemList()) {
            // 有无sku
            if (item.getIsHasSku() == 1) {
                // 是否选择了多个sku
                if (StringUtil.isEmpty(item.getSkuInfo()) || StringUtil.isEmpty(item.getSkuId())) {
                    item.setMoreSku(true);
                } else {
                    // 曾经有多个sku，已选择完成
                    if (selectedSkuMap.containsKey(item.getLocalItemId())) {
                        item.setMoreSku(true);
                    }

                    PackageItemSkuBean skuBean = new PackageItemSkuBean(item.getSkuId(), item.getLocalItemId());
                    skuBeans.put(NumberUtils.toInt(item.getLocalItemId()), skuBean);
                }

            } else {
                PackageItemSkuBean skuBean = new PackageItemSkuBean("0", item.getLocalItemId());
                skuBeans.put(NumberUtils.toInt(item.getLocalItemId()), skuBean);
            }
        }
        bottomBean.setSkuBeen(skuBeans);
    }

    @Override
    public void onPackageError(String errCode, String errMsg) {
        // These five codes switch to the empty view with the server message; any other code is
        // only shown as a toast.
        if ("001".equals(errCode) || "002".equals(errCode)
                || "003".equals(errCode) || "004".equals(errCode)
                || "005".equals(errCode)) {
            showEmptyView(true);
            StringUtil.setText(mEmptyViewTextTv, errMsg);
        } else {
            showToast(errMsg);
        }

        // Clearing the package bean makes refreshBottomBar skip restoring the maximum from old
        // data.
        bottomBean.setDiscountPackageBean(null);
        ((DiscountPackageActivity) getActivity()).updateBottomBar(packagePosition, bottomBean);

    }

    private void showEmptyView(boolean isShow) {
        mDiscountPackageEmptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    public void refreshBottomBar() {
        // With no SKU selected the count is locked at one. Otherwise the maximum is restored from
        // the loaded package and the increase button is re-enabled only while max exceeds the
        // current count. For example, max 3 with current 1 enables it, while max 3 with current 3
        // leaves the flag as it was.
        if (bottomBean.hasNoSelectedSku()) {
            bottomBean.setCurrentNum(1);
            bottomBean.setMaxNum(1);
            bottomBean.setDisIncrease(true);
        } else {
            if (bottomBean.getDiscountPackageBean() != null) {
                bottomBean.setMaxNum(NumberUtils.toInt(bottomBean.getDiscountPackageBean().getMaxPackageNum()));
                if (bottomBean.getMaxNum() > bottomBean.getCurrentNum()) {
                    bottomBean.setDisIncrease(false);
                }
            }
        }
        ((DiscountPackageActivity) getActivity()).updateBottomBar(packagePosition, bottomBean);
    }

    /**
     * sku弹层信息
     *
     * @param item
     */
    private void loadSkuInfo(DiscountPackageBean.PackageItem item) {
        // selectedItem is set before the request so onSkuInfoLoaded and the dialog listener know
        // which item the result belongs to.
        this.selectedItem = item;
        // The region code comes from the first ProSkuInfoBean stored locally with this item's id.
        List<ProSkuInfoBean> skuInfoBeens = DataSupport.where("localItemId = ?", item.getLocalItemId()).find(ProSkuInfoBean.class);
        if (!CollectionUtils.isEmpty(skuInfoBeens)) {
            regionCode = skuInfoBeens.get(0).getRegionCode();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("CustomerId", AppConfig.getCustomerId());
        param.put("ItemId", item.getLocalItemId());
        param.put("StockType", 0);
        param.put("RegionCode", StringUtil.isEmpty(regionCode) ? "" : regionCode);
        param.put("PackageId", packageId);

        // Only items with SKUs request SKU info. For other items selectedItem is still set, but no
        // dialog opens.
        if (item.getIsHasSku() == 1) {
            skuPresenter.getSkuInfo(param);
        }
    }

    @Override
    public void onSkuInfoLoaded(ProSkuInfoBean proSkuInfoBean) {
        // selectedItem must already be set by loadSkuInfo. A store count of zero shows a toast
        // instead of the dialog.
        if (proSkuInfoBean.getStoreCount() != 0) {
            int selectedNum = selectedItem.getItemNum();
            proSkuInfoBean.setLocalItemId(selectedItem.getLocalItemId());
            proSkuInfoBean.setBusinessType(2);
            skuDialog.show(proSkuInfoBean, 1);
            // Restores the item's earlier SKU text (empty when null) and its quantity so the
            // dialog opens with the current choice.
            skuDialog.restoreSelection(new StringBuffer(selectedItem.getSkuInfo() == null ? "" : selectedItem.getSkuInfo()), selectedNum + "");
            skuDialog.show();
        } else
            showToast("库存不足");

    }

    @Override
    public void onProvincesLoaded(String msg) {

    }

    @Override
    public void onRequestFinished() {

    }

}
