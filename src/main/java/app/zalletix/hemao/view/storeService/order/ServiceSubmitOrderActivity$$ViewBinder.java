/*
 * Wires the order-submission layout to ServiceSubmitOrderActivity. bind looks up 34 views by
 * resource id in the given source, casts each one to the type of the matching activity field and
 * stores it there. It also attaches a debounced click listener to seven of those views, and each
 * listener forwards to onViewClicked. unbind sets the same 34 fields back to null. The binder
 * writes the activity's package-private fields directly, so it must stay in the activity's
 * package, and bind must run before the activity touches any of those fields.
 */
package app.zalletix.hemao.view.storeService.order;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceSubmitOrderActivity$$ViewBinder<T extends ServiceSubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Finder abstracts where views are looked up, so source may be the activity itself or a root
     * view. Each findRequiredView call fails with its description text when the id is absent, so a
     * layout that drops one of these ids breaks at bind time rather than later through a null
     * field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Holds the looked-up view when it needs both a field assignment and a click listener;
        // lines that only fill a field nest the lookup inside castView instead.
        View view;
        view = finder.findRequiredView(source, R.id.service_submit_order_person_et, "field 'serviceSubmitOrderPersonEt' and method 'onViewClicked'");
        // castView converts the found view to the field's declared type, here EditText. If the
        // layout puts a different widget class under this id, the cast fails here and names the
        // field from the description.
        target.serviceSubmitOrderPersonEt = finder.castView(view, R.id.service_submit_order_person_et, "field 'serviceSubmitOrderPersonEt'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so a fast double tap does not run onViewClicked twice. The listener
        // captures target, which is why the parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The row container is click-bound too, but onViewClicked has no case for its id, so its
        // clicks end in the default branch and do nothing.
        view = finder.findRequiredView(source, R.id.service_submit_order_person_ll, "field 'serviceSubmitOrderPersonLl' and method 'onViewClicked'");
        target.serviceSubmitOrderPersonLl = finder.castView(view, R.id.service_submit_order_person_ll, "field 'serviceSubmitOrderPersonLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // From here to the next click binding, the display-only views get a field and no listener;
        // bindIntentData fills them from ServiceOrderCheckBean.
        target.serviceSubmitOrderShopNameTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_shop_name_tv, "field 'serviceSubmitOrderShopNameTv'"), R.id.service_submit_order_shop_name_tv, "field 'serviceSubmitOrderShopNameTv'");
        target.serviceSubmitOrderShopAddressTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_shop_address_tv, "field 'serviceSubmitOrderShopAddressTv'"), R.id.service_submit_order_shop_address_tv, "field 'serviceSubmitOrderShopAddressTv'");
        target.serviceSubmitOrderPic = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_pic, "field 'serviceSubmitOrderPic'"), R.id.service_submit_order_pic, "field 'serviceSubmitOrderPic'");
        target.serviceSubmitOrderTitle = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_title, "field 'serviceSubmitOrderTitle'"), R.id.service_submit_order_title, "field 'serviceSubmitOrderTitle'");
        target.serviceSubmitOrderSummer = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_summer, "field 'serviceSubmitOrderSummer'"), R.id.service_submit_order_summer, "field 'serviceSubmitOrderSummer'");
        // The field named num has its own id, separate from serviceSubmitOrderNum, which is the
        // view bindIntentData writes the item count into.
        target.num = finder.castView(finder.findRequiredView(source, R.id.num, "field 'num'"), R.id.num, "field 'num'");
        target.serviceSubmitOrderNum = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_num, "field 'serviceSubmitOrderNum'"), R.id.service_submit_order_num, "field 'serviceSubmitOrderNum'");
        target.serviceSubmitOrderTimeTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_time_tv, "field 'serviceSubmitOrderTimeTv'"), R.id.service_submit_order_time_tv, "field 'serviceSubmitOrderTimeTv'");
        // The remark box is click-bound so that tapping it moves the cursor to the end of its text
        // through onViewClicked.
        view = finder.findRequiredView(source, R.id.service_submit_order_remark_et, "field 'serviceSubmitOrderRemarkEt' and method 'onViewClicked'");
        target.serviceSubmitOrderRemarkEt = finder.castView(view, R.id.service_submit_order_remark_et, "field 'serviceSubmitOrderRemarkEt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.serviceSubmitOrderServeJinerTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_serve_jiner_tv, "field 'serviceSubmitOrderServeJinerTv'"), R.id.service_submit_order_serve_jiner_tv, "field 'serviceSubmitOrderServeJinerTv'");
        target.serviceSubmitOrderDingjinTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_dingjin_tv, "field 'serviceSubmitOrderDingjinTv'"), R.id.service_submit_order_dingjin_tv, "field 'serviceSubmitOrderDingjinTv'");
        target.serviceSubmitOrderYukuanTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_yukuan_tv, "field 'serviceSubmitOrderYukuanTv'"), R.id.service_submit_order_yukuan_tv, "field 'serviceSubmitOrderYukuanTv'");
        target.serviceSubmitOrderDingdanJinerTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_dingdan_jiner_tv, "field 'serviceSubmitOrderDingdanJinerTv'"), R.id.service_submit_order_dingdan_jiner_tv, "field 'serviceSubmitOrderDingdanJinerTv'");
        target.serviceSubmitOrderUnsubscribeTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_unsubscribe_tv, "field 'serviceSubmitOrderUnsubscribeTv'"), R.id.service_submit_order_unsubscribe_tv, "field 'serviceSubmitOrderUnsubscribeTv'");
        // This is one of the two controls that start order submission; onViewClicked handles this
        // id and serviceSubmitOrderZhifuDingjin in the same branch.
        view = finder.findRequiredView(source, R.id.service_submit_order_no_dingjin_order, "field 'serviceSubmitOrderNoDingjinOrder' and method 'onViewClicked'");
        target.serviceSubmitOrderNoDingjinOrder = finder.castView(view, R.id.service_submit_order_no_dingjin_order, "field 'serviceSubmitOrderNoDingjinOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // noDingjinLl is declared as a RelativeLayout in the activity, so the view under
        // no_dingjin_ll must be one.
        target.serviceSubmitOrderNoDingjinPay = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_no_dingjin_pay, "field 'serviceSubmitOrderNoDingjinPay'"), R.id.service_submit_order_no_dingjin_pay, "field 'serviceSubmitOrderNoDingjinPay'");
        target.noDingjinLl = finder.castView(finder.findRequiredView(source, R.id.no_dingjin_ll, "field 'noDingjinLl'"), R.id.no_dingjin_ll, "field 'noDingjinLl'");
        // This is the second submission trigger, sharing the submit branch in onViewClicked.
        view = finder.findRequiredView(source, R.id.service_submit_order_zhifu_dingjin, "field 'serviceSubmitOrderZhifuDingjin' and method 'onViewClicked'");
        target.serviceSubmitOrderZhifuDingjin = finder.castView(view, R.id.service_submit_order_zhifu_dingjin, "field 'serviceSubmitOrderZhifuDingjin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This view is click-bound, but onViewClicked has no case for its id, so a tap reaches the
        // default branch.
        view = finder.findRequiredView(source, R.id.service_submit_order_quaner, "field 'serviceSubmitOrderQuaner' and method 'onViewClicked'");
        target.serviceSubmitOrderQuaner = finder.castView(view, R.id.service_submit_order_quaner, "field 'serviceSubmitOrderQuaner'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.serviceSubmitOrderPayDingjin = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_pay_dingjin, "field 'serviceSubmitOrderPayDingjin'"), R.id.service_submit_order_pay_dingjin, "field 'serviceSubmitOrderPayDingjin'");
        target.serviceSubmitOrderPayYukuan = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_pay_yukuan, "field 'serviceSubmitOrderPayYukuan'"), R.id.service_submit_order_pay_yukuan, "field 'serviceSubmitOrderPayYukuan'");
        // dingjinLl and noDingjinLl are the two alternative payment bars, and bindIntentData makes
        // exactly one of them visible.
        target.dingjinLl = finder.castView(finder.findRequiredView(source, R.id.dingjin_ll, "field 'dingjinLl'"), R.id.dingjin_ll, "field 'dingjinLl'");
        target.serviceSubmitOrderTimeText = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_time_text, "field 'serviceSubmitOrderTimeText'"), R.id.service_submit_order_time_text, "field 'serviceSubmitOrderTimeText'");
        target.serviceSubmitOrderDingjinLl = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_dingjin_ll, "field 'serviceSubmitOrderDingjinLl'"), R.id.service_submit_order_dingjin_ll, "field 'serviceSubmitOrderDingjinLl'");
        target.serviceSubmitOrderYukuanLl = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_yukuan_ll, "field 'serviceSubmitOrderYukuanLl'"), R.id.service_submit_order_yukuan_ll, "field 'serviceSubmitOrderYukuanLl'");
        // Tapping the name field moves its cursor to the end; its untrimmed text is the last
        // argument of the submit request.
        view = finder.findRequiredView(source, R.id.service_submit_order_person_name_et, "field 'serviceSubmitOrderPersonNameEt' and method 'onViewClicked'");
        target.serviceSubmitOrderPersonNameEt = finder.castView(view, R.id.service_submit_order_person_name_et, "field 'serviceSubmitOrderPersonNameEt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.serviceSubmitOrderPersonNameLl = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_person_name_ll, "field 'serviceSubmitOrderPersonNameLl'"), R.id.service_submit_order_person_name_ll, "field 'serviceSubmitOrderPersonNameLl'");
        // The field name and the id differ here (recyclerView and service_person_rcy), so renaming
        // either side means editing both the annotation and this lookup.
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.service_person_rcy, "field 'recyclerView'"), R.id.service_person_rcy, "field 'recyclerView'");
        // The toolbar views are looked up last. initView uses mToolbar and mToolbarTitle first
        // thing, so they must be bound before it runs.
        target.mToolbarIvLeft = finder.castView(finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'mToolbarIvLeft'"), R.id.toolbar_iv_left, "field 'mToolbarIvLeft'");
        target.mToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        // mTipsTv is the last field written; showOrderCheck sets its visibility from the tips
        // text.
        target.mTipsTv = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field 'mTipsTv'"), R.id.tv_tips, "field 'mTipsTv'");
    }

    /**
     * Sets each field that bind wrote back to null, so the activity stops holding the views. After
     * this call any view access fails; for example, showOrderCheck touching mTipsTv would throw
     * NullPointerException.
     */
    @Override
    public void unbind(T target) {
        // The order mirrors bind; a field added in bind without a matching line here stays
        // referenced after unbinding.
        target.serviceSubmitOrderPersonEt = null;
        target.serviceSubmitOrderPersonLl = null;
        target.serviceSubmitOrderShopNameTv = null;
        target.serviceSubmitOrderShopAddressTv = null;
        target.serviceSubmitOrderPic = null;
        target.serviceSubmitOrderTitle = null;
        target.serviceSubmitOrderSummer = null;
        target.num = null;
        target.serviceSubmitOrderNum = null;
        target.serviceSubmitOrderTimeTv = null;
        target.serviceSubmitOrderRemarkEt = null;
        target.serviceSubmitOrderServeJinerTv = null;
        target.serviceSubmitOrderDingjinTv = null;
        target.serviceSubmitOrderYukuanTv = null;
        target.serviceSubmitOrderDingdanJinerTv = null;
        target.serviceSubmitOrderUnsubscribeTv = null;
        target.serviceSubmitOrderNoDingjinOrder = null;
        target.serviceSubmitOrderNoDingjinPay = null;
        target.noDingjinLl = null;
        target.serviceSubmitOrderZhifuDingjin = null;
        target.serviceSubmitOrderQuaner = null;
        target.serviceSubmitOrderPayDingjin = null;
        target.serviceSubmitOrderPayYukuan = null;
        target.dingjinLl = null;
        target.serviceSubmitOrderTimeText = null;
        target.serviceSubmitOrderDingjinLl = null;
        target.serviceSubmitOrderYukuanLl = null;
        target.serviceSubmitOrderPersonNameEt = null;
        target.serviceSubmitOrderPersonNameLl = null;
        target.recyclerView = null;
        target.mToolbarIvLeft = null;
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mTipsTv = null;
    }
}
