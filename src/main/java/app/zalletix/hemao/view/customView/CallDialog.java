/*
 * A confirm dialog for a phone call, sized to five sixths of the screen width, titled "拨打电话", with
 * the number as its message. Dialing and dismissal stay with the confirm listener the caller sets.
 */
package app.zalletix.hemao.view.customView;

import android.app.Activity;

import com.sylarix.androidframe.common.display.DisplayUtils;

/**
 * 拨打电话确认框：显示号码，确定后由调用方拨号
 */
public class CallDialog extends ConfirmDialog {

    public CallDialog(Activity activity) {
        // The width is computed in pixels, for example 1080 * 5 / 6 = 900.
        super(activity, DisplayUtils.getScreenWidth(activity) * 5 / 6);
        getTitleView().setText("拨打电话");
    }

    public void setPhoneNumber(String phoneNumber) {
        getMessageView().setText(phoneNumber);
    }

    public void setConfirmText(String text) {
        getConfirmView().setText(text);
    }

    public void setConfirmTextColor(int color) {
        getConfirmView().setTextColor(color);
    }
}
