/*
 * Shows goods in a bottom sheet as a two-column grid, and turns a tap on a child view inside an
 * item into a callback carrying that view and the item's GoodsItem. The constructor inflates the
 * layout and builds the grid and adapter at once, so setGoods and setListener work any time after
 * construction. setListener returns the dialog so calls can be chained. Tapping the close icon
 * dismisses the sheet. Tapping an item's child view also dismisses it, whether or not a listener
 * is set.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.scan.GoodsItem;
import app.zalletix.hemao.utils.ColorDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class GoodsListDialog extends BottomSheetDialog {

    /**
     * Bound in initViews from the inflated layout; the constructor runs initViews, so the view is
     * ready before any public method is called.
     */
    RecyclerView recyclerView;
    ImageView closeView;

    GoodsAdapter adapter;
    OnGoodsItemClickListener listener;
    Context context;

    public GoodsListDialog(@NonNull Context context,List<GoodsItem> items) {
        super(context);
        // Must be assigned before initViews, which builds the layout manager and the divider from
        // this field.
        this.context=context;
        setContentView(R.layout.dialog_goods_list_by_barcode);
        initViews(items);
    }

    public GoodsListDialog setListener(OnGoodsItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces the adapter's whole data list. BaseQuickAdapter treats null as an empty list, which
     * matches the annotation.
     */
    public void setGoods(@Nullable List<GoodsItem> items) {
        adapter.setNewData(items);
    }

    private void initViews(List<GoodsItem> items) {
        recyclerView = ((RecyclerView) findViewById(R.id.recycler_view));
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        recyclerView.addItemDecoration(new ColorDividerDecoration(context,1,R.color.line_DDDDDD));
        adapter = new GoodsAdapter(R.layout.item_goods_list, items);
        recyclerView.setAdapter(adapter);

        closeView = ((ImageView) findViewById(R.id.close_iv));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // BaseQuickAdapter sends only clicks on child views registered by the item adapter through
        // this listener, not taps on the item as a whole.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener!=null){
                    // The callback's adapter parameter shadows the field but is the same instance
                    // here. position indexes its current data, so this picks up data swapped in by
                    // setGoods.
                    GoodsItem model = (GoodsItem) adapter.getData().get(position);
                    listener.onGoodsItemChildClick(view,model);
                }
                dismiss();
            }
        });
    }

    public interface OnGoodsItemClickListener{
        void onGoodsItemChildClick(View view,GoodsItem model);
    }
}
