/*
 * Builds a centered toast from the custom_toast layout with text and, in the icon style, an
 * optional icon, creating a new Toast on each call. Empty input shows nothing.
 */
package com.sylarix.module.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.module.R;

@Deprecated
public class SimpleToast {
	private int style = 0;
	
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_ICON = 1;
	
	public SimpleToast(){
		
	}
	
	public SimpleToast(int style){
		this.style = style;
	}
    
	/**
	 * 显示信息,不带图标
     * @param ctx 上下文
     * @param msg 为空时不显示
	 * @param length 显示时长
     */
	public void show(Context ctx, String msg,int length) {
		// -1 is the no-icon value that show checks below.
		show(ctx, msg, -1, length);
	}
	
	/**
	 * 显示信息
	 * @param ctx 上下文
	 * @param msg 为空时不显示
	 * @param iconId 自定义toast用的图标
	 * @param length 显示时长
	 */
	public void show(Context ctx, String msg, int iconId, int length) {
		// Also skips the literal string "null", which isEmptyOrNull treats as empty.
		if (TextUtil.isEmptyOrNull(msg)) {
			return;
		}

		View layout = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null);
		TextView text = (TextView) layout.findViewById(R.id.custom_toast_tv);
		// Unlike CompatToast, the text is set as is and not parsed as HTML.
		text.setText(msg);
		LinearLayout ll = (LinearLayout) layout.findViewById(R.id.custom_toast_ll);
		// The icon needs both the TYPE_ICON style and an id other than -1; the box then gets 25 dp
		// top and 45 dp bottom padding and a 128 dp width.
		if(style == TYPE_ICON && iconId != -1){
			ImageView iv = (ImageView) layout.findViewById(R.id.custom_toast_iv);
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(iconId);
			ll.setPadding(0, DensityUtils.dipToPx(ctx, 25), 0, DensityUtils.dipToPx(ctx, 45));
			ll.getLayoutParams().width = DensityUtils.dipToPx(ctx, 128);
		}
		
		Toast toast = new Toast(ctx);
		WindowManager mWindowManger = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        mWindowManger.getDefaultDisplay().getHeight();
		toast.setGravity(Gravity.CENTER, 0, 0);
		
		toast.setDuration(length);
		toast.setView(layout);
		toast.show();
	}
}
