/*
 * Shows the share link as a QR code in a centered dialog. If the content asks to skip the dialog
 * and a callback exists, it reports result code 4 for the QR-code platform at once and shows
 * nothing. Otherwise it fills the dialog with the generated code, an optional logo and a title
 * taken from the extra info. It reports code 4 only when a web URL was available to encode, and
 * the close button dismisses the dialog.
 */
package welrevio.umengcenter.share.engine;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadManager;
import com.sylarix.androidframe.Component.code.CodeImageBuilder;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

import welrevio.umengcenter.R;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.extra.ShareExtraInfo;

/**
 * 生成的二维码分享
 */
public class QrCodeShareEngine implements ShareEngine {

    @Override
    public void share(Context context, ShareContent shareContent, ShareCallback callback) {

        // All three conditions are needed; with no callback, the dialog is shown even when
        // skipping is requested.
        if (shareContent != null && callback != null && shareContent.isSkipQrCodeDialog()) {
            callback.onResult(4, Platform.QRCODE);
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(R.layout.dialog_share_qr);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is the screen width less 24dp on each side; for example, 1080px at 3x density
        // gives 1080 - 144 = 936px.
        lp.width = ScreenUtils.getScreenWidth() - (SizeUtils.dp2px(24.0F) * 2);
        // 根据子view的高度来改变居中父控件的高度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparents);
        dialog.setCanceledOnTouchOutside(true);

        ImageView qrClose = dialog.getWindow().findViewById(R.id.qr_colse);
        ImageView qrImg = dialog.getWindow().findViewById(R.id.qr_img);
        TextView qrTitle = dialog.getWindow().findViewById(R.id.qr_title);
        ImageView qrLogo = dialog.getWindow().findViewById(R.id.qr_logo_iv);

        // The logo appears only when the flag is set and a logo URL is given; otherwise it is GONE
        // and takes no space.
        if (shareContent.isShowQrCodeLogo() && !StringUtil.isEmpty(shareContent.getQrCodeLogoUrl())) {
            qrLogo.setVisibility(View.VISIBLE);
            ImageLoadManager.getInstance().displayImage(shareContent.getQrCodeLogoUrl(), qrLogo);
        } else {
            qrLogo.setVisibility(View.GONE);
        }

        // 是否生成二维码
        if (!StringUtil.isEmpty(shareContent.getWebUrl())) {
            // Encodes the web URL into the image view; with an empty URL the image stays blank and
            // no result is reported.
            new CodeImageBuilder().createQrCode(shareContent.getWebUrl(), qrImg);
            if (callback != null) {
                callback.onResult(4, Platform.QRCODE);
            }
        }

        List<Object> extraInfoList = shareContent.getExtraInfoList();

        // Takes the title of the first ShareExtraInfo that has a non-empty title and skips entries
        // with empty titles; if none qualifies, the layout's own title text stays.
        if (!CollectionUtils.isEmpty(extraInfoList)) {
            for (int i = 0; i < extraInfoList.size(); i++) {
                ShareExtraInfo ext = null;
                Object info = extraInfoList.get(i);
                if (info instanceof ShareExtraInfo) {
                    ext = (ShareExtraInfo) info;
                    if (!StringUtil.isEmpty(ext.getTitle())) {
                        qrTitle.setText(ext.getTitle());
                        break;
                    }
                }
            }
        }

        // Dismissing the dialog reports nothing to the callback.
        qrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
