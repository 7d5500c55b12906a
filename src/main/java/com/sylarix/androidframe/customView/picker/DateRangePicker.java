/*
 * A bottom-anchored dialog with two PickerView wheels for choosing the start and end of a daily
 * time range in half-hour steps. applyTimes stores the times and rebuilds the 48-slot list,
 * recording where each given time sits in it. show builds the dialog once, then on every call
 * scrolls both wheels to those indices and rebuilds the title. Each wheel selection writes
 * startTime or endTime through updateTitle, and OK passes the current pair and repeat mode to the
 * listener.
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
import android.widget.TextView;

import com.sylarix.androidframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择时间范围控件
 */
public class DateRangePicker {

	public DateRangePicker(Context context, String startTime, String endTime,
			int repeatMode) {
		this.context = context;
		// The time strings must be in zero-padded "HH:mm" form on the hour or half hour for their
		// slot indices to be found.
		applyTimes(startTime, endTime, repeatMode);
	}

	/**
	 * 重新绑定选择开始时间和结束时间
	 * 
	 * @param startTime
	 *            选择开始时间
	 * @param endTime
	 *            选择结束时间
	 * @param repeatMode
	 *            重复循环模式
	 */
	public void updateTimes(String startTime, String endTime, int repeatMode) {
		applyTimes(startTime, endTime, repeatMode);
	}

	/**
	 * 绑定时间并重建时间列表
	 * 
	 * @param startTime
	 *            选择开始时间
	 * @param endTime
	 *            选择结束时间
	 * @param repeatMode
	 *            重复循环模式
	 */
	public void applyTimes(String startTime, String endTime, int repeatMode) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.repeatMode = repeatMode;

		// Rebuilding the slots also recomputes startIndex and endIndex, which the next show uses
		// to position the wheels.
		buildTimeSlots();
	}

	public void setListener(OnTimeRangeListener listener) {
		this.listener = listener;
	}

	private PickerView startPicker;
	private List<String> startSlots = new ArrayList<String>();
	private PickerView endPicker;
	private List<String> endSlots = new ArrayList<String>();
	private List<String> timeSlots = new ArrayList<String>();
	private List<String> tempSlots = new ArrayList<String>();
	public String startTime = "";// 开始时间
	public String endTime = "";// 结束时间
	public int repeatMode = 0;// 循环模式
	/**
	 * Index into timeSlots, two per hour: for example "08:30" gives 8*2+1 = 17.
	 */
	public int startIndex = 0;//开始时间对于集合中的索引
	public int endIndex = 0;//结束时间对于集合中的索引
	private TextView titleView;
	private Context context;

	private OnTimeRangeListener listener;
	private Dialog dialog;

	public void show() {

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

			titleView = (TextView) view.findViewById(R.id.tv_select_title);

			// 初始化开始滚轮布局
			startPicker = (PickerView) view.findViewById(R.id.years_picker_view); // 选择开始时间
			// The year wheel from the shared month-picker layout serves as the start wheel.
			startPicker.setVisibility(View.VISIBLE);
			// PickerView rotates the list it is given, so each picker gets its own copy of
			// timeSlots and scrolling one leaves the other's items in place.
			startPicker.setItems(new ArrayList<String>(timeSlots), 0);

			startPicker.setOnSelectListener(new PickerView.OnSelectListener() {
				@Override
				public void onSelect(String text) {
					updateTitle(text.trim(), 0);
				}
			});

			// 初始化结束滚轮布局
			endPicker = (PickerView) view.findViewById(R.id.month_picker_view); // 结束时间
			endPicker.setItems(new ArrayList<String>(timeSlots), 0);

			endPicker.setOnSelectListener(new PickerView.OnSelectListener() {
				@Override
				public void onSelect(String text) {
					updateTitle(text.trim(), 1);
				}
			});

			Button btn = (Button) view.findViewById(R.id.month_dialog_OK_btn);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (listener != null) {
						listener.onTimeRangeSelected(startTime, endTime,
								repeatMode);
					}
					dialog.dismiss();
				}
			});
		}
		
		// setSelected fires each wheel's select listener, which writes the item at that index back
		// into startTime or endTime through updateTitle.
		startPicker.setSelected(startIndex);
		endPicker.setSelected(endIndex);
		
		// An index of -1 changes neither time and only rebuilds the title text.
		updateTitle("", -1);
		dialog.show();
	}

	public interface OnTimeRangeListener {
		void onTimeRangeSelected(String startTime, String endTime, int repeatMode);
	}

	/**
	 * Fills timeSlots with "00:00", "00:30" … "23:30" (48 entries). A stored time that matches no
	 * slot leaves its index unchanged from the previous build.
	 */
	public void buildTimeSlots() {
		timeSlots.clear();
		for(int i = 0; i < 24; i++){
			// This local shadows the startTime field, so the field is read through this.
			String startTime = i + ":00";
			String halfStartTime = i + ":30";
			
			// Single-digit hours get a leading zero, so hour 9 yields "09:00" and "09:30",
			// matching the padded form of stored times.
			if (i < 10) {
				startTime = "0" + startTime;
				halfStartTime = "0" + halfStartTime;
			}
			
			if(this.startTime.equals(startTime)){
				startIndex = i * 2;
			}else if(this.startTime.equals(halfStartTime)){
				startIndex = i * 2 + 1;
			}
			
			if(endTime.equals(startTime)){
				endIndex = i * 2;
			}else if(this.endTime.equals(halfStartTime)){
				endIndex = i * 2 + 1;
			}

			timeSlots.add(startTime);
			timeSlots.add(halfStartTime);
		}
	}
	
	//选中指定的时间
	public void updateTitle(String selectValue, int index){
		
		if(index == 0){
			startTime = selectValue;
		}else if(index == 1){
			endTime = selectValue;
		}
		
		String type = "每日";
		String[] sTime = startTime.split(":");
		String[] eTime = endTime.split(":");
		
		int sVal = Integer.parseInt(sTime[0]);
		int eVal = Integer.parseInt(eTime[0]);
		if(sVal > eVal){
			type = "次日";
		}
		
		String title = "每日" + startTime + "-" + type + endTime;
		
		titleView.setText(title);
	}

}
