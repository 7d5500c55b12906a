/*
 * A modal loading dialog that shows a frame animation on a surface, with an image view and a
 * message text, and serves as a LoadingIndicator. The constructor inflates the layout, finds the
 * three views, and sets up the animation's frames, timing and layering. It registers a
 * frame-finished callback that dismisses the dialog, so the dialog closes itself when the
 * animation ends; show2 and destroy simply forward to show and dismiss.
 */
package com.sylarix.androidframe.customView.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarix.androidframe.R;
import com.sylarix.androidframe.loading.LoadingIndicator;

public class LoadingDialog extends Dialog implements LoadingIndicator {
	private ImageView loadingImage;
	private TextView messageView;
	SurfaceViewAnimation animation;

	public LoadingDialog(Context context) {
		super(context, R.style.Translucent_NoTitle);
		// A transparent window background leaves only the inflated layout visible over the screen
		// behind it.
		getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.loading_dialog);
		// The back key can cancel the dialog, but a tap outside it cannot.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		animation = (SurfaceViewAnimation) findViewById(R.id.sv_main);
		loadingImage = (ImageView) findViewById(R.id.img_loadingdialog);
		messageView = (TextView) findViewById(R.id.tv_loading_dialog);
		animation.setBitmapResoursID(BITMAP_RESOURCE_IDS);
		animation.setOnFrameFinisedListener(new SurfaceViewAnimation.FrameFinishedListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinished() {
			}

		});
		animation.setGapTime(57);
		// The animation surface is layered as a media overlay with a translucent pixel format, so
		// transparent areas of a frame let the dialog content show through.
		animation.setZOrderMediaOverlay(true);
		animation.getHolder().setFormat(PixelFormat.TRANSLUCENT);

		// 动画播放结束后关闭对话框
		animation.setOnFrameFinisedListener(new SurfaceViewAnimation.FrameFinishedListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinished() {
				LoadingDialog.this.dismiss();
			}

		});
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void show2() {
		// Indicator entry point with no extra behaviour of its own.
		show();
	}

	@Override
	public void destroy() {
		// Ending the indicator only dismisses the dialog, so the same instance can be shown again
		// later.
		dismiss();
	}

	public void reset() {
	}
}
