/*
 * A dialog using its own layout and the common dialog style. Its views are bound right after
 * construction, and both its close icon and its bargain button simply dismiss it.
 */
package app.zalletix.hemao.view.bargain;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.g.BaseDialog;

/**
 * 砍价商品切换弹窗
 */
public class BargainSkuChangeDialog extends BaseDialog{

    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.bargain_tv)
    TextView bargainTv;

    public BargainSkuChangeDialog(Activity context) {
        super(context, R.layout.dialog_bargain_sku_change, R.style.dialog_common);
        // Binding comes before init so closeIv and bargainTv are set by the time initListener
        // registers clicks on them.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void initListener() {
        super.initListener();

        // The dialog itself is the click listener, so both taps go to onClick below.
        closeIv.setOnClickListener(this);
        bargainTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through the switch and does nothing.
        switch (v.getId()){
            case R.id.bargain_tv:
            case R.id.close_iv:
                dismiss();
                break;
        }
    }
}
