/*
 * Shows one picture full screen with a title and a spec line below it, all read from the launching
 * intent, and closes when tapped. initViews looks views up by id, so it needs the layout from
 * getLayoutId to be in place first.
 */
package app.zalletix.hemao.view.productDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * The SKU dialog's picture full size, with the product's title and the chosen specs under it; a
 * tap anywhere closes it. Extras: "imageUrl", "skuGroup" (the chosen spec names) and
 * "proDetailModel" (the SKU info or the product).
 */
public class ProSkuImagePreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pro_sku_image_preview;
    }

    @Override
    protected void initViews() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_sku_preview);
        TextView titleTv = (TextView) findViewById(R.id.tv_sku_preview_title);
        TextView skuTv = (TextView) findViewById(R.id.tv_sku_preview_sku);
        Object model = getIntent().getSerializableExtra("proDetailModel");
        // The extra may hold either bean type; anything else, including a missing extra, leaves
        // the title empty instead of failing a cast.
        String title = model instanceof ProSkuInfoBean ? ((ProSkuInfoBean) model).getTitle()
                : model instanceof ProDetailBean ? ((ProDetailBean) model).getTitle() : "";
        // ic_default_pro_bg is the placeholder handed to the loader for this picture.
        ImageLoader.getInstance().loadImage(getIntent().getStringExtra("imageUrl"), R.drawable.ic_default_pro_bg, imageView);
        titleTv.setText(StringUtil.nullToEmpty(title));
        // A missing skuGroup extra, like a null title, shows as empty text.
        skuTv.setText(StringUtil.nullToEmpty(getIntent().getStringExtra("skuGroup")));
        // Only the container with this id gets the listener, and a tap there finishes the
        // activity.
        findViewById(R.id.ll_sku_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
