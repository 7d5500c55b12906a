/*
 * Ties three tabs to their titles and indicators by index, so tabs[i], titles[i] and indicators[i]
 * belong together, and keeps exactly one of them marked. The constructor wires the clicks and
 * marks the first tab without telling the listener. Each later tap marks that tab and reports it.
 */
package app.zalletix.hemao.view.productList;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;

/**
 * The category / brand / supplier tabs of the goods menu: a tap on a tab marks its title and
 * indicator and tells the listener the tab's name ("分类", "品牌", "供应商"); the category tab starts
 * marked.
 */
public class ClassTabController implements View.OnClickListener {

    public interface TabSwitchListener {
        void onTabSwitch(String tabName);
    }

    private final Activity activity;
    private final TextView[] titles;
    private final View[] indicators;
    private final View[] tabs;
    private TabSwitchListener listener;

    public ClassTabController(Activity activity, TextView typeTv, View typeIndicator, TextView brandTv, View brandIndicator,
                              View typeTab, View brandTab, View supplierTab, TextView supplierTv, View supplierIndicator) {
        this.activity = activity;
        // The arrays are built in type, brand, supplier order, which differs from the order of the
        // constructor's arguments.
        this.titles = new TextView[]{typeTv, brandTv, supplierTv};
        this.indicators = new View[]{typeIndicator, brandIndicator, supplierIndicator};
        this.tabs = new View[]{typeTab, brandTab, supplierTab};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        mark(0);
    }

    public void setTabSwitchListener(TabSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                mark(i);
                if (listener != null) {
                    // The name sent is the title's current text, so renaming a title changes what
                    // the listener receives; tapping the already marked tab reports it again.
                    listener.onTabSwitch(titles[i].getText().toString());
                }
            }
        }
    }

    private void mark(int selected) {
        for (int i = 0; i < tabs.length; i++) {
            titles[i].setTextColor(ContextCompat.getColor(activity, i == selected ? R.color.main_color : R.color.normal_text_color));
            // INVISIBLE rather than GONE keeps each indicator's space, so the tabs do not shift
            // when the mark moves.
            indicators[i].setVisibility(i == selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
