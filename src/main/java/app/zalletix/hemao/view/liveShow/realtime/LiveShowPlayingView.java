/*
 * Manages the controls of a live room: a top view, a notice view, a chat list, a goods bar, a
 * floating goods card, an emoji panel and option buttons. The host controller passed to the
 * constructor supplies the fragment manager and handles window and goods-list requests. Data
 * arrives through setData, addChatMessage, showGoodsFloat and setGoodsBadgeCount. The floating
 * card hides itself 20 seconds after it is shown and the smaller goods bar then takes over.
 * hideOthersExcept and restoreChildrenVisibility save and restore child visibility around a state
 * in which one child stays shown.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.liveShow.LiveContract;
import app.zalletix.hemao.view.liveShow.LiveShowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.LiveMsgFormatter;
import com.sylarix.rongcloud.fragment.FaceFragment;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;
import com.sylarix.rongcloud.widget.EmojiParser;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 直播间 播放视图
 */
public class LiveShowPlayingView extends LinearLayout {
    @Bind(R.id.base_cl)
    ConstraintLayout mBaseCl;
    @Bind(R.id.top_view)
    LiveShowHeadView mTopView;
    @Bind(R.id.goods_iv)
    ImageView mGoodsIv;
    @Bind(R.id.goods_price_tv)
    TextView mGoodsPriceTv;
    @Bind(R.id.chat_rv)
    RecyclerView mChatRv;
    @Bind(R.id.notice_view)
    LiveShowNoticeView mNoticeView;
    @Bind(R.id.goods_float_iv)
    ImageView mGoodsFloatIv;
    @Bind(R.id.goods_float_title_tv)
    TextView mGoodsFloatTitleTv;
    @Bind(R.id.goods_float_price_tv)
    TextView mGoodsFloatPriceTv;
    @Bind(R.id.goods_float_rl)
    RelativeLayout mGoodsFloatRl;
    @Bind(R.id.options_ll)
    LinearLayout mOptionsLl;
    @Bind(R.id.face_fl)
    FrameLayout mFaceFl;
    @Bind(R.id.goods_collection_iv)
    ImageView mGoodsCollectionIv;

    /**
     * Kept for image URLs, badge creation, keyboard calls and navigation to the goods detail.
     */
    private Context context;

    /**
     * Host that supplies the fragment manager for the emoji panel and handles window and
     * goods-list requests; the top view receives it too.
     */
    private LiveContract.HostController liveCallback;

    /**
     * Built with 1000; onViewClicked drops any click that this filter reports as too fast, before
     * doing anything else.
     */
    private ClickFilter clickLimiter = new ClickFilter(1000);

    private ChatAdapter chatAdapter;

    /**
     * The last goods passed to showGoodsFloat, which can be null; the restore, the hide timer and
     * the goods clicks all read it.
     */
    private GoodsBean goodsBean;

    /**
     * Created on the first showGoodsFloat call with non-null goods while children are shown. Only
     * message 0 is ever sent, so removeMessages(0) cancels a pending hide.
     */
    private Handler hideHandler;

    /**
     * Created on the first badge update and bound to the collection icon.
     */
    private Badge badgeView;
    /**
     * Added once into face_fl, then shown again and reused instead of being recreated.
     */
    private FaceFragment faceFragment;

    private LiveBean liveBean;

    /**
     * Keeps the warning message from being added to the chat more than once per view, even when
     * setData is called repeatedly.
     */
    private boolean warningSent;

    /**
     * True while the panel is visible, as last set by setPanelVisibility.
     */
    private boolean faceShown;

    /**
     * True between hideOthersExcept and restoreChildrenVisibility; while it is set, showGoodsFloat
     * only records the goods.
     */
    private boolean childrenHidden;


