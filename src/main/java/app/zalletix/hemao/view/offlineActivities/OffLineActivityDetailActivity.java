/*
 * Shows one nearby activity and its signed-up customers, using two presenters.
 * NearbyActivityPresenter comes from BaseActivity2 and answers in showNearbyActivity. The
 * CustomerListPresenter is created and attached in initView and detached in onDestroy, and it
 * answers in showCustomerList or showLoadError. Both presenters load on every onResume with the
 * activity id from the ActivityId extra. The sign-up button hands that same id to
 * ActivitySignUpActivity.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.hemao.model.javabean.offlineActivities.OffLineCustomBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

/**
 * 线下活动详情: the activity near the customer, who signed up for it, and the button to sign up.
 */
public class OffLineActivityDetailActivity extends BaseActivity2<NearbyActivityPresenter>
        implements NearbyActivityContract.NearbyActivityView, CustomerListContract.CustomerListView {

    /**
     * The extra that initView reads the activity id from.
     */
    public static final String ACTIVITY_ID = "ActivityId";

    private String activityId;
    /**
     * Kept apart from getPresenter(), so this screen attaches and detaches it itself.
     */
    private CustomerListPresenter customerPresenter;
    private CustomerListAdapter customerAdapter;

    @NonNull
    @Override
    public NearbyActivityPresenter createPresenter() {
        return new NearbyActivityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_activity_detail;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "活动详情");
        activityId = getIntent().getStringExtra(ACTIVITY_ID);
        RecyclerView customerRv = findViewById(R.id.customer_rv);
        customerRv.setLayoutManager(new LinearLayoutManager(this));
        customerAdapter = new CustomerListAdapter(R.layout.item_offline_customer);
        customerRv.setAdapter(customerAdapter);
        findViewById(R.id.sign_up_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OffLineActivityDetailActivity.this, ActivitySignUpActivity.class);
                intent.putExtra(ActivitySignUpActivity.ACTIVITY_ID, activityId);
                startActivity(intent);
            }
        });
        customerPresenter = new CustomerListPresenter(this);
        // Attached here, before the first onResume, because onResume calls loadCustomers on it.
        customerPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Again on each return, so that a sign-up made meanwhile shows in the count and the list.
        getPresenter().loadNearbyActivity(activityId, App.getInstance().customerLng, App.getInstance().customerLat);
        // true asks for a fresh first page, which showCustomerList then puts in place of the
        // current rows.
        customerPresenter.loadCustomers(true, activityId);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, matching the attach in initView.
        customerPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showNearbyActivity(OffLineActivityBean activity) {
        ImageLoader.getInstance().displayImage(activity.getPicUrl(), R.drawable.ic_default_pro_bg, (ImageView) findViewById(R.id.activity_pic_iv));
        ((TextView) findViewById(R.id.activity_title_tv)).setText(activity.getTitle());
        ((TextView) findViewById(R.id.activity_time_tv)).setText(StringUtil.formatDate(activity.getStartTime(), "yyyy-MM-dd HH:mm")
                + " - " + StringUtil.formatDate(activity.getEndTime(), "yyyy-MM-dd HH:mm"));
        ((TextView) findViewById(R.id.activity_address_tv)).setText(activity.getAddress());
        ((TextView) findViewById(R.id.activity_content_tv)).setText(activity.getContent());
        ((TextView) findViewById(R.id.activity_num_tv)).setText(activity.getSignUpNum() + "人已报名");
    }

    @Override
    public void showLoadError() {
        // A failed customer load empties the list instead of leaving the old rows.
        customerAdapter.setNewData(null);
    }

    @Override
    public void showCustomerList(boolean refresh, List<OffLineCustomBean> customerList, int totalCount) {
        // refresh true replaces the rows; false appends them below.
        if (refresh) {
            customerAdapter.setNewData(customerList);
        } else {
            customerAdapter.addData(customerList);
        }
    }
}
