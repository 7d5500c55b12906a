/*
 * An option box for a shopping-cart delivery type that shows a label and switches between a
 * checked and an unchecked look. It inflates its layout into itself and keeps the checked flag
 * apart from the look. setCheck updates both, while setCheckedStyle changes only the look, so
 * isChecked reflects the last setCheck call.
 */
package app.zalletix.hemao.view.customView;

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
 * 购物车配送方式选择视图
 */
public class ShoppingCartDeliveryTypeView extends FrameLayout {
    private TextView deliveryTypeText;
    private LinearLayout deliveryTypeLayout;

    private Drawable checkIcon;
    //false未选中 true选中
    private boolean checked = false;
    private Context context;

    public ShoppingCartDeliveryTypeView(Context context) {
        // This constructor inflates nothing, so the text and layout fields stay null. The view
        // must be built with attributes, as from XML, before setText or setCheck is called.
        super(context);
    }

    public ShoppingCartDeliveryTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shopping_cart_delivery_type_view, this);
        deliveryTypeText = ButterKnife.findById(view, R.id.delivery_type_text_tv);
        deliveryTypeLayout = ButterKnife.findById(view, R.id.delivery_type_ll);
        // Starts with the unchecked look, matching the flag's default of false.
        setCheckedStyle(false);
    }

    public void setCheckedStyle(boolean isChecked) {
        if (isChecked) {
            checkIcon = getResources().getDrawable(R.drawable.ic_gouxuan);
            // setCompoundDrawables draws only drawables that have bounds, so the icon gets bounds
            // from its minimum size before it is attached.
            checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
            deliveryTypeText.setCompoundDrawables(checkIcon, null, null, null);
            deliveryTypeText.setCompoundDrawablePadding(DisplayUtils.dpToPx(context, 5));
            deliveryTypeText.setTextColor(getResources().getColor(R.color.main_color));
            deliveryTypeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_solid_ffffff_border_ff5252_corners_3));
        } else {
            // The unchecked look removes the icon, and the 5dp padding set by the checked look
            // stays with no drawable to space.
            deliveryTypeText.setCompoundDrawables(null, null, null, null);
            deliveryTypeText.setTextColor(getResources().getColor(R.color.dark_text_color));
            deliveryTypeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_solid_ffffff_border_dddddd_corners_3));
        }
    }

    public void setCheck(boolean isChecked) {
        checked = isChecked;
        setCheckedStyle(isChecked);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setText(String text) {
        deliveryTypeText.setText(text);
    }
}
