/*
 * Shows one started bargain and lets the user share it or buy at the current price. initViews
 * wires the views and the order presenter, registers on the EventBus and then calls loadDetail.
 * Each successful load replaces the shared detail field, and bindDetail fills the screen from it;
 * the first bind also adds the list of other bargains. share, onShareSuccess and buy all do
 * nothing until a load has set detail. A purchase goes through ProDetailCartPresenter, whose
 * answer comes back to OrderListener, and every RefreshEvent loads the detail again.
 */
package app.zalletix.hemao.view.bargain;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.BargainEvent;
import app.zalletix.hemao.model.event.RefreshEvent;
import app.zalletix.hemao.model.javabean.bargain.BargainDetailBean;
import app.zalletix.hemao.presenter.productDetail.BargainActionListener;
import app.zalletix.hemao.presenter.productDetail.ProDetailCartPresenter;
import app.zalletix.hemao.sdk.share.BargainShareListener;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.view.PosterShareDialog;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import welrevio.umengcenter.share.ShareContent;

/**
 * A bargain the user started ("bargainDetailId"): the product, how much friends have cut and how
 * much is left, the time left; the user invites friends to cut (a share) or buys at the price
 * reached. Other bargains of the activity's type are listed below.
 */
public class BargainDetailActivity extends BaseActivity {

    /**
     * What becomes of a shared poster: saved to a file, not saved, or the share's result.
     */
    public interface PosterSaveListener {
        /**
         * Receives the path of the saved poster; onShareSuccess uses it to have the media scanner
         * index that file.
         */
        void onPosterSaved(String filePath);

        void onPosterSaveFailed();

        /**
         * The result code is passed on as it comes; onShareSuccess ignores it.
         */
        void onShareResult(int result);
    }

