/*
 * Builds a bottom-anchored dialog in code with three full-width text rows. The first two rows
 * dismiss the dialog and then start capture or picking through the shared PhotoHelper. That result
 * still arrives through the Activity's onActivityResult.
 */
package com.sylarix.androidframe.Component.photo;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的选图方式：拍照、从相册选择、取消
 */
public class PhotoSelectDialog extends Dialog {

    public PhotoSelectDialog(Activity activity, final PhotoHelper photoHelper) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.addView(item(activity, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog before the camera Activity takes over the
                // screen.
                dismiss();
                photoHelper.takePhoto();
            }
        }));
        layout.addView(item(activity, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                photoHelper.pickPhoto();
            }
        }));
        layout.addView(item(activity, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(layout);
        Window window = getWindow();
        // getWindow can return null, so the bottom gravity and full width are applied only when a
        // window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView item(Activity activity, String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // 40 pixels of padding above and below each label set the row height.
        view.setPadding(0, 40, 0, 40);
        view.setOnClickListener(listener);
        return view;
    }
}
