/*
 * Lazily created singleton that hands out MaterialDialog builders preset to the light theme, with
 * the framework's positive and negative button colours. createDefaultDialog also sets the 确定 and
 * 取消 labels, createPlainDialog leaves the labels unset, and the other two builder methods delegate
 * to createDefaultDialog. Each call returns a new builder.
 */
package com.sylarix.androidframe.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.sylarix.androidframe.R;

/**
 * 对话框生产工厂
 *
 */
public final class DialogFactory {
	private final static String TAG = "DefaultDialog";
	private static volatile DialogFactory instance;// 单例

	public static DialogFactory getInstance() {
		// Double-checked locking: the volatile field lets this unlocked check see a fully built
		// instance, and the check inside the lock stops two threads from each creating one.
		if (instance == null) {
			synchronized (DialogFactory.class) {
				if (instance == null) {
					instance = new DialogFactory();// 实例
				}
			}
		}
		return instance;
	}

	private DialogFactory() {
	}

	/**
	 * 创建默认的对话框(白色，带有确定、取消按钮)
	 */
	public MaterialDialog.Builder createDefaultDialog(Context context){
		return new MaterialDialog.Builder(context)
				.theme(Theme.LIGHT)
				.positiveText("确定").negativeText("取消")
				.positiveColorRes(R.color.u1city_frame_dialog_positive_color)
				.negativeColorRes(R.color.u1city_frame_dialog_negative_color);
	}
	
	/**
	 * 创建基本的Dialog(白色)
	 */
	public MaterialDialog.Builder createPlainDialog(Context context){
		return new MaterialDialog.Builder(context).theme(Theme.LIGHT)
				.positiveColorRes(R.color.u1city_frame_dialog_positive_color)
				.negativeColorRes(R.color.u1city_frame_dialog_negative_color);
	}

	/**
	 * 同 createDefaultDialog
	 */
	public MaterialDialog.Builder createBuilder(Context context){
		return createDefaultDialog(context);
	}

	/**
	 * 同 createDefaultDialog
	 */
	public MaterialDialog.Builder createConfirmBuilder(Context context){
		return createDefaultDialog(context);
	}
}
