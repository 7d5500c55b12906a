/*
 * Shows one badge text for a goods item. The reduce-price label wins; otherwise a discount
 * strictly between 0 and 10 is shown; otherwise the view is hidden. bindDiscount and showDiscount
 * are the same call.
 */
package app.zalletix.hemao.view.customizedView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.zalletix.hemao.R;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.text.DecimalFormat;

/**
 * 商品折扣角标：有立减标签时显示标签，否则折扣在 0 到 10 之间时显示"x折"，都没有时隐藏
 */
@SuppressLint("AppCompatCustomView")
public class DiscountView extends TextView {

    public DiscountView(Context context) {
        super(context);
    }

    public DiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDiscount(String discount, String reducePriceLabel) {
        double value = NumberUtils.toDouble(discount);
        if (!StringUtil.isEmpty(reducePriceLabel)) {
            setText(reducePriceLabel);
        } else if (value > 0 && value < 10) {
            // Pattern 0.# keeps at most one decimal: 8 shows 8折, 8.5 shows 8.5折 and 8.56 shows
            // 8.6折.
            setText(new DecimalFormat("0.#").format(value) + "折");
        } else {
            // Returns before the color is set, so a hidden badge keeps the color it had.
            setVisibility(GONE);
            return;
        }
        setTextColor(getResources().getColor(R.color.main_color));
        // Visibility is set back each time because a reused view may have been hidden by an
        // earlier call.
        setVisibility(VISIBLE);
    }

    public void bindDiscount(String discount, String reducePriceLabel) {
        setDiscount(discount, reducePriceLabel);
    }

    public void showDiscount(String discount, String reducePriceLabel) {
        setDiscount(discount, reducePriceLabel);
    }
}
