/*
 * Builds a new service-code dialog on each call: a fixed layout sized to the screen width minus
 * 72dp, an optional multi-use hint, the code as text and as two 130dp images, and a tag line.
 * Screen brightness is raised to 200 while the dialog is shown and restored when it is dismissed.
 * Only the singleton and the saved brightness are kept between calls.
 */
package app.zalletix.hemao.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import com.sylarix.androidframe.Component.code.CodeImageBuilder;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 服务码弹窗
 *
 */
public class ServiceCodeDialog {
    private static volatile ServiceCodeDialog instance;
    /**
     * Holds the brightness read when the most recent dialog was shown; each dismiss restores this
     * value.
     */
    private int statusBarHeight=0;

    private ServiceCodeDialog(){
    }

    public static ServiceCodeDialog getInstance() {
        if(instance == null){
            synchronized (ServiceCodeDialog.class) {
                if(instance == null){
                    instance = new ServiceCodeDialog();
                }
            }
        }
        return instance;
    }

    public void show(Activity activity,String title,String hint, String tag, String code,int hintMode){
        AlertDialog dialog;
        ImageView codeImage2;
        ImageView codeImage;
        // A new dialog on every call, so it is never already showing here; whether it is shown
        // depends on the activity not finishing.
        dialog = new AlertDialog.Builder(activity).create();
        if (!dialog.isShowing() && activity!=null && !activity.isFinishing()) {
            dialog.show();
            statusBarHeight = ScreenUtils.getScreenBrightness(activity);
            ScreenUtils.setScreenBrightness(activity, 200);
        }
        dialog.getWindow().setContentView(R.layout.dialog_my_service_code);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.integral_exchange_dialog_bg);

        // 设置宽度，宽度按屏幕宽度，除去72dp
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // For example, a 1080px-wide screen at density 3 gives 1080 - 216 = 864px.
        layoutParams.width = (DisplayUtils.getScreenWidth((Context) activity)) - (DisplayUtils.dip2px(activity, 72f));
        dialog.getWindow().setAttributes(layoutParams);

        TextView hintView = (TextView) dialog.getWindow().findViewById(R.id.dialog_code_hint);
        codeImage = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code_image);
        codeImage2 = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code2_image);

        // hintMode 1 shows the fixed hint; any other value hides the view and clears its text.
        hintView.setVisibility(hintMode==1?View.VISIBLE:View.GONE);
        hintView.setText(hintMode==1?"出示一张二维码可消费多张":"");

        // An empty code hides both images, but the text view below still receives the code.
        if (StringUtil.isEmpty(code)) {
            codeImage.setVisibility(View.GONE);
            codeImage2.setVisibility(View.GONE);
        } else {
            codeImage.setVisibility(View.VISIBLE);
            codeImage2.setVisibility(View.VISIBLE);

            CodeImageBuilder codeImageBuilder = new CodeImageBuilder();
            codeImageBuilder.setSize(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(130.0F), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(130.0F));
            codeImageBuilder.showCode(code, codeImage);
            codeImageBuilder.showCode2(code, codeImage2);
        }

        TextView exchangeCodeView = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_exchange_code);
        exchangeCodeView.setText(code);

        TextView dialogTagTv = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_tag);
        dialogTagTv.setText(tag);

        ImageView iv_dialog_close = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_close);
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the listener below, which restores the brightness.
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ScreenUtils.setScreenBrightness(activity, statusBarHeight);
            }
        });

    }

}
