/*
 * Screen where the user picks a reason for unregistering, optionally types a free-text reason, and
 * submits it. init wires up the toolbar, the reason list and the submit button, and then asks
 * SubmitUnregisterPresenter for the reasons, which arrive through showReasons. Item clicks and
 * text edits share three fields: the chosen record id, whether the free-text option is active, and
 * the current text. Both kinds of event keep the button's enabled state and background in step
 * with those fields. A successful submission calls onUnregisterSuccess, which shows a tip and logs
 * the user out.
 */
package app.zalletix.hemao.view.settings;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.LoginOffReasonListBean;
import app.zalletix.hemao.util.ViewStyler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 提交注销信息
 */
public class SubmitAccountUnregisterActivitiy extends BaseActivity2 implements SubmitUnregisterContract.View2 {


    @Bind(app.zalletix.hemao.R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(app.zalletix.hemao.R.id.toolbar)
    Toolbar toolbar;
    @Bind(app.zalletix.hemao.R.id.rcv_account_unregister)
    RecyclerView rcvAccountUnregister;
    @Bind(app.zalletix.hemao.R.id.et_account_unregister)
    EditText etAccountUnregister;
    @Bind(app.zalletix.hemao.R.id.tv_account_unregiseter_num)
    TextView tvAccountUnregiseterNum;
    @Bind(app.zalletix.hemao.R.id.btn_account_unregister)
    Button btnAccountUnregister;
    @Bind(app.zalletix.hemao.R.id.rl_account_unregister)
    RelativeLayout rlAccountUnregister;

    private ReasonAdapter reasonAdapter;
    /**
     * Holds the record id of the row clicked last, and stays set even when that click deselects
     * the row; the button is then disabled, so that id cannot be sent.
     */
    private String reasonRecordId;
    private boolean otherReasonSelected;//是否选择其他原因
    private String reasonText;//主动注销原因

    /**
     * The presenter calls this only from unregister's success path; the tip is shown before
     * AppConfig.logout ends the session.
     */
    @Override
    public void onUnregisterSuccess() {
        showTip("");
        AppConfig.logout(this, "");
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onCheckPassed() {

    }

    /**
     * Delegates to createPresenter; setupSubmitClick and loadReasons cast getPresenter() back to
     * SubmitUnregisterPresenter, so the two must stay the same type.
     */
    @NonNull
    @Override
    public MvpPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * setupReasonList runs before loadReasons, so reasonAdapter exists by the time showReasons
     * delivers the list.
     */
    @Override
    protected void init() {

        setupActionBar();

        initToolbarTitle();

        setupReasonList();

        setupSubmitClick();

        loadReasons();

    }

    private void setupSubmitClick() {
        // throttleFirst lets at most one click through per second, so a double tap sends one
        // request; that request carries whatever reasonRecordId and reasonText hold at the moment
        // of the click.
        RxView.clicks(btnAccountUnregister).throttleFirst(1, TimeUnit.SECONDS) .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ((SubmitUnregisterPresenter) getPresenter()).unregister(reasonRecordId,reasonText);
            }
        });
    }

    private void initToolbarTitle() {
        toolbarTitle.setText("");
        // The navigation arrow closes the screen without sending anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 加载注销原因
     */
    private void loadReasons() {
        ((SubmitUnregisterPresenter) getPresenter()).loadReasons();
    }

    private void setupReasonList() {
        // Pans the window instead of resizing it when the keyboard opens, and keeps the keyboard
        // hidden on entry.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The button starts disabled with the light_text_color background; every later enable
        // below pairs with color_FF5151, and every disable pairs with light_text_color.
        btnAccountUnregister.setEnabled(false);
        ViewStyler.getInstance().setRoundedBackground(btnAccountUnregister, SizeUtils.dp2px(180.0F), R.color.light_text_color);

        rcvAccountUnregister.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new ReasonAdapter();
        rcvAccountUnregister.setAdapter(reasonAdapter);
        // Acts as single selection with toggle: the clicked row flips and every other row is
        // cleared. For example, with rows A, B and C and A selected, a click on C leaves only C
        // selected; a second click on C leaves nothing selected and disables the button.
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<LoginOffReasonListBean.LoginOffReasonBean> itemData = reasonAdapter.getData();
                for (int i = 0; i < itemData.size(); i++) {
                    LoginOffReasonListBean.LoginOffReasonBean item = itemData.get(i);
                    if (i == position) {
                        item.setSelected(!item.isSelected());
                        // A row whose reason equals the fixed literal acts as the free-text
                        // option. Selecting it shows rlAccountUnregister and enables the button
                        // only if the edit text already holds something. Deselecting it falls to
                        // the else branch, which hides the box again.
                        if ("".equals(item.getReason()) && item.isSelected()) {
                            ViewStyler.getInstance().setRoundedBackground(btnAccountUnregister, SizeUtils.dp2px(180.0F), StringUtil.isEmpty(etAccountUnregister.getText().toString()) ? R.color.light_text_color : R.color.color_FF5151);
                            btnAccountUnregister.setEnabled(StringUtil.isEmpty(etAccountUnregister.getText().toString()) ? false : true);
                            otherReasonSelected = item.isSelected();
                            // Picks up any text typed earlier, because hiding the box does not
                            // clear the EditText.
                            reasonText = etAccountUnregister.getText().toString();
                            rlAccountUnregister.setVisibility(item.isSelected()?View.VISIBLE:View.GONE);
                        }else {
                            ViewStyler.getInstance().setRoundedBackground(btnAccountUnregister, SizeUtils.dp2px(180.0F), item.isSelected()? R.color.color_FF5151 : R.color.light_text_color);
                            btnAccountUnregister.setEnabled(item.isSelected());
                            otherReasonSelected = false;
                            rlAccountUnregister.setVisibility(View.GONE);
                            // Any other row clears the free-text state, so a reason typed earlier
                            // is not sent with a preset reason.
                            reasonText = "";
                        }
                        reasonRecordId = item.getReasonRecordId();
                    } else {
                        item.setSelected(false);
                    }
                }
                // Several rows can change on one click, so the whole list is redrawn rather than a
                // single item.
                reasonAdapter.notifyDataSetChanged();
            }
        });


        tvAccountUnregiseterNum.setText("0/70");
        etAccountUnregister.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only while the free-text option is active can typing enable the button: text
                // that StringUtil.isEmpty accepts as non-empty enables it, and anything else
                // disables it.
                if (otherReasonSelected){
                    if (!StringUtil.isEmpty(etAccountUnregister.getText().toString())){
                        ViewStyler.getInstance().setRoundedBackground(btnAccountUnregister, SizeUtils.dp2px(180.0F), R.color.color_FF5151);
                        btnAccountUnregister.setEnabled(true);
                    }else {
                        ViewStyler.getInstance().setRoundedBackground(btnAccountUnregister, SizeUtils.dp2px(180.0F), R.color.light_text_color);
                        btnAccountUnregister.setEnabled(false);
                    }
                }else {
                    ViewStyler.getInstance().setRoundedBackground(btnAccountUnregister, SizeUtils.dp2px(180.0F), R.color.light_text_color);
                    btnAccountUnregister.setEnabled(false);
                }
                // Runs on every edit whichever row is selected, so reasonText always mirrors the
                // box after typing.
                reasonText = etAccountUnregister.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the trimmed length, so "  ab " shows 2/70, while the button
                // check in onTextChanged tests the untrimmed text.
                String editText = s. toString().trim();
                if (!StringUtil.isEmpty(editText)){
                    tvAccountUnregiseterNum.setText(editText.length()+"/70");
                }else {
                    tvAccountUnregiseterNum.setText("0/70");
                }
            }
        });

    }

    @Override
    public void setupActionBar() {
        getToolbarHelper().setupToolbar(toolbar, true);
    }

    @NonNull
    public SubmitUnregisterPresenter createPresenter() {
        return new SubmitUnregisterPresenter(this);
    }

    @Override
    public void showReasons(LoginOffReasonListBean reason) {
        // Replaces any rows already shown with the loaded list; each bean's selected flag decides
        // its checkbox.
        reasonAdapter.setNewData(reason.getReasonList());
    }


    @Override
    protected int getLayoutId() {
        return app.zalletix.hemao.R.layout.activity_submit_account_unregister;
    }

    @Override
    protected void onDestroy() {
        // Unbinding after super.onDestroy nulls the view fields that the binder set.
        super.onDestroy();
        ButterKnife.unbind(this);
    }


}
