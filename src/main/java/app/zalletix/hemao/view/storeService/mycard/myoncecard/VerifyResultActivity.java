/*
 * Shows the outcome of a one-off card verification: a result title, a highlighted count line and
 * the list of verified services. The data arrives as a sticky MyOnceCardPay event, posted when the
 * payment polling sees a settled result. Because the event is sticky, the activity receives it as
 * soon as it registers, even if it was posted earlier.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.javabean.storeService.MyOnceCardPay;

import butterknife.Bind;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;

/**
 * 一次性卡-核销结果
 */
public class VerifyResultActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_result)
    TextView resultTv;
    @Bind(R.id.tv_num)
    TextView numTv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private View emptyView;
    VerifyResultAdapter adapter;

    /**
     * Removing the sticky event after display keeps a result screen opened later from showing this
     * payment again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MyOnceCardPay pay) {
        showResult(pay);
        EventBus.getDefault().removeStickyEvent(pay);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_result;
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(mToolbar, true);
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarTitle(mToolbar, "核销结果");

        initRecyclerView();
        // Registration comes after initRecyclerView because a sticky event is delivered on
        // register, and showResult needs the adapter and views ready.
        EventBus.getDefault().register(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VerifyResultAdapter();
        adapter.openLoadAnimation();
        adapter.bindToRecyclerView(mRecyclerView);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_base_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无核销明细");
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
    }

    /**
     * A null payment clears the list and shows the placeholder. A payment without services sets
     * the title and shows the placeholder, but leaves numTv untouched.
     */
    protected void showResult(MyOnceCardPay pay) {
        if (pay != null) {
            // Falls back to "核销成功" when no title is given.
            resultTv.setText(StringUtil.isNotEmpty(pay.getPaymentTitle()) ? pay.getPaymentTitle() : "核销成功");
            if (!CollectionUtils.isNotEmpty(pay.getServiceList()) || adapter == null) {
                if (adapter != null) {
                    adapter.isUseEmpty(true);
                }
                return;
            }
            // When a service count exists, StringUtil.setHighlightText highlights it within the
            // subtitle; otherwise the subtitle is shown plain.
            if (StringUtil.isNotEmpty(pay.getServiceNum())) {
                StringUtil.setHighlightText(this,numTv, pay.getPaymentSubTitle(), pay.getServiceNum());
            } else {
                numTv.setText(pay.getPaymentSubTitle());
            }
            numTv.setVisibility(View.VISIBLE);
            adapter.isUseEmpty(false);
            adapter.setNewData(pay.getServiceList());
        } else {
            if (adapter != null) {
                adapter.isUseEmpty(true);
                adapter.setNewData(new ArrayList<>());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the register in initView, so the bus stops delivering events to a
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
