/*
 * Shows the bookable days in a four-column grid and owns both its adapter and the chosen date.
 * setData replaces the days and the listener. A tap, or a call to setSelectedDate, records a date
 * and redraws every cell so the highlight moves. Only a tap tells the listener; setting the date
 * in code does not.
 */
package app.zalletix.hemao.view.storeService.daypicker;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.ReservationDateListBean.ReservationDateBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookable days as a grid of four a row (title and short date); the chosen one is marked
 * and a tap tells the listener.
 */
public class DayPicker extends RecyclerView {

    /**
     * Receives the date string of a tapped day.
     */
    public interface DayPickerListener {
        void onDateSelected(String date);
    }

    private DayAdapter adapter;
    private DayPickerListener listener;
    /**
     * Cells compare their own date to this with equals, so only an exact string match is
     * highlighted. Null highlights none.
     */
    private String selectedDate;

    public DayPicker(Context context) {
        this(context, null);
    }

    public DayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four cells a row, so for example seven days fill one full row and three cells of the
        // next.
        setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new DayAdapter();
        setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The selection is set first, so the grid is redrawn and the listener receives the
                // new value.
                setSelectedDate(adapter.getItem(position).getDate());
                // Before setData there is no listener, and a tap only moves the highlight.
                if (listener != null) {
                    listener.onDateSelected(selectedDate);
                }
            }
        });
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the grid, and null
     * gives an empty grid. The chosen date is kept across calls, so it stays highlighted if the
     * new days include it.
     */
    public void setData(List<ReservationDateBean> dates, DayPickerListener listener) {
        this.listener = listener;
        adapter.setNewData(dates == null ? new ArrayList<ReservationDateBean>() : new ArrayList<>(dates));
    }

    public void setSelectedDate(String date) {
        selectedDate = date;
        // Every cell is rebound because the previously chosen cell is not tracked.
        adapter.notifyDataSetChanged();
    }

    private class DayAdapter extends BaseQuickAdapter<ReservationDateBean, BaseViewHolder> {

        DayAdapter() {
            super(R.layout.item_day_picker, new ArrayList<ReservationDateBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ReservationDateBean item) {
            // A day with a null date is never highlighted. When its date equals selectedDate, the
            // short date takes the first colour; otherwise it takes the second.
            boolean selected = item.getDate() != null && item.getDate().equals(selectedDate);
            helper.setText(R.id.date_title_tv, item.getDateTitle())
                    .setText(R.id.short_date_tv, item.getShortDate())
                    .setTextColor(R.id.short_date_tv, selected ? 0xffff5252 : 0xff333333);
        }
    }
}
