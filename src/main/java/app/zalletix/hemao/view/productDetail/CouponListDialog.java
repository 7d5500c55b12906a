/*
 * initView creates the list and its adapter, and initListener then attaches handlers to that
 * adapter, so initView must run first. setCouponData merges both lists into one, marks the
 * unavailable coupons unusable and remembers the item id sent with each request. A tap on a row's
 * button goes through receive. receive skips unusable or already received coupons; on success it
 * flags the bean as received and redraws only that row.
 */
package app.zalletix.hemao.view.productDetail;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.coupon.CashCouponBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.g.BaseDialog;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons of a product in a bottom sheet: the ones the user can get, each with its get button
 * (a got one reads "已领取"), then the ones that do not apply.
 */
public class CouponListDialog extends BaseDialog {

    private CouponAdapter adapter;
    /**
     * The item the coupons belong to, sent with each receive request. It is set by setCouponData,
     * so that must be called before any button is tapped.
     */
    private String itemId;

    public CouponListDialog(Activity context, int layoutResID) {
        super(context, layoutResID);
        init();
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_pro_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // The dialog itself listens to the close button, and onClick dismisses for any view.
        findViewById(R.id.iv_pro_coupon_close).setOnClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                receive(adapter.getItem(position), position);
            }
        });
    }

    public void setCouponData(List<CashCouponBean> available, List<CashCouponBean> unavailable, String itemId) {
        this.itemId = itemId;
        // available is copied, so the additions do not change the caller's list; the unavailable
        // beans themselves are modified, though.
        List<CashCouponBean> all = new ArrayList<>(available);
        for (CashCouponBean coupon : unavailable) {
            // Unavailable coupons follow all available ones. For example, 2 available and 3
            // unavailable give rows 0–1 usable and rows 2–4 labelled as not usable.
            coupon.setUsable(false);
            all.add(coupon);
        }
        adapter.setNewData(all);
    }

    private void receive(final CashCouponBean coupon, final int position) {
        // A null item, an unusable coupon or one with isReceived 1 sends no request, so a second
        // tap after a success does nothing.
        if (coupon == null || !coupon.isUsable() || coupon.getIsReceived() == 1) {
            return;
        }
        ApiClient.getInstance().receiveCoupon(coupon.getCouponId(), itemId, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Only the local bean changes; redrawing the row from it relabels the button and
                // disables it.
                coupon.setIsReceived(1);
                adapter.notifyItemChanged(position);
                ToastUtil.show(context, "领取成功");
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private static class CouponAdapter extends BaseQuickAdapter<CashCouponBean, BaseViewHolder> {

        CouponAdapter() {
            super(R.layout.item_pro_detail_coupon);
        }

        @Override
        protected void convert(BaseViewHolder helper, CashCouponBean item) {
            helper.setText(R.id.tv_coupon_value, item.getCouponValueStr());
            helper.setText(R.id.tv_coupon_name, item.getCouponName());
            helper.setText(R.id.tv_coupon_title, item.getCouponTitle());
            // Unusable wins over received, which wins over the get label.
            helper.setText(R.id.btn_coupon_receive, !item.isUsable() ? "不可用" : item.getIsReceived() == 1 ? "已领取" : "领取");
            // Enabled exactly when receive would send a request, matching its guard.
            helper.getView(R.id.btn_coupon_receive).setEnabled(item.isUsable() && item.getIsReceived() != 1);
            helper.addOnClickListener(R.id.btn_coupon_receive);
        }
    }
}
