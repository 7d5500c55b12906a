/*
 * Inflates a two-line tab layout once in the constructor and keeps its two text views, so
 * setDateInfo can set the day title and short date at any time afterwards.
 */
package app.zalletix.hemao.view.storeService.subscribe;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

/**
 * A date tab of the booking screen: the day's title (今天, 周三...) over its short date.
 */
public class DateTabView extends LinearLayout {

    private TextView titleTv;
    private TextView dateTv;

    public DateTabView(Context context) {
        super(context);
        // The layout is inflated into this view itself, so the findViewById calls below search its
        // own children.
        inflate(context, R.layout.view_date_tab, this);
        titleTv = findViewById(R.id.date_title_tv);
        dateTv = findViewById(R.id.short_date_tv);
    }

    public void setDateInfo(String title, String shortDate) {
        titleTv.setText(title);
        dateTv.setText(shortDate);
    }
}
