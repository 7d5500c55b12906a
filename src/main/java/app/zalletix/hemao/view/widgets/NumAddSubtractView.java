/*
 * Provides a quantity stepper: a number field between a minus and a plus button, with an optional
 * upper limit and a listener that hears the new value only after edits pause. Button clicks and
 * setNum both write into the field, so every change, typed or not, passes through the text watcher
 * set up in initView. The watcher caps the value at maxNum and reschedules a delayed message on
 * delayHandler, whose callback reads the field again and reports the number. release stops further
 * reports.
 */
package app.zalletix.hemao.view.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.handler.DelayHandler;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * 类名: 数量加减控件
 */
public class NumAddSubtractView extends LinearLayout {
    @Bind(R.id.subtract_tv)
    TextView subtractTv;
    @Bind(R.id.num_et)
    EditText numEt;
    @Bind(R.id.add_tv)
    TextView addTv;
    /**
     * Upper limit for the field; 0, the default, means no limit in both the watcher and the plus
     * button.
     */
    private int maxNum;
    private boolean released;
    private OnNumChangeListener numChangeListener;
    //延时通知数量变化
    private DelayHandler delayHandler = new DelayHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // This is skipped after release, after unbind has cleared numEt, or when there is no
            // listener. The text is read when the message fires rather than when the edit was
            // made, so only the latest value is reported.
            if (released || numEt == null || numChangeListener == null) {
                return false;
            }
            String text = numEt.getText().toString().trim();
            // Empty or blank text is reported as 0.
            int newNum = 0;
            if (!StringUtil.isEmpty(text)) {
                newNum = NumberUtils.toInt(text);
            }
            numChangeListener.onNumChanged(newNum);
            return false;
        }
    });

    private Context context;

    public NumAddSubtractView(Context context) {
        this(context, null);
    }

    public NumAddSubtractView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumAddSubtractView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        // ButterKnife.bind must follow the inflate so the three child views exist to be found; the
        // watcher below relies on numEt being set.
        inflate(context, R.layout.view_num_add_subtract, this);
        ButterKnife.bind(this);
        numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString().trim();
                if (!StringUtil.isEmpty(text)) {
                    int newNum = NumberUtils.toInt(text);
                    // Example with maxNum 10: typing 15 sets the text to 10, shows the toast and
                    // returns. That setText runs this watcher again with 10, which is not above
                    // the limit, so it schedules the notification.
                    if (maxNum != 0) {
                        if (newNum > maxNum) {
                            numEt.setText(maxNum + "");
                            numEt.setSelection((maxNum + "").length());
                            ToastUtil.show(context, "数量最大" + maxNum);
                            return;
                        }
                    }
                    if (numChangeListener != null) {
                        // The pending message is dropped before a new one is queued 600 ms out, so
                        // a run of quick edits yields one report.
                        delayHandler.removeMessages(0);
                        delayHandler.sendEmptyMessageDelayed(0, 600L);
                    }
                } else {
                    // A cleared field is also reported, as 0, through the delayed callback.
                    if (numChangeListener != null) {
                        delayHandler.removeMessages(0);
                        delayHandler.sendEmptyMessageDelayed(0, 600L);
                    }
                }
            }
        });

    }

    /**
     * 释放
     */
    public void release() {
        released = true;
        // This removes the queued message; the released flag also makes any later message return
        // without notifying.
        delayHandler.removeMessages(0);
    }


    /**
     * 设置数量上限值
     */
    public void setMax(int max) {
        maxNum = max;
    }

    /**
     * 数量改变监听接口
     */
    public interface OnNumChangeListener {
        void onNumChanged(int num);
    }


    public void setNumChangeListener(OnNumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    /**
     * 设置数量
     */
    public void setNum(int num) {
        // setText fires the watcher, so the listener is notified and a value above maxNum is cut
        // back to it.
        numEt.setText(num + "");
        numEt.setSelection((num + "").length());
    }

    /**
     * 获取数量
     */
    public int getNum() {
        String text = numEt.getText().toString().trim();
        if (!StringUtil.isEmpty(text)) {
            return NumberUtils.toInt(text);
        }
        return 0;
    }

    @OnClick({R.id.add_tv, R.id.subtract_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subtract_tv:
            case R.id.add_tv:
                int num = 0;
                String text = numEt.getText().toString().trim();
                if (!StringUtil.isEmpty(text)) {
                    num = NumberUtils.toInt(text);
                }
                if (view.getId() == R.id.subtract_tv) {
                    // Minus stops at 0, and plus stops at maxNum when a limit is set. At a bound
                    // the click changes nothing and no notification is queued.
                    if (num > 0) {
                        num--;
                        numEt.setText(num + "");
                        numEt.setSelection((num + "").length());
                    }
                } else {
                    if (maxNum == 0 || num < maxNum) {
                        num++;
                        numEt.setText(num + "");
                        numEt.setSelection((num + "").length());
                    }
                }
                break;
        }
    }
}
