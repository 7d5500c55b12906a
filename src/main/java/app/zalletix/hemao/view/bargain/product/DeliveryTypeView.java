/*
 * A delivery option box with a text label that can be shown as selected or unselected. applyState
 * only restyles the text and container. setCheck also records the choice that isChecked reports.
 * It starts unselected.
 */
package app.zalletix.hemao.view.bargain.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DisplayUtils;

/**
 * @Description : 配送方式 选择
 */
public class DeliveryTypeView extends FrameLayout {
    private TextView deliveryTypeText;
    private LinearLayout container;

    /**
     * Kept for inflating the layout and for converting dp to pixels in applyState.
     */
    private Context context;

    private Drawable checkDrawable;
    /**
     * Changed only by setCheck. Calling applyState alone leaves it untouched.
     */
    private boolean checked = false;

    /**
     * This constructor stores the context and inflates the layout, like the attribute one.
     */
    public DeliveryTypeView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DeliveryTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Inflates into this frame, then finds the label and container that applyState styles. It ends
     * in the unselected style.
     */
    private void initViews() {
        View deliveryTypeView = LayoutInflater.from(context).inflate(R.layout.layout_delivery_type_view, this);
        deliveryTypeText = ButterKnife.findById(deliveryTypeView, R.id.delivery_type_text_tv);
        container = ButterKnife.findById(deliveryTypeView, R.id.delivery_type_ll);
        applyState(false);
    }

    /**
     * 设置状态
     */
    public void applyState(boolean isSelected) {
        // Selected: a check icon to the left of the text with 5dp of padding, the main text
        // colour, and a background with an ff5252 border.
        if (isSelected) {
            checkDrawable = getResources().getDrawable(R.drawable.ic_gouxuan);
            // setCompoundDrawables draws a drawable only within bounds already set on it, so
            // bounds are taken from its minimum size.
            checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
            deliveryTypeText.setCompoundDrawables(checkDrawable, null, null, null);
            deliveryTypeText.setCompoundDrawablePadding(DisplayUtils.dip2px(context, 5));
            deliveryTypeText.setTextColor(getResources().getColor(R.color.main_color));
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_solid_ffffff_border_ff5252_corners_3));
        } else {
            // Unselected: the icon is removed, the text turns light, and the border becomes
            // dddddd.
            deliveryTypeText.setCompoundDrawables(null, null, null, null);
            deliveryTypeText.setTextColor(getResources().getColor(R.color.light_text_color));
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_solid_ffffff_border_dddddd_corners_3));
        }
    }

    /**
     * 设置选中状态
     */
    public void setCheck(boolean isCheck) {
        // The flag is stored before restyling, so isChecked and the look stay in step.
        checked = isCheck;
        applyState(isCheck);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setText(String text) {
        deliveryTypeText.setText(text);
    }

}