    /**
     * Order matters: the layout must be inflated before ButterKnife.bind, and bind must run before
     * any field is touched.
     */
    public LiveShowPlayingView(Context context, LiveContract.HostController liveCallback) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));

        this.context = context;
        this.liveCallback = liveCallback;
        inflate(context, R.layout.view_live_show_playing, this);
        ButterKnife.bind(this);

        mTopView.setView(liveCallback);
        // The chat list takes two thirds of the screen width; for example, 1080 px gives 1080 * 2
        // / 3 = 720 px.
        mChatRv.getLayoutParams().width = ScreenUtils.getScreenWidth() * 2 / 3;
        mChatRv.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; rows arrive only through addChatMessage.
        chatAdapter = new ChatAdapter(null);
        mChatRv.setAdapter(chatAdapter);
    }


    /**
     * Cancels every pending hide message before unbinding, so the timer cannot touch views
     * afterwards. The top view is released first, while mTopView is still bound.
     */
    public void release() {
        if (mTopView != null) {
            mTopView.release();
        }
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    public LiveShowHeadView getTopView() {
        return mTopView;
    }

    public LiveShowNoticeView getNoticeView() {
        return mNoticeView;
    }

    public boolean isFaceShown() {
        return faceShown;
    }


    /**
     * A null bean is ignored. The stored bean provides the live id used when a goods item is
     * opened.
     */
    public void setData(LiveBean liveBean) {
        if (liveBean == null) {
            return;
        }
        this.liveBean = liveBean;
        mTopView.setData(liveBean);
        // The warning is added only when it is non-empty and was not added before; type 1000 makes
        // renderMessage draw it in the accent colour.
        if (!StringUtil.isEmpty(liveBean.getWarningMessage()) && !warningSent) {
            warningSent = true;
            // 警告消息只插入一次
            CustomizeLiveMsg msg = new CustomizeLiveMsg();
            msg.setMessageType(1000);
            msg.setContent(liveBean.getWarningMessage());
            addChatMessage(msg);
        }
    }

    /**
     * Maps a child id to whether that child was VISIBLE when hideOthersExcept ran.
     */
    private SparseArray<Boolean> visibilityStates = new SparseArray<>();

    /**
     * Brings back the saved visibility of the children. The goods bar is rebuilt from the current
     * goodsBean, and the floating card stays GONE until the next showGoodsFloat.
     */
    public void restoreChildrenVisibility() {
        if (mBaseCl == null) {
            return;
        }
        childrenHidden = false;
        bindGoodsBar(goodsBean);
        for (int i = 0; i < mBaseCl.getChildCount(); i++) {
            View child = mBaseCl.getChildAt(i);
            // The bar views are skipped because bindGoodsBar has just set them, and the floating
            // card is skipped so that it stays hidden.
            if (child.getId() == R.id.goods_float_rl || child.getId() == R.id.goods_iv || child.getId() == R.id
                    .goods_price_tv) {
                continue;
            }
            // An id with no saved entry, or a child saved as not VISIBLE, comes back INVISIBLE. A
            // child that was GONE therefore returns as INVISIBLE.
            Boolean visibile = visibilityStates.get(child.getId());
            if (visibile != null && visibile) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Hides every child of the base layout except viewId, which keeps its current visibility. A
     * second call before a restore overwrites the saved states with hidden ones, and those
     * children then come back INVISIBLE.
     */
    public void hideOthersExcept(int viewId) {
        if (mBaseCl == null) {
            return;
        }
        childrenHidden = true;
        if (hideHandler != null) {
            // Stops the pending hide, so the timer cannot show the goods bar again while the
            // children are hidden.
            hideHandler.removeMessages(0);
        }
        for (int i = 0; i < mBaseCl.getChildCount(); i++) {
            View child = mBaseCl.getChildAt(i);
            // The floating card is set to GONE and its state is not saved, which is why the
            // restore skips it.
            if (child.getId() == R.id.goods_float_rl) {
                child.setVisibility(GONE);
                continue;
            }
            visibilityStates.put(child.getId(), child.getVisibility() == VISIBLE);
            if (child.getId() != viewId) {
                child.setVisibility(INVISIBLE);
            }
        }
    }


    /**
     * Adds one chat row. On the call that adds the sixth message, the list height is fixed to the
     * height of the first five rows. Since messages are only added here, the count equals 5 only
     * once.
     */
    public void addChatMessage(CustomizeLiveMsg message) {
        if (chatAdapter.getItemCount() == 5) {
            int totalHeight = 0;
            for (int i = 0; i < 5; i++) {
                int itemHeight;
                View itemView = mChatRv.getChildAt(i);
                // A row that is not laid out counts as 36dp. A laid-out row is measured with spec
                // 0, which means unspecified, and 10dp is added for spacing. For example, five
                // rows of 60 px at density 3 give 5 * (60 + 30) = 450 px.
                if (itemView == null) {
                    itemHeight = SizeUtils.dp2px(36);
                } else {
                    itemView.measure(0, 0);
                    itemHeight = itemView.getMeasuredHeight() + SizeUtils.dp2px(10);
                }
                totalHeight += itemHeight;
            }
            // 消息达到 5 条时，按前 5 条的高度固定聊天区域的高度
            mChatRv.getLayoutParams().height = totalHeight;
            mChatRv.setVerticalFadingEdgeEnabled(true);
            mChatRv.setFadingEdgeLength(100);
        }
        chatAdapter.addData(message);
        // From the sixth message on, the list scrolls to the newest row.
        if (chatAdapter.getItemCount() >= 6) {
            mChatRv.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Zero hides the badge without animation; any other count, including a negative one, goes to
     * setBadgeNumber. The badge sits at the top end of the collection icon with text size 8.
     */
    public void setGoodsBadgeCount(int count) {
        if (badgeView == null) {
            badgeView = new QBadgeView(context).bindTarget(mGoodsCollectionIv).setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(8, true);
        }
        if (count == 0) {
            badgeView.hide(false);
        } else {
            badgeView.setBadgeNumber(count);
        }
    }

    /**
     * Shows the floating goods card and restarts its 20-second hide timer. For example, calling at
     * 0 s and again at 15 s cancels the first hide, so the card goes at 35 s. The goods are stored
     * before the hidden check, so a later restore uses the newest value.
     */
    public void showGoodsFloat(GoodsBean goodsBean) {
        if (hideHandler != null) {
            hideHandler.removeMessages(0);
        }
        this.goodsBean = goodsBean;

        if (childrenHidden) {
            return;
        }
        // Null goods hide both the bar and the card, and no timer is started.
        if (goodsBean == null) {
            bindGoodsBar(null);
            mGoodsFloatRl.setVisibility(GONE);
            return;
        }
        mGoodsFloatRl.setVisibility(VISIBLE);
        String picUrl = ImageUrlUtils.getThumbnailUrl(context, goodsBean.getPicUrl(), 100);
        ImageLoader.getInstance().displayImage(picUrl, mGoodsFloatIv, 2);
        StringUtil.setText(mGoodsFloatTitleTv, goodsBean.getTitle());
        // A member price above zero shows the member price text; otherwise the regular price text
        // is shown.
        if (goodsBean.getMemberPrice() > 0) {
            mGoodsFloatPriceTv.setText("¥" + goodsBean.getMemberPriceText());
        } else {
            mGoodsFloatPriceTv.setText("¥" + goodsBean.getPriceText());
        }
        if (hideHandler == null) {
            // The Handler is tied to the looper of the thread that first calls this method, which
            // is where it touches the views. The null check covers a message that arrives after
            // unbind.
            hideHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (mGoodsFloatRl == null) {
                        return;
                    }
                    mGoodsFloatRl.setVisibility(GONE);
                    // Reads the field rather than the method argument, so the bar shows the newest
                    // goods at the moment of hiding.
                    bindGoodsBar(LiveShowPlayingView.this.goodsBean);
                }
            };
        }
        hideHandler.sendEmptyMessageDelayed(0, 20000);
    }

    /**
     * Null goods make the bar INVISIBLE, which keeps its layout space. Otherwise it fills the
     * image and the price, using the same member-price rule as the card, on a black background at
     * about 50% alpha with 2dp corners.
     */
    private void bindGoodsBar(GoodsBean goodsBean) {
        if (goodsBean == null) {
            mGoodsIv.setVisibility(View.INVISIBLE);
            mGoodsPriceTv.setVisibility(INVISIBLE);
            return;
        }
        mGoodsIv.setVisibility(VISIBLE);
        mGoodsPriceTv.setVisibility(VISIBLE);
        String picUrl = ImageUrlUtils.getThumbnailUrl(context, goodsBean.getPicUrl(), 100);
        ImageLoader.getInstance().displayImage(picUrl, mGoodsIv, 2);
        if (goodsBean.getMemberPrice() > 0) {
            mGoodsPriceTv.setText("¥" + goodsBean.getMemberPriceText());
        } else {
            mGoodsPriceTv.setText("¥" + goodsBean.getPriceText());
        }
        ViewStyler.getInstance().setRoundBackground(mGoodsPriceTv, SizeUtils.dp2px(2), Color.parseColor("#80000000"));
    }


    /**
     * Shows chat messages in item_live_show_chat rows; convert hands each row to renderMessage.
     */
    private class ChatAdapter extends BaseQuickAdapter<CustomizeLiveMsg, BaseViewHolder> {

        public ChatAdapter(@Nullable List<CustomizeLiveMsg> data) {
            super(R.layout.item_live_show_chat, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, CustomizeLiveMsg item) {
            renderMessage(helper, item);
        }

        /**
         * Builds one spanned line from an optional level badge, an anchor icon, the coloured nick
         * and the content styled by message type. Each branch sets the level label's visibility
         * and the row background, so a recycled row keeps nothing from its previous message.
         */
        protected void renderMessage(BaseViewHolder helper, CustomizeLiveMsg message) {
            EmojiconTextView textView = helper.getView(R.id.msg_etv);
            SpanUtils spanUtils = new SpanUtils();
            TextView levelTv = helper.getView(R.id.level_tv);
            String level = message.getLevel();
            // The level label shows only for sender type 0 with a non-empty level. Level "88" with
            // non-empty black-VIP info shows an image instead of the label.
            if (message.getSenderType() == 0 && !StringUtil.isEmpty(level)) {
                if ("88".equals(level) && !StringUtil.isEmpty(AppConfig2.getBlackVipInfo())) {
                    // 黑金vip
                    spanUtils.appendImage(R.drawable.ic_black_vip, SpanUtils.ALIGN_CENTER);
                    levelTv.setVisibility(View.GONE);
                } else {
                    levelTv.setText("Lv." + level);
                    levelTv.setVisibility(View.VISIBLE);
                }
            } else {
                levelTv.setVisibility(View.GONE);
            }
            if (message.getSenderType() == 1) {
                // 主播标签
                spanUtils.appendImage(R.drawable.ic_anchor, SpanUtils.ALIGN_CENTER);
                spanUtils.appendSpace(SizeUtils.dp2px(3));
            }
            String nick = StringUtil.toSafeString(message.getNick());
            if (!StringUtil.isEmpty(nick)) {
                // The nick is coloured color_80E9FF for sender type 1 and color_FDFF2B for
                // everyone else.
                spanUtils.append(nick).setForegroundColor(ContextCompat.getColor(mContext, message.getSenderType() == 1 ? R.color
                        .color_80E9FF : R.color.color_FDFF2B));
            }
            String content;
            // Type 0 shows the raw content after a coloured colon, with emoji parsed at the text's
            // size. Every other type shows the content after it passes through LiveMsgFormatter
            // together with the nick.
            if (message.getMessageType() == 0) {
                content = message.getContent();
            } else {
                content = LiveMsgFormatter.formatContent(message.getNick(), message.getContent());
            }
            switch (message.getMessageType()) {
                case 0:
                    spanUtils.append("：").setForegroundColor(ContextCompat.getColor(mContext, message.getSenderType() == 1 ? R.color
                            .color_80E9FF : R.color.color_FDFF2B));
                    CharSequence emojiContent = EmojiParser.parse(content, textView
                            .getTextSize());
                    spanUtils.append(emojiContent);
                    textView.setText(spanUtils.create());
                    // Rows get a black background at about 30% alpha with 10dp corners; types 1
                    // and 7 instead get a red tint at about 50% alpha.
                    ViewStyler.getInstance().setRoundBackground(helper.itemView, SizeUtils.dp2px(10), Color.parseColor("#4d000000"));
                    break;
                case 8:
                case 1000:
                    spanUtils.append(content).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_80E9FF));
                    textView.setText(spanUtils.create());
                    ViewStyler.getInstance().setRoundBackground(helper.itemView, SizeUtils.dp2px(10), Color.parseColor("#4d000000"));
                    break;
                case 6:
                    spanUtils.append(content).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_FF96C2));
                    textView.setText(spanUtils.create());
                    ViewStyler.getInstance().setRoundBackground(helper.itemView, SizeUtils.dp2px(10), Color.parseColor("#4d000000"));
                    break;
                case 1:
                case 7:
                    spanUtils.append(content);
                    textView.setText(spanUtils.create());
                    ViewStyler.getInstance().setRoundBackground(helper.itemView, SizeUtils.dp2px(10), Color.parseColor("#80ff5252"));
                    break;
                default:
                    spanUtils.append(content);
                    textView.setText(spanUtils.create());
                    ViewStyler.getInstance().setRoundBackground(helper.itemView, SizeUtils.dp2px(10), Color.parseColor("#4d000000"));
                    break;
            }
        }
    }


    /**
     * The first call adds the fragment into face_fl; later calls switch its mode and show it
     * again. emoji_iv passes true, and chat_enter_iv passes false, which also opens the soft
     * keyboard. The commit only schedules the transaction, and the panel is then marked visible.
     */
    private void showEmojiPanel(boolean hasEdit) {
        FragmentTransaction transaction = liveCallback.getSupportFragmentManager()
                .beginTransaction();
        if (faceFragment == null) {
            faceFragment = FaceFragment.newInstance(hasEdit);
            transaction.add(R.id.face_fl, faceFragment, FaceFragment.class.getName());
        } else {
            faceFragment.setEmojiMode(hasEdit);
            transaction.show(faceFragment);
        }
        transaction.commit();
        if (!hasEdit) {
            KeyboardUtils.showSoftInput(LiveShowPlayingView.this);
        }
        setPanelVisibility(VISIBLE);
    }

    /**
     * Only GONE counts as closed: it hides face_fl, clears faceShown, resets the mode, hides the
     * keyboard and shows the options row. Any other value, including INVISIBLE, marks the panel as
     * shown and hides the options.
     */
    public void setPanelVisibility(int visibility) {
        mFaceFl.setVisibility(visibility);
        if (visibility == GONE) {
            faceShown = false;
            if (faceFragment != null) {
                faceFragment.setEmojiMode(false);
                KeyboardUtils.hideSoftInput(LiveShowPlayingView.this);
            }
            mOptionsLl.setVisibility(VISIBLE);
        } else {
            faceShown = true;
            mOptionsLl.setVisibility(GONE);
            if (faceFragment != null) {
                faceFragment.onPanelShown();
            }
        }
    }

    /**
     * Resets the fragment mode without changing visibility; before the first panel opens it does
     * nothing.
     */
    public void clearFaceState() {
        if (faceFragment != null) {
            faceFragment.setEmojiMode(false);
        }
    }

    /**
     * Clicks rejected by the filter are dropped. The goods bar and the floating card ask the host
     * for the window with a callback that opens the goods detail once isFinish is true; the
     * callback reads liveBean and goodsBean when it runs, not at click time.
     */
    @OnClick({R.id.goods_iv, R.id.goods_float_rl, R.id.window_iv, R.id.goods_collection_iv, R.id.chat_enter_iv,
            R.id.emoji_iv})
    public void onViewClicked(View view) {
        if (clickLimiter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.goods_iv:
            case R.id.goods_float_rl:
                // With no current goods, a click on the goods bar or the floating card does
                // nothing.
                if (goodsBean == null) {
                    return;
                }
                liveCallback.onShowWindow(new LiveShowManager.WindowCallback() {
                    @Override
                    public void onWindowShown(boolean isFinish) {
                        if (isFinish) {
                            ProductNavigator.startGoodsDetail(context, liveBean.getLiveId(), "1", goodsBean
                                    .getLocalItemId(), String.valueOf(goodsBean.getStoreId()));
                        }
                    }
                });
                break;
            case R.id.window_iv:
                // The cast selects the WindowCallback overload of onShowWindow for the null
                // argument.
                liveCallback.onShowWindow((LiveShowManager.WindowCallback) null);
                break;
            case R.id.goods_collection_iv:
                liveCallback.setGoodsVisible(true);
                break;
            case R.id.chat_enter_iv:
                showEmojiPanel(false);
                break;
            case R.id.emoji_iv:
                showEmojiPanel(true);
                break;
        }
    }

}
