/*
 * Covers the scan-buy flow and two other scan screens, each fed scan results by calling
 * onScanQRCodeSuccess directly. setUp fixes the position, city and city code in system properties,
 * grants camera, location, storage and phone state, starts a ShopSession and saves the current
 * user. ScanBuyActivity finds the nearby store from that position, and each scanned code adds
 * goods to that store's cart. Settling opens the confirm page as a web page whose URL is checked.
 * The store dialog leads through ChooseCityActivity to region tabs. ScanDefaultActivity opens a
 * goods' detail, and ScanEatActivity opens a store's table ordering page.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.view.H5.U1CityWebViewActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.productDetail.ProDetailActivity;
import app.zalletix.hemao.view.productList.ScanDefaultActivity;
import app.zalletix.hemao.view.productDetail.ProductJobsTest;

import java.time.Duration;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scan-buy: the nearby store found by the position, scanned codes' goods in its cart and its checkout; the home's scanner. */
@RunWith(RobolectricTestRunner.class)
public class ScanBuyTest {

    private ShopSession shop;

    @Before
    public void setUp() throws Exception {
        System.setProperty("amap.location", "31.2304,121.4737");
        System.setProperty("amap.location.city", "上海市");
        System.setProperty("amap.location.citycode", "021");
        // All the permissions the scan screens ask for are granted up front, so no request dialog
        // stops the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        shop = new ShopSession();
        AppConfig.saveUser(AppConfig.currentUser);
    }

    @After
    public void tearDown() {
        shop.stop();
    }

    @Test
    public void scannedCodesGoodsGoIntoTheNearbyStoresCartAndToItsCheckout() throws Exception {
        ScanBuyActivity scan = Robolectric.setupActivity(ScanBuyActivity.class);
        TextView shopName = scan.findViewById(R.id.shop_name_tv);
        // Every test first waits for the store name, because scanning before the store is known
        // has no cart to go into.
        ShopSession.await(() -> "禾茂中心店".equals(shopName.getText().toString()));

        // the scanner's results, as the QR code view hands them on (the stand-in has no camera)
        scan.onScanQRCodeSuccess("6901000000028");
        TextView count = scan.findViewById(R.id.cart_num_tv);
        // The count label shows distinct scanned goods: after the first code it is 1, with a total
        // of 18.9.
        ShopSession.await(() -> "1".equals(count.getText().toString()));
        assertEquals("合计：¥18.9", ((TextView) scan.findViewById(R.id.total_amount_tv)).getText().toString());
        scan.onScanQRCodeSuccess("6901000000042");
        ShopSession.await(() -> "2".equals(count.getText().toString()));
        // The second code's goods add 79.0: 18.9 + 79.0 = 97.9.
        assertEquals("合计：¥97.9", ((TextView) scan.findViewById(R.id.total_amount_tv)).getText().toString());

        // 去结算 opens the confirm order with the store's scanned cart
        scan.findViewById(R.id.settle_tv).performClick();
        Intent pay = StartPath.awaitStarted(U1CityWebViewActivity.class);
        String url = ((WebPageBean) pay.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        // The URL carries the store's id, the second cart item (index 1) as checked, and the
        // scan-cart flag, so the order page gets the scanned cart and not the normal one.
        assertTrue(url, url.contains("storeId=1&") && url.contains("cartItemDtos[1].checked=true") && url.contains("isFromScanShopCart=1"));
    }

    @Test
    public void anEmptyTypedCodeIsAskedFor() throws Exception {
        ScanBuyActivity scan = Robolectric.setupActivity(ScanBuyActivity.class);
        ShopSession.await(() -> "禾茂中心店".equals(((TextView) scan.findViewById(R.id.shop_name_tv)).getText().toString()));
        // Opens the typed-code dialog, and its confirm button is then pressed with nothing typed.
        scan.findViewById(R.id.barcode_ctv).performClick();
        ProductJobsTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("请输入条码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCityPickedListsItsRegionsWhoseStoresAreShown() throws Exception {
        ScanBuyActivity scan = Robolectric.setupActivity(ScanBuyActivity.class);
        TextView shopName = scan.findViewById(R.id.shop_name_tv);
        ShopSession.await(() -> "禾茂中心店".equals(shopName.getText().toString()));
        // Tapping the store name opens the store dialog, whose city button starts
        // ChooseCityActivity.
        shopName.performClick();
        Dialog shops = ShadowDialog.getLatestDialog();
        shops.findViewById(R.id.choose_city_tv).performClick();

        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class, StartPath.awaitStarted(ChooseCityActivity.class)).setup().get();
        RecyclerView areas = choose.findViewById(R.id.recycler_view);
        // The first level shows one area; clicking it replaces the list with that province's
        // cities.
        ShopSession.await(() -> areas.getChildCount() == 1);
        areas.getChildAt(0).performClick();
        // the province's cities, once laid out
        ShopSession.await(() -> {
            // Each poll idles the main looper 20 ms, so the list can lay out the new rows before
            // its state is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return !areas.isLayoutRequested() && areas.getChildCount() == 1;
        });
        BaseQuickAdapter<?, ?> shopList = (BaseQuickAdapter<?, ?>) ((RecyclerView) shops.findViewById(R.id.shop_list_rv)).getAdapter();
        // The current data list object is kept, so a reload can be detected later by identity with
        // !=, not by content.
        Object cityShops = shopList.getData();
        // Clicking the one city ends the picker and hands the city back to the store dialog.
        areas.getChildAt(0).performClick();
        assertTrue(choose.isFinishing());

        // the city's regions become the dialog's tabs; a region's tab shows its stores only
        TabLayout regions = shops.findViewById(R.id.tab_layout);
        // The city's regions become three tabs, and the third is checked by its name.
        ShopSession.await(() -> regions.getTabCount() == 3);
        assertEquals("浦东新区", regions.getTabAt(2).getText().toString());
        // the first tab's stores (the whole city, asked again) are shown before another tab is chosen
        ShopSession.await(() -> shopList.getData() != cityShops);
        regions.getTabAt(2).select();
        RecyclerView list = shops.findViewById(R.id.shop_list_rv);
        ShopSession.await(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            // One store is left once the region's reply is in and the list is laid out.
            return !list.isLayoutRequested() && list.getAdapter().getItemCount() == 1;
        });
        assertEquals("禾茂东湖店", ((TextView) list.getChildAt(0).findViewById(R.id.shop_name_tv)).getText().toString());
    }

