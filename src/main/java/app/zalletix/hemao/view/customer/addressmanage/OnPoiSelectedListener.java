/*
 * Callback that receives the point of interest a user picked from search.
 */
package app.zalletix.hemao.view.customer.addressmanage;

import app.zalletix.hemao.model.javabean.found.MapInfoBean;

public interface OnPoiSelectedListener {
    void onPoiSelected(MapInfoBean poi);
}
