/*
 * Drives the product detail under Robolectric against a fresh ShopSession: reaching it from search
 * or the navigator, putting a SKU into the cart, and the detail's coupon, package, brand,
 * quick-delivery, share and video parts. Each test starts from a MainActivity that is only
 * created, lets the navigator start the next screen, and builds that screen from the intent
 * StartPath reports. Results are checked on the screen and, for cart and coupons, by asking the
 * server again through ApiClient. click() is shared with ProductAreasTest for tapping dialog
 * entries by their text.
 */
package app.zalletix.hemao.view.productDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.discountpackage.DiscountPackageActivity;
import app.zalletix.hemao.view.product.productArea.brand.BrandPrefectureRcyActivity;
import app.zalletix.hemao.view.product.productArea.speediness.SpeedinessPrefectureActivity;
import app.zalletix.hemao.view.product.productSearch.NewProSearchActivity;
import app.zalletix.hemao.view.video.VideoImageActivity;

import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.module.network.ApiResponse;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product jobs from the home page's search bar: search, the detail, a SKU into the cart, the detail's coupons and packages. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    /**
     * A new session for each test, stopped in tearDown only after the main looper has been idled.
     */
    private ShopSession shop;

    @Before
    public void setUp() throws Exception {
        shop = new ShopSession();
    }

    @After
    public void tearDown() {
        // the click debouncing of the view binders turns itself on again in a posted message
        shadowOf(Looper.getMainLooper()).idle();
        shop.stop();
    }

    @Test
    public void searchedGoodsOpenTheirDetailAndAChosenSkuGoesToTheCart() throws Exception {
        // the home page's search icon opens the search as the navigator does
        ProductNavigator.openStoreSearch(Robolectric.buildActivity(MainActivity.class).get(), "");
        Activity search = Robolectric.buildActivity(NewProSearchActivity.class, StartPath.awaitStarted(NewProSearchActivity.class)).setup().get();
        EditText input = search.findViewById(R.id.title_search_cet);
        input.setText("苹果");
        // the keyboard's action key, as the field asks it
        input.onEditorAction(input.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        RecyclerView list = search.findViewById(R.id.rcv_search);
        StartPath.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(1080, 1920);
        // Laying out the list creates the view holders; without it position 0 would have none.
        list.layout(0, 0, 1080, 1920);
        // The first result must be the apples, as the detail's title check below confirms.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Activity detail = Robolectric.buildActivity(ProDetailActivity.class, StartPath.awaitStarted(ProDetailActivity.class)).setup().get();
        TextView price = detail.findViewById(R.id.pro_detail_member_price_tv);
        StartPath.await(() -> price.getText().length() > 0);
        assertEquals("¥11.80", price.getText().toString());
        assertEquals("烟台红富士苹果", ((TextView) detail.findViewById(R.id.pro_detail_title_tv)).getText().toString());

        // the button opens the SKU dialog once the SKU info has come
        StartPath.await(() -> detail.findViewById(R.id.add_cart_btn).performClick() && ShadowDialog.getLatestDialog() != null
                && click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "5kg"));
        // The dialog's own add button, pressed once 5kg has been chosen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_addcart).performClick();
        StartPath.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("成功"));
        ShopSession.Reply cart = new ShopSession.Reply();
        ApiClient.getInstance().getShopCart(String.valueOf(AppConfig.getCustomerId()), cart);
        String lines = cart.await().getResultString("shoppingCartList");
        // itemNum is matched as a bare number and skuId as a quoted string, both in the raw cart
        // JSON; 100102 must be the 5kg SKU chosen above.
        assertTrue(lines, lines.contains("\"skuId\":\"100102\"") && lines.contains("\"itemNum\":1"));
    }

    @Test
    public void aCouponOfTheDetailIsReceivedOnce() throws Exception {
        ProductNavigator.openProductDetail(Robolectric.buildActivity(MainActivity.class).get(), "1001");
        Activity detail = Robolectric.buildActivity(ProDetailActivity.class, StartPath.awaitStarted(ProDetailActivity.class)).setup().get();
        View strip = detail.findViewById(R.id.pro_detail_coupon_view);
        // The coupon strip is waited on until it turns visible before its entry is used.
        StartPath.await(() -> strip.getVisibility() == View.VISIBLE);
        View get = detail.findViewById(R.id.get_pro_coupon_rl);
        // Waits until the entry has been laid out before tapping it.
        StartPath.await(() -> get.getHeight() > 0);
        get.performClick();
        // the dialog's own layout gives the list its rows
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_pro_coupon);
        // Holder 0 exists only once the dialog's list has been laid out and bound.
        StartPath.await(() -> coupons.findViewHolderForAdapterPosition(0) != null);
        TextView receive = coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_coupon_receive);
        assertEquals("领取", receive.getText().toString());
        receive.performClick();
        StartPath.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // the row is bound again: its button reads 已领取
        TextView[] shown = new TextView[1];
        // The one-slot array carries the view out of the lambda, which can only read effectively
        // final locals, so the assert reads the very view the wait found after the rebind.
        StartPath.await(() -> "已领取".contentEquals((shown[0] = coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_coupon_receive)).getText()));
        assertEquals("已领取", shown[0].getText().toString());
        ShopSession.Reply again = new ShopSession.Reply();
        ApiClient.getInstance().getItemCoupons("1001", again);
        // The server's list for goods 1001 must now mark the coupon as received, matched as the
        // raw substring "isReceived":1.
        assertTrue(again.await().getResultString("availableCouponList").contains("\"isReceived\":1"));
    }

    @Test
    public void theDetailsPackagePanelOpensThePackagesOfTheGoods() throws Exception {
        ProductNavigator.openProductDetail(Robolectric.buildActivity(MainActivity.class).get(), "1001");
        Activity detail = Robolectric.buildActivity(ProDetailActivity.class, StartPath.awaitStarted(ProDetailActivity.class)).setup().get();
        View panel = detail.findViewById(R.id.meal_view);
        // The package panel is waited on until it turns visible before its saving is read.
        StartPath.await(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("省¥3.80", ((TextView) panel.findViewById(R.id.meal_save_money_tv)).getText().toString());
        panel.performClick();
        // The panel's click must start the package list with the same goods id.
        Intent packages = StartPath.awaitStarted(DiscountPackageActivity.class);
        assertEquals("1001", packages.getStringExtra("itemId"));
    }

    @Test
    public void theDetailShowsItsBrandQuickDeliveryAndTheSkusMemberPrice() throws Exception {
        ProductNavigator.openProductDetail(Robolectric.buildActivity(MainActivity.class).get(), "1004");
        Activity detail = Robolectric.buildActivity(ProDetailActivity.class, StartPath.awaitStarted(ProDetailActivity.class)).setup().get();
        TextView brand = detail.findViewById(R.id.pro_detail_brand_name_tv);
        // The brand name comes with the detail of goods 1004.
        StartPath.await(() -> "禾茂零食".contentEquals(brand.getText()));
        assertEquals("禾茂零食", brand.getText().toString());
        detail.findViewById(R.id.pro_detail_brand_info_view).performClick();
        // The brand id travels as an int extra; a missing extra would read as the default 0 and
        // fail the match with 3.
        assertEquals(3, StartPath.awaitStarted(BrandPrefectureRcyActivity.class).getIntExtra("CURRENT_BRAND_ID", 0));

        View quick = detail.findViewById(R.id.quick_delivery_entry_rl);
        // isShown also requires every parent to be visible, so the whole entry must be on screen.
        assertTrue(quick.isShown());
        assertEquals("【极速达】最快30分钟送达", ((TextView) detail.findViewById(R.id.quick_delivery_title_tv)).getText().toString());
        quick.performClick();
        assertTrue(StartPath.awaitStarted(SpeedinessPrefectureActivity.class) != null);

        // the SKU dialog prices the SKU at the member price that the detail shows
        StartPath.await(() -> detail.findViewById(R.id.add_cart_btn).performClick() && ShadowDialog.getLatestDialog() != null);
        TextView price = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_member_price);
        // endsWith leaves room for a currency sign before 79.00; the message shows the actual text
        // on failure.
        assertTrue(price.getText().toString(), price.getText().toString().endsWith("79.00"));
    }

    @Test
    public void anOffShelfAnswerWithoutItsGoodsShowsTheOffShelfButton() throws Exception {
        ProductNavigator.openProductDetail(Robolectric.buildActivity(MainActivity.class).get(), "1002");
        ProDetailActivity detail = Robolectric.buildActivity(ProDetailActivity.class, StartPath.awaitStarted(ProDetailActivity.class)).setup().get();
        TextView title = detail.findViewById(R.id.pro_detail_title_tv);
        StartPath.await(() -> title.getText().length() > 0);
        // code 002 (off the shelf) with an empty result: the goods parse to null
        detail.showProDetailError(new ApiResponse(new JSONObject().put("Code", "002").put("Message", "商品已下架").put("Result", "")));
        assertEquals("已下架", ((TextView) detail.findViewById(R.id.sell_out_btn)).getText().toString());
    }

    @Test
    public void theGoodsShareOffersThePlatformsWithTheGoodsPicture() throws Exception {
        ProductNavigator.openProductDetail(Robolectric.buildActivity(MainActivity.class).get(), "1002");
        Activity detail = Robolectric.buildActivity(ProDetailActivity.class, StartPath.awaitStarted(ProDetailActivity.class)).setup().get();
        TextView title = detail.findViewById(R.id.pro_detail_title_tv);
        StartPath.await(() -> title.getText().length() > 0);
        detail.findViewById(R.id.iv_share).performClick();
        StartPath.await(() -> ShadowDialog.getLatestDialog() != null);
        // click returns true only when a view with exactly that text handled the tap.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信"));
        StartPath.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // by SMS: the messages screen opens to no one yet, with the goods' short link
        detail.findViewById(R.id.iv_share).performClick();
        // The second share tap is checked through the latest dialog, so the test waits until that
        // dialog is showing.
        StartPath.await(() -> ShadowDialog.getLatestDialog().isShowing());
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "短信"));
        Intent[] sms = new Intent[1];
        // getNextStartedActivity takes intents off the queue one at a time, so each poll drops
        // earlier ones until a VIEW intent comes.
        StartPath.await(() -> (sms[0] = shadowOf(detail).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(sms[0].getAction()));
        // smsto: with no number leaves the recipient for the user to choose.
        assertEquals(Uri.parse("smsto:"), sms[0].getData());
        // The body is printed on failure and must carry a link.
        assertTrue(sms[0].getStringExtra("sms_body"), sms[0].getStringExtra("sms_body").contains("http"));
    }

    @Test
    public void theDetailsVideoPlaysAndItsFullScreenButtonOpensThePlayer() throws Exception {
        ProductNavigator.openProductDetail(Robolectric.buildActivity(MainActivity.class).get(), "1001");
        Activity detail = Robolectric.buildActivity(ProDetailActivity.class, StartPath.awaitStarted(ProDetailActivity.class)).setup().get();
        StartPath.await(() -> detail.findViewById(R.id.llyt_continue) != null);
        // on a mobile network the video waits for the user's go-ahead
        detail.findViewById(R.id.llyt_continue).performClick();
        PLVideoTextureView video = detail.findViewById(R.id.video_texture_view);
        // Playback is expected only after the continue tap.
        StartPath.await(() -> video.getPlayerState() == PlayerState.PLAYING);
        assertEquals(PlayerState.PLAYING, video.getPlayerState());
        // Tapping the video must bring up the full-screen button checked next.
        detail.findViewById(R.id.video_texture_group).performClick();
        View fullScreen = detail.findViewById(R.id.full_screen_image);
        assertTrue(fullScreen.isShown());
        fullScreen.performClick();
        assertNotNull(StartPath.awaitStarted(VideoImageActivity.class));
    }

    /** Clicks the view showing the text. */
    public static boolean click(View v, String text) {
        // An exact match through contentEquals, unlike ProductAreasTest.find's substring match.
        // The result is whatever performClick returns, which is true only when a click listener
        // ran.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            // The search is depth-first. A matching view whose click is not handled returns false,
            // so later matches are still tried, and the first handled click ends the search.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
