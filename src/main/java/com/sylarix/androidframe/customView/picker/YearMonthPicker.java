/*
 * A bottom dialog with a year wheel and a month wheel. The first show builds it once, offering the
 * current and previous year and months 1 to monthCount. Picking a year calls updateMonths, which
 * refills the same months list: monthCount months for the current year, twelve for any other. OK
 * reports the strings at both wheels' selected indices and dismisses.
 */
package com.sylarix.androidframe.customView.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.sylarix.androidframe.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择年月控件
 */
public class YearMonthPicker {

	private PickerView monthPicker;
	private List<String> months = new ArrayList<String>();
	private PickerView yearPicker;
	private List<String> years = new ArrayList<String>();
	private int currentYear;
	private Context context;
	private int monthCount;

	private OnDateSelectedListener listener;
	private Dialog dialog;

	public void setListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * mCount is the number of months offered for the current year; show does nothing while it is
	 * zero or less.
	 */
	public YearMonthPicker(Context context, int mCount) {
		this.context = context;
		this.monthCount = mCount;
	}

	public void show() {
		if (monthCount <= 0)
			return;

		if (dialog == null) {
			dialog = new Dialog(context, R.style.dialog_full_bottom);
			View view = LayoutInflater.from(context).inflate(
					R.layout.dialog_month_picker, null);
			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);

			Window win = dialog.getWindow();
			win.setGravity(Gravity.BOTTOM);
			win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			// 初始化月份滚轮布局
			monthPicker = (PickerView) view.findViewById(R.id.month_picker_view);
			// 初始化年份滚轮布局
			yearPicker = (PickerView) view.findViewById(R.id.years_picker_view);
			yearPicker.setVisibility(View.VISIBLE);
			Calendar calendar = Calendar.getInstance();
			currentYear = calendar.get(Calendar.YEAR);

			// Two entries, the current year then the year before, each suffixed with 年.
			for (int i = 0; i < 2; i++) {
				years.add((currentYear - i) + "年");
			}
			yearPicker.setItems(years, 0);
			// The selection is made before the listener is attached, so updateMonths does not run
			// here.
			yearPicker.setSelected(0);

			yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
				@Override
				public void onSelect(String text) {
					updateMonths(text.trim());
				}
			});

			for (int j = 0; j < monthCount; j++) {
				months.add((j + 1) + "月");
			}

			monthPicker.setItems(months, 0);
			// The last month starts selected; with monthCount 5, that is "5月" at index 4.
			monthPicker.setSelected(months.size() - 1);

			Button btn = (Button) view.findViewById(R.id.month_dialog_OK_btn);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (listener != null) {
						// Both wheels rotate these same lists in place, so each selected index
						// picks the string shown at the centre.
						listener.onDateSelected(
								years.get(yearPicker.getCurrentSelected()),
								months.get(monthPicker.getCurrentSelected()));
					}
					dialog.dismiss();
				}
			});
		}

		dialog.show();
	}

	public void updateMonths(String year) {
		// 判断是否当前年
		months.clear();

		// The year string is matched by containing the current year's digits.
		if (year.contains(currentYear + "")) {
			monthPicker.setSelected(monthCount - 1);
			months.clear();
			for (int i = 0; i < monthCount; i++) {
				months.add((i + 1) + "月");
			}
			// setItems resets the selection to 0, so the last offered month is selected again
			// after it.
			monthPicker.setItems(months, 0);
			monthPicker.setSelected(monthCount - 1);
		} else {
			for (int i = 0; i < 12; i++) {
				months.add((i + 1) + "月");
			}
			// For a year other than the current one, the selection stays at index 0, "1月".
			monthPicker.setItems(months, 0);
		}
	}

	public interface OnDateSelectedListener {
		void onDateSelected(String year, String month);
	}
}
