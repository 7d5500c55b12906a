/*
 * Quantity stepper that shows a number between minus and plus buttons. It does no arithmetic
 * itself: each tap is passed to NumChangeListener together with the number TextView, and the
 * listener reads and updates the value. Taps on each button are throttled to one per second.
 * setText shows "0" when given an empty value.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 商品数量修改View
 */

public class EditNumView extends FrameLayout {

    private TextView numView;
    /**
     * When null, button taps are ignored.
     */
    public NumChangeListener numChangeListener;

    public interface NumChangeListener {
        void onReduce(TextView tvNum);

        void onIncrease(TextView tvNum);
    }

    public void setOnNumChangeListener(NumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    public EditNumView(@NonNull Context context) {
        this(context, null);
    }

    public EditNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditNumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent and then added as a child. Layout params on the layout's root
        // are therefore not applied, and the child gets the default params of addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_edit_num, null);
        numView = ButterKnife.findById(view, R.id.num_tv);

        // throttleFirst lets through the first tap in each one-second window. Taps at 0.0 s, 0.4 s
        // and 1.2 s deliver only the first and the third.
        RxView.clicks(ButterKnife.findById(view, R.id.reduce_iv))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (numChangeListener != null) {
                            numChangeListener.onReduce(numView);
                        }
                    }
                });

        RxView.clicks(ButterKnife.findById(view, R.id.increase_iv))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (numChangeListener != null) {
                            numChangeListener.onIncrease(numView);
                        }
                    }
                });

        addView(view);
    }

    public void setText(String num) {
        // Text that StringUtil does not report as non-empty is shown as "0", so the field never
        // shows blank.
        if (StringUtil.isNotEmpty(num) == false) {
            num = "0";
        }
        numView.setText(num);
    }
}
