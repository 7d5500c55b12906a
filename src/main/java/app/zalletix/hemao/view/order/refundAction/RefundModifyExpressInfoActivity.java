/*
 * Lets the user edit the return shipment's carrier and tracking number for an order passed in the
 * intent. initView reads the order and any existing express info, fills the fields, and starts
 * loading the carrier list, which feeds both the picker's names and the name-to-id lookup done on
 * save. Picking "其它" reveals a free-text carrier field, and that field's visibility later decides
 * whether the typed name is sent with id 0 instead of a listed carrier. A successful save closes
 * the screen and broadcasts REFRESH_RETURN_GOODS_EXPRESS_INFO.
 */
package app.zalletix.hemao.view.order.refundAction;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.order.ExpressInfoBean;
import app.zalletix.hemao.model.javabean.order.ExpressListBean;
import app.zalletix.hemao.model.javabean.order.OrderBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;
import java.util.List;

public class RefundModifyExpressInfoActivity extends BaseActivity implements SinglePickerDialog.OnPickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.express_name_tv)
    TextView expressNameTv;

    @Bind(R.id.other_express_name_description_tv)
    TextView otherExpressNameDescriptionTv;

    @Bind(R.id.other_express_name_cet)
    ClearEditText otherExpressNameCet;

    @Bind(R.id.express_other_name_border_view)
    View expressOtherNameBorderView;

    @Bind(R.id.express_num_cet)
    ClearEditText expressNumCet;

    @Bind(R.id.express_remark_cet)
    ClearEditText expressRemarkCet;

    /**
     * Existing carrier and tracking number read from the intent; when null, showExpressInfo leaves
     * the fields as laid out.
     */
    private ExpressInfoBean expressInfo;

    /**
     * Picker entries, refilled from expressList when the list loads, with "其它" appended once when
     * the picker is first built.
     */
    private List<String> expressNames = new ArrayList<>();

    /**
     * Carriers from the server, searched by name in getExpressIdByName to find the id sent on
     * save.
     */
    private List<ExpressListBean> expressList = new ArrayList<>();

    /**
     * Required for saving: submitExpress does nothing while this is null, and it supplies the tid
     * and goods id.
     */
    private OrderBean order;

    /**
     * Built lazily on the first tap and reused afterwards.
     */
    private SinglePickerDialog expressPicker;

    @Override
    public void setupActionBar() {
        getToolbarHelper().setupToolbar(toolbar, true);
    }

    @Override
    protected void initView() {
        setupActionBar();
        initToolbar(toolbar, "编辑退货物流");

        // The extra keys must match the ones used by the screen that opens this one; a missing
        // extra leaves the field null.
        order = (OrderBean) getIntent().getSerializableExtra("model_order");
        expressInfo = (ExpressInfoBean) getIntent().getSerializableExtra("expressInfoBean");
        showExpressInfo();

        loadExpressList();
    }

    private void showExpressInfo() {
        if (expressInfo != null) {
            StringUtil.setText(expressNameTv, expressInfo.getExpressName());
            StringUtil.setText(expressNumCet, expressInfo.getExpressNo());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_express;
    }

    private void showExpressPicker() {
        // The dialog and its "其它" entry are created only once, so repeated taps do not append "其它"
        // again.
        if (expressPicker == null) {
            expressPicker = new SinglePickerDialog(this);
            expressNames.add("其它");
            expressPicker.setItems(expressNames);
            expressPicker.setListener(this);
        }
        expressPicker.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "编辑退货物流");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "编辑退货物流");
    }

    @OnClick({R.id.save_express_btn, R.id.express_name_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.express_name_tv:
                showExpressPicker();
                break;
            case R.id.save_express_btn:
                submitExpress();
                break;
        }
    }

    /**
     * 加载快递列表
     */
    private void loadExpressList() {
        long customerId = AppConfig.getCustomerId();
        // The customer id is sent as its decimal string, so 42 becomes "42".
        ApiClient.getInstance().getExpressList(customerId + "", new BaseApiRequest(this, false, false) {
            @Override
            public void onState(int state) {

            }

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The callback can arrive after the screen is closed, and returning early avoids
                // touching destroyed views.
                if (isDestroyed()) {
                    return;
                }
                if (response != null) {
                    String resultString = response.getResultString("expressList");
                    // This replaces the whole list, so a later lookup sees only this response's
                    // carriers.
                    expressList = JsonParser2.getInstance().parseList(resultString, ExpressListBean.class);

                    expressNames.clear();
                    if (!CollectionUtils.isEmpty(expressList)) {
                        for (int i = 0; i < expressList.size(); i++) {
                            expressNames.add(expressList.get(i).getExpressName());
                        }
                    }
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                if (isDestroyed()) {
                    return;
                }
                showToast(response.getMessage());
            }
        });
    }

    private void submitExpress() {
        if (order == null) {
            return;
        }

        String expressName = expressNameTv.getText().toString().trim();
        String expressNo = expressNumCet.getText().toString().trim();
        int expressId;
        // The other-name field is visible only after "其它" was picked, so its text replaces the
        // label's text and id 0 marks a carrier that is not in the list.
        if (otherExpressNameCet.getVisibility() == View.VISIBLE) {
            expressId = 0;
            expressName = otherExpressNameCet.getText().toString().trim();
        } else {
            // For example, a label matching a list entry with id 7 gives 7, while an unlisted name
            // or an empty list gives 0.
            expressId = getExpressIdByName(expressName);
        }
        // This check runs after the swap above, so choosing "其它" and leaving the field empty is
        // also rejected.
        if (StringUtil.isEmpty(expressName)) {
            showToast("请选择快递！");
            return;
        }
        if (StringUtil.isEmpty(expressNo)) {
            showToast("请填写快递单号！");
            return;
        }
        String remark = expressRemarkCet.getText().toString().trim();
        String goodId = order.getGoodsId();

        ApiClient.getInstance().saveExpressInfo(AppConfig.getCustomerId(), order.getTid(), expressName, expressNo, remark, expressId, goodId, new BaseApiRequest(this, false, false) {
            @Override
            public void onState(int state) {

            }

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (isDestroyed()) {
                    return;
                }
                showToast("保存成功");
                finishActivity();
                sendBroadcast(new Intent("REFRESH_RETURN_GOODS_EXPRESS_INFO"));
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                if (isDestroyed()) {
                    return;
                }
                showToast(response.getMessage());
            }
        });
    }

    /**
     * Returns the id of the first carrier whose name equals the given one exactly and
     * case-sensitively; it returns 0 when the name is empty, the list is empty or nothing matches.
     */
    private int getExpressIdByName(String name) {
        if (StringUtil.isEmpty(name) || CollectionUtils.isEmpty(expressList)) {
            return 0;
        }

        for (int i = 0; i < expressList.size(); i++) {
            ExpressListBean expressListBean = expressList.get(i);
            if (name.equals(expressListBean.getExpressName())) {
                return expressListBean.getExpressId();
            }
        }
        return 0;
    }

    @Override
    public void onPicked(String selectedVal) {
        StringUtil.setText(expressNameTv, selectedVal);
        // Because the text is cleared when the field is hidden, choosing "其它" again starts with an
        // empty field.
        if ("其它".equals(selectedVal)) {
            expressOtherNameBorderView.setVisibility(View.VISIBLE);
            otherExpressNameCet.setVisibility(View.VISIBLE);
            otherExpressNameDescriptionTv.setVisibility(View.VISIBLE);
        } else {
            otherExpressNameCet.setText("");
            expressOtherNameBorderView.setVisibility(View.GONE);
            otherExpressNameCet.setVisibility(View.GONE);
            otherExpressNameDescriptionTv.setVisibility(View.GONE);
        }
    }
}
