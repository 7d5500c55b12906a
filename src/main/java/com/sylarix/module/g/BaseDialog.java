/*
 * Base dialog whose constructors choose the window style. The context and tag constructors use
 * fixed styles and make the window background transparent. The layout constructors set the content
 * view at once, with the bottom style or a style the caller passes. Concrete subclasses must
 * supply onClick.
 */
package com.sylarix.module.g;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.sylarix.module.R;

/**
 * 基类Dialog
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

	protected Context context;

	public BaseDialog(Context context) {
		super(context, R.style.Dialog);
		this.context = context;
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	public BaseDialog(Context context, String tag) {
		super(context, R.style.Dialog_transparent);
		this.context = context;
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	// 自定义动画
	public BaseDialog(Context context, int layoutResID) {
		super(context, R.style.dialog_bottom);
		this.context = context;
		setContentView(layoutResID);
	}

	public BaseDialog(Context context, int layoutResID, int style_fullscreen) {
		super(context, style_fullscreen);
		this.context = context;
		setContentView(layoutResID);
	}

	/**
	 * Subclasses call this after setup; views are bound before data is loaded, and listeners are
	 * attached last.
	 */
	public void init() {
		initView();
		initData();
		initListener();
	}

	public void initView() {
	}

	public void initListener() {
	}

	public void initData() {
	}
}
