/*
 * A brand filter panel built in code and added to a caller-given container: a multiple-choice list
 * of brand names with reset and confirm buttons. setBrands copies the brands and shows their
 * names, so list positions match the brands list. getSelectedFilter maps checked positions back to
 * brand ids. Confirm only notifies the listener; the caller then reads getSelectedFilter.
 */
package app.zalletix.hemao.view.customView;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.common.display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品筛选侧栏：品牌多选，重置清空选择，确定后由 getSelectedFilter 取选中品牌 id(逗号分隔)
 */
public class GoodsFilterDrawer {
    private final Context context;
    private final ListView brandListView;
    private final List<GoodsAllBrandBean> brands = new ArrayList<>();

    public GoodsFilterDrawer(Context context, ViewGroup container, final OnConfirmListener listener) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        int padding = DisplayUtils.dpToPx(context, 12);
        TextView title = new TextView(context);
        title.setText("品牌");
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);
        brandListView = new ListView(context);
        brandListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // A height of 0 with weight 1 lets the list take the space left above the buttons.
        root.addView(brandListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        TextView reset = button("重置", R.color.dark_text_color);
        TextView confirm = button("确定", R.color.main_color);
        buttons.addView(reset, new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(context, 48), 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(context, 48), 1));
        root.addView(buttons);
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // invalidateViews redraws the visible rows, so their check marks clear at once.
                brandListView.clearChoices();
                brandListView.invalidateViews();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    private TextView button(String text, int colorRes) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(context.getResources().getColor(colorRes));
        return button;
    }

    public void setBrands(List<GoodsAllBrandBean> brandList) {
        brands.clear();
        // The brands are copied into this list, so later changes to the caller's list do not shift
        // the positions that getSelectedFilter reads.
        brands.addAll(brandList);
        List<String> names = new ArrayList<>();
        for (GoodsAllBrandBean brand : brands) {
            names.add(brand.getBrandName());
        }
        // Choices are cleared before the new adapter is set, so checks from an earlier brand list
        // do not carry over to the same positions.
        brandListView.clearChoices();
        brandListView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
    }

    /**
     * 选中品牌的 id，逗号分隔；未选时为空串
     */
    public String getSelectedFilter() {
        StringBuilder filter = new StringBuilder();
        // Checked states are kept by position; null means the list is in no choice mode.
        SparseBooleanArray checked = brandListView.getCheckedItemPositions();
        for (int i = 0; i < brands.size(); i++) {
            // Ids are joined in list order. For example, ids 7, 9 and 12 with rows 0 and 2 checked
            // give "7,12", and nothing checked gives "".
            if (checked != null && checked.get(i)) {
                if (filter.length() > 0) {
                    filter.append(",");
                }
                filter.append(brands.get(i).getBrandId());
            }
        }
        return filter.toString();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
