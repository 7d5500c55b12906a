/*
 * Declares the callbacks that the next-day address selection activity implements: showing the
 * loaded city list, a failed load, a located place that is or is not served, and a chosen region
 * identified by its source tag and list positions.
 */
package app.zalletix.hemao.view.product.productArea.nextDayService;

import android.support.annotation.IntRange;

import app.zalletix.hemao.model.javabean.productList.NextDayServiceAddressBean;

import com.amap.api.services.core.PoiItem;
import com.sylarix.androidframe.base2.mvp.core.MvpView;

import java.util.List;

public interface AddressSelectContract {

    interface NextDaySerAddressView extends MvpView {

        /**
         * 展示城市列表
         */
        void showCities(List<NextDayServiceAddressBean.CityAddress> cities);

        /**
         * The activity's implementation only hides the loading indicator and leaves the list
         * empty.
         */
        void onLoadFailed();

        void showLocation(PoiItem poiItem);

        void showUnsupported(PoiItem poiItem);

        /**
         * 选择地址
         */
        void selectRegion(@NextDaySerAddressSelectActivity.ComeTypeDef int comeType, @IntRange(from = 0L) int groupPosition, @IntRange(from = 0L) int childPosition);
    }
}
