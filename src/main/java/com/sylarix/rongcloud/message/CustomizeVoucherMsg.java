/*
 * Encodes only couponName, as {"couponName": ...}; while couponName is null the key is left out,
 * giving {}.
 */
package com.sylarix.rongcloud.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A coupon gift (UC:CouponMessage).
 */
public class CustomizeVoucherMsg extends CustomizeMsg {
    public static final String OBJECT_NAME = "UC:CouponMessage";
    private String couponName;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("couponName", couponName);
    }
}
