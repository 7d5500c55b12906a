/*
 * Lists self-pickup stores in a RecyclerView. Row 0 is styled as the currently selected address
 * and row 1 opens the all-stores section, each with its own heading. Later rows hide the heading
 * and get a 12dp top gap. Each bind tags the three clickable views with the row position, and
 * ViewHolder.onViewClicked turns a click into a position-based call on OnPickUpClickListener.
 */
package app.zalletix.hemao.view.logistics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.logstics.StoreSelfPickUpBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class SelfPickUpRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter. getItems returns this live list, so changes made through it only show
     * after a notify call.
     */
    private List<StoreSelfPickUpBean> items = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder. onBindViewHolder and applyPlainStyle need it to
     * load drawables and colors.
     */
    private Context context;
    /**
     * Copied into each holder when the holder is created, so the listener must be set before the
     * first rows are created. Holders that already exist keep the listener they were built with.
     */
    private OnPickUpClickListener listener;

    /**
     * Copies the given list into the adapter's own list, replacing the old contents, and redraws
     * every row.
     */
    public void setItems(List<StoreSelfPickUpBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows and still redraws the whole list rather than only the new range.
     */
    public void addItems(List<StoreSelfPickUpBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public List<StoreSelfPickUpBean> getItems() {
        return items;
    }

    public void setOnPickUpClickListener(OnPickUpClickListener onPickUpClickListener) {
        this.listener = onPickUpClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selfpickup, parent, false);
        ViewHolder holder = new ViewHolder(view, listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.bindPosition(position);
        // The cast requires rlyt_main in item_selfpickup to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder1.mainRlyt.getLayoutParams();
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_dianhua1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable1 = context.getResources().getDrawable(R.drawable.img_positioning2);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        // Holders are recycled across positions. Every branch therefore sets the title visibility,
        // both icons, both line colors and the margin, so no styling from an earlier position is
        // left behind.
        switch (position) {
            case 0:
                holder1.tvSelfTitle.setVisibility(View.VISIBLE);
                holder1.tvSelfTitle.setText("您当前选中的自提地址");
                holder1.tvShopTel.setCompoundDrawables(drawable, null, null, null);
                holder1.tvShopDistance.setCompoundDrawables(null, drawable1, null, null);
                holder1.vLineBottom.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                holder1.vLineTop.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                layoutParams.setMargins(0, 0, 0, 0);
                holder1.mainRlyt.setLayoutParams(layoutParams);
                break;
            case 1:
                holder1.tvSelfTitle.setVisibility(View.VISIBLE);
                holder1.tvSelfTitle.setText("全部自提门店地址");
                applyPlainStyle(holder);
                // dp2px(0) gives a zero top margin, the same as row 0.
                layoutParams.setMargins(0, DensityUtil.dp2px(0), 0, 0);
                holder1.mainRlyt.setLayoutParams(layoutParams);
                break;
            default:
                // The title text is set only for rows 0 and 1, so hiding it here keeps a recycled
                // heading from showing on later rows.
                holder1.tvSelfTitle.setVisibility(View.GONE);
                applyPlainStyle(holder);
                layoutParams.setMargins(0, DensityUtil.dp2px(12), 0, 0);
                holder1.mainRlyt.setLayoutParams(layoutParams);
        }
        // The tvJian badge is shown only when isRecomm equals "1".
        if (items.get(position).getIsRecomm().equals("1")) {
            holder1.tvJian.setVisibility(View.VISIBLE);
        } else {
            holder1.tvJian.setVisibility(View.GONE);
        }
        // Three ranges. Below 1000 the value is truncated, so 850.7 shows "850". From 1000 to
        // 20000 it is divided by 1000 and truncated, so 15300 shows "15". Above 20000 the text is
        // left empty.
        Double distance = NumberUtils.parseDouble(items.get(position).getDistance());
        if (distance < 1000) {
            holder1.tvShopDistance.setText(distance.intValue() + "");
        } else {
            if (distance > 20000) {
                holder1.tvShopDistance.setText("");
            } else {
                Double distance1 = distance / 1000.0;
                holder1.tvShopDistance.setText(distance1.intValue() + "");
            }
        }
        holder1.tvShopAddress.setText(items.get(position).getAddress());
        holder1.tvShopName.setText(items.get(position).getStoreName());
        holder1.tvShopTel.setText(items.get(position).getTelephone());
    }

    /**
     * The unselected look: the ic_dianhua2 and img_positioning1 icons with inner_border_color
     * divider lines. It is used for every row except row 0.
     */
    private void applyPlainStyle(RecyclerView.ViewHolder holder) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_dianhua2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable1 = context.getResources().getDrawable(R.drawable.img_positioning1);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.vLineBottom.setBackgroundColor(context.getResources().getColor(R.color.inner_border_color));
        holder1.vLineTop.setBackgroundColor(context.getResources().getColor(R.color.inner_border_color));
        holder1.tvShopTel.setCompoundDrawables(drawable, null, null, null);
        holder1.tvShopDistance.setCompoundDrawables(null, drawable1, null, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds one row's views and forwards clicks on them to the listener it was built with.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_jian)
        TextView tvJian;
        @Bind(R.id.self_title)
        TextView tvSelfTitle;
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;
        @Bind(R.id.tv_shop_address)
        TextView tvShopAddress;
        @Bind(R.id.tv_shop_tel)
        TextView tvShopTel;
        @Bind(R.id.tv_shop_distance)
        TextView tvShopDistance;
        @Bind(R.id.layout_main)
        RelativeLayout layout;
        @Bind(R.id.line_top)
        View vLineTop;
        @Bind(R.id.line_bottom)
        View vLineBottom;
        @Bind(R.id.rlyt_main)
        RelativeLayout mainRlyt;


        OnPickUpClickListener listener;

        ViewHolder(View itemView, OnPickUpClickListener listener) {
            super(itemView);
            this.listener = listener;
            // Binding happens in the constructor, so every field is filled before onBindViewHolder
            // runs.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Must run on every bind, because a recycled holder changes position and onViewClicked
         * reads the position back from these tags.
         */
        public void bindPosition(int position) {
            tvShopTel.setTag(position);
            tvShopDistance.setTag(position);
            layout.setTag(position);
        }

        /**
         * Unboxes the tag that bindPosition set. The call goes to the listener captured when the
         * holder was created, so that listener must not be null.
         */
        @OnClick({R.id.layout_main, R.id.tv_shop_distance, R.id.tv_shop_tel})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.layout_main:
                    listener.onLayoutClick((Integer) view.getTag());
                    break;
                case R.id.tv_shop_distance:
                    listener.onDistanceClick((Integer) view.getTag());
                    break;
                case R.id.tv_shop_tel:
                    listener.onTelClick((Integer) view.getTag());
                    break;
            }


        }
    }

    /**
     * Each position passed to these callbacks is an index into getItems.
     */
    public interface OnPickUpClickListener {

        void onDistanceClick(int position);

        void onTelClick(int position);

        void onLayoutClick(int position);
    }
}
