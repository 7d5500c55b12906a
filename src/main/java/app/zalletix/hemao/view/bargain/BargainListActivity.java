/*
 * Hosts the bargain list. It reads "started" and "bargainType" from the intent, titles the screen
 * by started, adds one BusinessBargainFragment for that type, and posts a sticky BargainEvent so
 * the fragment loads its first page even though it subscribes later.
 */
package app.zalletix.hemao.view.bargain;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.event.BargainEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The bargain zone: the bargains of one kind ("bargainType": 41 bought at the bargain price, 42
 * cut with friends' help), or the user's own started bargains ("started"), in the bargain list
 * fragment.
 */
public class BargainListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bargain_list;
    }

    @Override
    protected void initViews() {
        getToolbarHelper().setupToolbar((Toolbar) findViewById(R.id.rlTitle), true);
        // A missing extra counts as false, which gives the zone of all bargains of the type.
        boolean started = getIntent().getBooleanExtra("started", false);
        ((TextView) findViewById(R.id.tv_title)).setText(started ? "我的砍价" : "砍价专区");
        String bargainType = getIntent().getStringExtra("bargainType");
        // A list restored with the screen is kept, not added again.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_bargain_list) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_bargain_list, BusinessBargainFragment.newInstance(bargainType == null ? "42" : bargainType, "", started))
                    .commitAllowingStateLoss();
        }
        // The fragment loads its first page on this event.
        EventBus.getDefault().postSticky(new BargainEvent());
    }
}
