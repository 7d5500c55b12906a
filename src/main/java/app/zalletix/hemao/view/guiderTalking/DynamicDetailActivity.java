/*
 * Shows one post in detail. The post id comes from the launching intent, CommentPresenter loads
 * the post, and showDetail fills a header (image banner, linked goods, like area), a footer
 * (recommended posts) and the comment list in a RecyclerView adapter. A bottom input bar either
 * posts a new comment or replies to one. replyHint chooses the mode: when it is null the bar posts
 * a comment, and when it is set the bar replies to replyId. A broadcast receiver, active only
 * between onResume and onPause, takes delete and reply requests from comment rows. Touches outside
 * the bar save a per-target draft and close the keyboard and emoji panel.
 */
package app.zalletix.hemao.view.guiderTalking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.model.javabean.ReplyBean;
import app.zalletix.hemao.model.javabean.comment.CommentBean;
import app.zalletix.hemao.model.javabean.customer.EventRefreshBean;
import app.zalletix.hemao.model.javabean.guiderTalking.DynamicDetailBean;
import app.zalletix.hemao.model.javabean.guiderTalking.DynamicDetailGoodsBean;
import app.zalletix.hemao.model.javabean.guiderTalking.DynamicDetailPraiseBean;
import app.zalletix.hemao.model.javabean.guiderTalking.RecommDynamicItemBean;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;
import app.zalletix.hemao.sdk.IM.ContactTypeSettings;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.util.SharePlatformProvider;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.view.ImageBannerAdapter;
import app.zalletix.hemao.view.comment.CommentAdapter;
import app.zalletix.hemao.view.comment.CommentPresenter;
import app.zalletix.hemao.view.comment.NewDynamicAllCommentActivity;
import app.zalletix.hemao.view.comment.contract.CommentView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.emojimaster.EmojiFragment;
import com.sylarix.androidframe.Component.emojimaster.EmojiGridFragment;
import com.sylarix.androidframe.Component.emojimaster.EmojiconEditText;
import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.adapter.SimpleListAdapter;
import com.sylarix.module.g.BaseDialog;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.umeng.analytics.MobclickAgent;
import welrevio.umengcenter.share.ShareContent;
import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class DynamicDetailActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener, View.OnClickListener,
        View.OnTouchListener,
        CommentView, EmojiGridFragment.OnEmojiSelectedListener, EmojiFragment.OnBackspaceClickedListener {

  /**
   * The presenter must stay a CommentPresenter, because every later getPresenter() call in this
   * class casts to that type.
   */
  @NonNull
  @Override
  public MvpPresenter createPresenter() {
    return newCommentPresenter();
  }

  /**
   * Created in initRecycler. The header and footer views are attached to it, so it must exist
   * before initHeaderView and initFooterView run.
   */
  private CommentAdapter commentAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_shop_guide_dynamic_datail;
  }

  @Override
  protected void initViews() {
    setupToolbar();
    loadData();
    initToolbarBack();
    initRecycler();
    initHeaderView();
    initFooterView();
    bindListeners();
  }

  @NonNull
  public CommentPresenter newCommentPresenter() {
    return new CommentPresenter(this);
  }


  /**
   * These list callbacks are left empty; this screen gets its comments through showDetail, which
   * calls showCommentCount.
   */
  @Override
  public void onRefreshDone() {

  }

  @Override
  public void onLoadDone() {

  }

  @Override
  public void onDataEmpty() {

  }

  @Override
  public void onCommentsLoaded(boolean isLoadMore, List<CommentBean> comments, int isEnabledComment) {

  }

  @Override
  public void setupToolbar() {
    getToolbarHelper().bind(toolbar, true);
  }

  /**
   * The receiver is registered on every resume and unregistered in onPause, so the two calls stay
   * balanced and it only listens while the screen is in front.
   */
  @Override
  protected void onResume() {
    super.onResume();
    StatService.onPageStart(this, "");
    IntentFilter filter = new IntentFilter();
    filter.addAction("DETELE_DYNAMIC_COMMENT");
    filter.addAction("DETELE_DYNAMIC_REPLY");
    filter.addAction("REPLY_DYNAMIC_COMMENT");
    filter.addAction("REPLY_DYNAMIC");
    registerReceiver(actionReceiver, filter);
  }

  /**
   * Passed as the type argument to showDeleteDialog to choose between the comment cast and the
   * reply cast.
   */
  private final static int COMMENT_TYPE = 0;   //评论
  private final static int REPLY_TYPE = 1;     //回复
  private TextView likeNumTv;
  private RelativeLayout likeLayout;
  private ImageView likeIv;
  private TextView totalCommentTv;
  private ImageView guiderImageIv;
  private TextView guiderNameTv, createTimeTv, titleTv;
  private BannerViewPager bannerPager;
  private ExactlyListView proListView, recommListView;
  private ImageBannerAdapter imageAdapter;
  /**
   * isPraised is the local like state that togglePraise flips. emojiShown tracks whether emojiFl
   * is visible, and both keyboard helpers reset it to false.
   */
  private boolean isPraised = false, emojiShown = false;
  @Bind(R.id.emoji_iv)
  ImageView emojiIv;
  private TextView pageCountTv;
  private LinearLayout commentHeadLayout;
  private RelativeLayout likeUsersLayout;
  private GridView likeUsersGrid;
  private TextView likeTotalTv;
  private DynamicDetailBean dynamicDetail;
  /**
   * isEnabledComment is 1 when the post accepts comments; showDetail hides the input bar when it
   * is 0. commentFlag holds the intent's "isComment" value; when it is 1, the keyboard opens once
   * after the first detail load and the flag is then reset.
   */
  private int isEnabledComment, commentFlag;
  @Bind(R.id.dynamic_comment_content_et)
  EmojiconEditText dynamicCommentContentEt;//动态评论内容
  private TextView commentAllTv;

  @Bind(R.id.send_comment_tv)
  TextView sendCommentTv;


  private String dynamicId;
  /**
   * When null or empty, the bar posts a new comment. When set to "name:", the bar replies to
   * replyId, and this prefix is stripped from the text before sending.
   */
  private String replyHint = null;

  private View headerView;//动态描述区域


  /**
   * The id of the current reply target, which is also the key into replyDrafts. It stays 0 until a
   * reply broadcast sets it, and onTouch skips saving a draft while it is 0.
   */
  private long replyId;  //被某一条回复的id
  /**
   * An index into commentAdapter's data. onReplySent appends the new reply to the comment at this
   * position. It comes from the broadcast extra and defaults to 0.
   */
  private int parentPosition;

  @Bind(R.id.toolbar_title)
  TextView toolbarTitle;
  @Bind(R.id.toolbar_right_iv)
  ImageView toolbarRightIv;
  @Bind(R.id.toolbar)
  Toolbar toolbar;
  private Button contactGuiderBtn;

  @Bind(R.id.rcv_dynamic_detail)
  RecyclerView rcvDynamicDetail;
  private View footerView;
  private BaseDialog deleteDialog = null;

  @Bind(R.id.activity_product_detail_ll)
  LinearLayout activityProductDetailLl;
  @Bind(R.id.emoji_fl)
  FrameLayout emojiFl;
  @Bind(R.id.dynamic_publish_comment_ll)
  LinearLayout dynamicPublishCommentLl;

  /**
   * Unsent text kept per reply target, saved in onTouch and restored in showKeyboard.
   */
  private Map<Long, String> replyDrafts = new HashMap<>();  //回复草稿

  /**
   * Dispatches on the action string; each action carries a Serializable "model" extra that is cast
   * to the type the action implies.
   */
  private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("DETELE_DYNAMIC_COMMENT")) {
        CommentBean model = (CommentBean) intent.getSerializableExtra("model");
        showDeleteDialog(model, COMMENT_TYPE);
      } else if (intent.getAction().equals("DETELE_DYNAMIC_REPLY")) {
        ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");
        showDeleteDialog(model, REPLY_TYPE);
      } else if (intent.getAction().equals("REPLY_DYNAMIC_COMMENT")) {
        CommentBean model = (CommentBean) intent.getSerializableExtra("model");
        // Reply mode only starts when the post accepts comments. A model with commentType 0 just
        // closes the input and does not enter reply mode.
        if (isEnabledComment == 1) {    //判断动态是否关闭评论功能
          if (model.getCommentType() == 0) {
            hideKeyboard();
          } else {
            parentPosition = intent.getIntExtra("parentPosition", 0);
            replyHint = model.getCommentName() + ":";
            dynamicCommentContentEt.setHint(replyHint);
            replyId = model.getCommentId();
            showKeyboard();
          }
        }
      } else if (intent.getAction().equals("REPLY_DYNAMIC")) {
        // Unlike the comment branch, this branch does not check isEnabledComment before entering
        // reply mode.
        ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");
        parentPosition = intent.getIntExtra("parentPosition", 0);
        replyHint = model.getFromName() + ":";
        dynamicCommentContentEt.setHint(replyHint);
        replyId = model.getReplyId();
        showKeyboard();
      }
    }
  };

  /**
   * Clears the title, shows the share icon, and sends the navigation button to onBackPressed.
   */
  private void initToolbarBack() {
    toolbarTitle.setText("");
    toolbarRightIv.setImageResource(R.drawable.ic_title_share);
    toolbarRightIv.setVisibility(View.VISIBLE);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    // throttleFirst passes only the first click in each one-second window, so a double tap opens
    // one share sheet.
    RxView.clicks(toolbarRightIv)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                shareDynamic();
              }
            });
  }


  /**
   * Does nothing until dynamicId is known and the detail has loaded, since the title comes from
   * dynamicDetail. The link is the H5 base plus "/dynamicDetail?id=<id>&version=new", passed
   * through ShareUrlBuilder. The image is the first picture, or "" when the post has none.
   */
  private void shareDynamic() {
    if (!StringUtil.isEmpty(dynamicId) && dynamicDetail != null) {
      MobclickAgent.onEvent(this, "guiderDetailShareEvent");

      String detailUrl = String.format("%s/dynamicDetail?id=%s&version=new", AppConfig.getH5Url(), dynamicId);
      String picUrl = "";
      if (dynamicDetail.getPicUrlList() != null && dynamicDetail.getPicUrlList().length > 0) {
        picUrl = dynamicDetail.getPicUrlList()[0];
      }
      ShareContent shareContent = new ShareContent();
      shareContent.setContent("很有意思哟，你也看看~");
      shareContent.setTitle(dynamicDetail.getDynamicTitle());
      shareContent.setImageUrl(picUrl);
      shareContent.setTargetUrl(ShareUrlBuilder.build(detailUrl));
      shareContent.setCopyLinkEnabled(true);
      ShareHelper.shareWithPlatforms(this, shareContent, SharePlatformProvider.getPlatforms(shareContent), null, null);
    }
  }


  private void initRecycler() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    rcvDynamicDetail.setLayoutManager(linearLayoutManager);
    commentAdapter = new CommentAdapter(this);
    rcvDynamicDetail.setAdapter(commentAdapter);
    // The soft keyboard starts hidden, and the window pans instead of resizing when it opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  private void initHeaderView() {
    // Puts the emoji picker into emoji_fl; this activity gets its backspace and selection
    // callbacks.
    getSupportFragmentManager().beginTransaction().replace(R.id.emoji_fl, EmojiFragment.newInstance(false)).commit();
    // Inflated with no parent and added to commentAdapter as a header, so it scrolls together with
    // the comments.
    headerView = LayoutInflater.from(this).inflate(R.layout.header_dynamic_comment, null);
    bannerPager = (BannerViewPager) headerView.findViewById(R.id.bvpDynamicDetail);
    pageCountTv = (TextView) headerView.findViewById(R.id.tvImagePageCount);
    proListView = (ExactlyListView) headerView.findViewById(R.id.elvDynamicProList);
    titleTv = (TextView) headerView.findViewById(R.id.tvDynamicTitle);
    guiderNameTv = (TextView) headerView.findViewById(R.id.tvGuiderName);
    createTimeTv = (TextView) headerView.findViewById(R.id.tvCrerateTime);
    guiderImageIv = (ImageView) headerView.findViewById(R.id.rivGuiderImage);
    likeLayout = (RelativeLayout) headerView.findViewById(R.id.click_like_ll);
    likeIv = (ImageView) headerView.findViewById(R.id.dynamic_detail_like_iv);
    likeNumTv = (TextView) headerView.findViewById(R.id.dynamic_detail_like_num_tv);
    likeUsersLayout = (RelativeLayout) headerView.findViewById(R.id.dynamic_like_users_rl);
    likeUsersGrid = (GridView) headerView.findViewById(R.id.like_users_headers_gv);
    likeTotalTv = (TextView) headerView.findViewById(R.id.like_total_tv);
    commentHeadLayout = (LinearLayout) headerView.findViewById(R.id.dynamic_comment_head_ll);
    commentAllTv = (TextView) headerView.findViewById(R.id.comment_all_tv);
    totalCommentTv = (TextView) headerView.findViewById(R.id.total_comment_tv);
    contactGuiderBtn = (Button) headerView.findViewById(R.id.btnContactGuider);
    contactGuiderBtn.setText(AppConfig2.getContactGuiderText(this) + "");
    // INVISIBLE keeps the button's space in the layout and GONE removes it; neither branch makes
    // it visible.
    contactGuiderBtn.setVisibility(ContactTypeSettings.isDefaultContactTypeService() ? View.INVISIBLE : View.GONE);
    commentAdapter.addHeaderView(headerView);
  }

  private void initFooterView() {
    footerView = LayoutInflater.from(this).inflate(R.layout.footer_dynamic_comment, null);
    recommListView = (ExactlyListView) footerView.findViewById(R.id.egRecommDynamicList);
    // The footer holds the recommended-post list that showRecommend fills.
    commentAdapter.addFooterView(footerView);
  }


  public void reinitListeners() {
    bindListeners();
  }

  /**
   * The intent must carry extras, because getExtras() is used without a check. commentFlag
   * defaults to 0 when "isComment" is absent. The request uses dynamicId whether or not an intent
   * was found.
   */
  public void loadData() {
    Intent intent = getIntent();
    if (intent != null) {
      dynamicId = (String) intent.getExtras().get("dynamicId");
      commentFlag = intent.getIntExtra("isComment", 0);
    }
    ((CommentPresenter) getPresenter()).loadDynamicDetail(dynamicId);
  }

  /**
   * Clicks go to onClick. Touches on the content areas go to onTouch, which saves the draft and
   * dismisses the input.
   */
  private void bindListeners() {
    sendCommentTv.setOnClickListener(this);
    emojiIv.setOnClickListener(this);
    contactGuiderBtn.setOnClickListener(this);

    bannerPager.setOnPageChangeListener(this);
    likeIv.setOnClickListener(this);
    commentAllTv.setOnClickListener(this);
    emojiIv.setOnClickListener(this);
    sendCommentTv.setOnClickListener(this);

    activityProductDetailLl.setOnTouchListener(this);
    rcvDynamicDetail.setOnTouchListener(this);
    headerView.setOnTouchListener(this);
    footerView.setOnTouchListener(this);

    // In reply mode, pressing delete while the text is exactly the hint closes the keyboard. For
    // example, with hint "Ann:" and text "Ann:", pressing delete hides it. Returning false lets
    // the EditText still perform the deletion.
    dynamicCommentContentEt.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        String content = dynamicCommentContentEt.getText().toString().trim();
        if (!StringUtil.isEmpty(replyHint) && (keyCode == KeyEvent.KEYCODE_DEL) &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
          if (content.equals(replyHint)) {
            hideKeyboard();   //将回复冲掉了
          }
        }
        return false;
      }
    });

    // Returning false lets the EditText handle the touch too, for cursor placement. showKeyboard
    // closes the emoji panel and restores any draft.
    dynamicCommentContentEt.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        showKeyboard();
        return false;
      }
    });
  }

  /**
   * Hides both the soft keyboard and the emoji panel, so either input surface is closed by one
   * call.
   */
  @Override
  protected void hideKeyboard() {
    InputMethodManager manager = (InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (manager.isActive()) {
      manager.hideSoftInputFromWindow(dynamicCommentContentEt.getApplicationWindowToken(), 0);
    }
    if (emojiShown) {
      emojiFl.setVisibility(View.GONE);
      emojiShown = false;
    }
  }

  /**
   * Restores the draft for the current replyId and puts the cursor at its end. A stored empty
   * string is not restored, so the field keeps its current text.
   */
  private void showKeyboard() {
    dynamicCommentContentEt.requestFocus();
    InputMethodManager manager = ((InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
    manager.showSoftInput(dynamicCommentContentEt, 0);
    if (emojiShown) {
      emojiFl.setVisibility(View.GONE);
      emojiShown = false;
    }
    if (replyDrafts.containsKey(replyId) && !StringUtil.isEmpty(replyDrafts.get(replyId))) {  //显示草稿
      dynamicCommentContentEt.setText(replyDrafts.get(replyId));
      dynamicCommentContentEt.setSelection(replyDrafts.get(replyId).length());   //光标置尾
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      // Ignored until the detail has loaded, because togglePraise reads and writes dynamicDetail's
      // praise total.
      case R.id.dynamic_detail_like_iv:
        if (dynamicDetail != null) {  //详情未返回时没有点赞数
          togglePraise(true);
        }
        break;
      case R.id.emoji_iv:
        // Toggles between the emoji panel and the keyboard. The keyboard is hidden before the
        // panel is shown so both never cover the screen at once.
        if (!emojiShown) {  //表情 显示
          InputMethodManager manager = (InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(INPUT_METHOD_SERVICE);
          if (manager.isActive()) {
            manager.hideSoftInputFromWindow(dynamicCommentContentEt.getApplicationWindowToken(), 0);
          }
          emojiFl.setVisibility(View.VISIBLE);
          emojiShown = true;
        } else {
          emojiShown = false;
          emojiFl.setVisibility(View.GONE);
        }
        break;
      case R.id.send_comment_tv:
        // The mode is chosen by replyHint. In both modes the trimmed text must be 1 to 140
        // characters long; otherwise a toast is shown and nothing is sent.
        String commentContent = dynamicCommentContentEt.getText().toString().trim();
        if (StringUtil.isEmpty(replyHint)) {  //评论
          if (StringUtil.isEmpty(commentContent)) {
            ToastUtil.show(this, "评论内容不能为空~");
            break;
          }
          if (commentContent.length() > 140) {
            ToastUtil.show(this, "评论最多可输入140个汉字~");
            break;
          }
          hideKeyboard();
          ((CommentPresenter) getPresenter()).sendComment(dynamicId, commentContent);
        } else {//回复
          // Removes the first literal occurrence of the hint. Pattern.quote stops characters in a
          // name from being read as regex, so "Ann:thanks" becomes "thanks".
          commentContent = commentContent.replaceFirst(Pattern.quote(replyHint), "");
          if (StringUtil.isEmpty(commentContent)) {
            ToastUtil.show(this, "回复内容不能为空~");
            return;
          }
          if (commentContent.length() > 140) {
            ToastUtil.show(this, "回复内容不能超过140个汉字");
            return;
          }
          hideKeyboard();
          ((CommentPresenter) getPresenter()).sendReply(replyId, 1, commentContent);
        }
        break;
      case R.id.comment_all_tv:     //查看该动态所有评论
        // Opens the full comment list with request code 1; onActivityResult reloads the detail
        // when that screen returns result code 2.
        Intent intent = new Intent(this, NewDynamicAllCommentActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("isEnabledComment", isEnabledComment);
        startForResult(intent, 1, false);
        break;
      default:
        break;
    }
  }

  /**
   * With isSelf true, flips the like state, changes the count by one at once without waiting for
   * the server, and sends 1 to like or 0 to unlike. For example, a total of 5 that is not yet
   * liked shows 6 and sends requestPraiseList(1). With isSelf false, it only redraws the icon,
   * colour and count from the current state. Both paths post an EventBus refresh for collection
   * lists.
   */
  private void togglePraise(boolean isSelf) {
    if (isSelf) {
      if (!isPraised) {
        isPraised = true;
        likeIv.setImageResource(R.drawable.guider_dynamic_collection_selected_ic);
        likeNumTv.setText("" + (dynamicDetail.getPraiseTotal() + 1));
        dynamicDetail.setPraiseTotal(dynamicDetail.getPraiseTotal() + 1);
        likeNumTv.setTextColor(Color.WHITE);
        requestPraiseList(1);
      } else {
        isPraised = false;
        likeIv.setImageResource(R.drawable.guider_dynamic_collection_unselected_ic);
        likeNumTv.setText("" + (dynamicDetail.getPraiseTotal() - 1));
        dynamicDetail.setPraiseTotal(dynamicDetail.getPraiseTotal() - 1);
        likeNumTv.setTextColor(getResources().getColor(R.color.light_text_color));
        requestPraiseList(0);
      }
    } else {
      if (isPraised) {
        likeIv.setImageResource(R.drawable.guider_dynamic_collection_selected_ic);
        likeNumTv.setTextColor(Color.WHITE);
      } else {
        likeIv.setImageResource(R.drawable.guider_dynamic_collection_unselected_ic);
        likeNumTv.setTextColor(getResources().getColor(R.color.light_text_color));
      }
      likeNumTv.setText("" + dynamicDetail.getPraiseTotal());

    }
    EventRefreshBean eventRefreshBean = new EventRefreshBean();
    eventRefreshBean.setRefreshDynamicCollection(true);
    EventBus.getDefault().post(eventRefreshBean);
  }

  /**
   * Wraps each URL in a BaseModel; a null or empty array gives an empty banner. Slide width is
   * 265dp converted to pixels. The "1/n" counter is only shown when there is more than one image,
   * and onPageSelected keeps it updated.
   */
  private void showImages(String[] imageList) {
    ArrayList<BaseModel> modelList = new ArrayList<BaseModel>();
    if (imageList != null && imageList.length > 0) {
      for (int i = 0; i < imageList.length; i++) {
        BaseModel model = new BaseModel();
        model.setPicUrl(imageList[i]);
        modelList.add(model);
      }
    }
    int width = DisplayUtils.dip2px(this, 265.0F);
    imageAdapter = new ImageBannerAdapter(this, modelList, width, ImageView.ScaleType.FIT_CENTER, 1);
    bannerPager.setAdapter(imageAdapter);
    if (imageAdapter.getCount() > 1) {
      pageCountTv.setText("1/" + imageAdapter.getCount());
      pageCountTv.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A null or empty array leaves the goods list untouched. Rows reuse convertView through the
   * GoodsHolder tag. Tapping a row opens that product by its local item id.
   */
  private void showGoods(DynamicDetailGoodsBean[] goodsArr) {
    if (goodsArr != null && goodsArr.length > 0) {
      List<DynamicDetailGoodsBean> goodsList = new ArrayList<>();
      for (int i = 0; i < goodsArr.length; i++) {
        goodsList.add(goodsArr[i]);
      }
      final SimpleListAdapter<DynamicDetailGoodsBean> adapter = new SimpleListAdapter<>();
      adapter.setData(goodsList);
      adapter.setViewProvider(new SimpleListAdapter.ViewProvider() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          GoodsHolder holder = null;
          if (convertView == null) {
            holder = new GoodsHolder();
            convertView = LayoutInflater.from(DynamicDetailActivity.this).inflate(R.layout.list_item_shopguide_dynamic_pro, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tvProName);
            holder.priceTv = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.pictureIv = (ImageView) convertView.findViewById(R.id.ivProPic);
            convertView.setTag(holder);
          } else {
            holder = (GoodsHolder) convertView.getTag();
          }
          DynamicDetailGoodsBean item = (DynamicDetailGoodsBean) adapter.getItem(position);
          StringUtil.setText(holder.nameTv, item.getTitle());
          StringUtil.setText(holder.priceTv, item.getPrice() + "");
          ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_goods2, holder.pictureIv);
          return convertView;
        }
      });
      proListView.setAdapter(adapter);
      proListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          DynamicDetailGoodsBean item = (DynamicDetailGoodsBean) adapter.getItem(position);
          ProductNavigator.startGoodsDetail((Context) DynamicDetailActivity.this, item.getLocalItemId());
        }
      });
    }
  }

  /**
   * Caches a goods row's child views so findViewById runs only when the row is first inflated.
   */
  private static class GoodsHolder {
    TextView nameTv;
    TextView priceTv;
    ImageView pictureIv;
  }

  @Override
  public void onEmojiconBackspaceClicked(View v) {
    // Both emoji callbacks edit dynamicCommentContentEt directly, so the picker and the keyboard
    // write to the same text.
    EmojiFragment.backspace(dynamicCommentContentEt);
  }

  @Override
  public void onEmojiSelected(Emojicon emojicon) {
    EmojiFragment.input(dynamicCommentContentEt, emojicon);
  }

  /**
   * When the input has focus, saves its trimmed text as the draft for replyId (unless replyId is
   * 0), then closes the input. Returns false so scrolling and clicks still reach the touched view.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (dynamicCommentContentEt.isFocused()) {
      if (replyId != 0) {
        replyDrafts.put(replyId, dynamicCommentContentEt.getText().toString().trim());
      }
      hideKeyboard();
    }
    return false;
  }

  /**
   * A null detail is ignored. dynamicDetail must be assigned before showCommentCount, which reads
   * its comment list. togglePraise(false) runs after isPraised is set, so it redraws the like area
   * without changing the count or calling the server.
   */
  @Override
  public void showDetail(DynamicDetailBean detail) {
    if (detail != null) {
      dynamicDetail = detail;
      StringUtil.setText(titleTv, detail.getDynamicTitle());
      StringUtil.setText(guiderNameTv, detail.getGuiderName());
      StringUtil.setText(createTimeTv, detail.getCreated());
      ImageLoader.getInstance().loadRoundImage(detail.getGuiderLogo(), R.drawable.img_default_guider, guiderImageIv);
      showImages(detail.getPicUrlList());
      showGoods(detail.getLocalItemList());
      showRecommend(detail.getRecommDynamicList());
      showCommentCount(detail.getCommentTotal());
      showPraises(detail.getPraiseList(), detail.getPraiseTotal());
      isPraised = detail.getIsPraised() == 1;
      togglePraise(false);
      //是否显示聊天输入框(动态是否关闭评论功能)
      isEnabledComment = detail.getIsEnabledComment();
      // When isEnabledComment is 0, the input bar is hidden. Otherwise it is shown, and
      // commentFlag opens the keyboard only on the first load because it is reset to 0 here.
      if (isEnabledComment == 0) {
        dynamicPublishCommentLl.setVisibility(View.GONE);
      } else {
        dynamicPublishCommentLl.setVisibility(View.VISIBLE);
        if (commentFlag == 1) {   //输入框
          commentFlag = 0;
          showKeyboard();
        } else {
          hideKeyboard();
        }
      }
    }
  }

  @Override
  public void onCommentFailed() {
    // On failure, the detail is reloaded so the screen reflects the server's state.
    ToastUtil.show(this, "");
    ((CommentPresenter) getPresenter()).loadDynamicDetail(dynamicId);
  }

  //评论成功
  @Override
  public void onCommentSent() {
    // The broadcast carries the text read before the field is cleared, so the clear must stay
    // after putExtra.
    ToastUtil.show(this, "");
    ((CommentPresenter) getPresenter()).loadDynamicDetail(dynamicId);
    Intent intent = new Intent();
    intent.setAction("UPDATE_FIRST_COMMENT");
    intent.putExtra("comment", dynamicCommentContentEt.getText().toString());
    dynamicCommentContentEt.setText("");
    sendBroadcast(intent);

    hideKeyboard();
  }

  @Override
  public void onReplySent(ReplyBean replyBean) {
    // Appends to the reply list of the comment at parentPosition and refreshes the list. Then it
    // clears the input, drops the draft and sets replyHint to null so the bar goes back to comment
    // mode. replyId keeps its old value.
    commentAdapter.getData().get(parentPosition).getReplyList().add(replyBean);
    commentAdapter.notifyDataSetChanged();
    dynamicCommentContentEt.setText("");
    dynamicCommentContentEt.clearFocus();
    hideKeyboard();
    replyDrafts.put(replyId, null);
    replyDrafts.remove(replyId);
    replyHint = null;
  }

  @Override
  public void clearProductViews() {
    // Removes every child of the outer content layout.
    activityProductDetailLl.removeAllViews();
  }


  /**
   * Shows the recommendation container only when the array is non-empty. Each item's image is the
   * first element of getDynamicPicUrl, so every item needs at least one picture. Tapping an item
   * opens its detail with -1 as the last argument.
   */
  private void showRecommend(RecommDynamicItemBean[] goodsArr) {
    if (goodsArr != null && goodsArr.length > 0) {
      (footerView.findViewById(R.id.llRecommDynamicList)).setVisibility(View.VISIBLE);
      List<RecommDynamicItemBean> goodsList = new ArrayList<>();
      for (int i = 0; i < goodsArr.length; i++) {
        goodsList.add(goodsArr[i]);
      }
      final SimpleListAdapter<RecommDynamicItemBean> adapter = new SimpleListAdapter<>();
      adapter.setData(goodsList);
      adapter.setViewProvider(new SimpleListAdapter.ViewProvider() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          RecommHolder holder = null;
          if (convertView == null) {
            holder = new RecommHolder();
            convertView = LayoutInflater.from(DynamicDetailActivity.this).inflate(R.layout.list_item_shopguide_dynamic_recommpro, null);
            holder.titleTv = (TextView) convertView.findViewById(R.id.tvRocommProName);
            holder.pictureIv = (ImageView) convertView.findViewById(R.id.ivRecommProPic);
            convertView.setTag(holder);
          } else {
            holder = (RecommHolder) convertView.getTag();
          }
          RecommDynamicItemBean item = (RecommDynamicItemBean) adapter.getItem(position);
          StringUtil.setText(holder.titleTv, item.getDynamicTitle());
          ImageLoader.getInstance().loadImage(item.getDynamicPicUrl()[0], R.drawable.list_loading_goods2, holder.pictureIv);
          return convertView;
        }
      });
      recommListView.setAdapter(adapter);
      recommListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          RecommDynamicItemBean item = (RecommDynamicItemBean) adapter.getItem(position);
          ProductNavigator.startDynamicDetail(DynamicDetailActivity.this, item.getDynamicId(), -1);
        }
      });
    }
  }


  @Override
  public void onPageScrollStateChanged(int arg0) {
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {
  }

  @Override
  public void onPageSelected(int index) {
    // index is zero-based and the label is one-based: index 2 of 5 images shows "3/5".
    pageCountTv.setText(index + 1 + "/" + imageAdapter.getCount());
  }


  private static class RecommHolder {
    TextView titleTv;
    ImageView pictureIv;
  }

  /**
   * Called from showDetail and from the praise response. A total of 0 or less hides the row. Above
   * 6, the total text is shown; otherwise it is INVISIBLE and keeps its space. The grid shows the
   * given list.
   */
  private void showPraises(List<DynamicDetailPraiseBean> praiseList, int total) {
    if (total <= 0) {
      likeUsersLayout.setVisibility(View.GONE);
    } else {
      likeUsersLayout.setVisibility(View.VISIBLE);
      if (total > 6) {
        likeTotalTv.setVisibility(View.VISIBLE);
        likeTotalTv.setText("" + total + "");
      } else {
        likeTotalTv.setVisibility(View.INVISIBLE);
      }
      PraiseAdapter adapter = new PraiseAdapter(this, praiseList);
      likeUsersGrid.setAdapter(adapter);
    }
  }

  /**
   * A count of 0 hides the comment header; more than 6 shows the "see all" entry. Either way the
   * adapter data is replaced with dynamicDetail's comment list, so dynamicDetail must be set
   * first.
   */
  private void showCommentCount(int totalComment) {
    totalCommentTv.setText("" + totalComment + ")");
    if (totalComment == 0) {
      commentHeadLayout.setVisibility(View.GONE);
    } else {
      commentHeadLayout.setVisibility(View.VISIBLE);
      if (totalComment <= 6) {    //超过6条评论开启查看全文
        commentAllTv.setVisibility(View.GONE);
      } else {
        commentAllTv.setVisibility(View.VISIBLE);
      }
    }
    commentAdapter.setNewData(dynamicDetail.getCommentList());
  }


  /**
   * Builds a new dialog on each call. On confirm, item is cast by type and its id is sent as a
   * string to deleteComment or deleteReply, and the dialog is then dismissed. Its width is the
   * screen width minus 60 pixels.
   */
  private void showDeleteDialog(final Object item, final int type) {
    deleteDialog = new BaseDialog(this, R.layout.dialog_dynamic_detele, R.style.dialog_common) {
      @Override
      public void onClick(View view) {
        switch (view.getId()) {
          case R.id.dialog_cancel_btn:    //取消删除
            deleteDialog.dismiss();
            break;
          case R.id.dialog_submit_btn:    //确定删除
            if (type == COMMENT_TYPE) {
              CommentBean commentBean = (CommentBean) item;
              ((CommentPresenter) getPresenter()).deleteComment("" + commentBean.getCommentId());
            } else {
              ReplyBean replyBean = (ReplyBean) item;
              ((CommentPresenter) getPresenter()).deleteReply("" + replyBean.getReplyId());
            }

            deleteDialog.dismiss();
            break;
          default:
            break;
        }
      }

      @Override
      public void initView() {
        super.initView();
        TextView tv_cancel = (TextView) findViewById(R.id.dialog_detele_message_tv);
        if (type == COMMENT_TYPE) {
          tv_cancel.setText("确定要删除该条评论吗，\n删除后将无法找回。");
        } else {
          tv_cancel.setText("确定要删除该条回复吗，\n删除后将无法找回。");
        }
        findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
        findViewById(R.id.dialog_submit_btn).setOnClickListener(this);
      }
    };
    deleteDialog.init();
    deleteDialog.getWindow().setLayout(DisplayUtils.getScreenWidth(this) - 60, LinearLayout.LayoutParams.WRAP_CONTENT);
    if (deleteDialog.isShowing()) return;
    deleteDialog.show();
  }

  /**
   * The parameter hides the field: 1 likes and 0 unlikes. On success, the returned praiseList and
   * praiseTotal redraw only the like-users row; the count label keeps the value togglePraise set.
   */
  private void requestPraiseList(int isPraised) {  //点赞、喜欢
    ApiClient.getInstance().praiseDynamic("" + AppConfig.getCustomerId(), dynamicId, isPraised, new BaseApiRequest(this, true) {
      @Override
      public void handleSuccess(ApiResponse response) throws Exception {
        List<DynamicDetailPraiseBean> praises = JsonParser2.getInstance().parseList(response.getResultString("praiseList"), DynamicDetailPraiseBean.class);
        int praiseTotal = response.getInt("praiseTotal");
        showPraises(praises, praiseTotal);
      }

      @Override
      public void handleFailure(ApiResponse response) {
        super.handleFailure(response);
      }

      @Override
      public void onState(int state) {
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Switches on the result code alone, whatever the request code. Result 2 reloads the detail.
    switch (resultCode) {
      case 2:
        ((CommentPresenter) getPresenter()).loadDynamicDetail(dynamicId);
        break;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    StatService.onPageEnd(this, "");
    // Balances the registration made in onResume.
    unregisterReceiver(actionReceiver);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs the view binder's unbind, which nulls every @Bind field.
    ButterKnife.unbind(this);
  }
}
