/*
 * Builds the overlay shown over recorded playback: inflating its layout binds the header, play
 * buttons, seek bar and time labels, and bindPlayer hands these widgets to the shared
 * LiveShowManager so it can drive the icons, progress and times. The host activity calls
 * hideChildrenExcept and restoreChildrenVisibility as a pair, to clear the overlay while the goods
 * list is open and then bring back what was showing before. Clicks are throttled and then
 * forwarded either to the player manager or to the host controller.
 */
package app.zalletix.hemao.view.liveShow.vod;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.view.liveShow.LiveContract;
import app.zalletix.hemao.view.liveShow.realtime.LiveShowHeadView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.click.ClickFilter;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * description：直播回放播放中内容视图
 */
public class VODPlayingView extends LinearLayout {
    @Bind(R.id.base_cl)
    ConstraintLayout mBaseCl;
    @Bind(R.id.head_view)
    LiveShowHeadView mHeadView;
    @Bind(R.id.play_center_iv)
    ImageView mPlayCenterIv;
    @Bind(R.id.play_bottom_iv)
    ImageView mPlayBottomIv;
    @Bind(R.id.goods_collection_iv)
    ImageView mGoodsCollectionIv;
    @Bind(R.id.seeker_sb)
    SeekBar mSeekerSb;
    @Bind(R.id.current_time_tv)
    TextView mCurrentTimeTv;
    @Bind(R.id.total_time_tv)
    TextView mTotalTimeTv;

    /**
     * Maps each child's id to whether that child was shown when hideChildrenExcept last ran;
     * restoreChildrenVisibility reads it back, and an id that was never recorded counts as hidden.
     */
    private SparseArray<Boolean> visibilityStates = new SparseArray<>();
    /**
     * Built with a 1000 ms interval; onViewClicked drops any click that it reports as fast.
     */
    private ClickFilter clickThrottle = new ClickFilter(1000L);
    private LiveContract.HostController listener;
    private Context context;
    private Badge badge;

    /**
     * The view fills its parent, and the host listener is kept for goods and window clicks and
     * also handed to the header.
     */
    public VODPlayingView(Context context, LiveContract.HostController listener) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.context = context;
        this.listener = listener;
        inflate(context, R.layout.view_vod_playing, this);
        // Must run after inflate, because it looks up ids inside the layout that was just
        // inflated; mHeadView is null before this call.
        ButterKnife.bind(this);
        mHeadView.setView(listener);
        // 设置为暂停按钮
        mPlayBottomIv.setImageResource(R.drawable.ic_pause);
    }

    /**
     * Called from the activity's onDestroy; after unbind the bound fields are null, which the null
     * checks in the hide and restore methods allow for.
     */
    public void release() {
        if (mHeadView != null) {
            mHeadView.release();
        }
        ButterKnife.unbind(this);
    }

    public LiveShowHeadView getHeadView() {
        return mHeadView;
    }

    /**
     * The activity calls this only after startPlay, so the manager attaches these widgets to
     * playback that is already running; the center icon passes -1 as its first image.
     */
    public void bindPlayer() {
        // 绑定播放/暂停按钮
        App.getInstance().getLiveShowManager().setCoverImage(mPlayBottomIv,
                R.drawable.ic_pause,
                R.drawable.ic_player,
                false);

        App.getInstance().getLiveShowManager().setCoverImage(mPlayCenterIv,
                -1,
                R.drawable.img_vod_play_btn,
                false);
        // 进度调节
        App.getInstance().getLiveShowManager().setBufferingIndicator(mSeekerSb);
        // 更新播放时长
        App.getInstance().getLiveShowManager().attachNoticeView(mCurrentTimeTv);
        App.getInstance().getLiveShowManager().attachTipView(mTotalTimeTv);
    }

    public void setData(LiveBean bean) {
        if (bean == null) {
            return;
        }
        mHeadView.setData(bean);
    }

    /**
     * Each child becomes VISIBLE only if its saved state is true and INVISIBLE otherwise, so a
     * child that was GONE comes back INVISIBLE.
     */
    public void restoreChildrenVisibility() {
        if (mBaseCl == null) {
            return;
        }
        for (int i = 0; i < mBaseCl.getChildCount(); i++) {
            View child = mBaseCl.getChildAt(i);
            Boolean visibility = visibilityStates.get(child.getId());
            if (visibility != null && visibility) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(INVISIBLE);
            }
        }

    }

    public void hideChildrenExcept(int except) {
        if (mBaseCl == null) {
            return;
        }

        for (int i = 0; i < mBaseCl.getChildCount(); i++) {
            View child = mBaseCl.getChildAt(i);
            // 保存view的当前可见状态
            visibilityStates.put(child.getId(), child.isShown());
            if (child.getId() != except) {  // except保持原状
                child.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 设置商品数徽标
     */
    public void updateBadge(int i) {
        // The badge is created once, on the first call, and bound to the goods icon at its top end
        // corner.
        if (badge == null) {
            badge = new QBadgeView(context)
                    .bindTarget(mGoodsCollectionIv)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(8.0F, true);
        }
        // A count of zero hides the badge without animation instead of showing 0.
        if (i == 0) {
            badge.hide(false);
        } else {
            badge.setBadgeNumber(i);
        }
    }

    @OnClick({R.id.play_center_iv, R.id.play_bottom_iv, R.id.goods_collection_iv, R.id.window_iv})
    public void onViewClicked(View view) {
        if (clickThrottle.isFastClick()) {    // 防止连续点击
            return;
        }
        switch (view.getId()) {
            case R.id.play_center_iv:
                App.getInstance().getLiveShowManager().resumePlay();
                break;
            case R.id.play_bottom_iv:
                App.getInstance().getLiveShowManager().togglePlay();
                break;
            case R.id.goods_collection_iv:
                listener.setGoodsVisible(true);
                break;
            case R.id.window_iv:
                // Playback is resumed before the host is asked for the floating window, and null
                // is passed as the window callback.
                if (App.getInstance().getLiveShowManager().isPlayerPaused()) {
                    App.getInstance().getLiveShowManager().resumePlay();
                }
                listener.onShowWindow(null);
                break;
            default:
        }
    }

}
