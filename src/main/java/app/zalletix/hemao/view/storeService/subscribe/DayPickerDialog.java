/*
 * Wraps a DayPicker in a full-width dialog pinned to the bottom of the window. setData wraps the
 * caller's listener so that a picked date is reported first and the dialog then dismisses itself.
 * release clears the picker's dates and listener, so the picker stops holding the caller's
 * listener.
 */
package app.zalletix.hemao.view.storeService.subscribe;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.ReservationDateListBean.ReservationDateBean;
import app.zalletix.hemao.view.storeService.daypicker.DayPicker;

import java.util.List;

/**
 * Bottom sheet with every bookable day, for when they don't all fit in the date tabs; a day
 * chosen closes it.
 */
public class DayPickerDialog extends Dialog {

    private DayPicker dayPicker;

    public DayPickerDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        setContentView(R.layout.dialog_day_picker);
        // Bottom gravity, plus MATCH_PARENT width written back into the window attributes, make
        // the dialog span the screen at the bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        dayPicker = findViewById(R.id.day_picker);
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(List<ReservationDateBean> dates, final DayPicker.DayPickerListener listener) {
        dayPicker.setData(dates, new DayPicker.DayPickerListener() {
            @Override
            public void onDateSelected(String date) {
                // The caller's listener must not be null: it is called before dismiss, with no
                // check.
                listener.onDateSelected(date);
                dismiss();
            }
        });
    }

    public void setSelectedDate(String date) {
        dayPicker.setSelectedDate(date);
    }

    /**
     * After this the picker has no listener, so setData must be called again before the dialog is
     * reused.
     */
    public void release() {
        dayPicker.setData(null, null);
    }
}
