/*
 * Dialog with a 250 dp wide frame and a close icon, into which callers inflate their own content.
 * The constructor builds the frame, setContentLayout swaps what sits in the content area, and
 * tapping the icon dismisses the dialog.
 */
package app.zalletix.hemao.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.zalletix.hemao.R;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.module.g.BaseDialog;

public class CloseableDialog extends BaseDialog{
    private RelativeLayout dialogRoot;
    private ViewGroup contentContainer;

    public CloseableDialog(Activity activity) {
        super(activity);
        setCancelable(true);
        RelativeLayout simpleDialogLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_simple_closeable, null);
        setContentView(simpleDialogLayout);
        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
        // The width is converted from dp using this activity's display density, and the height
        // follows the content.
        params.width = DisplayUtils.dipToPx(activity, 250.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        contentContainer = (ViewGroup) findViewById(R.id.dialog_simple_closeable_content_rl);
        // Clicks on the close icon are routed to onClick below.
        findViewById(R.id.dialog_simple_closeable_iv).setOnClickListener(this);
    }

    public void setContentLayout(int contentLayoutRes) {
        // Old content is removed first, so repeated calls replace layouts rather than stack them.
        // Passing the container as root attaches the inflated views to it.
        contentContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(contentLayoutRes, contentContainer);
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public RelativeLayout getDialogRoot() {
        return dialogRoot;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dialog_simple_closeable_iv) {
            dismiss();
        }
    }
}
