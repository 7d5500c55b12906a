/*
 * Binds a home-page module that shows a brand's branch stores in a horizontal strip. convert
 * passes the row payload to bindBrandStore, which fills the header title and icon, and links the
 * header to the all-branches screen when the payload asks for it. It then builds a fresh child
 * adapter for the inner RecyclerView, choosing a single-store or multi-store card layout from the
 * list size. Tapping a card copies that store's fields into a SubbranchInfoBean and opens the
 * branch detail screen. Beyond the static layout constants, nothing is kept between binds.
 */
package app.zalletix.hemao.view.homepage.itemprovider;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;
import app.zalletix.hemao.view.customizedView.SpaceItemDecoration;
import app.zalletix.hemao.view.found.MoreSubbranchActivity;
import app.zalletix.hemao.view.found.NewSubbranchInfoActivity;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadManager;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.DistanceFormatter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BrandStoreProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {
    @LayoutRes
    private static final int mainLayoutRes = R.layout.item_module_brand_store_info;

    @LayoutRes
    private static final int singleChildLayoutRes = R.layout.item_module_brand_store_info_child_single;

    @LayoutRes
    private static final int multChildLayoutRes = R.layout.item_module_brand_store_info_child_mult;
    /**
     * Compared against getIsShowMore(); a null, "0" or any other value gives false, since equals
     * on the constant returns false for null.
     */
    private static final String ShowMoreValue = "1";

    @Override
    public void convert(final BaseViewHolder helper, BaseDataBean data, int position) {
        // The cast is unchecked, so a payload of another type only fails with ClassCastException
        // when bindBrandStore assigns getData() to a BrandStoreBean.
        @SuppressWarnings("unchecked")
        final BaseDataBean<BrandStoreBean> adapterData = (BaseDataBean<BrandStoreBean>) data;
        bindBrandStore(helper, adapterData, position);
    }

    public void bindBrandStore(BaseViewHolder helper, BaseDataBean<BrandStoreBean> adapterData, int position) {
        @SuppressWarnings("unchecked")
        final BrandStoreBean data = adapterData.getData();
        //是否显示更多
        final boolean showMore = ShowMoreValue.equals(data.getIsShowMore());
        final List<BrandStoreBean.BrandStoreModular> modularDataList = data.getModularDataList();
        //标题
        helper.setText(R.id.module_title_tv, data.getModularTitle());
        ImageLoadManager.getInstance().display(data.getModularIcon(), R.drawable.ic_news_mian_home, (ImageView) helper.getView(R.id.module_icon_iv));
        // setGone with true makes the arrow visible, so the arrow appears exactly when showMore
        // holds.
        helper.setGone(R.id.jiantou, showMore);

        if (showMore) {
            // throttleFirst passes the first tap and drops further taps for the next 1000 ms, so a
            // quick double tap starts MoreSubbranchActivity once; the subscription is made only
            // when showMore is true.
            RxView.clicks(helper.getView(R.id.module_head_rl)).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            //点击查看所有分店
                            mContext.startActivity(new Intent(mContext, MoreSubbranchActivity.class));
                        }
                    });
        }

        RecyclerView recyclerView = helper.getView(R.id.item_module_brand_store_info_rv);
        // A new horizontal LinearLayoutManager is set on every bind, replacing whatever the
        // recycled view held.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);

        if (recyclerView.getItemDecorationCount() > 0 && recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(4));
        }
        // The inner list is made non-focusable, so it does not take focus when bound inside the
        // outer list.
        recyclerView.setFocusable(false);

        // The child layout is picked once per bind from the list size, so all cards in one strip
        // share it; one store gives the single layout, three stores the multi layout.
        final BrandStoreAdapter brandAdapter = new BrandStoreAdapter(chooseChildLayout(modularDataList));
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list passed to
                // setNewData below.
                openSubbranchInfo(brandAdapter.getData().get(position));
            }
        });

        recyclerView.setAdapter(brandAdapter);
        brandAdapter.setNewData(modularDataList);
    }

    /**
     * Returns the single-store layout only for a list of exactly one element; a null or empty list
     * falls through to the multi-store layout, as does any size above one.
     */
    private int chooseChildLayout(List<BrandStoreBean.BrandStoreModular> data) {
        int layout = multChildLayoutRes;

        if (!CollectionUtils.isEmpty(data) && data.size() == 1) {  //如果只有单个分店，那么换下布局
            layout = singleChildLayoutRes;
        }

        return layout;
    }

    /**
     * 打开分店的详情页
     */
    private void openSubbranchInfo(@NonNull BrandStoreBean.BrandStoreModular modular) {
        // Copies the card's fields one by one; the telephone goes into the mobile-phone field and
        // the numeric coordinates become strings through Double.toString, so 31.2 becomes "31.2".
        SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();

        subbranchInfoBean.setStoreId(modular.getStoreId());
        subbranchInfoBean.setCity(modular.getCity());
        subbranchInfoBean.setAddress(modular.getAddress());
        subbranchInfoBean.setTmallShopId(modular.getTmallShopId());
        subbranchInfoBean.setBannerUrl(modular.getBannerUrl());
        subbranchInfoBean.setDistance(modular.getDistance());
        subbranchInfoBean.setMobilePhone(modular.getTelephone());
        subbranchInfoBean.setLat(Double.toString(modular.getLat()));
        subbranchInfoBean.setLng(Double.toString(modular.getLng()));
        subbranchInfoBean.setStoreName(modular.getStoreName());

        Intent intent = new Intent(mContext, NewSubbranchInfoActivity.class);
        // NewSubbranchInfoActivity must read the bean back under this same "subbranchInfo" key.
        intent.putExtra("subbranchInfo", subbranchInfoBean);
        mContext.startActivity(intent);
    }

    @Override
    public int viewType() {
        // The multi-type adapter routes rows to this provider by this number, so it must differ
        // from every other provider registered with it.
        return 70;
    }

    @Override
    public int layout() {
        return mainLayoutRes;
    }

    private class BrandStoreAdapter extends BaseQuickAdapter<BrandStoreBean.BrandStoreModular, BaseViewHolder> {

        BrandStoreAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, BrandStoreBean.BrandStoreModular brandStoreModular) {
            baseViewHolder.setText(R.id.item_module_brand_store_info_child_store_name_tv, brandStoreModular.getStoreName());
            // The distance is parsed to a double and formatted only when the string is non-empty;
            // otherwise the distance view is not touched.
            if (!StringUtil.isEmpty(brandStoreModular.getDistance())) {
                baseViewHolder.setText(R.id.item_module_brand_store_info_child_distance_tv,
                        DistanceFormatter.format(NumberUtils.toDouble(brandStoreModular.getDistance())));
            }

            // The banner is requested as a thumbnail of size 500, with empty_image_shop as the
            // placeholder drawable.
            ImageLoadManager.getInstance().display(ImageUrlUtils.getThumbnailUrl(mContext, brandStoreModular.getBannerUrl(), 500),
                    R.drawable.empty_image_shop,
                    (ImageView) baseViewHolder.getView(R.id.item_module_brand_store_info_child_store_iv));
        }
    }
}
