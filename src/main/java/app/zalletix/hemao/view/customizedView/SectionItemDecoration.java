/*
 * Adds grouped section headers to a RecyclerView through a SectionCallback that maps adapter
 * positions to group ids and titles. getItemOffsets reserves headerHeight above the first item of
 * each group. onDraw paints a strip and the upper-cased title in that space. onDrawOver paints a
 * pinned header at the top, which the next group's item pushes upward. Items whose id equals
 * NO_SECTION get no header, and the sizes are fixed dp and sp values converted once in the
 * constructor.
 */
package app.zalletix.hemao.view.customizedView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import app.zalletix.hemao.R;

import com.blankj.utilcode.util.SizeUtils;

public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This is compared by equals with the id the callback returns, so a callback signals "no
     * header" by returning this exact string.
     */
    public static final String NO_SECTION = "-1";   //没有组

    private static final int DEFAULT_HEADER_HEIGHT = 30;    //默认组头高度

    private static final int DEFAULT_TEXT_SIZE = 14;    //默认组头字号

    private static final int DEFAULT_TEXT_PADDING = 10;     //默认组头文字下边距

    private static final int DEFAULT_ITEM_PADDING = 10;

    private int headerHeight;       //组头高

    private int textBottomPadding;  //文字下边距

    private int textLeftPadding;    //左边距

    private Paint backgroundPaint;  //背景画笔

    private TextPaint textPaint;    //文本画笔

    private SectionCallback adapter;

    /**
     * Text size converts 14sp. Header height and both paddings convert 30dp and 10dp to pixels
     * through SizeUtils.
     */
    public SectionItemDecoration(final Context context, SectionCallback adapter) {

        Resources resources = context.getResources();

        this.adapter = adapter;

        backgroundPaint = new Paint();

        //设置背景颜色
        backgroundPaint.setColor(resources.getColor(R.color.background_color));

        textPaint = new TextPaint();

        //抗锯齿
        textPaint.setAntiAlias(true);

        //设置标题的字体大小
        textPaint.setTextSize(SizeUtils.sp2px(DEFAULT_TEXT_SIZE));

        //设置标题文字颜色
        textPaint.setColor(resources.getColor(R.color.dark_text_color));

        //设置文本外观的对齐方式

        textPaint.setTextAlign(Paint.Align.LEFT);

        //获取组头高度
        headerHeight = SizeUtils.dp2px(DEFAULT_HEADER_HEIGHT);

        //获取组头文字下边距
        textBottomPadding = SizeUtils.dp2px(DEFAULT_TEXT_PADDING);

        //获取组头左边距
        textLeftPadding = SizeUtils.dp2px(DEFAULT_ITEM_PADDING);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        String groupId = adapter.getGroupId(position);

        if(NO_SECTION.equals(groupId)) return;  //如果没有组，则直接返回

        // Position 0 and every item whose id differs from the previous item's id get headerHeight
        // of top space; all other items get none.
        if (position != 0 && !isGroupStart(position)) { //不是第一个
            //如果不是组的第一个条目，则不需要设置间隔
            outRect.top = 0;
        } else {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        //左边界
        int left = parent.getPaddingLeft();
        //右边界
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);  //获取位置
            String groupId = adapter.getGroupId(position);  //获取组id
            // On the first visible child in NO_SECTION, or the first with an empty title, the
            // method returns, and no later child in this frame is painted.
            if (NO_SECTION.equals(groupId)) return;
            String textLine = adapter.getGroupTitle(position).toUpperCase();

            if (TextUtils.isEmpty(textLine)) {
                canvas.drawRect(left, child.getTop(), right, child.getTop(), backgroundPaint);
                return;
            }
            //第一个条目或组的开头
            if (position == 0 || isGroupStart(position)) {
                // The strip spans from 2×headerHeight above the child's top down to the top. The
                // title is drawn at the left edge with its baseline on the child's top, without
                // the paddings that onDrawOver uses.
                float top = child.getTop() - headerHeight;
                float bottom = child.getTop();
                canvas.drawRect(left, top - headerHeight, right, bottom, backgroundPaint);  //绘制区域
                canvas.drawText(textLine, left, bottom, textPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // The item count from state bounds the lookup of the next position.
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        String preGroupName;
        // This starts as the NO_SECTION value, so the first visible child with a real group always
        // counts as a new group.
        String curGroupName = "-1";

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            preGroupName = curGroupName;
            curGroupName = adapter.getGroupId(position);    //获得组id

            // Only the first visible child of each group paints a pinned header; later children of
            // the same group are skipped.
            if (NO_SECTION.equals(curGroupName) || curGroupName.equals(preGroupName)) {
                continue;
            }

            String textLine = adapter.getGroupTitle(position).toUpperCase();

            if (TextUtils.isEmpty(textLine)) continue;

            int viewBottom = view.getBottom();
            // Example: headerHeight 90, first child top -20 and bottom 60, next item in another
            // group. textY = max(90, -20) = 90, and 60 < 90 gives textY = 60, so the header is
            // drawn from -30 to 60, pushed up by the next group.
            float textY = Math.max(headerHeight, view.getTop());
            if (position + 1 < itemCount) { //下个view的组id
                String nextGroupName = adapter.getGroupId(position + 1);

                //下一组的第一个view接近头部
                if (!nextGroupName.equals(curGroupName) && viewBottom < textY) {
                    textY = viewBottom;
                }
            }

            canvas.drawRect(left, textY - headerHeight, right, textY, backgroundPaint);
            // 文字x坐标为左边界加左边距，y坐标为组头底部减去文字下边距

            canvas.drawText(textLine, left + textLeftPadding, textY - textBottomPadding, textPaint);
        }
    }


    /**
     * @param position 位置
     * @return 是否是组头
     */
    private boolean isGroupStart(int position) {

        if (position == 0) return true;

        // Compares the ids at this position and the one before it. Because of the check above,
        // position 0 never reads index -1.
        String nextGroupId = adapter.getGroupId(position);
        String preGroupId = adapter.getGroupId(position - 1);

        //如果前一个view和后一个view所在组不一致，则表示是组头
        return !preGroupId.equals(nextGroupId);
    }

    /**
     * Both methods are called with adapter positions; getGroupTitle receives a position despite
     * its parameter name.
     */
    public interface SectionCallback {

        String getGroupId(int position);    //根据位置获取组id

        String getGroupTitle(int groupId);  //根据位置获取组标题
    }

}
