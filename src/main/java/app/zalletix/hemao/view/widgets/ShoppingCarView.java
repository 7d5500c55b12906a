/*
 * Shows a cart icon with a count badge and opens the shopping cart when tapped. The data string
 * set through setData decides the entry. When data is null the tap goes through
 * ProductNavigator.startShopCart; otherwise an Intent to ShopCartActivity carries the business id,
 * the store id and a flag for the page holding the icon. setCarBtnOnClick replaces that default
 * tap handling with a callback supplied by the caller.
 */
package app.zalletix.hemao.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.cart.CartCountHelper;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.StoreUtils;
import app.zalletix.hemao.view.shopcart.ShopCartActivity;

/**
 * 类名: 购物车图标
 */
public class ShoppingCarView extends RelativeLayout implements View.OnClickListener {

    private ImageView carImage;
    private TextView carNumView;
    private String data;
    private Context context;

    public ShoppingCarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ShoppingCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ShoppingCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.view_shoppingcar, this);
        carImage = (ImageView) findViewById(R.id.iv_shopping_cart);
        carNumView = (TextView) findViewById(R.id.tv_cart_proCount);
        setOnClickListener(this);
    }

    /**
     * Count loading is handed to CartCountHelper, which is given carNumView to write into.
     */
    public void refreshCount(Activity activity) {
        CartCountHelper.loadCount(activity, carNumView);
    }

    public TextView getCarNumText() {
        return carNumView;
    }

    public void setCarNumText(int num) {
        ProductNavigator.setCountText(carNumView, num + "");
    }

    public void setCarImgBackgroundResource(int resource) {
        carImage.setBackgroundResource(resource);
    }

    @Override
    public void onClick(View view) {
        if (data == null) {
            // The cast requires the view's context to be an Activity instance; otherwise a
            // ClassCastException is thrown.
            ProductNavigator.startShopCart((Activity) context);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ShopCartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("businessId", AppConfig.currentUser.getBusinessId());
        // Concatenating an empty string turns the value StoreUtils returns into text.
        bundle.putString("storeId", StoreUtils.getStoreId(context) + "");

        // "1" and any unmatched value add no page flag, so the cart opens with only the two ids.
        switch (data) {
            case "1":
                break;
            case "2":
                bundle.putBoolean("isFromFastSendPage", true);
                break;
            case "3":
                bundle.putBoolean("isFromArriveShopPage", true);

                break;
            case "4":
                //次日达
                bundle.putBoolean("isFromNextDayPage", true);
                break;

        }

        intent.putExtras(bundle);

        context.startActivity(intent);
    }


    public void setData(String data) {
        this.data = data;
    }


    private OnCarBtnClickListener carBtnListener;


    public interface OnCarBtnClickListener {
        void onCarClick();
    }


    public void setCarBtnOnClick(@NonNull OnCarBtnClickListener carBtnListener) {
        this.carBtnListener = carBtnListener;
        // The new listener replaces this view as its own click listener, so onClick above stops
        // running. It reads the field at each tap, so the most recent callback passed in is the
        // one used.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCarView.this.carBtnListener.onCarClick();
            }
        });
    }


}
