/*
 * Bottom dialog, half the screen high, for picking a delivery date and a time slot for a store.
 * setStoreId loads the dates. When they arrive, the date list is filled, slots for the selected
 * date are requested, and only then is the dialog shown. Tapping a date reloads the slots; tapping
 * a slot submits that date plus the slot's hidden time, and on success tells the listener and
 * dismisses. release sets destroyed, after which no request starts and each reply handler returns
 * without touching the views.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.order.ModifyDateListBean;
import app.zalletix.hemao.model.javabean.order.ModifyTimeListBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * 修改配送时间对话框
 */

public class DeliveryTimeSelectDialog extends Dialog {

    @Bind(R.id.day_rv)
    RecyclerView dayRv;
    @Bind(R.id.hour_rv)
    RecyclerView hourRv;

    private Context context;

    private DayAdapter dayAdapter;
    private HourAdapter hourAdapter;

    private String storeId;
    private String selectedDate;

    private boolean pending;
    /**
     * Set by release and checked before each request and at the start of each reply handler, so
     * callbacks arriving after release do nothing.
     */
    private boolean destroyed;

    private OnTimeSelectedListener listener;

    /**
     * Only this constructor stores the context and builds the content; the other two just pass
     * through to Dialog.
     */
    public DeliveryTimeSelectDialog(@NonNull Context context) {
        this(context, android.R.style.Theme_Dialog);
        this.context = context;

        initView();
    }

    public DeliveryTimeSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DeliveryTimeSelectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Call when the owner is done with the dialog: later replies are ignored, and dayRv and hourRv
     * become null.
     */
    public void release() {
        destroyed = true;
        ButterKnife.unbind(this);
    }