    private ImageView picIv;
    private TextView titleTv;
    private TextView priceTv;
    private TextView progressTv;
    private BargainDetailTimeCountView timeCountView;
    private Button buyBtn;
    /**
     * Read from the intent extra "bargainDetailId"; used for the detail request and in both share
     * links.
     */
    private String bargainDetailId;
    /**
     * Null until the first load succeeds; the share, poster and buy actions check it before use.
     */
    private BargainDetailBean detail;
    private ProDetailCartPresenter orderPresenter;
    /**
     * Set on the first bind so that later reloads, such as those caused by RefreshEvent, do not
     * add the list again or post another BargainEvent.
     */
    private boolean listAdded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bargain_detail;
    }

    @Override
    protected void initViews() {
        getToolbarHelper().setupToolbar((Toolbar) findViewById(R.id.rlTitle), true);
        ((TextView) findViewById(R.id.tv_title)).setText("砍价详情");
        picIv = (ImageView) findViewById(R.id.iv_bargain_detail_pic);
        titleTv = (TextView) findViewById(R.id.tv_bargain_detail_title);
        priceTv = (TextView) findViewById(R.id.tv_bargain_detail_price);
        progressTv = (TextView) findViewById(R.id.tv_bargain_detail_progress);
        timeCountView = (BargainDetailTimeCountView) findViewById(R.id.bargain_detail_time_count_view);
        buyBtn = (Button) findViewById(R.id.btn_bargain_detail_buy);
        bargainDetailId = getIntent().getStringExtra("bargainDetailId");
        orderPresenter = new ProDetailCartPresenter(this);
        orderPresenter.setListener(new OrderListener());
        findViewById(R.id.btn_bargain_detail_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy(v);
            }
        });
        // Registered before the first load, so a RefreshEvent posted while that request runs also
        // triggers a reload.
        EventBus.getDefault().register(this);
        loadDetail();
    }

    private void loadDetail() {
        ApiClient.getInstance().getBargainDetail(bargainDetailId, new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Each successful load replaces the detail, so the actions always use the latest
                // copy.
                detail = JsonParser2.getInstance().fromJson(response.getResult(), BargainDetailBean.class);
                bindDetail();
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    private void bindDetail() {
        ImageLoader.getInstance().loadImage(detail.getPicUrl(), R.drawable.ic_default_pro_bg, picIv);
        titleTv.setText(detail.getTitle());
        priceTv.setText("当前价 ¥" + detail.getCurrentPrice());
        progressTv.setText("已砍 ¥" + detail.getBargainedMoney() + "，还差 ¥" + detail.getSurplusMoney());
        // The countdown view reads its time from the detail; onDestroy cancels it.
        timeCountView.setTime(detail);
        // Buying is enabled only while the bargain status is 0; any other status disables the
        // button.
        buyBtn.setEnabled(detail.getBargainStatus() == 0);
        if (!listAdded) {
            listAdded = true;
            // A list restored with the screen is kept, not added again.
            if (getSupportFragmentManager().findFragmentById(R.id.fl_more_bargain) == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_more_bargain, BusinessBargainFragment.newInstance("1".equals(detail.getBargainType()) ? "41" : "42", detail.getBargainId(), true))
                        .commitAllowingStateLoss();
            }
            // Posted as a sticky event, so the fragment added just above receives it even though
            // it subscribes after the post.
            EventBus.getDefault().postSticky(new BargainEvent());
        }
    }

    /**
     * Invites friends to cut the price; a poster share ends in onShareSuccess.
     */
    private void share() {
        // Tapping before the detail has loaded does nothing.
        if (detail == null) {
            return;
        }
        ShareContent content = new ShareContent();
        content.setTitle("帮我砍一刀：" + detail.getTitle());
        content.setText("我正在砍价，快来帮我砍一刀");
        content.setImageUrl(detail.getPicUrl());
        // Example: with bargain detail id 7 and store id 3, the link becomes "<h5
        // url>/bargainDetail?bargainDetailId=7&storeId=3".
        content.setTargetUrl(String.format("%s/bargainDetail?bargainDetailId=%s&storeId=%s", AppConfig.getH5Url(),
                bargainDetailId, AppConfig.currentUser.getStoreId()));
        // The listener holds this activity and the bargain id it needs once the share finishes.
        BargainShareListener listener = new BargainShareListener(this);
        listener.setBargainId(detail.getBargainId());
        ShareHelper.shareWithPlatforms(this, content, ShareHelper.getPlatforms(content), null, listener);
    }

    /**
     * Shows the bargain's poster, to save or share.
     */
    public void onShareSuccess() {
        // Public so it can be called from outside this class, for example by the share listener;
        // it returns at once if no detail has loaded yet.
        if (detail == null) {
            return;
        }
        PosterShareDialog dialog = new PosterShareDialog(this);
        dialog.setShareCallback(new PosterSaveListener() {
            @Override
            public void onPosterSaved(String filePath) {
                // Asks the media scanner to index the saved file, so the poster shows up in the
                // gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                showToast("保存成功");
            }

            @Override
            public void onPosterSaveFailed() {
                showToast("图片保存失败");
            }

            @Override
            public void onShareResult(int result) {
            }
        });
        // The poster link drops the storeId parameter that the share link in share() carries.
        dialog.showPoster(1, detail.getPicUrl(), detail.getTitle(), detail.getCurrentPrice(), detail.getPrice(),
                String.format("%s/bargainDetail?bargainDetailId=%s", AppConfig.getH5Url(), bargainDetailId));
    }

    private void buy(View view) {
        // Until the detail has loaded, a tap on buy does nothing.
        if (detail == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The order is for one unit of the bargain item, keyed by the current customer.
        map.put("CustomerId", String.valueOf(AppConfig.getCustomerId()));
        map.put("ItemId", detail.getLocalItemId());
        map.put("ItemCount", "1");
        // An empty SKU id is sent as "0".
        map.put("SkuId", StringUtil.isEmpty(detail.getSkuId()) ? "0" : detail.getSkuId());
        map.put("BargainId", detail.getBargainId());
        // The result arrives asynchronously in OrderListener rather than being returned here.
        orderPresenter.submitBargainOrder(view, map);
    }

    /**
     * Delivered on the main thread, so loadDetail and the view updates in bindDetail run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown so its timer no longer updates a view of a finished screen.
        timeCountView.cancelCountDown();
    }

    /**
     * Of the presenter's callbacks only the order results are handled here: ready parameters open
     * the order confirmation, and a failure shows the server's message. The cart callbacks are
     * left empty.
     */
    private class OrderListener implements BargainActionListener {

        @Override
        public void onOrderParamsReady(boolean showInviteCode, String inviteCode, String orderParams) {
            ProductNavigator.toConfirmOrder(BargainDetailActivity.this, orderParams);
        }

        @Override
        public void onOrderFailed(int state, ApiResponse response, String orderParams) {
            showToast(response.getMessage());
        }

        @Override
        public void onCartResult(int result, ContentValues values) {
        }

        @Override
        public void onCartNumUpdated(String processingId, int count, int stockType) {
        }

        @Override
        public void onAddCartSuccess(int count) {
        }
    }
}
