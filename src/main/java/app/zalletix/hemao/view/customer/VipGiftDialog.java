/*
 * A full-screen dialog that is built once with its level. showGifts fills the title and the gift
 * list and then shows the dialog; the close button only dismisses it.
 */
package app.zalletix.hemao.view.customer;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.customer.GiftBean;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

/**
 * Shown once when the member reaches a higher level: the new level and the gift packages that
 * come with it (none: only the level).
 */
public class VipGiftDialog extends Dialog {

    private final Activity activity;
    private final int level;

    public VipGiftDialog(Activity activity, int level) {
        super(activity, R.style.dialog_fullscreen);
        this.activity = activity;
        this.level = level;
        setContentView(R.layout.dialog_vip_gift);
        findViewById(R.id.tv_vip_gift_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showGifts(List<GiftBean> gifts) {
        // A finishing activity's window can no longer host a dialog, so nothing is shown in that
        // case.
        if (activity == null || activity.isFinishing()) return;
        ((TextView) findViewById(R.id.tv_vip_gift_level)).setText("恭喜升级为V" + level + "会员");
        StringBuilder names = new StringBuilder();
        if (!CollectionUtils.isEmpty(gifts)) {
            for (GiftBean gift : gifts) {
                // Names are joined by line breaks with none before the first, so gifts A and B
                // give A, a line break, then B; a null or empty list leaves the text empty.
                names.append(names.length() == 0 ? "" : "\n").append(gift.getPackageName());
            }
        }
        ((TextView) findViewById(R.id.tv_vip_gift_list)).setText(names.toString());
        show();
    }
}