    private void initView() {
        // A transparent window background lets the layout draw its own background instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_delivery_time_select, null);
        setContentView(contentView);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowLp = getWindow().getAttributes();
        windowLp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is fixed at half the screen height in pixels, e.g. 960 on a 1920-pixel-high
        // screen.
        windowLp.height = ScreenUtils.getScreenHeight() / 2;
        getWindow().setAttributes(windowLp);
        // Taps outside the dialog do not close it; the close icon and a successful submit dismiss
        // it.
        setCanceledOnTouchOutside(false);
        // Must follow setContentView, since binding looks the views up in the content just set;
        // dayRv and hourRv are null before it.
        ButterKnife.bind(this);

        dayRv.setLayoutManager(new LinearLayoutManager(context));
        dayAdapter = new DayAdapter();
        dayRv.setAdapter(dayAdapter);
        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The day is highlighted at once, but the slot list keeps the previous day's
                // entries until the new reply replaces them.
                dayAdapter.setSelectedPosition(position);
                requestTimes(dayAdapter.getItem(position).getHideDate());
            }
        });

        hourRv.setLayoutManager(new LinearLayoutManager(context));
        hourAdapter = new HourAdapter();
        hourRv.setAdapter(hourAdapter);
        hourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // selectedTime is not cleared when the day changes, so a slot on another day with
                // the same show-info time is drawn as selected; tapping an already selected slot
                // still submits again.
                final ModifyTimeListBean.ModifyTimeBean modifyTimeBean = hourAdapter.getItem(position);
                hourAdapter.setSelectedTime(modifyTimeBean.getShowInfoTime());
                // The submitted time is the date of the shown slots, a space, then the hidden time;
                // selectedDate changes on reply, together with the slots it belongs to.
                submitTime(selectedDate + " " + modifyTimeBean.getHideTime(), modifyTimeBean.getExpectReciveOrderTimeTips());
            }
        });
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * 设置请求参数，并加载可选择的配送日期
     */
    public void setStoreId(String storeId) {
        // storeId is used by every later date, slot and submit request of this dialog.
        this.storeId = storeId;

        requestDates();
    }

    private void showDates(ModifyDateListBean dateListBean) {
        // With no dates the dialog is not shown at all; only a toast reports that there is nothing
        // to choose.
        if (dateListBean == null || CollectionUtils.isEmpty(dateListBean.getDateList())) {
            ToastUtils.show(context, "无可选择配送日期");
            return;
        }

        // E.g. position 3 is kept from a load of five dates, then a reload returns three (indexes
        // 0 to 2): 3 >= 3, so it resets to 0 before the new data binds.
        if (dayAdapter.getSelectedPosition() >= dateListBean.getDateList().size()) {
            dayAdapter.setSelectedPosition(0);
        }
        dayAdapter.setNewData(dateListBean.getDateList());
        // The selection is kept from earlier loads; if a reload returns fewer dates than the
        // stored position, it falls back to the first date.
        requestTimes(dateListBean.getDateList().get(dayAdapter.getSelectedPosition()).getHideDate());

        // Showing comes last, so the dialog appears only once dates are present; repeated
        // setStoreId calls refill the lists of the open dialog.
        show();
    }

    private void showTimes(ModifyTimeListBean timeListBean) {
        // A null parse result empties the slot list rather than keeping the old day's slots.
        if (timeListBean == null) {
            hourAdapter.setNewData(null);
            return;
        }
        hourAdapter.setNewData(timeListBean.getTimeList());
    }

    private void requestDates() {
        if (destroyed) {
            return;
        }

        // The destroyed check is repeated inside the reply handlers, because release may run while
        // the call is in flight.
        ApiClient.getInstance().requestDeliveryDates(storeId, new BaseApiRequest(context, false, false) {
            @Override
            public void onState(int state) {
            }

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (destroyed) {
                    return;
                }

                final ModifyDateListBean dateListBean = JsonParser2.getInstance().parseObject(response.getResult(), ModifyDateListBean.class);
                showDates(dateListBean);
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // The base handler runs first, even after release; only the toast with the server
                // message is skipped then.
                super.handleFailure(response);
                if (destroyed) {
                    return;
                }
                ToastUtils.show(context, response.getMessage());
            }
        });
    }

    private void requestTimes(final String date) {
        if (destroyed) {
            return;
        }
        // Recorded when the reply arrives so a tapped slot is always joined with the day it
        // belongs to.
        ApiClient.getInstance().requestDeliveryTimes(storeId, date, new BaseApiRequest(context, false, false) {
            @Override
            public void onState(int state) {
            }

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (destroyed) {
                    return;
                }

                final ModifyTimeListBean dateListBean = JsonParser2.getInstance().parseObject(response.getResult(), ModifyTimeListBean.class);
                // Replies for quick successive taps may arrive in any order; the last one to
                // arrive sets both the date and the slots.
                selectedDate = date;
                showTimes(dateListBean);
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                if (destroyed) {
                    return;
                }
                ToastUtils.show(context, response.getMessage());
            }
        });
    }

    /**
     * time is the joined date and hidden time; tips is not sent and is passed only to the
     * listener.
     */
    private void submitTime(String time, final String tips) {
        if (destroyed) {
            return;
        }
        ApiClient.getInstance().submitDeliveryTime(storeId, time, new BaseApiRequest(context, false, false) {
            @Override
            public void onState(int state) {
            }

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (destroyed) {
                    return;
                }

                // On success the toast shows, the listener is told if one is set, and the dialog
                // dismisses; without a listener only the toast and dismiss happen.
                ToastUtils.show(context, "修改成功");
                if (listener != null) {
                    // The listener receives the slot's expected-receive tips text, not the
                    // submitted time.
                    listener.onTimeChosen(tips);
                }
                dismiss();
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                if (destroyed) {
                    return;
                }
                ToastUtils.show(context, response.getMessage());
            }
        });
    }

    /**
     * 配送日期列表
     */
    private class DayAdapter extends BaseQuickAdapter<ModifyDateListBean.ModifyDateBean, BaseViewHolder> {

        /**
         * Starts at 0, so the first date is selected on the first load; it is kept across reloads.
         */
        private int selectedPosition;

        public DayAdapter() {
            super(R.layout.item_delivery_time_day_select, null);
        }

        /**
         * The same position returns early and skips the full redraw; any other value redraws all
         * rows so the old highlight clears.
         */
        public void setSelectedPosition(int selectedPosition) {
            if (selectedPosition == this.selectedPosition) {
                return;
            }
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, ModifyDateListBean.ModifyDateBean item) {
            bindDay(helper, item);
        }

        protected void bindDay(BaseViewHolder helper, ModifyDateListBean.ModifyDateBean item) {
            final TextView dayTv = helper.getView(R.id.day_tv);
            dayTv.setText(item.getShowDate());
            // Selected row: white background, main-color text, right divider hidden, top divider
            // shown unless it is the first row and bottom divider shown unless it is the last.
            // E.g. with three dates and row 2 selected, the top divider shows and the bottom one
            // is gone. setGone shows the view when its flag is true.
            if (helper.getAdapterPosition() == selectedPosition) {
                dayTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                helper.setGone(R.id.top_divide_v, helper.getAdapterPosition() != 0);
                helper.setGone(R.id.bottom_divide_v, helper.getAdapterPosition() != getItemCount() - 1);
                helper.setGone(R.id.right_divide_v, false);
            } else {
                dayTv.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
                helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F8F8F8));
                helper.setGone(R.id.top_divide_v, false);
                helper.setGone(R.id.bottom_divide_v, false);
                helper.setGone(R.id.right_divide_v, true);
            }
        }
    }

    /**
     * 配送时间列表
     */
    private class HourAdapter extends BaseQuickAdapter<ModifyTimeListBean.ModifyTimeBean, BaseViewHolder> {

        /**
         * Null at first, so no slot is highlighted until one is tapped; it is matched against each
         * item's show-info time.
         */
        private String selectedTime;

        public HourAdapter() {
            super(R.layout.item_delivery_time_hour_select, null);
        }

        public void setSelectedTime(String selectedTime) {
            // Empty or unchanged values are ignored without a redraw.
            if (StringUtils.isEmpty(selectedTime) || selectedTime.equals(this.selectedTime)) {
                return;
            }

            this.selectedTime = selectedTime;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, ModifyTimeListBean.ModifyTimeBean item) {
            bindHour(helper, item);
        }

        protected void bindHour(BaseViewHolder helper, ModifyTimeListBean.ModifyTimeBean item) {
            final TextView hourTv = helper.getView(R.id.hour_tv);
            hourTv.setText(item.getShowTime());
            // A row is highlighted, with its check icon shown, only when its non-empty show-info
            // time equals selectedTime.
            if (StringUtils.isEmpty(item.getShowInfoTime()) || !item.getShowInfoTime().equals(selectedTime)) {
                hourTv.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
                helper.setGone(R.id.select_iv, false);
            } else {
                hourTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                helper.setGone(R.id.select_iv, true);
            }
        }
    }

    /**
     * Callback for a successful submit; its argument is the chosen slot's tips text.
     */
    public interface OnTimeSelectedListener {
        void onTimeChosen(String time);
    }
}
