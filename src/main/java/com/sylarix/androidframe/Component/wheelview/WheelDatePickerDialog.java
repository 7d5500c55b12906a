/*
 * Builds a dialog in code with a cancel and confirm row above a spinner-only DatePicker. The
 * setYear, setMonth and setDay setters store their values and push them into the picker once year
 * is positive. Neither button dismisses the dialog; each only calls the listener with the dialog.
 * With no listener set, the buttons do nothing.
 */
package com.sylarix.androidframe.Component.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 年月日滚轮选择框；确定时以 "yyyy-MM-dd" 回调选中的日期，关闭由回调方决定
 */
public class WheelDatePickerDialog extends Dialog {
    private final DatePicker datePicker;
    /**
     * Stays 0 until setYear is called; while it is 0, month and day are only stored.
     */
    private int year;
    /**
     * One-based month from 1 to 12, converted to DatePicker's zero-based month in updateDate.
     */
    private int month = 1;
    private int day = 1;
    private OnDateSelectListener listener;

    public WheelDatePickerDialog(Context context, int theme, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, theme);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        TextView confirm = button(context, "确定");
        // Zero width with weight 1 gives each button half of the row.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        datePicker = new DatePicker(context);
        // Hides the calendar view so only the wheel-style spinners show.
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
        layout.addView(datePicker);
        setContentView(layout);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(WheelDatePickerDialog.this);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getMonth is zero-based, hence the +1. The fields are zero-padded to four,
                    // two and two digits, so a month index of 0 is written as 01.
                    listener.onDateSelected(String.format(Locale.getDefault(), "%04d-%02d-%02d",
                            datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()),
                            WheelDatePickerDialog.this);
                }
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        return view;
    }

    public void setYear(int year) {
        this.year = year;
        updateDate();
    }

    /**
     * @param month 1-12
     */
    public void setMonth(int month) {
        this.month = month;
        updateDate();
    }

    public void setDay(int day) {
        this.day = day;
        updateDate();
    }

    private void updateDate() {
        // Calling setMonth or setDay first is fine: the values wait here and are applied as soon
        // as a positive year arrives. For example, setMonth(3) followed by setYear(y) moves the
        // picker to month index 2.
        if (year > 0) {
            datePicker.updateDate(year, month - 1, day);
        }
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectListener {

        void onDateSelected(String date, WheelDatePickerDialog dialog);

        void onCancel(WheelDatePickerDialog dialog);
    }
}
