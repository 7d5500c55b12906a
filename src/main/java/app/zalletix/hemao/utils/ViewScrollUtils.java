/*
 * Tunes TabLayout tab widths and margins, shows or hides back-to-top buttons and header views as
 * lists scroll, and colours a keyword in text. Tab sizing reads the tab views' private fields by
 * reflection after layout. Scroll offsets for lists are estimated as the first visible row's index
 * times its height minus its top. That estimate is right only when rows share one height.
 */
package app.zalletix.hemao.utils;

import android.support.annotation.NonNull;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.sylarix.androidframe.utils.log.LogConfig;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.lang.reflect.Field;

public final class ViewScrollUtils {

    private static final int DEFAULT_TAB_MARGIN_DP = 8;
    private static final int DEFAULT_SCROLL_THRESHOLD_DP = 400;

    private ViewScrollUtils() {
    }

    public static void adjustTabPadding(@NonNull final TabLayout tabLayout,
                                        @IntRange(from = 0) final int heightDp,
                                        @IntRange(from = 0) final int marginDp) {
        if (tabLayout == null) return;
        // Posted so the tab strip has been laid out and the child views report real widths when
        // the sizes are read.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first child of the TabLayout is taken as the strip holding one view per
                    // tab.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int margin = ConvertUtils.dp2px(marginDp);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        // These fields belong to the support library's tab view. If either is
                        // missing, the exception ends the loop and tabs not yet reached keep their
                        // sizes.
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        Field mCustomViewField = tabView.getClass().getDeclaredField("mCustomView");
                        mCustomViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        View mCustomView = (View) mCustomViewField.get(tabView);

                        int contentWidth;
                        // Padding is cleared so that the width set below is the content width
                        // alone.
                        tabView.setPadding(0, 0, 0, 0);

                        if (mCustomView != null && mCustomView.getWidth() != 0) {
                            contentWidth = mCustomView.getWidth();
                            // A custom view is scaled to the target height while keeping its
                            // aspect. Shown at 20dp (60 px at density 3), a 120 by 60 px view
                            // stays 120 wide, while a 30 px tall one becomes 240. Multiplying
                            // before dividing keeps integer precision.
                            contentWidth = contentWidth * ConvertUtils.dp2px(heightDp)
                                    / mCustomView.getHeight();
                        } else {
                            contentWidth = mTextView.getWidth();
                            // A title not yet laid out reports 0, so it is measured with
                            // unspecified specs to get its natural width.
                            if (contentWidth == 0) {
                                mTextView.measure(0, 0);
                                contentWidth = mTextView.getMeasuredWidth();
                            }
                        }

                        // The params are cast to LinearLayout's, as the strip is a LinearLayout.
                        // The width becomes the content width and both sides get the margin.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = contentWidth;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void adjustTabPaddingDefault(@NonNull TabLayout tabLayout,
                                                @IntRange(from = 0) int heightDp) {
        // Uses the 8dp default margin.
        adjustTabPadding(tabLayout, heightDp, DEFAULT_TAB_MARGIN_DP);
    }

    public static void showBackTopOnScroll(RecyclerView recyclerView,
                                           final ImageView imageView,
                                           final int threshold) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so grids are handled here too;
                // any other manager only logs an error.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int scollY = 0;
                    int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                    View firstVisibleItem = rv.getChildAt(0);
                    if (firstVisibleItem != null) {
                        int itemHeight = firstVisibleItem.getHeight();
                        // For example, first position 5, row height 300 px and top -120 give 1620
                        // px. With the default 400dp, which is 1200 px at density 3, the button
                        // shows.
                        scollY = firstItem * itemHeight - firstVisibleItem.getTop();
                    }

