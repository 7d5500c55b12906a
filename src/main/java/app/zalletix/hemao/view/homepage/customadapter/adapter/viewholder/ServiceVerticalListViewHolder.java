/*
 * Shows one service module as a vertical list under an optional title, with an optional 'more'
 * link. The constructor wires the inner list and its quick adapter once. bindData sets the
 * visibility of the title and the link, then hands the module's items to the adapter. Tapping an
 * item opens that service's detail page, and the 'more' link opens the module's full service list.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.hemao.utils.ColorDividerDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;

public class ServiceVerticalListViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsRv;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;
    @Bind(R.id.modular_title)
    TextView modularTitle;

    private Context context;

    private ServiceVerticalAdapter adapter;

    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * The last bound module; it stays null until bindData runs, so click() does nothing before
     * then.
     */
    private HomeServiceModulesBean data;

    public ServiceVerticalListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
        adapter = new ServiceVerticalAdapter(R.layout.item_service_vertical);
        multitudeGoodsRv.setAdapter(adapter);
        multitudeGoodsRv.setLayoutManager(new LinearLayoutManager(context));
        multitudeGoodsRv.addItemDecoration(new ColorDividerDecoration(1));
        multitudeGoodsRv.setFocusable(false);
        // The quick adapter passes back the tapped position, which is used to fetch the item's
        // service id from its current data.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ProductNavigator.startServiceDetail(context, ((HomeServiceModulesBean.ModularData) baseQuickAdapter.getData().get(i)).getServiceId());
            }
        });
    }

    @OnClick(R.id.goods_more)
    public void click() {
        if (data != null) {
            ProductNavigator.startServiceList(context, data.getModularId(), data.getModularTitle());
        }
    }

    public void bindData(HomeServiceModulesBean data) {
        this.data = data;
        // An empty title hides the whole title bar rather than showing a blank one.
        if (StringUtil.isEmpty(data.getModularTitle())) {
            modularTitleLL.setVisibility(View.GONE);
        } else {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(data.getModularTitle());
        }

        // The 'more' link appears only when isShowMore is exactly 1.
        if (data.getIsShowMore() == 1) {
            goodsMoreTv.setVisibility(View.VISIBLE);
        } else {
            goodsMoreTv.setVisibility(View.GONE);
        }
        // setNewData replaces the adapter's list with the module's items.
        adapter.setNewData(data.getModularDataList());
    }


    /**
     * An inner class, so bindItem can use the holder's shared priceFormat; each row is inflated
     * from the layout id passed to the constructor.
     */
    class ServiceVerticalAdapter extends BaseQuickAdapter {

        public ServiceVerticalAdapter(@LayoutRes int resId) {
            super(resId);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            // Rows are filled from getModularDataList, whose entries are cast to ModularData here.
            bindItem(holder, (HomeServiceModulesBean.ModularData) item);
        }

        protected void bindItem(BaseViewHolder holder, HomeServiceModulesBean.ModularData data) {
            holder.setText(R.id.tv_title, data.getTitle());
            // Formats the price with two decimals, so 25 becomes ¥25.00.
            holder.setText(R.id.tv_price, String.format("¥%s",  priceFormat.format(data.getMemberPrice())));
            holder.setText(R.id.tv_service_summary, data.getSummary());
            ImageView imageView = holder.getView(R.id.iv_pic_dir);
            String url = ImageUrlUtils.getSizedUrl(mContext, data.getPicUrl(), 98);
            ImageLoader.getInstance().displayImage(url, imageView);

        }
    }
}
