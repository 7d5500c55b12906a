/*
 * Binds each card row with its title, a thumbnail image, and a status-dependent mask and badge.
 * Only cards with status 1 can be tapped, which opens that card's detail by its card number. The
 * listener on the image is reset on every bind so recycled rows do not keep a previous card's
 * click.
 */
package app.zalletix.hemao.view.storeService.mycard;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.storeService.MyServiceCardBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.NumberUtils;

public class MyServiceCardAdapter extends BaseQuickAdapter {

    private Context context;

    public MyServiceCardAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a MyServiceCardBean.customerCardListBean; any other type throws
        // ClassCastException here.
        bindCard(helper, (MyServiceCardBean.customerCardListBean) item);
    }

    protected void bindCard(BaseViewHolder helper, final MyServiceCardBean.customerCardListBean card) {
        helper.setText(R.id.my_card_title, card.getTitle());

        // A thumbnail URL is built from the card picture with a size argument of 400. The default
        // product background is shown while it loads or if it fails.
        String mobile = com.sylarix.androidframe.common.g.ImageUrlUtils.getThumbnailUrl(App.getInstance(), card.getPicUrl(), 400);
        ImageLoader.getInstance().displayImage(mobile, R.drawable.ic_default_pro_bg, (ImageView) helper.getView(R.id.my_card_iv));
        int crdiStatus = NumberUtils.toInt(card.getStatus());
        helper.getView(R.id.my_card_iv).setOnClickListener(null);

        // Statuses 2 and 3 differ only in the badge drawable. A value outside 1 to 3, including an
        // unparsable status, changes no visibility or image.
        switch (crdiStatus) {
            case 1:  //可用
                // setGone takes a visibility flag, so false hides the badge and mask for a usable
                // card.
                helper.setGone(R.id.card_status, false);
                helper.setGone(R.id.zhezhao, false);

                // Only usable cards get a click listener; any listener left on a recycled row is
                // cleared before the switch.
                helper.getView(R.id.my_card_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转详情
                        ProductNavigator.startMyCardDetail(context,card.getCardNo());
                    }
                });
                break;
            case 2:
                helper.setGone(R.id.zhezhao, true);
                helper.setGone(R.id.card_status, true);
                helper.setImageResource(R.id.card_status, R.drawable.ic_yzf);

                break;
            case 3:
                helper.setGone(R.id.zhezhao, true);
                helper.setGone(R.id.card_status, true);
                helper.setImageResource(R.id.card_status, R.drawable.ic_yyw);
                break;
        }
    }
}
