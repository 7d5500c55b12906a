/*
 * Lets the user edit one profile field per visit, chosen by the integer EditType extra: nickname
 * (111), real name (222), birthday (333) or sex (444), as the inline labels mark them. init wires
 * the toolbar and listeners and reads EditType and the current value from the MyInfo extra.
 * setupEditMode then shows only the matching section and seeds it. Taps change the name text,
 * selectedSex, or, through the date picker, both mTvRealBirth and myInfo. The toolbar's save text
 * validates the current value and hands it back with setResult, using the edit type itself as the
 * result code, before closePage.
 */
package app.zalletix.hemao.view.customer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;

import butterknife.Bind;

import com.sylarix.androidframe.Component.wheelview.WheelDatePickerDialog;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.ValidateUtil;
import com.sylarix.module.network.LogUtil;

import java.util.Calendar;

public class MyInfoEditActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "MyInfoEditActivity";
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.iv_name)
    ImageView mIvName;
    @Bind(R.id.ll_name_edit)
    LinearLayout mLlNameEdit;
    @Bind(R.id.tv_birth)
    TextView mTvBirth;
    @Bind(R.id.tv_real_birth)
    TextView mTvRealBirth;
    @Bind(R.id.ll_birth)
    LinearLayout mLlBirth;
    @Bind(R.id.iv_male_choose)
    ImageView mIvMaleChoose;
    @Bind(R.id.rtlt_male)
    RelativeLayout mRtltMale;
    @Bind(R.id.iv_female_choose)
    ImageView mIvFemaleChoose;
    @Bind(R.id.rtlt_female)
    RelativeLayout mRtltFemale;
    @Bind(R.id.ll_sex_edit)
    LinearLayout mLlSexEdit;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.rtlt_birth)
    RelativeLayout mRtltBirth;

    /**
     * Mode code from the EditType extra, defaulting to 0; 0 or any other unlisted code matches no
     * case, so setupEditMode changes no section and save does nothing beyond resetSoftInput.
     */
    private int editType;
    /**
     * Current value passed in by the caller; the birthday picker also overwrites it with each
     * chosen date, so reopening the picker starts from that date.
     */
    private String myInfo;
    /**
     * Empty means no sex has been chosen yet; save in mode 444 returns without a result until a
     * row tap or a matching MyInfo value sets it.
     */
    private String selectedSex = "";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info_edit;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(mToolbar, true);
    }

    @Override
    protected void init() {
        setupToolbar();
        setToolbarTitle(mToolbar, "个人资料");

        mToolbarRightTv.setText("保存");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        mToolbarRightTv.setOnClickListener(this);

        Intent intent = getIntent();
        editType = intent.getIntExtra("EditType", 0);
        myInfo = intent.getStringExtra("MyInfo");

        setupEditMode();

        mRtltBirth.setOnClickListener(this);
        mRtltMale.setOnClickListener(this);
        mRtltFemale.setOnClickListener(this);
        mIvName.setOnClickListener(this);

        mEtName.addTextChangedListener(new TextWatcher() {
            private int selectionStart = 0, selectionEnd = 0;
            private int maxLength = 15;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Positive only when the text is over the cap; for example, 17 characters gives 2
                // to remove.
                int overLen = editable.length() - maxLength;
                selectionStart = mEtName.getSelectionStart();
                selectionEnd = mEtName.getSelectionEnd();
                if (editable.length() > maxLength) {
                    showToast("昵称字数已满");
                    // Deletes the excess characters just before the caret, or from the start of
                    // the text when the caret is closer to the start than the excess.
                    int deleteStart = Math.max(0, selectionStart - overLen);
                    editable.delete(deleteStart, deleteStart + overLen);
                    // setText re-enters this watcher, but the text is now exactly maxLength long,
                    // so the over-limit branch is skipped on that pass.
                    mEtName.setText(editable);
                    // With the cursor at 17 and overLen 2 this places it at 15.
                    mEtName.setSelection(deleteStart);
                }
            }
        });
    }

    private void setupEditMode() {

        switch (editType) {
            case 111: //昵称
                mLlNameEdit.setVisibility(View.VISIBLE);
                mLlBirth.setVisibility(View.GONE);
                mLlSexEdit.setVisibility(View.GONE);
                mEtName.setText(myInfo);
                mEtName.setSelection(mEtName.getText().length());
                // myInfo must be non-null here, since length() is called on it; the clear icon
                // appears only when there is text to clear.
                if (myInfo.length() > 0) mIvName.setVisibility(View.VISIBLE);
                mToolbarTitle.setText("昵称");
                showSoftInputDelayed();
                break;
            case 333: //生日
                mTvRealBirth.setText(myInfo);
                mTvBirth.setText("生日");
                mLlNameEdit.setVisibility(View.GONE);
                mLlBirth.setVisibility(View.VISIBLE);
                mLlSexEdit.setVisibility(View.GONE);
                mToolbarTitle.setText("生日");
                // Birthday mode opens the picker at once, seeded from myInfo, rather than waiting
                // for a tap on the birthday row.
                showBirthPicker();
                break;
            case 444: //性别
                // Only the exact strings 男 or 女 preselect a row and set selectedSex; any other
                // value leaves the check marks untouched and selectedSex empty.
                if (!StringUtil.isEmpty(myInfo)) {
                    if ("男".equals(myInfo)) {
                        selectedSex = "男";
                        mIvMaleChoose.setVisibility(View.VISIBLE);
                    } else if ("女".equals(myInfo)){
                        selectedSex = "女";
                        mIvFemaleChoose.setVisibility(View.VISIBLE);
                    }

                }
                mLlSexEdit.setVisibility(View.VISIBLE);
                mLlBirth.setVisibility(View.GONE);
                mLlNameEdit.setVisibility(View.GONE);
                break;
            case 222: //姓名
                // Same setup as the nickname case apart from the title; both modes share mEtName,
                // so the 15-character cap applies to both.
                mEtName.setText(myInfo);
                mEtName.setSelection(mEtName.getText().length());
                mLlNameEdit.setVisibility(View.VISIBLE);
                mLlBirth.setVisibility(View.GONE);
                mLlSexEdit.setVisibility(View.GONE);
                if (myInfo.length() > 0) mIvName.setVisibility(View.VISIBLE);
                mToolbarTitle.setText("姓名");
                showSoftInputDelayed();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rtlt_birth:
                showBirthPicker();
                break;
            // The two sex rows act as a radio pair: each tap shows its own check mark, hides the
            // other and records the choice for save.
            case R.id.rtlt_male:
                mIvFemaleChoose.setVisibility(View.GONE);
                mIvMaleChoose.setVisibility(View.VISIBLE);
                selectedSex = "男";
                break;
            case R.id.rtlt_female:
                mIvFemaleChoose.setVisibility(View.VISIBLE);
                mIvMaleChoose.setVisibility(View.GONE);
                selectedSex = "女";
                break;
            case R.id.iv_name:
                mEtName.setText("");
                mIvName.setVisibility(View.GONE );
                break;
            case R.id.toolbar_right_tv:
                // The keyboard is handled before validation, so this happens even when a check
                // fails and the page stays open.
                resetSoftInput();
                Intent intent = new Intent();
                switch (editType) {
                    case 111: //昵称
                        // Both checks work on the trimmed text, which is also what gets returned,
                        // so surrounding spaces never reach the caller.
                        if (StringUtil.isEmpty(mEtName.getText().toString().trim())) {
                            showToast("请输入昵称");
                            return;
                        }
                        if (!ValidateUtil.isChineseLetterOrDigit(mEtName.getText().toString().trim())) {
                            showToast("昵称仅支持中文、数字、大小写字母");
                            return;
                        }
                        // The result code is editType, so the caller can tell which field came
                        // back and read the matching extra: name, realname, birth or sex.
                        intent.putExtra("name", mEtName.getText().toString().trim());
                        setResult(editType, intent);
                        closePage();
                        break;
                    case 222: //姓名
                        if (StringUtil.isEmpty(mEtName.getText().toString().trim())) {
                            showToast("请输入姓名");
                            return;
                        }
                        if (!ValidateUtil.isChineseLetterOrDigit(mEtName.getText().toString().trim())) {
                            showToast("姓名仅支持中文、数字、大小写字母");
                            return;
                        }
                        intent.putExtra("realname", mEtName.getText().toString().trim());
                        setResult(editType, intent);
                        closePage();
                        break;
                    case 333: //生日
                        // An empty birthday returns silently with no toast, unlike the name modes.
                        if (StringUtil.isEmpty(mTvRealBirth.getText().toString().trim())) return;
                        intent.putExtra("birth", mTvRealBirth.getText().toString().trim());
                        setResult(editType, intent);
                        closePage();
                        break;
                    case 444: //性别
                        // Likewise, no toast is shown when no sex has been chosen.
                        if (StringUtil.isEmpty(selectedSex)) return;
                        intent.putExtra("sex", selectedSex);
                        setResult(editType, intent);
                        closePage();
                        break;
                }
                break;

        }
    }

    private void resetSoftInput() {
        InputMethodManager imm = (InputMethodManager) mTvBirth.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (imm.isActive()) {
            // 如果开启
            imm.hideSoftInputFromWindow(mTvBirth.getApplicationWindowToken(), 0);
            // 先关闭软键盘，再请求显示
            imm.showSoftInput(mTvBirth, 0);
        }
    }

    private void showSoftInputDelayed() {
        LogUtil.error(TAG, "showSoftInputFromWindow");
        // The toggle is posted on mTvBirth's queue and runs 500 ms later on the UI thread;
        // toggleSoftInput flips the keyboard, so it shows it only if it is hidden at that moment.
        mTvBirth.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mTvBirth.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    private void showBirthPicker() {
            // 生日选择
            WheelDatePickerDialog birthDialog = new WheelDatePickerDialog(mContext,
                    R.style.FullScreenDialog, true, true);
            // With no stored date the wheels start at today; Calendar.MONTH is zero-based, so
            // March yields 2 and is passed as 3.
            if (StringUtil.isEmpty(myInfo)) {
                Calendar calendar = Calendar.getInstance();
                birthDialog.setYear(calendar.get(Calendar.YEAR));
                birthDialog.setMonth(calendar.get(Calendar.MONTH) + 1);
                birthDialog.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            }else {
                // Otherwise myInfo must hold three numeric parts joined by hyphens, year first;
                // the month part goes in unchanged, matching the one-based value from the branch
                // above, and a value with fewer parts or non-numeric parts throws.
                String[] date = myInfo.split("-");
                birthDialog.setYear(Integer.valueOf(date[0]));
                birthDialog.setMonth(Integer.valueOf(date[1]));
                birthDialog.setDay(Integer.valueOf(date[2]));
            }
            birthDialog.setOnDateSelectListener(new WheelDatePickerDialog.OnDateSelectListener() {
                @Override
                public void onDateSelected(String date, WheelDatePickerDialog dialog) {
                    // Both fields are updated: mTvRealBirth is what save reads, and myInfo seeds
                    // the wheels the next time the picker opens.
                    mTvRealBirth.setText(date);
                    myInfo = date;
                    dialog.dismiss();
                }

                @Override
                public void onCancel(WheelDatePickerDialog dialog) {

                    dialog.dismiss();
                }
            });
            // Bottom gravity, zero decor padding, full width and wrap height make the dialog a
            // full-width sheet at the bottom of the screen; these attributes are set before show.
            Window birthwindow = birthDialog.getWindow();
            birthwindow.setWindowAnimations(R.style.PopupAnimation);

            birthwindow.setGravity(Gravity.BOTTOM);
            birthwindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams birthlp = birthwindow.getAttributes();
            birthlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            birthlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            birthwindow.setAttributes(birthlp);
            birthDialog.show();
        }
}
