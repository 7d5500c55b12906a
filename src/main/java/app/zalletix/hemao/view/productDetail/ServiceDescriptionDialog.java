/*
 * Bottom-sheet dialog that lists a product's promotions through PromotionDialogAdapter, with a
 * free-shipping note below them. initView creates the adapter and finds the note view, so
 * setPromotionInfo works only after it has run. The close icon is the only registered click and
 * dismisses the sheet.
 */
package app.zalletix.hemao.view.productDetail;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.hemao.view.productDetail.ui.PromotionDialogAdapter;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.g.BaseDialog;

/**
 * The product's promotions in full, in a bottom sheet: each promotion (gift ones with their
 * goods) and the free-shipping note.
 */
public class ServiceDescriptionDialog extends BaseDialog {

    private PromotionDialogAdapter adapter;
    private TextView freeShippingTv;

    public ServiceDescriptionDialog(Activity context) {
        super(context, R.layout.dialog_service_description);
        init();
    }

    @Override
    public void initView() {
        freeShippingTv = (TextView) findViewById(R.id.tv_free_shipping_memo);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_service_promotion);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PromotionDialogAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_service_close).setOnClickListener(this);
    }

    public void setPromotionInfo(PromotionTagListBean promotionTags, String freeShippingMemo) {
        // promotionTags must not be null; its list replaces the adapter's data as a whole.
        adapter.setNewData(promotionTags.getPromotionTagList());
        // An empty memo hides the note instead of leaving a blank line. The text is still set on
        // every call, so an earlier memo never lingers.
        freeShippingTv.setVisibility(StringUtil.isEmpty(freeShippingMemo) ? View.GONE : View.VISIBLE);
        freeShippingTv.setText(StringUtil.nullToEmpty(freeShippingMemo));
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
