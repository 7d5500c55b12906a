/*
 * Binds a spacer module by setting one view's height and background color from the string values
 * in SpaceItemBean.
 */
package app.zalletix.hemao.view.homepage.itemprovider;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.util.NumberUtils;

public class SpaceItemProvider extends BaseItemProvider {
    @LayoutRes
    private static final int itemLayoutId = R.layout.item_module_space;

    @Override
    @SuppressWarnings("unchecked")
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindSpace(helper, (BaseDataBean<SpaceItemBean>) item, position);
    }


    public void bindSpace(BaseViewHolder holder, BaseDataBean<SpaceItemBean> moduleDataBean, int position) {
        SpaceItemBean spaceItem = moduleDataBean.getData();
        // Null data leaves the view untouched, so a recycled holder keeps its previous height and
        // color.
        if (spaceItem != null) {
            View spaceView = holder.getView(R.id.item_module_space_view);
            ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
            // LayoutParams.height is in pixels, so "20" gives a 20 px gap.
            layoutParams.height = NumberUtils.toInt(spaceItem.getSpacingHeight());
            // Color.parseColor throws a RuntimeException for a null or unknown color string, and
            // catching it falls back to transparent. For example, "#FF0000" parses, while "abc"
            // turns transparent.
            try {
                spaceView.setBackgroundColor(Color.parseColor(spaceItem.getSpacingColor()));
            } catch (RuntimeException e) {
                spaceView.setBackgroundColor(Color.TRANSPARENT);
            }
            // The changed params are set again so that the new height takes part in the next
            // layout pass.
            spaceView.setLayoutParams(layoutParams);
            spaceView.invalidate();
        }
    }

    @Override
    public int viewType() {
        return 10;
    }

    @Override
    public int layout() {
        return R.layout.item_module_space;
    }
}
