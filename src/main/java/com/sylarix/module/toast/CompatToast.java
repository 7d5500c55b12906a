/*
 * Shows the custom_toast layout by reaching into the Toast's private TN object through reflection.
 * show inflates and fills the view, then hookTransientTn fetches TN's show and hide methods,
 * rewrites its window params and hands it the view. A Timer then posts to a main-looper handler
 * after the duration, which hides the toast, cancels the timer and clears the showing flag. The
 * flag is static, so while one toast is up, show on any instance returns early.
 */
package com.sylarix.module.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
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

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 兼容其他手机显示自定义toast
 **/
@Deprecated
public class CompatToast {
	private Method showMethod;
	private Method hideMethod;
	private Timer timer;
	private View view;
	private Toast toast;
	private WindowManager windowManager;
	private WindowManager.LayoutParams params;
	private Object transientTn; // Toast的 字段mTN ，是个私有的,
	/**
	 * Shared by every instance; set once show runs and cleared by hide or the handler.
	 */
	private static boolean showing = false; // 是否正在显示
	private int style = 0;
	
	//显示单字段 和 图文
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_TEXT_ICON = 1;
	public static final int DURATION_LONG = 3500;
	public static final int DURATION_SHORT = 2000;
	
	public CompatToast() {
		
	}
	
	public CompatToast(int style) {
		this.style = style;
	}
	
	/**
	 * The Timer thread only posts an empty message here, so the hide and reset run on the main
	 * thread; any message triggers them.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hide();
			timer.cancel();
			CompatToast.showing = false;
		}
	};
	
	public void show(Context ctx, String text , int duration) {
		show(ctx, text, -1, duration);
	}
	
	public void show(Context ctx, String text , int iconId ,int duration) {
		// A call made while a toast is up is dropped, not queued.
		if (CompatToast.showing) {
			return;
		}
		
		if (toast == null) {
			toast = new Toast(ctx);
		}
		
		LayoutInflater inflate = (LayoutInflater) ctx.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		view = inflate.inflate(R.layout.custom_toast, null);
		
		//设置textView
		setupView(view, text, ctx,iconId);
		toast.setView(view);
		toast.setDuration(duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		this.hookTransientTn(ctx);
		// If reflection failed in hookTransientTn, nothing is shown and the flag stays false.
		if (showMethod == null || hideMethod == null) {
			return;
		}
		
		try {
			// Below API 25 the hidden TN show takes no arguments; from 25 it takes the window token
			// that only the system hands out, so the toast is shown through the system there.
			if (Build.VERSION.SDK_INT < 25) {
				showMethod.invoke(transientTn);
			} else {
				toast.show();
			}
			
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// Set even when the reflective invoke threw, so the timer below still fires and resets it.
		CompatToast.showing = true;
		
		// 到时后在主线程隐藏
		timer = new Timer();
		// The first run comes after duration milliseconds, for example 2000 for DURATION_SHORT;
		// the 1000 ms period matters only until the handler cancels the timer.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0x0);
			}
		}, duration, 1000);
		
	}
	
	private void setupView(View view, String content, Context ctx, int iconId) {
		TextView tv = (TextView) view.findViewById(R.id.custom_toast_tv);
		// Content is parsed as HTML, so markup in the text is rendered rather than shown
		// literally.
		tv.setText(Html.fromHtml(content));
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.custom_toast_ll);
		// The icon needs both the TYPE_TEXT_ICON style and an id other than -1; the box then gets
		// 25 dp top and 45 dp bottom padding and a 128 dp width.
		if (style == TYPE_TEXT_ICON && iconId != -1) {
			ImageView iv = (ImageView) view.findViewById(R.id.custom_toast_iv);
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(iconId);
			ll.setPadding(0, DensityUtils.dipToPx(ctx, 25), 0, DensityUtils.dipToPx(ctx, 45));
			ll.getLayoutParams().width = DensityUtils.dipToPx(ctx, 128);
		}
	}
	
	/**
	 * Does nothing when no toast is showing, so a repeated hide is a no-op.
	 */
	public void hide() {
		if (!CompatToast.showing) {
			return;
		}
		
		try {
			hideMethod.invoke(transientTn);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		CompatToast.showing = false;
	}


	/**
	 * 通过反射取得Toast的 TN 字段及其show/hide方法,并修改其窗口参数
	 */
	private void hookTransientTn(Context ctx) {
		try {
			// Each lookup depends on the one before; the first missing field or method ends the
			// hook, and the fields not yet reached keep their earlier values.
			Field tnField = toast.getClass().getDeclaredField("mTN");
			tnField.setAccessible(true);
			transientTn = tnField.get(toast); //字段tn,其类型是一个私有类，得到实例.
			// The TN show signature differs by API level, matching the branch in show.
			if (Build.VERSION.SDK_INT < 25) {
				showMethod = transientTn.getClass().getMethod("show");
			} else {
				showMethod = transientTn.getClass().getMethod("show", IBinder.class);
			}
			hideMethod = transientTn.getClass().getMethod("hide");
			
			Field paramsFiled = transientTn.getClass().getDeclaredField("mParams");
			paramsFiled.setAccessible(true);
			params = (WindowManager.LayoutParams) paramsFiled.get(transientTn);
			// Non-focusable and not touch-modal, so touches outside the toast reach the windows
			// beneath it.
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			// 自定义view 的 window动画
			params.windowAnimations = R.anim.animation_toast;
			params.gravity = Gravity.TOP;
			params.y = 0;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.format = PixelFormat.TRANSLUCENT;
			// 把自定义的view 设置给 mNextView
			Field mNextViewField = transientTn.getClass().getDeclaredField("mNextView");
			mNextViewField.setAccessible(true);
			// Copies the view given to setView into TN's next-view field, so TN displays the
			// custom layout.
			mNextViewField.set(transientTn, toast.getView()); 
			windowManager = (WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
}
