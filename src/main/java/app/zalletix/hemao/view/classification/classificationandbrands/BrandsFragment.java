/*
 * Shows every brand in a three-column grid. onInitView sets up the grid and the click handler, and
 * onLoadData requests the brands and replaces the adapter's data with them. A tap opens the brand
 * zone for that brand in the current store; ids that do not parse as integers are sent as 0.
 */
package app.zalletix.hemao.view.classification.classificationandbrands;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌：所有品牌（logo、名称、商品数），点品牌打开该品牌的专区
 */
public class BrandsFragment extends BaseFragment2 {

    /**
     * Assigned by BrandsFragment$$ViewBinder, so it is set only once the views have been bound and
     * before onInitView uses it.
     */
    @Bind(R.id.brands_rv)
    RecyclerView brandsRv;

    /**
     * Created in onInitView; onLoadData fills it, so the view setup has to run before the data
     * load.
     */
    private BrandAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brands;
    }

    @Override
    protected void onInitView() {
        adapter = new BrandAdapter();
        // Three columns, each cell laid out by item_brands.
        brandsRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        brandsRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The brand comes from the adapter's data at the tapped position.
                GoodsAllBrandBean brand = adapter.getItem(position);
                // Both ids are strings in the bean and the app config; parseInt turns text that is
                // not a number, or null, into 0.
                ProductNavigator.startBrandZone(getContext(), parseInt(brand.getBrandId()),
                        parseInt(AppConfig.getStoreId()), brand.getBrandName());
            }
        });
    }

    @Override
    protected void onLoadData() {
        // Level type "0" with no level id: the brands of all categories.
        ApiClient.getInstance().getCategoryBrands("0", "", new BaseApiRequest(getContext()) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                List<GoodsAllBrandBean> brands = JsonParser2.getInstance().parseList(
                        response.getResultJson().optString("brandList"), GoodsAllBrandBean.class);
                // A null parse result becomes an empty list, so the grid clears instead of keeping
                // stale rows.
                adapter.setNewData(brands == null ? new ArrayList<GoodsAllBrandBean>() : brands);
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * Any parse failure, including null, returns 0. Example: "12" gives 12, and "12a" gives 0.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private static class BrandAdapter extends BaseQuickAdapter<GoodsAllBrandBean, BaseViewHolder> {
        BrandAdapter() {
            // Built without a list; setNewData in onLoadData supplies the rows.
            super(R.layout.item_brands);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsAllBrandBean item) {
            helper.setText(R.id.item_brands_name_tv, item.getBrandName());
            // The item count is shown with the unit text appended, so a count of 5 shows as
            // "5件商品".
            helper.setText(R.id.item_brands_num_tv, item.getTotalItemNum() + "件商品");
            // The placeholder is shown while the logo loads.
            Glide.with(mContext).load(item.getBrandLogo()).placeholder(R.drawable.ic_img_default)
                    .into((android.widget.ImageView) helper.getView(R.id.item_brands_logo_iv));
        }
    }
}
