/*
 * Shows the second- or third-level labels of the takeaway category as a selectable row list whose
 * first entry is a "show all" header. Each set…Data method replaces the list and puts the
 * selection back on that header. A tap moves the highlight and posts a LevelSelectEvent on the
 * default EventBus with the tapped position shifted down by one to skip the header.
 * selectedPosition is the state shared by binding, clicks and getSelectedLabelName.
 */
package app.zalletix.hemao.view.classification.takeaway;

import android.support.annotation.IntRange;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.event.LevelSelectEvent;
import app.zalletix.hemao.model.javabean.productList.TakeAwayGoodsCategoryBean;
import app.zalletix.hemao.util.ViewStyler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.util.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description 外卖曾二级标签 adapter
 */
public class TakeAwayLabelAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * 记录当前选择的标签的 position
     */
    private int selectedPosition;

    /**
     * Backing list built by the set…Data methods: index 0 is the header, followed by the real
     * labels, so a shown row's adapter position is its index here.
     */
    private List<MultiItemEntity> labelItems = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindLabel(helper, item);
    }

    TakeAwayLabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Any item that is not a ThirdLevelList is cast to SecondLevelList, so every item, headers
     * included, must be one of these two types or binding throws ClassCastException.
     */
    protected void bindLabel(BaseViewHolder helper, final MultiItemEntity item) {
        final boolean isThirdLevel = item instanceof TakeAwayGoodsCategoryBean.ThirdLevelList;
        TextView thirdLevelLabelTV = helper.getView(R.id.take_away_3rd_level_label_tv);
        if (isThirdLevel) {
            thirdLevelLabelTV.setText(((TakeAwayGoodsCategoryBean.ThirdLevelList) item).getThirdLevelName());
        } else {
            thirdLevelLabelTV.setText(((TakeAwayGoodsCategoryBean.SecondLevelList) item).getSecondLevelName());
        }

        // Captured at bind time for the click listener below.
        final int position = helper.getAdapterPosition();
        // Both style and text colour are set in each branch because a recycled row keeps whatever
        // its previous binding left.
        if (selectedPosition == position) {
            ViewStyler.getInstance().setSelectedLabelStyle(thirdLevelLabelTV);
            thirdLevelLabelTV.setTextColor(ContextCompat.getColor(this.mContext, R.color.main_color));
        } else {
            ViewStyler.getInstance().setNormalLabelStyle(thirdLevelLabelTV);
            thirdLevelLabelTV.setTextColor(ContextCompat.getColor(this.mContext, R.color.normal_text_color));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
                postLabelEvent(position, isThirdLevel);
            }
        });
    }

    /**
     * Re-tapping the selected row changes nothing; otherwise the old and the new row are both
     * refreshed so only one shows the selected style.
     */
    private void setSelectedPosition(@IntRange(from = 0) int position) {
        if (selectedPosition == position) {
            return;
        }

        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    /**
     * 设置三级菜单数据
     */
    void setThirdLevelData(List<TakeAwayGoodsCategoryBean.ThirdLevelList> thirdLevelList) {
        // Selection returns to the header at index 0 on every new data set.
        selectedPosition = 0;

        labelItems.clear();
        labelItems.add(new ShowAll3rdLevelLabelCase());
        labelItems.addAll(thirdLevelList);
        // With an empty list the adapter shows nothing, not even the header, though labelItems
        // still holds the header for getSelectedLabelName.
        if (!CollectionUtils.isEmpty(thirdLevelList)) {
            setNewData(labelItems);
        } else {
            setNewData(Collections.<MultiItemEntity>emptyList());
        }
    }

    /**
     * 设置二级菜单数据
     */
    void setSecondLevelData(List<TakeAwayGoodsCategoryBean.SecondLevelList> secondLevelList) {
        // Same reset to the header as for third-level data.
        selectedPosition = 0;

        labelItems.clear();
        labelItems.add(new ShowAll2ndLevelLabelCase());
        labelItems.addAll(secondLevelList);
        if (!CollectionUtils.isEmpty(secondLevelList)) {
            setNewData(labelItems);
        } else {
            setNewData(Collections.<MultiItemEntity>emptyList());
        }
    }

    /**
     * The header at position 0 maps to index -1 and the first real label to 0; for example tapping
     * position 3 posts index 2. A second-level tap also clears the third-level index to -1.
     */
    private void postLabelEvent(int position, boolean isThirdLevel) {
        LevelSelectEvent selectEvent = new LevelSelectEvent();
        if (isThirdLevel) {
            selectEvent.setThirdLevelPosition(position - 1);
        } else {
            selectEvent.setSecondLevelPosition(position - 1);
            selectEvent.setThirdLevelPosition(-1);
        }
        selectEvent.setThirdLevel(isThirdLevel);
        // Marks the event as coming from this label row, not from the left category list.
        selectEvent.setFromLeftCategory(false);
        EventBus.getDefault().post(selectEvent);
    }

    /**
     * Reads labelItems at selectedPosition, so one of the set…Data methods must have run first; an
     * item of any other type yields an empty string.
     */
    String getSelectedLabelName() {
        if (labelItems.get(selectedPosition) instanceof TakeAwayGoodsCategoryBean.ThirdLevelList) {
            return ((TakeAwayGoodsCategoryBean.ThirdLevelList) labelItems.get(selectedPosition)).getThirdLevelName();
        } else if (labelItems.get(selectedPosition) instanceof TakeAwayGoodsCategoryBean.SecondLevelList) {
            return ((TakeAwayGoodsCategoryBean.SecondLevelList) labelItems.get(selectedPosition)).getSecondLevelName();
        }
        return "";
    }
}
