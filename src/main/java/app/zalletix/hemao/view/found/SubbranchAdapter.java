/*
 * Binds branch rows for a BaseQuickAdapter list. convert hands each item to bindSubbranch, which
 * loads the first picture as a thumbnail at size 300 and shows the name and address. It shows the
 * activity label only when a sale activity exists, and shows or hides the formatted distance
 * according to showDistance.
 */
package app.zalletix.hemao.view.found;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.DistanceUtil;
import com.sylarix.androidframe.common.text.StringUtil;

public class SubbranchAdapter extends BaseQuickAdapter<SubbranchInfoBean, BaseViewHolder>{

    Context context;
    /**
     * On by default. setShowDistance affects only the rows bound after the call.
     */
    private boolean showDistance = true;

    public SubbranchAdapter(Context context) {
        super(R.layout.item_more_subbranch);
        this.context = context;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubbranchInfoBean item) {
        bindSubbranch(helper, item);
    }


    /**
     * convert delegates every row here, so a subclass that overrides this method changes how every
     * row is bound.
     */
    protected void bindSubbranch(BaseViewHolder helper, SubbranchInfoBean subbranch) {
        ImageView imageView = helper.getView(R.id.iv_subbranch_image);
        TextView tv_subbranch_name = helper.getView(R.id.tv_subbranch_name);
        TextView tv_subbranch_address = helper.getView(R.id.tv_subbranch_address);
        TextView tv_subbranch_distance = helper.getView(R.id.tv_subbranch_distance);
        TextView tv_subbranch_activity = helper.getView(R.id.tv_subbranch_activity);

        String[] images = subbranch.getPicUrl();
        // Only the first picture is shown. With no pictures, display still runs, with an empty URL
        // and the same placeholder resource.
        if (images != null && images.length > 0) {
            String url = images[0];
            url = ImageUrlUtils.getThumbnailUrl(App.getInstance() , url, 300);
            ImageLoader.getInstance().display(url, R.drawable.list_loading_goods2, imageView);
        } else {
            ImageLoader.getInstance().display("", R.drawable.list_loading_goods2, imageView);
        }

        // GONE rather than INVISIBLE, so rows without an activity leave no space for the label.
        tv_subbranch_activity.setVisibility(subbranch.getSaleActivity() != null ? View.VISIBLE : View.GONE );

        StringUtil.setText(tv_subbranch_name, subbranch.getStoreName());
        StringUtil.setText(tv_subbranch_address, subbranch.getAddress());

        // When the distance is hidden, its previous text stays in the view but is not shown.
        if(showDistance){
            tv_subbranch_distance.setText(DistanceUtil.format(subbranch.getDistance()));
            tv_subbranch_distance.setVisibility(View.VISIBLE);
        }else{
            tv_subbranch_distance.setVisibility(View.GONE);
        }
    }

}
