/*
 * Shows the customs-clearance person (receiver or payer) of an order passed in the launch intent.
 * init binds the views, sets up the toolbar with a title and back navigation, and then fills the
 * name, ID number and real-name fields from the OrderBean. It also loads thumbnails of the front
 * and back ID images and decides whether the photo views are visible. The bound view fields are
 * cleared again in onDestroy.
 */
package app.zalletix.hemao.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.javabean.order.OrderBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 显示清关人的信息
 */
public class CustomsClearanceMsgActivity extends BaseActivity {

	@Bind(R.id.receiver_idcard_notice_tv)
	TextView receiverIdcardNoticeTv;
	@Bind(R.id.receiver_name_tv)
	TextView receiverNameTv;
	@Bind(R.id.receiver_idcard_name_tv)
	TextView receiverIdcardNameTv;
	@Bind(R.id.receiver_idcard_tv)
	TextView receiverIdcardTv;
	@Bind(R.id.positive_pic_iv)
	ImageView positivePicIv;
	@Bind(R.id.negative_pic_iv)
	ImageView negativePicIv;
	@Bind(R.id.receiver_idcard_rl)
	RelativeLayout receiverIdcardRl;
	@Bind(R.id.receiver_type_tv)
	TextView receiverTypeTv;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Override
	protected void init() {
        // Views must be bound before the toolbar and order steps below, because each of those
        // steps writes into bound fields.
        ButterKnife.bind(this);
        setupToolbar();
        initToolbar();
        loadOrderInfo();
	}

    @Override
    public void setupToolbar() {

        getToolbarHelper().setup(toolbar,true);
    }

    /**
     * Runs after setupToolbar, so this navigation listener replaces any listener installed before
     * it; tapping the navigation icon then behaves like the back key.
     */
    public void initToolbar() {
        toolbarTitle.setText("清关材料");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
	 * 加载订单清关人（收货人）信息
	 */
	public void loadOrderInfo() {
	  // The caller must put an OrderBean under the key "OrderBean". It is cast without a check and
	  // dereferenced on the next line.
	  order = (OrderBean) getIntent().getSerializableExtra("OrderBean");

		// All fields are filled only when the card number is non-empty; otherwise the views keep
		// whatever the layout shows.
		if (!StringUtil.isEmpty(order.getCardNo())) {
			StringUtil.setText(receiverIdcardTv, order.getCardNo(), "身份证号：");
			StringUtil.setText(receiverNameTv, order.getReceiverName());
			StringUtil.setText(receiverIdcardNameTv, order.getRealName(), "真实姓名：");
			// Trade type 2 labels the person as the payer; any other value, for example 0 or 1,
			// labels them as the receiver.
			if(order.getOrderTradeType() == 2) {
				receiverTypeTv.setText("付款人 ");
			} else {
				receiverTypeTv.setText("收货人 ");
			}
			boolean cardPositivePic = !StringUtil.isEmpty(order.getCardPositivePic());
			boolean cardNativePic = !StringUtil.isEmpty(order.getCardNativePic());
			if (cardPositivePic) {
				// Each side is requested as a thumbnail with 400 as the size argument and loaded
				// on its own, so an order that has only a front image still fills the front view.
				String url = ImageUrlUtils.getThumbnailUrl(CustomsClearanceMsgActivity.this, order.getCardPositivePic(), 400);
				ImageLoader.getInstance().display(url, positivePicIv);
			}
			if (cardNativePic) {
				String url = ImageUrlUtils.getThumbnailUrl(CustomsClearanceMsgActivity.this, order.getCardNativePic(), 400);
				ImageLoader.getInstance().display(url, negativePicIv);
			}

			// 两张照片都没有时隐藏照片
			if (!cardNativePic && !cardPositivePic) {
				positivePicIv.setVisibility(View.GONE);
				negativePicIv.setVisibility(View.GONE);
			} else {
				positivePicIv.setVisibility(View.VISIBLE);
				negativePicIv.setVisibility(View.VISIBLE);
			}
		}
	}
	@OnClick({ R.id.positive_pic_iv, R.id.negative_pic_iv })
	public void onClick(View v) {
		// The binder routes both photo views here, but only a view whose id is ibt_back leads to
		// closePage; every other id falls to the empty default.
		switch (v.getId()) {
			case R.id.ibt_back:
				closePage();
				break;
			default:
				break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields after the base class has finished its own teardown.
		ButterKnife.unbind(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_custom_clearance_msg;
	}
    /**
     * Set in loadOrderInfo from the launch intent and null until then.
     */
    private OrderBean order;
}
