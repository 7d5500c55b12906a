/*
 * Drives the left-hand category list, where first-level rows expand in place to show their
 * second-level rows. Two fields hold the selection: selectedFirstPosition is the adapter row of
 * the chosen first level and selectedSecondOffset is the chosen child's index under it, so the
 * highlighted child sits at row selectedFirstPosition + selectedSecondOffset + 1. A tap collapses
 * the previously chosen first level, toggles the tapped one and restyles the affected rows. It
 * then posts a LevelSelectEvent on the default EventBus, with rows converted to indices by
 * computeAdjustedPosition and postCategorySelected.
 */
package app.zalletix.hemao.view.classification.takeaway;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.event.LevelSelectEvent;
import app.zalletix.hemao.model.javabean.productList.TakeAwayGoodsCategoryBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.util.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * @description 外卖列表左侧分类 adapter
 */
public class TakeAwayLeftCategoryAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Adapter row of the chosen first-level item; starts at 0, matching expandFirstItem, which
     * opens row 0.
     */
    private int selectedFirstPosition;
    /**
     * Index of the highlighted second-level row under that first level; reset to 0 on every
     * first-level tap.
     */
    private int selectedSecondOffset;

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        bindItem(holder, item);
    }

    /**
     * Item type 3 is a first-level row; types 0, 1 and 2 all share the second-level layout and
     * binding.
     */
    TakeAwayLeftCategoryAdapter(List<T> data) {
        super(data);
        addItemType(3, R.layout.take_away_left_1st_level_item_layout);
        addItemType(1, R.layout.take_away_left_2nd_level_item_layout);
        addItemType(2, R.layout.take_away_left_2nd_level_item_layout);
        addItemType(0, R.layout.take_away_left_2nd_level_item_layout);
    }

    /**
     * adapter 将不同的 item 类型绑定到 view（有布局复用的话，注意正确设置状态）
     */
    @SuppressWarnings("unchecked")
    protected void bindItem(BaseViewHolder holder, T item) {
        // Each branch sets text, click listener and every style property, since rows are recycled
        // between items of the same type.
        switch (item.getItemType()) {

            case 3: { // 第一级
                TakeAwayGoodsCategoryBean.FirstLevelList firstLevelItem = (TakeAwayGoodsCategoryBean.FirstLevelList) item;
                holder.setText(R.id.take_away_left_1st_level_title_tv, firstLevelItem.getFirstLevelName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resetting the offset first makes the first child of the newly opened
                        // level the highlighted one.
                        selectedSecondOffset = 0;

                        selectFirstLevel(holder, firstLevelItem);

                        // The expanded state is read as selectFirstLevel left it. Because
                        // postCategorySelected clamps with max(…, 0), a tap here posts
                        // second-level index 0 when isShowThree is true and -1 otherwise.
                        postCategorySelected(firstLevelItem.isShowThree(), computeAdjustedPosition(holder.getAdapterPosition(), firstLevelItem.isExpanded()),
                                (!firstLevelItem.isExpanded() || CollectionUtils.isEmpty(firstLevelItem.getSecondLevelList())) ? 0 : -1);
                    }
                });

                // 样式设置
                boolean oneHasSecond = CollectionUtils.isEmpty(firstLevelItem.getSecondLevelList());

                RelativeLayout firstLevelRL = holder.getView(R.id.take_away_right_first_level_rl);
                TextView firstLevelTitleTV = holder.getView(R.id.take_away_left_1st_level_title_tv);
                if (selectedFirstPosition == holder.getAdapterPosition()) {
                    firstLevelRL.setBackgroundColor(Color.WHITE);
                    holder.getView(R.id.take_away_left_1st_mark_view).setVisibility(oneHasSecond ? View.VISIBLE : View.GONE);
                    firstLevelTitleTV.setTextColor(ContextCompat.getColor(this.mContext,
                            oneHasSecond ? R.color.main_color : R.color.dark_text_color));
                    firstLevelTitleTV.getPaint().setFakeBoldText(true);
                } else {
                    firstLevelRL.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.background_color));
                    holder.getView(R.id.take_away_left_1st_mark_view).setVisibility(View.GONE);
                    firstLevelTitleTV.setTextColor(ContextCompat.getColor(this.mContext, R.color.dark_text_color));
                    firstLevelTitleTV.getPaint().setFakeBoldText(false);
                }
                break;
            }

            // 二级标题
            default:
                holder.setText(R.id.take_away_left_2nd_level_title_tv, ((TakeAwayGoodsCategoryBean.SecondLevelList) item).getSecondLevelName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Passing false makes computeAdjustedPosition return the parent's raw row,
                        // so postCategorySelected turns child row minus parent row minus 1 into
                        // the child index; for example parent at row 2 and child at row 5 give 2.
                        postCategorySelected(true, computeAdjustedPosition(getParentPosition(item), false), holder.getAdapterPosition());
                        // Refreshes the previously highlighted child row; rows rebind on
                        // RecyclerView's next layout pass, after the offset below is updated, so
                        // both refreshed rows see the new selection.
                        notifyItemChanged(selectedFirstPosition + selectedSecondOffset + 1);

                        notifyItemChanged(holder.getAdapterPosition());
                        // When the parent is at or before selectedFirstPosition,
                        // computeAdjustedPosition returns its raw row and the offset is the
                        // child's index under it, e.g. 5 - 2 - 1 = 2.
                        selectedSecondOffset = holder.getAdapterPosition() -
                                computeAdjustedPosition(getParentPosition(item), true) - 1;
                    }
                });

                // 样式设置
                TextView secondTitleTV = holder.getView(R.id.take_away_left_2nd_level_title_tv);
                // A child is highlighted when its row equals selectedFirstPosition + offset + 1;
                // with the first level at row 2 and offset 0 that is row 3.
                if (selectedFirstPosition + selectedSecondOffset + 1 == holder.getAdapterPosition()) {
                    holder.getView(R.id.take_away_left_2nd_mark_view).setVisibility(View.VISIBLE);
                    secondTitleTV.setTextColor(ContextCompat.getColor(this.mContext, R.color.main_color));
                    secondTitleTV.getPaint().setFakeBoldText(true);
                } else {
                    holder.getView(R.id.take_away_left_2nd_mark_view).setVisibility(View.GONE);
                    secondTitleTV.setTextColor(ContextCompat.getColor(this.mContext, R.color.light_text_color));
                    secondTitleTV.getPaint().setFakeBoldText(false);
                }
                break;
        }
    }

    /**
     * Collapsing a parent above the tapped row removes its children, so the target row moves up by
     * their count: previous at row 1 with three children expanded and a tap on row 5 gives row 2
     * after the collapse.
     */
    private void selectFirstLevel(BaseViewHolder holder, TakeAwayGoodsCategoryBean.FirstLevelList firstLevelItem) {
        int willSelectFirstPosition = holder.getAdapterPosition();
        // 若选择不同的 1 级，且上一个 1 级已经展开，收起之前需要修正将要选择的位置
        if (selectedFirstPosition >= 0 && selectedFirstPosition != willSelectFirstPosition) {
            // The row at selectedFirstPosition is cast to FirstLevelList, so it must still hold a
            // first-level item when this runs.
            TakeAwayGoodsCategoryBean.FirstLevelList preFirstLL = (TakeAwayGoodsCategoryBean.FirstLevelList) getData().get(selectedFirstPosition);

            if (!CollectionUtils.isEmpty(preFirstLL.getSubItems())
                    && willSelectFirstPosition > selectedFirstPosition && preFirstLL.isExpanded()) {
                willSelectFirstPosition -= preFirstLL.getSubItems().size();
            }

            if (preFirstLL.isExpanded()) {
                collapse(selectedFirstPosition);
            }

            // Keeps the target row non-negative after the subtraction.
            willSelectFirstPosition = Math.max(willSelectFirstPosition, 0);
        }

        // The old row is refreshed after any collapse; collapsing only removes rows below it, so
        // selectedFirstPosition still points to it.
        notifyItemChanged(selectedFirstPosition);
        selectedFirstPosition = willSelectFirstPosition;

        // Only items with sub-items expand or collapse; tapping an open selected item closes it
        // again.
        if (!CollectionUtils.isEmpty(firstLevelItem.getSubItems())) {
            if (firstLevelItem.isExpanded()) {
                collapse(selectedFirstPosition);
            } else {
                expand(selectedFirstPosition);
            }
        }
        notifyItemChanged(selectedFirstPosition);
    }

    /**
     * For three-level categories the second position arrives as a child row and becomes max(row -
     * first - 1, 0), e.g. row 5 under first row 2 gives 2; otherwise -1 is sent. The third level
     * is reset to -1 and the event is marked as coming from the left list.
     */
    private void postCategorySelected(boolean show3Level, int firstLevelPosition, int secondLevelPosition) {
        LevelSelectEvent selectEvent = new LevelSelectEvent();
        selectEvent.setFirstLevelPosition(firstLevelPosition);
        if (show3Level) {
            secondLevelPosition = Math.max((secondLevelPosition - firstLevelPosition - 1), 0);
            selectEvent.setSecondLevelPosition(secondLevelPosition);
        } else {
            selectEvent.setSecondLevelPosition(-1);
        }
        selectEvent.setThirdLevelPosition(-1);
        selectEvent.setFromLeftCategory(true);
        EventBus.getDefault().post(selectEvent);
    }

    /**
     * 位置在当前选中的 1 级之后且需要修正时，减去该 1 级下 2 级的数量
     */
    private int computeAdjustedPosition(int adapterPosition, boolean expanded) {
        // Rows at or before the selected first level, or calls with expanded false, are returned
        // unchanged; later rows lose the selected item's second-level count, e.g. selected row 0
        // with four children and row 6 gives 2.
        if (adapterPosition <= selectedFirstPosition || !expanded) {
            return adapterPosition;
        }
        return adapterPosition - ((TakeAwayGoodsCategoryBean.FirstLevelList) getData().get(selectedFirstPosition)).getSecondLevelList().size();
    }

    /**
     * 展开第一个分类
     */
    void expandFirstItem() {
        // Opens row 0 to match the initial selectedFirstPosition of 0; an empty list does nothing.
        if (!CollectionUtils.isEmpty(getData())) {
            // 默认第一个
            expand(0);
        }
    }

}
