/*
 * Binds up to nine DynamicItemGoodsImageBean pictures into grid cells as 200-size thumbnails. Cell
 * size depends on how many pictures the adapter shows. Tapping a picture opens the dynamic detail
 * for the theme id set by the caller, passing the picture's 1-based index.
 */
package app.zalletix.hemao.view.guiderTalking;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.guiderTalking.DynamicItemGoodsImageBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewUtils;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.module.base.BaseListAdapter;

import java.util.List;

public class GuiderImageAdapter extends BaseListAdapter<DynamicItemGoodsImageBean> {
    /**
     * Set through setThemeId before any click. It is sent as themeId + "", so a null id goes out
     * as the text "null".
     */
    private String themeId;

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public GuiderImageAdapter(Context context, List<DynamicItemGoodsImageBean> list) {
        super(context, list);
    }

    public GuiderImageAdapter(Context context) {
        super(context);
    }

    public GuiderImageAdapter() {
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Caps the grid at nine pictures. The sizing in getView also relies on this capped count.
        return count > 9 ? 9 : count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_shop_guide_image, null);
        }

        ImageView iv = ViewUtils.findView(convertView, R.id.item_home_shop_guide_image_iv);
        // The listener and position tag are attached before the null check, so a cell with a null
        // bean is still clickable.
        iv.setOnClickListener(itemClickListener);
        iv.setTag(R.id.tag_position, position);
        DynamicItemGoodsImageBean picBean = dataList.get(position);
        if (picBean == null) {
            return convertView;
        }

        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // With several pictures, only the height is set, to a third of the screen width minus
        // 44dp. On a 1080px screen at 3x density that is (1080 - 132) / 3 = 316px. A single
        // picture becomes a square half the screen wide, 540 by 540px on that screen.
        if (getCount() != 1) {
            layoutParams.height = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), 44)) / 3;
        } else {
            layoutParams.width = DisplayUtils.getScreenWidth(getContext()) / 2;
            layoutParams.height = DisplayUtils.getScreenWidth(getContext()) / 2;
        }

        iv.setLayoutParams(layoutParams);
        String url = picBean.getHalfUrl();
        String imagePath = ImageUrlUtils.getThumbnailUrl(App.getInstance(), url, 200);
        ImageLoader.get().displayImage(imagePath, R.drawable.list_loading_goods2, iv);

        return convertView;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int pos = (int) view.getTag(R.id.tag_position);
            // The tag position is 0-based, so pos + 1 gives a 1-based index. The adapter's context
            // is cast to Activity, so it must have been built with an Activity.
            ProductNavigator.startDynamicDetail((Activity) getContext(), themeId + "", pos + 1);
        }
    };
}
