/*
 * Shows a two-level goods category picker: a vertical list of first levels, and a three-column
 * grid of the selected first level's second levels with a "全部" entry first. onLoadData fetches the
 * categories for the current customer, fills the first list and selects its first entry, and each
 * selection rebuilds the grid. Tapping a grid cell opens the goods screen with the selected first
 * level's id and the tapped cell's second level id. FirstAdapter.selected is the state that links
 * the two lists.
 */
package app.zalletix.hemao.view.classification.classificationandbrands;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.productList.TakeAwayGoodsCategoryBean;
import app.zalletix.hemao.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类：左边列出一级分类，右边是选中的一级分类的二级分类；点一级分类本身的"全部"或二级分类，
 * 打开该分类的商品
 */
public class ClassificationFragment extends BaseFragment2 {

    /**
     * Filled by the generated view binder from the layout, so it is null before binding.
     */
    @Bind(R.id.classification_first_rv)
    RecyclerView firstRv;
    @Bind(R.id.classification_second_rv)
    RecyclerView secondRv;

    /**
     * Both adapters are created in onInitView, and selectFirstLevel and the load callback use
     * them, so onInitView has to run before either of them.
     */
    private FirstAdapter firstAdapter;
    private SecondAdapter secondAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classification;
    }

    @Override
    protected void onInitView() {
        firstAdapter = new FirstAdapter();
        // First levels stack vertically, and tapping one only changes the selection without
        // opening anything.
        firstRv.setLayoutManager(new LinearLayoutManager(getContext()));
        firstRv.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectFirstLevel(position);
            }
        });
        secondAdapter = new SecondAdapter();
        // Second levels lay out three to a row.
        secondRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        secondRv.setAdapter(secondAdapter);
        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first level comes from the adapter's selected index rather than from the
                // click, so it is always the level whose second levels the grid is showing. The
                // "全部" cell is a fresh SecondLevelList with only its name set, and openGoods
                // treats it as all of the first level.
                TakeAwayGoodsCategoryBean.FirstLevelList first = firstAdapter.getItem(firstAdapter.selected);
                TakeAwayGoodsCategoryBean.SecondLevelList second = secondAdapter.getItem(position);
                openGoods(first.getFirstLevelId(), second.getSecondLevelId());
            }
        });
    }

    @Override
    protected void onLoadData() {
        // Only handleSuccess acts and onState is empty, so a failed request leaves both lists as
        // they were.
        ApiClient.getInstance().getTakeAwayGoodsCategory(String.valueOf(AppConfig.getCustomerId()), "0", new BaseApiRequest(getContext()) {
            @Override
            public void handleSuccess(ApiResponse response) {
                TakeAwayGoodsCategoryBean categories = JsonParser2.getInstance().fromJson(response.getResult(), TakeAwayGoodsCategoryBean.class);
                // A null bean or a null list becomes an empty list, so setNewData never gets null
                // and the empty check below holds.
                firstAdapter.setNewData(categories == null || categories.getFirstLevelList() == null
                        ? new ArrayList<TakeAwayGoodsCategoryBean.FirstLevelList>() : categories.getFirstLevelList());
                // The first entry is selected only when data exists, because selectFirstLevel(0)
                // calls getItem(0) and needs an item there.
                if (!firstAdapter.getData().isEmpty()) {
                    selectFirstLevel(0);
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * Marks the position as selected, repaints the first list so only that row is highlighted, and
     * replaces the grid with "全部" followed by that level's second levels. For example, a first
     * level with 2 second levels gives a grid of 3 cells, with "全部" at position 0 and the real
     * levels at 1 and 2.
     */
    private void selectFirstLevel(int position) {
        firstAdapter.selected = position;
        // A full notify redraws every row, so the previously selected row also loses its
        // highlight.
        firstAdapter.notifyDataSetChanged();
        List<TakeAwayGoodsCategoryBean.SecondLevelList> seconds = new ArrayList<>();
        TakeAwayGoodsCategoryBean.SecondLevelList all = new TakeAwayGoodsCategoryBean.SecondLevelList();
        all.setSecondLevelName("全部");
        seconds.add(all);
        // A null second-level list still leaves the "全部" cell, so every first level can be opened
        // as a whole.
        if (firstAdapter.getItem(position).getSecondLevelList() != null) {
            seconds.addAll(firstAdapter.getItem(position).getSecondLevelList());
        }
        secondAdapter.setNewData(seconds);
    }

    /** The goods of the category; no second level id means all of the first level. */
    private void openGoods(String firstLevelId, String secondLevelId) {
        // Both ids travel as string extras under the keys firstLevelId and secondLevelId.
        Intent intent = new Intent(getContext(), NewGoodsCategoryLevelActivity.class);
        intent.putExtra("firstLevelId", firstLevelId);
        intent.putExtra("secondLevelId", secondLevelId);
        startActivity(intent);
    }

    /** The first levels, the selected one marked. */
    private static class FirstAdapter extends BaseQuickAdapter<TakeAwayGoodsCategoryBean.FirstLevelList, BaseViewHolder> {
        /**
         * Adapter position of the highlighted first level. It starts at 0 and is written only by
         * selectFirstLevel.
         */
        int selected;

        FirstAdapter() {
            super(R.layout.item_classification_first);
        }

        @Override
        protected void convert(BaseViewHolder helper, TakeAwayGoodsCategoryBean.FirstLevelList item) {
            // The selected row gets the main colour on white, and every other row gets dark text
            // on the background colour.
            boolean isSelected = helper.getAdapterPosition() == selected;
            helper.setText(R.id.item_classification_first_tv, item.getFirstLevelName());
            helper.setTextColor(R.id.item_classification_first_tv, mContext.getResources().getColor(
                    isSelected ? R.color.main_color : R.color.dark_text_color));
            helper.itemView.setBackgroundResource(isSelected ? R.color.white : R.color.background_color);
        }
    }

    private static class SecondAdapter extends BaseQuickAdapter<TakeAwayGoodsCategoryBean.SecondLevelList, BaseViewHolder> {
        SecondAdapter() {
            super(R.layout.item_classification_second);
        }

        @Override
        protected void convert(BaseViewHolder helper, TakeAwayGoodsCategoryBean.SecondLevelList item) {
            // Only the name is bound, so the "全部" entry needs nothing but its name.
            helper.setText(R.id.item_classification_second_tv, item.getSecondLevelName());
        }
    }
}
