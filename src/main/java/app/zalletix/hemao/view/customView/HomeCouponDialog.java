/*
 * Shows a dialog that lists newly received coupons from a NoReadCouponBean. initView fills the
 * headline from the bean's tips text and gives the coupon list to CouponAdapter, which lays out
 * each row by coupon type. A row tap opens the voucher detail screen for that coupon and the more
 * icon opens the coupon list screen, and both dismiss the dialog one second later. The close
 * button dismisses at once. formatPrice builds the value text for rows, with the leading currency
 * character and any decimal part smaller than the whole-number digits.
 */
package app.zalletix.hemao.view.customView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.hemao.view.coupon.NewCouponActivity;
import app.zalletix.hemao.view.coupon.VoucherDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.g.BaseDialog;

import java.util.List;

//优惠券领取弹窗
public class HomeCouponDialog extends BaseDialog {
    @Bind(R.id.coupon_num_tips_tv)
    TextView couponNumTipsTv;
    @Bind(R.id.coupon_list_rv)
    RecyclerView couponListRv;

    private Activity activity;

    private CouponAdapter adapter;

    private NoReadCouponBean couponBean;

    public HomeCouponDialog(Activity activity, NoReadCouponBean couponBean) {
        super(activity, R.layout.dialog_get_coupon, R.style.dialog_common);
        ButterKnife.bind(this);
        this.activity = activity;
        this.couponBean = couponBean;
        // couponBean is assigned before init() because initView reads it. Its tips text must be
        // non-null, or the replace call in initView throws.
        init();
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        super.initView();
        // Removes the phrase 恭喜您获得 wherever it appears in the tips text and keeps the rest.
        couponNumTipsTv.setText(couponBean.getCouponTips().replace("恭喜您获得", ""));
        couponListRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter(R.layout.item_get_coupon, couponBean.getCouponList());
        couponListRv.setAdapter(adapter);
        couponListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets a 10dp bottom gap except the last. With 3 coupons, positions 0
                // and 1 get 10dp and position 2 gets 0.
                outRect.bottom = SizeUtils.dp2px(10.0F);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = 0;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built from couponBean.getCouponList(), so each item is a
                // NoReadCoupon and the cast holds.
                NoReadCouponBean.NoReadCoupon coupon = (NoReadCouponBean.NoReadCoupon) adapter.getData().get(position);
                Intent intent = new Intent();
                // Coupon type and use terminal are held as text in the bean and passed as ints,
                // and isHistoryCoupon is fixed to false for rows opened from this dialog.
                intent.putExtra("CouponType", NumberUtils.toInt(coupon.getCouponType()));
                intent.putExtra("recordId", coupon.getRecordId());
                intent.putExtra("couponCode", coupon.getCouponCode());
                intent.putExtra("useCouponTerminal", NumberUtils.toInt(coupon.getUseCouponTerminal()));
                intent.putExtra("isHistoryCoupon", false);
                intent.setClass(activity, VoucherDetailNewActivity.class);
                activity.startActivity(intent);
                // The detail screen starts first, and the dialog is dismissed one second later by
                // a Runnable posted on the tapped row.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000L);
            }
        });
    }

    /**
     * HomeCouponDialog$$ViewBinder attaches this method to both ids through debouncing listeners,
     * so the layout must keep both ids.
     */
    @OnClick({R.id.close_btn, R.id.to_more_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.to_more_iv:
                // Opening the full coupon list also posts a delayed dismissal, the same as a row
                // tap.
                activity.startActivity(new Intent(activity, NewCouponActivity.class));
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000L);
                break;
        }
    }

    /**
     * Joins the RMB string resource with StringUtil.formatNumber(price), then sets span sizes.
     * Index 0 gets 12dp, the characters from index 1 up to the decimal point get 22dp, and the
     * point and fraction get 12dp. If the resource is one character c and the number formats as
     * 12.5, "c" is 12dp, "12" (indices 1 to 3) is 22dp and ".5" is 12dp. Without a point,
     * everything after index 0 is 22dp, and the sizing assumes the resource is one character long.
     */
    private SpannableStringBuilder formatPrice(double price) {
        String str = activity.getResources().getString(R.string.RMB) + StringUtil.formatNumber(price);
        SpannableStringBuilder builder = SpanUtils.setAbsoluteSize(new SpannableStringBuilder(str), DisplayUtils.dpToPx(activity, 12), 0, 1);
        if (builder.toString().contains(".")) {
            builder = SpanUtils.setAbsoluteSize(SpanUtils.setAbsoluteSize(builder, DisplayUtils.dpToPx(activity, 22), 1, builder.toString().indexOf(".")), DisplayUtils.dpToPx(activity, 12), builder.toString().indexOf("."), builder.length());
        } else {
            builder = SpanUtils.setAbsoluteSize(builder, DisplayUtils.dpToPx(activity, 22), 1, builder.length());
        }
        return builder;
    }

    /**
     * Raw BaseQuickAdapter whose items are NoReadCoupon rows, and convert casts each item and
     * hands it to bindCoupon.
     */
    public class CouponAdapter extends BaseQuickAdapter {
        public CouponAdapter(int layoutResId, List<NoReadCouponBean.NoReadCoupon> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindCoupon(helper, (NoReadCouponBean.NoReadCoupon) item);
        }

        protected void bindCoupon(BaseViewHolder helper, NoReadCouponBean.NoReadCoupon coupon) {
            // The coupon type is parsed from text. Each case sets the title and subtitle and
            // chooses which of the picture, value and condition views show, where setGone true
            // shows and false hides. A type not listed leaves the row as it was when its holder
            // was last bound.
            int couponType = NumberUtils.toInt(coupon.getCouponType());
            switch (couponType) {
                // Type 1 shows the formatted value and hides the condition line.
                case 1:
                    helper.setText(R.id.title_tv, coupon.getCouponName());
                    helper.setText(R.id.subtitle_tv, coupon.getTitle());
                    helper.setText(R.id.coupon_value_tv, formatPrice(NumberUtils.toDouble(coupon.getCouponValue())));
                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    helper.setGone(R.id.use_condition_tv, false);
                    break;
                // Type 8 shows the subtitle as the condition line, coloured main_color.
                case 8:
                    helper.setText(R.id.title_tv, coupon.getCouponName());
                    helper.setText(R.id.subtitle_tv, coupon.getTitle());
                    helper.setText(R.id.coupon_value_tv, formatPrice(NumberUtils.toDouble(coupon.getCouponValue())));
                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    helper.setText(R.id.use_condition_tv, coupon.getSubTitle());
                    helper.setGone(R.id.use_condition_tv, true);
                    helper.setTextColor(R.id.use_condition_tv, helper.itemView.getContext().getResources().getColor(R.color.main_color));
                    break;
                // Type 3 wraps the subtitle in full-width parentheses as the condition line and
                // does not set its colour.
                case 3:
                    helper.setText(R.id.title_tv, coupon.getCouponName());
                    helper.setText(R.id.subtitle_tv, coupon.getTitle());
                    helper.setText(R.id.coupon_value_tv, formatPrice(NumberUtils.toDouble(coupon.getCouponValue())));
                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    helper.setText(R.id.use_condition_tv, "（" + coupon.getSubTitle() + "）");
                    helper.setGone(R.id.use_condition_tv, true);
                    break;
                // Type 4 is the only case that shows a picture. The value text is hidden, the
                // subtitle is 有效期至 followed by the end time, and the background picture loads into
                // coupon_pic_iv with rounded corners.
                case 4:
                    helper.setText(R.id.title_tv, coupon.getCouponName());
                    helper.setText(R.id.subtitle_tv, "有效期至" + coupon.getEndTime());
                    helper.setGone(R.id.coupon_pic_iv, true);
                    helper.setGone(R.id.coupon_value_tv, false);
                    helper.setGone(R.id.use_condition_tv, false);
                    ImageLoader.getInstance().displayRoundImage(coupon.getBackPic(), (ImageView) helper.getView(R.id.coupon_pic_iv), 2.0F, R.color.white);
                    break;
                case 5:
                    helper.setText(R.id.title_tv, coupon.getCouponName());
                    helper.setText(R.id.subtitle_tv, coupon.getTitle());
                    helper.setText(R.id.coupon_value_tv, formatPrice(NumberUtils.toDouble(coupon.getCouponValue())));
                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    // Both share fields are converted with NumberUtils.toInt before multiplying,
                    // so values 2 and 5 give （分享赚¥10）.
                    helper.setText(R.id.use_condition_tv, "（分享赚¥"+NumberUtils.toInt(coupon.getShareAddValue())*NumberUtils.toInt(coupon.getTotalIncrementCoupon())+"）");
                    helper.setGone(R.id.use_condition_tv, true);
                    helper.setTextColor(R.id.use_condition_tv, helper.itemView.getContext().getResources().getColor(R.color.main_color));
                    break;

            }
        }
    }
}
