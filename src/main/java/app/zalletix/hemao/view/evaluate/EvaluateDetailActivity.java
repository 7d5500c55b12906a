/*
 * Lets a user review one ordered product. It reads the order bean and reward points from the
 * launching intent, then shows the product, a text box capped at 500 characters, and a grid of
 * picked photos that ends in an add tile while there is room. Pressing the evaluate button either
 * submits the text directly or first uploads every photo through the presenter. In that case it
 * counts success and failure callbacks in shared fields until the batch is done, then submits the
 * comma-joined returned URLs. Either submit result posts an EvaluateEvent and closes the page. The
 * grid's list is the single store of picked paths: picker results, deletions and submission all
 * edit or read it.
 */
package app.zalletix.hemao.view.evaluate;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.model.event.EvaluateEvent;
import app.zalletix.hemao.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.utils.ColorDividerDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.ui.picker.PreviewActivity;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.Component.pictureSaver.PictureSaver;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.Permissions;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.androidframe.view.imageview.SquareImageView;
import com.sylarix.module.network.ApiResponse;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.MimeType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class EvaluateDetailActivity extends BaseActivity2 implements EvaluateContract.EvaluateUploadCallbacks {
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_PICK_IMAGE = 17;
    /**
     * Upper bound on photos in the grid; the add tile is not counted, so the grid holds either six
     * photos or fewer photos plus the tile.
     */
    private static final int MAX_PIC_COUNT = 6;
    /**
     * Sentinel path stored in the adapter list for the add tile; every loop over the list skips
     * it.
     */
    private static final String ADD_PIC_TAG = "add_pic";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.tv_point)
    TextView mPointTv;
    @Bind(R.id.et_inputTitle)
    EditText mInputTitleEt;
    @Bind(R.id.recycleview_pic)
    RecyclerView mPicRecyclerView;
    @Bind(R.id.btn_evaluate)
    Button btnEvaluate;
    @Bind(R.id.iv_evaluate_goods)
    ImageView ivEvaluateGoods;
    @Bind(R.id.tv_evaluate_goods_title)
    TextView tvEvaluateGoodsTitle;
    @Bind(R.id.tv_evaluate_goods_distribute)
    TextView tvEvaluateGoodsDistribute;
    /**
     * Returned image URLs of the current upload batch; cleared at each submit press and joined in
     * arrival order, not selection order.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Number of uploads started for the current batch; compared with uploadedCount to decide when
     * the batch is finished.
     */
    private int pendingUploadCount;
    /**
     * Counts both successful and failed upload callbacks, so it reaches pendingUploadCount whether
     * or not each upload worked.
     */
    private int uploadedCount;
    private PictureSaver pictureSaver;
    private OrderEvaluateBean orderEvaluate;
    private PublishedPicAdapter picAdapter;
    /**
     * Reward points from the intent; 0 when the extra is absent, which switches the tip to the
     * text without points.
     */
    private int pointNum;
    @Override
    @NonNull
    public MvpPresenter providePresenter() {
        return createPresenter();
    }

    @NonNull
    public EvaluatePresenter createPresenter() {
        return new EvaluatePresenter(this);
    }

    @Override
    public void initImmersion() {
        getImmersionHelper().setTitleBar(mToolbar, true);
    }

    @Override
    protected void initView() {
        // Both extras are read before setupViews, which depends on them; a missing bean leaves the
        // product header unfilled.
        orderEvaluate = (OrderEvaluateBean) getIntent().getSerializableExtra("orderEvaluate");
        pointNum = getIntent().getIntExtra("picCommentPointNum",0);
        initImmersion();
        setupToolbar();
        setupViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_evaluate;
    }

    public void setupToolbar() {
        initToolbar(mToolbar, "发表评价");
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void setupViews() {
        pictureSaver = new PictureSaver();
        pictureSaver.setEnabled(false);
        if(orderEvaluate != null){
            ImageLoader.getInstance().loadRoundedImage(orderEvaluate.getPicPath(),3, R.drawable.ic_img_default, RoundedCornersTransformation.CornerType.ALL,ivEvaluateGoods);
            StringUtil.setText(tvEvaluateGoodsTitle,orderEvaluate.getTitle());
            // The SKU line is hidden when empty instead of leaving a blank row.
            tvEvaluateGoodsDistribute.setVisibility(StringUtil.isEmpty(orderEvaluate.getSku()) ? View.GONE : View.VISIBLE);
            StringUtil.setText(tvEvaluateGoodsDistribute,orderEvaluate.getSku());
        }
        ViewStyler.getInstance().setRoundBackground(mPointTv, SizeUtils.dp2px(3.0F),R.color.color_FFEFEF);
        ViewStyler.getInstance().setRoundBackground(btnEvaluate, SizeUtils.dp2px(5.0F),R.color.color_FF5252);
        // The point suffix is only added for a positive count; for example, 20 appends the amount
        // 20 to the tip.
        String tipStr = pointNum > 0 ? "晒图给大家秀秀你的宝贝，领"+pointNum+"积分" : "晒图给大家秀秀你的宝贝";
        mPointTv.setText(tipStr);

        // The hint starts with two spaces: the first is covered by the icon span below and the
        // second keeps a gap before the text.
        SpannableString ss = new SpannableString("  您的评价会帮助我们选择更好的商品哦~");
        Drawable d = getResources().getDrawable(R.drawable.ic_write);
        // An ImageSpan draws its drawable within its bounds, so the drawable is sized to its
        // intrinsic width and height first.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(span,0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mInputTitleEt.setHint(ss);
        mInputTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit is checked on the trimmed text, so leading and trailing spaces don't
                // count toward 500.
                String str = s.toString().trim();
                if (!StringUtil.isEmpty(str)) {
                    if (str.length() > 500) {
                        showToast("最多只能输入500个字");
                        // Writing the cut text back runs this watcher again, but the text is then
                        // exactly 500 long, so the branch does not fire twice; the caret is then
                        // moved to the end.
                        mInputTitleEt.setText(str.substring(0, 500));
                        mInputTitleEt.setSelection(500);
                    }
                }
            }
        });
        //RecycleView
        mPicRecyclerView.setFocusable(false);
        // Four photo cells per row.
        mPicRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mPicRecyclerView.addItemDecoration(new ColorDividerDecoration(mContext, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F), R.color.white));
        ArrayList<String> list = new ArrayList<>();
        // The grid starts with only the add tile, so an empty selection still shows one cell.
        list.add(ADD_PIC_TAG);
        picAdapter = new PublishedPicAdapter(list);
        mPicRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the add tile opens the picker; tapping a photo opens a preview of all
                // photos.
                if (ADD_PIC_TAG.equals(picAdapter.getItem(position))) {
                    openImagePicker();
                } else {
                    //预览图片
                    List<MediaEntity> data = new ArrayList<>();
                    // Only real paths are passed on; the tapped grid index is sent as the preview
                    // position, which matches the photo index because the tile is always last.
                    for (String path : picAdapter.getData()) {
                        if (!ADD_PIC_TAG.equals(path)) {
                            MediaEntity mediaEntity = new MediaEntity();
                            mediaEntity.setLocalPath(path);
                            data.add(mediaEntity);
                        }
                    }
                    com.guoxiaoxing.phoenix.picker.rx.bus.RxBus.getDefault().post(data);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PHOENIX_OPTION", new PhoenixOption());
                    bundle.putSerializable("KEY_PICK_LIST",
                            (Serializable) data);
                    bundle.putInt("KEY_POSITION", position);
                    bundle.putInt("", 257);
                    mContext.startActivity(new Intent(mContext, PreviewActivity.class)
                            .putExtras(bundle));
                }
            }
        });

        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_deleter) {
                    // Deleting from a full grid leaves five photos and no tile, so the tile is
                    // appended back whenever the last item is a photo. The tile's own delete icon
                    // is hidden, so the tile is never removed here and the list never empties.
                    picAdapter.remove(position);
                    //检测是否添加图片项
                    String tag = picAdapter.getItem(picAdapter.getData().size() - 1);
                    if (!tag.equals(ADD_PIC_TAG)) {
                        picAdapter.addData(ADD_PIC_TAG);
                    }
                }
            }
        });
    }

    /**
     * Time-based filter that onViewClick uses to ignore a press that follows the previous one too
     * soon.
     */
    private ClickFilter clickGuard = new ClickFilter();

    /***
     * 商品评论提交
     *
     * @param itemId 商品id
     * @param orderId 订单id
     * @param title 评论内容
     * @param paths 图片地址，逗号分隔
     */
    private void submitEvaluate(String itemId, String orderId, String title, String paths) {
        ((EvaluatePresenter) getPresenter()).submitEvaluate(itemId, orderId, title, paths);
    }

    /***
     * 打开图片选择器
     */
    private void openImagePicker() {
        // The picker opens only after camera and storage are both granted; a denial shows a toast
        // and nothing is picked.
        new PermissionHelper.Builder(this)
                .listener(new PermissionListener() {
                    @Override
                    public void onGranted() {
                        //申请权限成功
                        int maxPickCount = MAX_PIC_COUNT - picAdapter.getData().size() + 1;
                        // The pick limit counts the add tile as a free slot: two photos plus the
                        // tile is a list of size 3, so 6 - 3 + 1 = 4 more may be chosen, filling
                        // the grid to six. The picker is only reached from the tile, which exists
                        // only while there is room, so the limit is at least 1.
                        com.zhihu.matisse.Matisse.from(EvaluateDetailActivity.this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dracula)
                                .countable(false)
                                .maxSelectable(maxPickCount)
                                .thumbnailScale(0.85f)
                                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                                .capture(true)
                                .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "app.zalletix.hemao.updateProvider"))
                                .theme(R.style.Matisse_Zalletix)
                                .forResult(REQUEST_PICK_IMAGE);
                    }

                    @Override
                    public void onDenied() {
                        showToast("权限请求失败");
                    }
                })
                .build().request(Permissions.CAMERA, Permissions.STORAGE);
    }

    @OnClick({R.id.btn_evaluate})
    public void onViewClick(View v) {
        // A press too close to the previous one is dropped before any work.
        if (clickGuard.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_evaluate:
                //做评论操作
                MobclickAgent.onEvent(this, "EvaluateAddViewEvent");
                String comment = mInputTitleEt.getText().toString().trim();
                // An empty or whitespace-only comment is replaced by a fixed default text, so a
                // review is never submitted without content.
                orderEvaluate.setEvaluationContent(StringUtil.isEmpty(comment) ? "宝贝不错哟！" : comment);
                ArrayList<String> pics = new ArrayList<>();
                if (picAdapter.getData().size() > 0) {
                    for (String path : picAdapter.getData()) {
                        if (!ADD_PIC_TAG.equals(path)) {
                            pics.add(path);
                        }
                    }
                }
                // The loading view stays up until the upload or submit callbacks hide it.
                showLoading();
                if (pics.size() > 0) {
                    //有图片要上传
                    pendingUploadCount = pics.size();
                    // The counters and URL list are reset before any upload starts, so callbacks
                    // are compared against this batch's size only.
                    uploadedCount = 0;
                    uploadedUrls.clear();
                    // All uploads are started at once, and their callbacks may arrive in any
                    // order.
                    for (int i = 0; i < pics.size(); i++) {
                        String imgUrl = pics.get(i);
                        ((EvaluatePresenter) getPresenter()).uploadImage(imgUrl);
                    }
                } else {
                    //直接提交评论
                    submitEvaluate(orderEvaluate.getLocalItemId(), orderEvaluate.getItemOrderId(), orderEvaluate.getEvaluationContent(), "");
                }
                break;
        }
    }

    /***
     * 图片上传回调
     *
     * @param response 上传结果
     */
    @Override
    public void onUploadSuccess(ApiResponse response) {
        try {
            // The "all" result string is stored with its backslashes removed.
            uploadedUrls.add(response.getResultString("all").replace("\\", ""));
            //统计
            uploadedCount++;
            // The review is submitted only when every upload in the batch succeeded. If any upload
            // fails, the batch ends without a submit, whichever callback comes last.
            if (uploadedCount == pendingUploadCount) {
                if (uploadedUrls.size() < pendingUploadCount) {
                    hideLoading();
                    return;
                }
                // URLs are joined with commas and no trailing one: ["a","b"] becomes "a,b".
                StringBuffer urls = new StringBuffer();
                for (int j = 0; j < uploadedUrls.size(); j++) {
                    urls.append(uploadedUrls.get(j));
                    if (j != uploadedUrls.size() - 1) {
                        urls.append(",");
                    }
                }
                String str = urls.toString();
                submitEvaluate(orderEvaluate.getLocalItemId(), orderEvaluate.getItemOrderId(), orderEvaluate.getEvaluationContent(), str);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUploadFailed(String msg) {
        // Each failure shows its own toast, so several failures show several toasts.
        showToast(msg);
        //统计
        uploadedCount++;
        // A failure counts toward the batch total; when it is the last callback, the loading view
        // is hidden and nothing is submitted.
        if (uploadedCount == pendingUploadCount) {
            hideLoading();
        }
    }

    /***
     * 评论回调
     */
    @Override
    public void onEvaluateSuccess(String itemId) {
        // Success and failure both post the event and close the page; only the toast text and its
        // order differ.
        hideLoading();
        postEvaluateEvent(itemId);
        showToast("评论成功！");
    }

    @Override
    public void onEvaluateFailed(String itemId, String msg) {
        hideLoading();
        showToast(msg);
        postEvaluateEvent(itemId);
    }

    /**
     * The event carries the item id for EventBus subscribers; closePage runs right after posting,
     * so every submit result ends the page.
     */
    private void postEvaluateEvent(String itemId){
        EvaluateEvent event = new EvaluateEvent();
        event.setItemId(itemId);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        closePage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder after the base teardown.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the same page name, so the analytics service can pair them across
        // resume and pause.
        StatService.onPageStart(this, "商品评价");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "商品评价");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    //获取返回结果
                    List<String> resultList = com.zhihu.matisse.Matisse.obtainPathResult(data);
                    // An empty result, or a result code other than OK, leaves the grid untouched.
                    if (!(CollectionUtils.isEmpty(resultList))) {
                        //删除添加项
                        picAdapter.remove(picAdapter.getData().size() - 1);
                        // The tile returns only if room remains. Three photos plus two picks gives
                        // 5 < 6, so the tile is added back. Three plus three gives 6, so the grid
                        // ends with six photos and no tile.
                        if ((picAdapter.getData().size() + resultList.size()) < MAX_PIC_COUNT) {
                            resultList.add(ADD_PIC_TAG);
                        }
                        // The tile rides at the end of the picker's result list, so photos and
                        // tile are appended in one call.
                        picAdapter.addData(resultList);
                    }
                }
                break;
        }
    }

    /**
     * Grid adapter over the shared path list, where the add tile is the sentinel string rather
     * than a separate view type.
     */
    private class PublishedPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PublishedPicAdapter(@Nullable List<String> data) {
            super(R.layout.item_published_grida, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindImage(helper, item);
        }

        protected void bindImage(BaseViewHolder helper, String path) {
            // Each cell shows either the camera tile image or the photo loaded from its path; the
            // delete icon is visible only for photos.
            SquareImageView image = helper.getView(R.id.item_grida_image);
            ImageView deleter = helper.getView(R.id.iv_deleter);

            if (ADD_PIC_TAG.equals(path)) {
                deleter.setVisibility(View.GONE);
                image.setImageResource(R.drawable.ic_camera_square);
            } else {
                deleter.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(path, image);
            }
            // Registering the delete icon for child clicks routes it to the onItemChildClick
            // handler set in setupViews; on the tile the icon is hidden, so it can't be tapped.
            helper.addOnClickListener(R.id.iv_deleter);
        }
    }
}
