/*
 * Shows all comments on one dynamic post in a refreshable, pageable list, and lets the user post a
 * comment, reply to a comment or a reply, or delete their own entries. Taps in the list become app
 * broadcasts that this screen's own commentReceiver catches. The receiver switches the bottom
 * input between comment mode and reply mode by setting replyHint, targetId and parentPosition.
 * onViewClick reads that state to call submitComment or submitReply on the presenter, whose
 * results come back through the success and load callbacks that reload or patch the adapter. The
 * soft keyboard and the emoji panel share the space under the input, so every path that shows one
 * hides the other.
 */
package app.zalletix.hemao.view.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.ReplyBean;
import app.zalletix.hemao.model.javabean.comment.CommentBean;
import app.zalletix.hemao.model.javabean.guiderTalking.DynamicDetailBean;
import app.zalletix.hemao.utils.DividerDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.emojimaster.EmojiconEditText;
import com.sylarix.androidframe.Component.emojimaster.EmojiconGridFragment;
import com.sylarix.androidframe.Component.emojimaster.EmojiconsFragment;
import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.g.BaseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 全部评论
 */

public class NewDynamicAllCommentActivity extends BaseActivity2<DynamicCommentPresenter> implements DynamicCommentContract.DynamicCommentView, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Chooses which message the delete dialog shows and which presenter delete call it makes.
     */
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_REPLY = 1;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_dynamic)
    RecyclerView rcvDynamic;
    @Bind(R.id.srl_dynamic)
    SmartRefreshLayout srlDynamic;
    @Bind(R.id.send_comment_tv)
    TextView sendCommentTv;
    @Bind(R.id.dynamic_publish_comment_ll)
    LinearLayout dynamicPublishCommentLl;
    @Bind(R.id.activity_product_detail_ll)
    LinearLayout activityProductDetailLl;
    @Bind(R.id.dynamic_comment_content_et)
    EmojiconEditText dynamicCommentContentEt;
    @Bind(R.id.emoji_iv)
    ImageView emojiIv;
    @Bind(R.id.emoji_fl)
    FrameLayout emojiFl;
    private DynamicCommentAdapter adapter;
    private String dynamicId;
    /**
     * A value of 1 shows the input bar and allows replies to comments; the intent default is 1
     * when the caller sends nothing.
     */
    private int commentEnabled;
    /**
     * Id of the comment or reply that the next reply is sent to; only the receiver sets it.
     */
    private long targetId;
    /**
     * A non-empty value means reply mode, so onViewClick sends a reply to targetId instead of a
     * new comment; onReplySuccess resets it to null.
     */
    private String replyHint = null;
    private boolean emojiShown = false;
    /**
     * Index in the adapter's data of the comment whose reply list onReplySuccess appends to.
     */
    private int parentPosition;
    BaseDialog dialog = null;
    private Map<Long, String> replyTexts = new HashMap<>();
    private String draftText = "";
    /**
     * Previous reply target. When a new target differs from it, the typed text is cleared; when it
     * is the same, an unfinished reply is kept. Example: reply to id 5 and type something, then
     * tap id 5 again and the text stays; tap id 7 and the text is cleared.
     */
    private long lastTargetId = 0;

    @Override
    @NonNull
    public DynamicCommentPresenter createPresenter() {
        return new DynamicCommentPresenter(this);
    }

    @Override
    protected void initView() {
        // Binding must come first because every step below uses the bound views; initCommentData
        // must run before initContentViews because the list's autoRefresh loads with dynamicId.
        ButterKnife.bind(this);
        initTitleBar();
        initCommentData();
        initContentViews();
        initInputListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_dynamic_all_comment;
    }

    @Override
    public void initTitleBar() {
        getTitleBarHelper().setupToolbar(toolbar, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        StatService.onPageStart(this, "评论列表");
    }

    private void initContentViews() {
        initToolbarBack();
        initRecyclerView();
        //软件盘的显示和隐藏。
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The emoji grid is placed into emoji_fl once here; the emoji toggle in onViewClick only
        // changes the container's visibility.
        getSupportFragmentManager().beginTransaction().replace(R.id.emoji_fl, EmojiconsFragment.newInstance(false)).commit();
    }

    private void initInputListeners() {
        dynamicCommentContentEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // The text is trimmed before the comparison, so surrounding spaces do not stop the
                // match.
                String currentContent = dynamicCommentContentEt.getText().toString().trim();
                if (!StringUtil.isEmpty(replyHint)) {//光标在回复指定的人
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Pressing delete while the input holds only the reply prefix closes the
                        // keyboard; returning false still lets the key edit the text.
                        if (currentContent.equals(replyHint)) {
                            hideKeyboard();
                        }
                    }
                }
                return false;
            }
        });
        dynamicCommentContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the edit text, so focus and cursor placement
                // still happen after the keyboard is requested.
                showKeyboard();
                return false;
            }
        });
        activityProductDetailLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch in the root layout dismisses the keyboard and the emoji panel, but only
                // while the input has focus; the touch is not consumed.
                if (dynamicCommentContentEt.isFocused()) {
                    hideKeyboard();
                }
                return false;
            }
        });
    }

    private void initCommentData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DETELE_DYNAMIC_COMMENT");
        intentFilter.addAction("DETELE_DYNAMIC_REPLY");
        intentFilter.addAction("REPLY_DYNAMIC_COMMENT");
        intentFilter.addAction("REPLY_DYNAMIC");
        // The receiver handles the broadcasts that this screen's own list taps send and stays
        // registered until onDestroy.
        registerReceiver(commentReceiver, intentFilter);

        dynamicId = getIntent().getStringExtra("dynamicId");
        commentEnabled = getIntent().getIntExtra("isEnabledComment", 1);
        dynamicPublishCommentLl.setVisibility(commentEnabled == 1 ? View.VISIBLE : View.GONE);
    }

    private void initToolbarBack() {
        toolbarTitle.setText("评论列表");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Result code 2 with an empty intent goes back to the caller before the page
                // closes.
                setResult(2, intent);
                finishPage();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvDynamic.setLayoutManager(linearLayoutManager);
        adapter = new DynamicCommentAdapter(this);
        rcvDynamic.setAdapter(adapter);
        DividerDecoration dividerDecoration = new DividerDecoration(this, 1);
        Drawable drawable = this.getResources().getDrawable(R.drawable.bg_divider_1_dark);
        dividerDecoration.setDrawable(drawable);
        rcvDynamic.addItemDecoration(dividerDecoration);
        srlDynamic.c(false);
        srlDynamic.e(true);
        srlDynamic.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A pull-to-refresh resets the list to the first page; the load-more listener
                // below passes false to append the next page instead.
                getPresenter().loadComments(true, dynamicId);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().loadComments(false, dynamicId);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CommentBean commentBean = adapter.getData().get(position);
                // Items with comment type 1 ignore the tap.
                if (commentBean.getCommentType() == 1) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("model", commentBean);
                intent.putExtra("parentPosition", position);
                // The user's own comment leads to the delete dialog and anyone else's to reply
                // mode. Both go through commentReceiver instead of direct calls, and each
                // broadcast carries the bean and its list position.
                if (commentBean.getCommenterId() == AppConfig.getCustomerId()) {
                    intent.setAction("DETELE_DYNAMIC_COMMENT");
                } else {
                    intent.setAction("REPLY_DYNAMIC_COMMENT");
                }
                sendBroadcast(intent);
            }
        });

        srlDynamic.autoRefresh();
    }

    @Override
    public void onCommentsLoaded(boolean reset, List<CommentBean> commentBeanList, int itemcount) {
        srlDynamic.finishRefresh();
        // A reset replaces all data, so a reload after a delete or a new comment drops stale rows;
        // otherwise the page is appended.
        if (reset) {
            adapter.setNewData(commentBeanList);
        } else {
            adapter.addData(commentBeanList);
        }
        handleLoadMore(reset, adapter, itemcount, 10);
        // The empty view is set only when the merged data is empty, so an empty later page leaves
        // loaded comments in place.
        if (CollectionUtils.isEmpty(adapter.getData())) {//没有评论
            showEmptyView();
        }
    }

    private void showEmptyView() {
        adapter.isUseEmpty(true);
        // A fresh empty view is inflated, with no parent, on every empty load.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onCommentDeleteSuccess() {
        ToastUtil.show(this, "删除成功");
        // Both delete callbacks reload from the first page instead of removing the row locally.
        getPresenter().loadComments(true, dynamicId);
    }

    @Override
    public void onReplyDeleteSuccess() {
        ToastUtil.show(this, "删除成功");
        getPresenter().loadComments(true, dynamicId);
    }


    //承接广播
    BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("DETELE_DYNAMIC_COMMENT")) {
                CommentBean commentBean = (CommentBean) intent.getSerializableExtra("model");
                // Here deletion only asks for confirmation; the presenter call is made from the
                // dialog's confirm button.
                showDeleteDialog(commentBean.getCommentId(), TYPE_COMMENT);
            } else if (intent.getAction().equals("DETELE_DYNAMIC_REPLY")) {
                ReplyBean replyBean = (ReplyBean) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);
                showDeleteDialog(replyBean.getReplyId(), TYPE_REPLY);
            } else if (intent.getAction().equals("REPLY_DYNAMIC_COMMENT")) {
                CommentBean commentBean = (CommentBean) intent.getSerializableExtra("model");
                if (commentEnabled == 1) {//是否允许评论
                    // Comments of type 0 return here and leave reply mode untouched.
                    if (commentBean.getCommentType() == 0) {
                        return;
                    }
                    parentPosition = intent.getIntExtra("parentPosition", 0);
                    // The prefix is set as the input's hint, not its text, and replyHint becomes
                    // the reply-mode marker.
                    replyHint = "#回复#" + commentBean.getCommentName() + ":";
                    dynamicCommentContentEt.setHint(replyHint);
                    targetId = commentBean.getCommentId();
                    if (lastTargetId != targetId) {
                        dynamicCommentContentEt.setText("");
                    }
                    lastTargetId = targetId;
                    showKeyboard();
                }
            } else if (intent.getAction().equals("REPLY_DYNAMIC")) {
                // Replies to a reply are not gated by commentEnabled; the reply's own id becomes
                // the target.
                ReplyBean replyBean = (ReplyBean) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);
                replyHint = "#回复#" + replyBean.getFromName() + ":";
                dynamicCommentContentEt.setHint(replyHint);
                targetId = replyBean.getReplyId();
                if (lastTargetId != targetId) {
                    dynamicCommentContentEt.setText("");
                }
                lastTargetId = targetId;
                showKeyboard();
            }
        }
    };

    /**
     * 评论成功
     */
    @Override
    public void onCommentSuccess() {
        ToastUtil.show(this, "评论成功");
        Intent intent = new Intent();
        intent.setAction("UPDATE_FIRST_COMMENT");
        // The text is read before the input is cleared so that the broadcast carries the comment
        // just posted.
        intent.putExtra("comment", dynamicCommentContentEt.getText().toString());
        dynamicCommentContentEt.setText("");
        sendBroadcast(intent);
        getPresenter().loadComments(true, dynamicId);
    }

    /**
     * 回复成功
     */
    @Override
    public void onReplySuccess(ReplyBean replyBean) {
        // The new reply is added to the parent comment's list in memory and the whole list is
        // redrawn without a reload, so parentPosition must still index that comment.
        adapter.getData().get(parentPosition).getReplyList().add(replyBean);
        adapter.notifyDataSetChanged();
        dynamicCommentContentEt.setText("");
        dynamicCommentContentEt.clearFocus();
        replyTexts.put(targetId, null);
        replyTexts.remove(targetId);
        // With replyHint cleared, the next send from onViewClick posts a comment again.
        replyHint = null;
    }


    /**
     * 动态被删除
     */
    @Override
    public void onDynamicDeleted() {
        // Ends the pending refresh before telling the user the post no longer exists.
        srlDynamic.finishRefresh();
        ToastUtil.show(this, "动态已被删除！");
    }

    @Override
    public void onCommentFailed() {
        ToastUtil.show(this, "评论失败或商家已关闭评论功能");
    }

    @Override
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // isActive only guards the hide call; the emoji panel below is collapsed whether or not
        // the keyboard was showing.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(dynamicCommentContentEt.getApplicationWindowToken(), 0);
        }
        if (emojiShown) {
            emojiFl.setVisibility(View.GONE);
            emojiShown = false;
        }
    }

    private void showKeyboard() {
        // Focus is requested first because showSoftInput works on the focused view.
        dynamicCommentContentEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(dynamicCommentContentEt, 0);
        if (emojiShown) {
            emojiFl.setVisibility(View.GONE);
            emojiShown = false;
        }
        // A non-empty draftText replaces the input, and the cursor moves to its end.
        if (!StringUtil.isEmpty(draftText)) {
            dynamicCommentContentEt.setText(draftText);
            dynamicCommentContentEt.setSelection(draftText.length());
        }
    }

    private void showDeleteDialog(final long commentId, final int type) {
        // The dialog field is assigned before the anonymous class uses it to dismiss itself, and
        // each call builds a new dialog.
        dialog = new BaseDialog(NewDynamicAllCommentActivity.this, R.layout.dialog_dynamic_detele, R.style.dialog_common) {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.dialog_cancel_btn) {
                    dialog.dismiss();
                } else if (i == R.id.dialog_submit_btn) {
                    dialog.dismiss();
                    if (type == TYPE_COMMENT) {
                        // Ids are sent as decimal strings; for example, 42 becomes "42".
                        getPresenter().deleteComment(commentId + "");
                    } else {
                        getPresenter().deleteReply(commentId + "");
                    }
                }

            }

            @Override
            public void initView() {
                super.initView();
                TextView message = (TextView) findViewById(R.id.dialog_detele_message_tv);
                if (type == TYPE_COMMENT) {
                    message.setText("确定要删除该条评论吗，\n删除后将无法找回。");
                } else {
                    message.setText("确定要删除该条回复吗，\n删除后将无法找回。");
                }
                // The dialog is the click listener for both buttons, so its onClick above tells
                // them apart by view id.
                findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
                findViewById(R.id.dialog_submit_btn).setOnClickListener(this);
            }
        };
        dialog.init();
        // The width is the screen width minus 60 pixels and the height wraps the content; the size
        // is applied after init has built the window.
        dialog.getWindow().setLayout(DisplayUtils.getScreenWidth((Context) this) - 60, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!dialog.isShowing()) dialog.show();
    }

    @OnClick({R.id.send_comment_tv, R.id.emoji_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.send_comment_tv:
                String content = dynamicCommentContentEt.getText().toString().trim();
                // An empty replyHint means comment mode.
                if (StringUtil.isEmpty(replyHint)) {//评论内容
                    if (StringUtil.isEmpty(content)) {
                        ToastUtil.showHint(this, "评论内容不能为空~");
                    } else if (content.length() > 140) {
                        ToastUtil.showHint(this, "评论最多可输入140个汉字~");
                    } else {
                        // The keyboard closes only when a comment is valid; the reply path below
                        // leaves it open.
                        hideKeyboard();
                        getPresenter().submitComment(dynamicId, content);
                    }
                } else {//回复
                    // Removes the first literal copy of the prefix if the user typed it, and
                    // Pattern.quote keeps its characters from being read as regex. Example:
                    // "#回复#X:ok" becomes "ok".
                    content= content.replaceFirst(Pattern.quote(replyHint),"");
                    if (StringUtil.isEmpty(content)) {
                        ToastUtil.showHint(this, "回复内容不能为空~");
                        return;
                    } else if(content.length() > 140){
                        ToastUtil.showHint(this, "回复内容不能超过140个汉字");
                        return;
                    }
                    // The reply goes to targetId, and onReplySuccess clears the input afterwards.
                    getPresenter().submitReply(targetId, 1, content);//回复
                }
                break;
            case R.id.emoji_iv://显示或隐藏表情
                if (!emojiShown) {
                    // The keyboard is hidden before the panel appears so that the two never take
                    // the space under the input at the same time.
                    InputMethodManager inputMethodManager = (InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(dynamicCommentContentEt.getApplicationWindowToken(), 0);
                    }
                    emojiFl.setVisibility(View.VISIBLE);
                    emojiShown = true;
                } else {
                    emojiShown = false;
                    emojiFl.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "评论列表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields once the activity is torn down.
        ButterKnife.unbind(this);
        // commentReceiver is only assigned by its initializer, so it is never null here.
        if (commentReceiver != null) {
            unregisterReceiver(commentReceiver);
        }
    }

    /**
     * Emoji picks and the panel's backspace edit dynamicCommentContentEt through the library's
     * static helpers.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(dynamicCommentContentEt, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(dynamicCommentContentEt);
    }

    @Override
    public void onDynamicDetail(DynamicDetailBean dynamicDetailBean) {

    }

    @Override
    public void onNoData() {

    }
}
