/*
 * Lets the user choose a booking date and time inside ServiceSubscribeActivity, which supplies the
 * data through setDate and setTime and reads the choice back with getDate and getTime. Dates
 * become custom tabs; selecting a tab stores its date and asks the activity to refresh the price.
 * Time slots fill a four-column grid whose adapter auto-selects the first bookable slot and lets
 * the user tap another; each change updates the activity's total price and calls submitIfValid.
 * With more than seven dates, a more-dates text opens a DayPickerDialog that selects the matching
 * tab. release must be called last, because it unbinds every injected view.
 */
package app.zalletix.hemao.view.storeService.subscribe;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.ReservationDateListBean.ReservationDateBean;
import app.zalletix.hemao.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.hemao.model.javabean.storeService.ReservationTimeListBean.ReservationTimeBean;
import app.zalletix.hemao.utils.ColorDividerDecoration;
import app.zalletix.hemao.view.storeService.daypicker.DayPicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceSubscribeTimeView extends RelativeLayout {

    private ServiceSubscribeActivity activity;

    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.date_more_divide)
    View dateMoreDivide;
    @Bind(R.id.date_more_tv)
    TextView dateMoreTv;
    @Bind(R.id.time_rv)
    RecyclerView timeRv;
    @Bind(R.id.nodata_tv)
    TextView nodataTv;

    /**
     * Filters rapid repeat taps on time slots.
     */
    private ClickFilter clickGuard = new ClickFilter();
    /*选择的日期和时间*/
    private String selectedDate;
    /**
     * selectedTime is "" when no slot can be chosen. selectedDate stays null until a tab is first
     * selected, and becomes "" for an out-of-range tab.
     */
    private String selectedTime;
    private ReservationTimeAdapter timeAdapter;
    private DayPickerDialog dayPickerDialog;
    /**
     * The list given to setDate. Tab positions index into it, and it feeds the day picker.
     */
    private ArrayList<ReservationDateBean> dateList;

    public ServiceSubscribeTimeView(Context context) {
        this(context, null);
    }

    public ServiceSubscribeTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceSubscribeTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The Context must be a ServiceSubscribeActivity; the cast throws for any other.
        activity = (ServiceSubscribeActivity) context;
        inflate(context, R.layout.view_service_subscribe_time, this);
        // Binding must come before initTimeList and the tab listener, which both use the injected
        // views.
        ButterKnife.bind(this);
        initTimeList();

        // Clears any earlier selection listeners before this one is attached.
        slidingTabs.clearOnTabSelectedListeners();
        slidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedDate = getDateAt(tab.getPosition());
                activity.refreshPrice();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initTimeList() {
        // Four slots per row.
        timeRv.setLayoutManager(new GridLayoutManager(activity, 4));
        timeRv.addItemDecoration(new ColorDividerDecoration(activity, 1, R.color.line_DDDDDD));
        timeRv.setHasFixedSize(true);
        timeAdapter = new ReservationTimeAdapter(null);
        timeRv.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // -1 is RecyclerView.NO_POSITION, reported for a row that is no longer in the
                // adapter.
                if (clickGuard.isFastClick() || position == -1){
                    return;
                }
                ReservationTimeBean timeBean = timeAdapter.getItem(position);
                // Unbookable slots are ignored silently. This is checked before the reason, so
                // they never raise its toast.
                if (timeBean.getIsReservation() == 0){
                    return;
                }
                if (!StringUtil.isEmpty(timeBean.getReason())) {
                    /*如果有原因，一律disable item*/
                    ToastUtil.show(activity, timeBean.getReason());
                    return;
                }
                // Moving the highlight rebinds only the new row and the old one.
                timeAdapter.setSelectedPosition(position);
                selectedTime = timeBean.getTime();
                // 更新底部
                activity.updateTotalPrice(timeBean);
                activity.submitIfValid();
            }
        });
    }

    /**
     * Dismisses and frees the day picker if one was built, removes the tab listener, then unbinds.
     * The view fields are null afterwards, so no other method here may run later.
     */
    public void release(){
        if (dayPickerDialog != null){
            if (dayPickerDialog.isShowing()){
                dayPickerDialog.dismiss();
            }
            dayPickerDialog.release();
            dayPickerDialog = null;
        }
        slidingTabs.clearOnTabSelectedListeners();
        ButterKnife.unbind(this);
    }

    public String getDate() {
        return selectedDate;
    }

    public String getTime() {
        return selectedTime;
    }

    @OnClick(R.id.date_more_tv)
    public void onViewClicked() {
        showDayPicker();
    }

    /**
     * A null or empty list returns at once and leaves the previous tabs and dateList in place.
     * With eight or more dates the more-dates divider and text appear; with seven or fewer they
     * are hidden.
     */
    public void setDate(ArrayList<ReservationDateBean> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        dateList = data;
        slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (data.size() > 7) {
            dateMoreDivide.setVisibility(VISIBLE);
            dateMoreTv.setVisibility(VISIBLE);
        } else {
            dateMoreDivide.setVisibility(GONE);
            dateMoreTv.setVisibility(GONE);
        }
        // TabLayout selects the first tab added to an empty layout. Rebuilding the tabs therefore
        // selects the first date through the listener, which sets selectedDate and refreshes the
        // price.
        slidingTabs.removeAllTabs();
        for (int i = 0; i < data.size(); i++) {
            DateTabView dateTab = new DateTabView(activity);
            ReservationDateBean dateBean = data.get(i);
            dateTab.setDateInfo(dateBean.getDateTitle(), dateBean.getShortDate());
            TabLayout.Tab tab = slidingTabs.newTab();
            tab.setCustomView(dateTab);
            slidingTabs.addTab(tab);
        }
    }

    /**
     * A null bean and an empty slot list end the same way: no chosen time, the no-data text in
     * place of the grid, a null price and a submit check.
     */
    public void setTime(ReservationTimeListBean data) {
        if (data == null) {
            selectedTime = "";
            nodataTv.setVisibility(VISIBLE);
            timeRv.setVisibility(GONE);
            activity.updateTotalPrice((ReservationTimeBean) null);
            activity.submitIfValid();
            return;
        }
        ArrayList<ReservationTimeBean> timeList = data.getReservationTimeList();
        if (CollectionUtils.isEmpty(timeList)) {
            selectedTime = "";
            nodataTv.setVisibility(VISIBLE);
            timeRv.setVisibility(GONE);
            activity.updateTotalPrice((ReservationTimeBean) null);
            activity.submitIfValid();
            return;
        }
        nodataTv.setVisibility(GONE);
        timeRv.setVisibility(VISIBLE);
        // The old highlight index is dropped before the new list is applied so it cannot point
        // into the new data; setTimeData then picks the auto-selection.
        timeAdapter.clearSelection();
        timeAdapter.setTimeData(timeList);
        activity.submitIfValid();
    }

    private void showDayPicker() {
        // The dialog is built once, with the dateList current at that moment; later calls only
        // update its selected date.
        if (dayPickerDialog == null){
            dayPickerDialog = new DayPickerDialog(activity);
            dayPickerDialog.setData(dateList, new DayPicker.DayPickerListener() {
                @Override
                public void onDateSelected(String date) {
                    int indexOf = indexOfDate(date);
                    // A date the tabs do not contain is ignored, so the tabs, selectedDate and
                    // price stay unchanged. Selecting the tab sets selectedDate and refreshes the
                    // price through the tab listener.
                    if (indexOf >= 0){
                        slidingTabs.setScrollPosition(indexOf, 0.0F, true);
                        slidingTabs.getTabAt(indexOf).select();
                    }
                }
            });
        }
        dayPickerDialog.setSelectedDate(selectedDate);
        dayPickerDialog.show();
    }

    /**
     * Linear search by full date, not by the short display date. It returns the first match, or -1
     * if none matches.
     */
    private int indexOfDate(String date){
        int findPosition = -1;
        for (int i = 0; i < dateList.size(); i++){
            if (dateList.get(i).getDate().equals(date)){
                findPosition = i;
                break;
            }
        }
        return findPosition;
    }

    private String getDateAt(int position){
        // Out of range gives "": with five dates, position 5 or -1 returns an empty string.
        if (!CollectionUtils.isEmpty(dateList) && position >= 0 && position <= dateList.size() - 1){
            return dateList.get(position).getDate();
        }else {
            return "";
        }
    }

    private class ReservationTimeAdapter extends BaseQuickAdapter<ReservationTimeBean, BaseViewHolder> {

        /**
         * -1 means no slot is highlighted.
         */
        private int selectedPosition = -1;

        public ReservationTimeAdapter(@Nullable List<ReservationTimeBean> data) {
            super(R.layout.item_service_subscribe_time, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReservationTimeBean item) {
            fillItem(helper, item);
        }

        protected void fillItem(BaseViewHolder helper, ReservationTimeBean item){
            View rlyt = helper.getView(R.id.total_rlyt);
            TextView timeTv = helper.getView(R.id.time_tv);
            TextView priceTv = helper.getView(R.id.price_tv);
            TextView reasonTv = helper.getView(R.id.reason_tv);
            TextView morrowRemark = helper.getView(R.id.morrow_remark_tv);

            timeTv.setText(item.getTime());
            priceTv.setText("¥" + item.getMemberPrice());
            reasonTv.setText(item.getReason());
            // The next-day remark shows for any timeType other than 0.
            morrowRemark.setVisibility(item.getTimeType() == 0 ? GONE : VISIBLE);

            // Selection styling wins over the unbookable styling, and the available styling is the
            // fallback.
            if (helper.getAdapterPosition() == selectedPosition){
                /*选中*/
                rlyt.setBackgroundResource(R.drawable.shape_rectangle_red_2dp);
                timeTv.setTextColor(0xffff5252);
                priceTv.setTextColor(0xffff5252);
                reasonTv.setTextColor(0xff999999);
            }else if (item.getIsReservation() == 0){
                /*disable*/
                rlyt.setBackgroundResource(R.color.background_color);
                timeTv.setTextColor(0xff666666);
                priceTv.setTextColor(0xff999999);
                reasonTv.setTextColor(0xff999999);
            }else {
                /*available, normal*/
                rlyt.setBackgroundResource(R.color.white);
                timeTv.setTextColor(0xff333333);
                priceTv.setTextColor(0xff999999);
                reasonTv.setTextColor(0xff999999);
            }
        }

        private void clearSelection() {
            selectedPosition = -1;
        }

        /**
         * 选择当前item
         *
         * @param currentPosition
         */
        private void setSelectedPosition(int currentPosition) {
            // Only the new row and the previous row are rebound; the previous one is skipped when
            // nothing was highlighted.
            int lastPosition = selectedPosition;
            selectedPosition = currentPosition;
            notifyItemChanged(currentPosition);
            if (lastPosition >= 0){
                notifyItemChanged(lastPosition);
            }
        }

        /**
         * 选择第一个可选的时间，以实现auto select
         */
        private void setTimeData(ArrayList<ReservationTimeBean> timeList) {
            // Example: for slots with isReservation 0, then 1 with a reason, then 1 with no
            // reason, index 2 is selected and that slot's time and price are used. If no slot
            // qualifies, selectedTime is "" and the price is cleared.
            boolean hasAutoSelect = false;
            for (int i = 0; i < timeList.size(); i++){
                ReservationTimeBean bean = timeList.get(i);
                if (bean.getIsReservation() == 1 && StringUtil.isEmpty(bean.getReason())){
                    /*有可预订的时间段，则选中*/
                    selectedPosition = i;
                    selectedTime = bean.getTime();
                    activity.updateTotalPrice(bean);
                    hasAutoSelect = true;
                    break;
                }
            }
            if (!hasAutoSelect){
                /*没有可以选择的时间段*/
                selectedTime = "";
                activity.updateTotalPrice((ReservationTimeBean) null);
            }
            // setNewData comes last so the rows bind with selectedPosition already chosen.
            setNewData(timeList);
        }
    }


}
