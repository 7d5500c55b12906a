/*
 * Turns a FlowTagAdapter's items into child views and leaves their placement to FlowLayout.
 * setAdapter attaches the adapter and builds the tags. A later setData on the adapter calls
 * refresh, which drops every tag and builds them all again.
 */
package app.zalletix.hemao.view.productList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose tags come from a FlowTagAdapter; a tap on a tag goes to the
 * OnTagClickListener with its position.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private FlowTagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FlowTagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        refresh();
    }

    public FlowTagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    void refresh() {
        // Views are not reused: each refresh asks the adapter for new ones.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            // This click listener replaces any the adapter's view already had; it reads
            // onTagClickListener at click time, so that listener may be set before or after the
            // adapter, and its boolean result is ignored.
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }
}
