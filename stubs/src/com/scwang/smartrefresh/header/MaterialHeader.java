// Stand-in for SmartRefreshLayout 1.0's MaterialHeader: a spinner in the colours given, shown while
// the layout refreshes. setColorSchemeColors sets the colours; setShowBezierWave, the bezier wave
// behind the spinner, is not drawn here.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        super(context);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER);
        lp.topMargin = lp.bottomMargin = size / 4;
        addView(progress, lp);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            // Only the first colour is used here; SmartRefreshLayout's MaterialHeader cycles its
            // spinner through all the colours given.
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    public MaterialHeader setShowBezierWave(boolean showBezierWave) {
        return this;
    }
}
