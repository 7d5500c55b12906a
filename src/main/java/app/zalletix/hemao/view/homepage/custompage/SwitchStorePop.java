/*
 * A full-width drop-down of store names. show builds a new list from the given stores each time
 * and anchors it under a view. A tap dismisses the popup and then passes the chosen store to the
 * listener. Outside touches and focus are on, so a tap outside the popup or the back key closes it
 * without a choice.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.hemao.model.javabean.homepage.SwitchStoreListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换门店：在首页头部下方列出可选门店，选中一家后关闭并回调
 */
public class SwitchStorePop extends PopupWindow {
    private final Context context;
    private final OnStoreSelectedListener listener;

    public SwitchStorePop(Context context, OnStoreSelectedListener listener) {
        // Width matches the parent, and height wraps the list.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.listener = listener;
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable is set, which PopupWindow needs on older platforms before outside
        // touches dismiss it.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
    }

    /**
     * Shows the stores below the anchor, in the order the server listed them for the customer's
     * position (longitude, latitude). With no stores nothing is shown.
     */
    public void show(View anchor, SwitchStoreListBean storeList, String longitude, String latitude) {
        // Nothing is built or shown for a null bean, a null list or an empty list.
        if (storeList == null || storeList.getStoreList() == null || storeList.getStoreList().isEmpty()) {
            return;
        }
        final List<SwitchStoreBean> stores = storeList.getStoreList();
        // names keeps the order of stores, so a tapped position indexes the same store.
        List<String> names = new ArrayList<>();
        for (SwitchStoreBean store : stores) {
            names.add(store.getStoreName());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first, so the popup is already closed when the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onStoreSelected(stores.get(position));
                }
            }
        });
        // The content is replaced on every show with the newly built list.
        setContentView(listView);
        showAsDropDown(anchor);
    }

    public interface OnStoreSelectedListener {
        void onStoreSelected(SwitchStoreBean store);
    }
}