                    if (scollY > ConvertUtils.dp2px(threshold)) {
                        // Visibility is changed only between GONE and VISIBLE, so a button set
                        // INVISIBLE elsewhere is never shown by this listener.
                        if (imageView.getVisibility() == View.GONE) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (imageView.getVisibility() == View.VISIBLE) {
                            imageView.setVisibility(View.GONE);
                        }
                    }

                } else {
                    LogConfig.e("计算滑动高度出错了");
                }
            }
        });
    }

    public static void showBackTopOnScrollDefault(RecyclerView recyclerView,
                                                  ImageView imageView) {
        showBackTopOnScroll(recyclerView, imageView, DEFAULT_SCROLL_THRESHOLD_DP);
    }

    /**
     * Checks only when the scroll state changes, not on every scrolled pixel, and reads the given
     * grid manager rather than the list's own.
     */
    public static void toggleBackTopGrid(RecyclerView rv,
                                         final ImageView imageView,
                                         final GridLayoutManager gridLayoutManager) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int count = gridLayoutManager.getChildCount();
                int position = gridLayoutManager.findFirstVisibleItemPosition();
                // The hide below runs after the show, so the button is visible only when more than
                // 4 children are attached and the first visible position is 3 or more. At position
                // 1 or 2 it is shown and at once hidden.
                if (count > 4 && position > 0) {
                    imageView.setVisibility(View.VISIBLE);
                }
                if (position < 3) {
                    imageView.setVisibility(View.GONE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public static void toggleBackTopOnListScroll(final PullToRefreshListView listView,
                                                 final ImageView imageView) {
        // Uses a fixed 400dp threshold with the offset estimate below, changing visibility only
        // between GONE and VISIBLE.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (computeScrollOffset(view) > ConvertUtils.dp2px(400f)) {
                    if (imageView.getVisibility() == View.GONE) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (imageView.getVisibility() == View.VISIBLE) {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public static void toggleTwoViewsOnScroll(final PullToRefreshListView listView,
                                              final TextView textView,
                                              final ImageView imageView) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Three bands: above 400dp both views show; above 250dp only the text shows and
                // the image hides; at 250dp or less both hide. For example, at density 3 an offset
                // of 900 px falls in the middle band.
                if (computeScrollOffset(view) > ConvertUtils.dp2px(400f)) {
                    if (imageView.getVisibility() == View.GONE) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    if (textView.getVisibility() == View.GONE) {
                        textView.setVisibility(View.VISIBLE);
                    }
                } else if (computeScrollOffset(view) > ConvertUtils.dp2px(250f)) {
                    if (imageView.getVisibility() == View.VISIBLE) {
                        imageView.setVisibility(View.GONE);
                    }
                    if (textView.getVisibility() == View.GONE) {
                        textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (textView.getVisibility() == View.VISIBLE) {
                        textView.setVisibility(View.GONE);
                    }
                    if (imageView.getVisibility() == View.VISIBLE) {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Returns 0 when the list has no attached children. Otherwise the estimate is position times
     * the first child's height minus its top, so rows of differing heights skew it.
     */
    private static int computeScrollOffset(AbsListView listView) {
        int firstListItemPos = listView.getFirstVisiblePosition();
        View firstVisibleItem = listView.getChildAt(0);
        if (firstVisibleItem == null) return 0;
        int topPos = firstVisibleItem.getTop();
        int offset = (firstListItemPos * firstVisibleItem.getHeight()) - topPos;
        return offset;
    }

    /**
     * Colours only the first occurrence of the keyword. With an empty source or keyword, or no
     * match, the source string is returned as is, not as a Spannable.
     */
    public static CharSequence highlightKeyword(String sourceString,
                                                String keyword,
                                                @ColorInt int color) {
        if (TextUtils.isEmpty(sourceString) || TextUtils.isEmpty(keyword)) {
            return sourceString;
        } else {
            int start = sourceString.indexOf(keyword);
            // 关键字不存在时不做高亮
            if (start < 0) {
                return sourceString;
            }
            Spannable span = new SpannableStringBuilder(sourceString);
            int end = start + keyword.length();
            // EXCLUSIVE_INCLUSIVE also colours text later inserted right after the keyword. For
            // "apple pie" and "pie", the span covers 6 to 9.
            span.setSpan(new ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return span;
        }
    }
}
