/*
 * A bottom-anchored, full-width dialog holding one PickerView, a title and a confirm button.
 * setItems hands the list to the picker, which rotates that same list while scrolling, so the
 * dialog's reference sees the current order. On confirm the dialog dismisses itself and, when a
 * listener and items exist, reports the item at the picker's selected index. Getters expose the
 * three views so callers can adjust them.
 */
package com.sylarix.androidframe.customView.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

public class SinglePickerDialog extends Dialog implements View.OnClickListener{

    private TextView titleView;

    private Button confirmButton;

    private PickerView pickerView;

    private List<String> items;

    public void setItems(List<String> items) {
        this.items = items;
        // A null or empty list is not passed on, so the picker keeps showing its previous items
        // while the field holds the new value.
        if(!CollectionUtils.isEmpty(items)){
            pickerView.setItems(items,0);
        }
    }

    public interface OnPickListener{
        void onPicked(String value);
    }

    private OnPickListener listener;

    public SinglePickerDialog(Activity context) {
        super(context, R.style.dialog_full_bottom);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_picker, null);
        titleView = (TextView) view.findViewById(R.id.dialog_single_picker_title_tv);
        confirmButton = (Button) view.findViewById(R.id.dialog_single_picker_confirm_btn);
        pickerView = (PickerView) view.findViewById(R.id.dialog_single_picker_view);

        confirmButton.setOnClickListener(this);

        setContentView(view);

        // The window layout is applied after setContentView: full width, content height, pinned to
        // the bottom.
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    }

    public TextView getTitleView() {
        return titleView;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public PickerView getPickerView() {
        return pickerView;
    }

    public void setListener(OnPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.dialog_single_picker_confirm_btn){
            // The dialog is dismissed before the callback runs, so the listener sees it already
            // closed.
            this.dismiss();
            if(null != listener){
                if(!CollectionUtils.isEmpty(items)){
                    // Because the picker rotates this same list, the selected index names the
                    // string shown at the centre.
                    listener.onPicked(items.get(pickerView.getCurrentSelected()));
                }
            }

        }
    }
}
