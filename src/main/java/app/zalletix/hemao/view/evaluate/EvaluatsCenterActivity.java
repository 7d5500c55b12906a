/*
 * Shows the goods waiting for an evaluation and a pending/evaluated summary, loaded once at start
 * through EvaluatePresenter. The presenter answers through showEvaluateList. A row's button opens
 * EvaluateDetailActivity with the row's bean and the picture-comment points from the latest
 * answer. Any EvaluateEvent on the EventBus reloads the list from the start, so the counts and
 * rows come fresh from the server.
 */
package app.zalletix.hemao.view.evaluate;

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
import app.zalletix.hemao.model.event.EvaluateEvent;
import app.zalletix.hemao.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.hemao.model.javabean.evaluate.OrderEvaluateList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The evaluation centre: the bought goods waiting for an evaluation; a row's button opens the
 * evaluation of that goods, and an evaluation made reloads the list.
 */
public class EvaluatsCenterActivity extends BaseActivity2<EvaluatePresenter> implements EvaluateContract.EvaluateListView {

    private TextView summaryTv;
    private EvaluateAdapter adapter;
    /**
     * Points for a comment with pictures, taken from the latest non-null list answer and passed on
     * to the detail screen. It stays 0 until such an answer arrives.
     */
    private int picCommentPointNum;

    @NonNull
    @Override
    public EvaluatePresenter createPresenter() {
        return new EvaluatePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_center;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "评价中心");
        summaryTv = findViewById(R.id.evaluate_summary_tv);
        RecyclerView recyclerView = findViewById(R.id.evaluate_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EvaluateAdapter();
        // convert registers only evaluate_btn as a child click, so this fires for the row's
        // button, not for a tap on the whole row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                Intent intent = new Intent(EvaluatsCenterActivity.this, EvaluateDetailActivity.class);
                // The row's bean goes to the detail screen whole, as an Intent extra, so it has to
                // stay Serializable or Parcelable.
                intent.putExtra("orderEvaluate", adapter.getItem(position));
                intent.putExtra("picCommentPointNum", picCommentPointNum);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // Registered here and unregistered only in onDestroy, so events also reach the screen
        // while it is in the background.
        EventBus.getDefault().register(this);
        getPresenter().loadEvaluateList(true);
    }

    /**
     * Delivered on the main thread. Every event restarts the list with refresh set to true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateEvent event) {
        getPresenter().loadEvaluateList(true);
    }

    @Override
    public void showEvaluateList(boolean refresh, OrderEvaluateList list) {
        // A failed load passes null, and then the rows, the summary and the points all keep their
        // last values.
        if (list == null) {
            return;
        }
        picCommentPointNum = NumberUtils.toInt(list.getPicCommentPointNum());
        // Example: a total of "4" and an already-evaluated count of "7" give 待评价 4 件，已评价 7 件.
        summaryTv.setText("待评价 " + StringUtil.nullToEmpty(list.getTotal()) + " 件，已评价 "
                + StringUtil.nullToEmpty(list.getAlreadyEvaluationItemNum()) + " 件");
        // The whole list is replaced whatever refresh says, since this screen only ever asks with
        // refresh true. A null list becomes an empty one, so the adapter never holds null.
        adapter.setNewData(list.getItemOrderEvaluationList() == null ? new ArrayList<OrderEvaluateBean>() : list.getItemOrderEvaluationList());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A static nested class, so it holds no implicit reference to the activity. It starts empty
     * until showEvaluateList fills it.
     */
    private static class EvaluateAdapter extends BaseQuickAdapter<OrderEvaluateBean, BaseViewHolder> {

        EvaluateAdapter() {
            super(R.layout.item_evaluate_center, new ArrayList<OrderEvaluateBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderEvaluateBean item) {
            helper.setText(R.id.evaluate_title_tv, StringUtil.nullToEmpty(item.getTitle()))
                    .setText(R.id.evaluate_sku_tv, StringUtil.nullToEmpty(item.getSku()))
                    .addOnClickListener(R.id.evaluate_btn);
            ImageLoader.getInstance().load(item.getPicPath(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.evaluate_pic_iv));
        }
    }
}