    @Test
    public void theHomesScannerHandsAScannedBarcodeOnToItsGoods() throws Exception {
        // opened as the home's scan button opens it while scan-buy is off: no screen waits for the code
        ScanDefaultActivity scanner = Robolectric.setupActivity(ScanDefaultActivity.class);
        scanner.onScanQRCodeSuccess("6901000000028");
        // The same barcode scanned in the cart test opens goods 1002's detail, and the scanner
        // closes itself.
        assertEquals("1002", StartPath.awaitStarted(ProDetailActivity.class).getStringExtra("itemId"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aScannedTableCodeOpensTheStoresOrderingPage() throws Exception {
        // as a goods sold only for eating in opens it: the customer's store
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanEatActivity.class)
                .putExtra("storeId", "1").putExtra("storeName", "禾茂中心店").putExtra("storeNo", "").putExtra("isOpenTableManage", "0");
        ScanEatActivity eat = Robolectric.buildActivity(ScanEatActivity.class, intent).setup().get();
        ShopSession.await(() -> "禾茂中心店".equals(((TextView) eat.findViewById(R.id.shop_name_tv)).getText().toString()));
        // the server's store has table ordering: its tables' codes are asked for
        TextView tip = ((ZXingView) eat.findViewById(R.id.zxing_view)).getScanBoxView();
        ShopSession.await(() -> tip.getText().toString().contains("扫描餐桌二维码"));

        // A table code is a URL on the H5 host with the store number and the table number.
        eat.onScanQRCodeSuccess(AppConfig.getH5Url() + "/table?storeNo=HM001&tableNo=8");
        Intent page = StartPath.awaitStarted(U1CityWebViewActivity.class);
        String url = ((WebPageBean) page.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        // The ordering page gets the store's id and table 8, and its URL must not end with an
        // empty authToken= value.
        assertTrue(url, url.contains("storeId=1&") && url.contains("tableNo=8&") && !url.endsWith("authToken="));
    }
}
