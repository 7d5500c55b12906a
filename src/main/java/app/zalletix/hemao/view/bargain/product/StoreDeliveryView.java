/*
 * Shows the pick-up stores in a list backed by StoreListAdapter. setStoreData must be called to
 * fill the list, set the tip and hand over the enclosing dialog. Tapping a row then posts a
 * DeliveryChangedEvent with type "3" and that store's id on the default EventBus for any
 * subscriber, and dismisses the dialog.
 */
package app.zalletix.hemao.view.bargain.product;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.event.DeliveryChangedEvent;
import app.zalletix.hemao.model.javabean.StoreBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.g.BaseDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The pick-up choice of the bargain delivery dialog: the stores, the chosen one marked; choosing a
 * store posts a delivery change (type "3", that store) and closes the dialog.
 */
public class StoreDeliveryView extends FrameLayout {

    private TextView tipTv;
    private StoreListAdapter adapter;
    /**
     * Null until setStoreData runs; a click before that posts the event but closes nothing.
     */
    private BaseDialog dialog;

    public StoreDeliveryView(Context context) {
        this(context, null);
    }

    public StoreDeliveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_bargin_dialog_store_view, this);
        tipTv = (TextView) findViewById(R.id.tv_pick_self_tip);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcy_store);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StoreListAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The store is read from the adapter's current data at the tapped position.
                StoreBean store = adapter.getData().get(position);
                // The event is posted before the dialog closes, so subscribers receive the choice
                // even if the dialog's owner reacts to the dismiss.
                EventBus.getDefault().post(new DeliveryChangedEvent().setDeliveryType("3").setPickStoreId(store.getStoreId()));
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void setStoreData(Activity activity, String pickSelfTip, String storeId, boolean showExpress, List<StoreBean> stores, BaseDialog dialog) {
        this.dialog = dialog;
        // An empty tip hides its view; nullToEmpty keeps null text out of the TextView.
        tipTv.setVisibility(StringUtil.isEmpty(pickSelfTip) ? GONE : VISIBLE);
        tipTv.setText(StringUtil.nullToEmpty(pickSelfTip));
        // setNewData replaces the whole list, so every call shows only the stores it is given.
        adapter.setNewData(stores);
    }
}
