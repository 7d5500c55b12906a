/*
 * Shortens a title so it fits beside the other children of its container. The free width is the
 * screen width minus the measured width and horizontal margins of each counted sibling, minus a
 * reserved margin. A title that a Paint at the set text size finds wider than that is cut by
 * summing per-character widths, then given a trailing "...". The siblings' measured widths are
 * read, so ellipsize gives a useful result only after they have been measured.
 */
package com.sylarix.androidframe.common.text;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.module.network.LogUtil;

public class TitleTruncator {
    private Context context;
    private ViewGroup container;
    private int viewId;
    /**
     * Title text size in dp, converted to pixels with DisplayUtils.dpToPx before each measurement.
     */
    private int textSize = 20;
    /**
     * Extra space in dp subtracted from the free width on top of the siblings.
     */
    private int reservedDp = 20;

    /**
     * 构造函数，初始化TitleTruncator实例
     *
     * @param container 包含标题的视图容器
     * @param id        需要截断处理的标题视图ID
     */
    public TitleTruncator(@NonNull ViewGroup container, int id) {
        this.container = container;
        this.viewId = id;
        context = container.getContext();
    }

    /**
     * 获取当前文本的字体大小
     *
     * @return 字体大小（dp）
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * 设置文本的字体大小
     *
     * @param textSize 字体大小（dp）
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 计算可用于显示标题的宽度
     * <p>
     * 遍历容器内的所有子视图，累加除标题视图外的所有可见视图的宽度， 然后用屏幕宽度减去这些宽度以及预留空间，得到可用于显示标题的宽度
     *
     * @return 可用于显示标题的宽度（像素）
     */
    public int calculateTitleWidth() {
        int screen_width = DisplayUtils.getScreenWidth(context);
        int leftAndRightWidth = 0;
        int count = container.getChildCount();
        String ccc = "screen:" + DisplayUtils.getScreenWidth(context);
        for (int i = 0; i < count; i++) {
            View v = container.getChildAt(i);
            // The title view itself and GONE children take no space, but INVISIBLE children still
            // count.
            if (v.getId() == this.viewId || v.getVisibility() == View.GONE) {
                continue;
            }

            // Each counted child must carry MarginLayoutParams, or this cast throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

            int viewWidth = v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            ccc += " -- viewWidth:" + viewWidth + "(measureWidth:" + v.getMeasuredWidth() + "leftMargin:" + lp.leftMargin + "rightMargin:" + lp.rightMargin + ")";
            leftAndRightWidth += viewWidth;
        }

        // For example, a 1080 px screen, two 200 px siblings without margins, and 20 dp coming to
        // 60 px leave 1080 - 400 - 60 = 620 px. The result can be zero or negative when the
        // siblings fill the row.
        int titleWidth = screen_width - leftAndRightWidth - DisplayUtils.dpToPx(context, reservedDp);
        ccc += " -- titleWidth:" + titleWidth;
        LogUtil.debug("titleWidth", ccc);
        return titleWidth;
    }

    /**
     * 查找字符串中合适的截断位置
     * <p>
     * 根据给定的文本大小和最大宽度，计算字符串可以显示的最大长度
     * 并确定插入省略号（"..."）的位置
     *
     * @param input     需要处理的原始字符串
     * @param maxWidth  允许显示的最大宽度
     * @param textSizePx 字体大小（像素单位）
     * @return 截断位置的索引
     */
    private int findEllipsisIndex(String input, int maxWidth, int textSizePx) {
        Paint paint = new Paint();
        // 设置字体大小
        paint.setTextSize(textSizePx);

        char[] chars = input.toCharArray();

        //预留"..."的长度
        float ellipsizeWidth = paint.measureText("...");
        String ccc = "ellipsizeWidth:" + ellipsizeWidth;
        int index = 0;
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            float charSize = paint.measureText(new char[]{ch}, 0, 1);
            ellipsizeWidth += charSize;
            ccc += " -- char:" + ch + "~charSize:" + charSize;
            if (ellipsizeWidth > maxWidth) {
                break;
            }

            // For example, with maxWidth 100, "..." at 15 px and 20 px characters, the totals run
            // 35, 55, 75, 95, 115, so the loop breaks at i = 4 and index stays 3. If even the
            // first character overflows, index stays 0.
            index = i;
        }

        ccc += "ellipsizeWidth:" + ellipsizeWidth;
        LogUtil.debug("titleWidth", ccc);

        return index;
    }

    /**
     * 对输入的字符串进行省略处理
     * <p>
     * 如果字符串的宽度超过可用空间，则在合适的位置截断并添加省略号（"..."）
     *
     * @param input 需要处理的原始字符串
     * @return 处理后的字符串，可能包含省略号
     */
    public String ellipsize(String input) {
        if (!StringUtil.isNullOrEmpty(input)) {
            Paint paint = new Paint();

            // 设置字体大小
            paint.setTextSize(DisplayUtils.dpToPx(context, textSize));

            float titleRawWidth = paint.measureText(input);

            int titleWidth = calculateTitleWidth();
            LogUtil.debug("titleWidth", "titleRawWidth:" + titleRawWidth);
            if (titleRawWidth > titleWidth) {
                int index = findEllipsisIndex(input, titleWidth, DisplayUtils.dpToPx(context, textSize));

                if (input.length() > index) {
                    // Keeps characters 0 through index, so index 3 keeps four characters before
                    // the "...". Index 0 still keeps one character.
                    input = input.substring(0, index + 1) + "...";
                }
            }
        }
        return input;
    }
}
