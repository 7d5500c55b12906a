// Stand-in for SmartRefreshLayout 1.0's MaterialHeader under its obfuscated name (header.h): a
// spinner in the colours given, shown while the layout refreshes. a(int...) sets the colours;
// a(boolean), the bezier wave behind the spinner, is not drawn here.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class h extends FrameLayout implements RefreshHeader {

    private final ProgressBar progress;

    public h(Context context) {
        super(context);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER);
        lp.topMargin = lp.bottomMargin = size / 4;
        addView(progress, lp);
    }

    public h a(int... colors) {
        if (colors.length > 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    public h a(boolean showBezierWave) {
        return this;
    }
}
