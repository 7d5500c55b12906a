/*
 * Runs ShopCartPresenter against a ShopSession whose cart holds one of goods 1001 and two of goods
 * 1002. The presenter's view is a dynamic proxy that records each call. A test calls a presenter
 * method, then awaitShown waits for the named view method and returns its arguments, which carry
 * the server's reply. loadCart fetches the cart this way and returns its first section. Each later
 * step is therefore checked against the server's state, not against beans held locally.
 */
package app.zalletix.hemao.view.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.hemao.view.ShopSession;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cart tab's jobs through its presenter, repository and ApiClient against the shop server's
 * stand-in: the cart as the server holds it, a quantity, a selection's total, a deletion and the
 * checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCartPresenterTest {

    private ShopSession session;
    /**
     * Attached in setUp to the recording proxy; every reply of the presenter reaches the test only
     * through that proxy.
     */
    private ShopCartPresenter presenter;
    /** The view's last call of each method, with its arguments. */
    private final Map<String, Object[]> shown = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        session = new ShopSession();
        session.addToCart("1001", "100101", 1);
        session.addToCart("1002", "100201", 2);
        presenter = new ShopCartPresenter(RuntimeEnvironment.getApplication());
        presenter.attachView((ShopCartContract.ShopCartView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ShopCartContract.ShopCartView.class}, (proxy, method, args) -> {
                    shown.put(method.getName(), args == null ? new Object[0] : args);
                    // A proxy that returns null for a primitive boolean method would throw, so
                    // such methods answer false; all other methods answer null.
                    return method.getReturnType() == boolean.class ? false : null;
                }));
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private Object[] awaitShown(String method) throws Exception {
        ShopSession.await(() -> shown.containsKey(method));
        // The entry is removed, so the next wait for the same method needs a new call.
        return shown.remove(method);
    }

    private ShopCartBean loadCart() throws Exception {
        // Loads the cart with no saved selection; the reply arrives as the first argument of
        // onCartUpdated.
        presenter.getShopCartList(new SparseArray<String>(), "1", "", "", "");
        ShopCartRequestBean cart = (ShopCartRequestBean) awaitShown("onCartUpdated")[0];
        return cart.getShoppingCartList().get(0);
    }

    private static List<ShopCartGoodsBean> goods(ShopCartBean section) {
        return section.getCartActivityItemList().get(0).getCartItemList();
    }

    @Test
    public void quantitySelectionTotalAndDeletionAreTheServersCart() throws Exception {
        ShopCartBean section = loadCart();
        assertEquals(2, goods(section).size());
        ShopCartGoodsBean apples = goods(section).get(0);
        ShopCartGoodsBean pears = goods(section).get(1);

        presenter.changeGoodsNum(apples, "3", "1", "", "", "", section);
        // The changed goods comes back as the second argument, carrying its new quantity.
        assertEquals("3", ((ShopCartGoodsBean) awaitShown("updateGoodsInCart2")[1]).getItemNum());

        // Only the apples selected: 3 x 11.80 (the member price)
        pears.setIsSelected("0");
        presenter.updateCartGoods(section, ShopCartDataModel.getInstance().buildSubmitJsonDefault(section), apples);
        // Three apples at 11.80 give 35.40; the unselected pears add nothing.
        assertEquals("35.40", ((ShopCartBean) awaitShown("showStoreCart")[0]).getAmountBean().getTotalAmount());

        presenter.deleteCartGoods(pears.getItemCartId());
        awaitShown("onCartCleared");
        // After onCartCleared, a fresh load from the server holds only one goods.
        assertEquals(1, goods(loadCart()).size());
    }

    @Test
    public void checkoutOrdersTheSelectedGoodsOnly() throws Exception {
        ShopCartBean section = loadCart();
        goods(section).get(1).setIsSelected("0");
        List<ShopCartGoodsBean> chosen = ShopCartDataModel.getInstance().getSelectedGoods(section);
        // Only the apples are sent, both in the submit JSON and in the list of chosen goods.
        presenter.requestCheckout(ShopCartDataModel.getInstance().buildSubmitJsonDefault(section), "1", "", "", "", chosen);

        Object[] checkout = awaitShown("onCheckoutAuthLoaded");
        // The checkout reply is a JSON string that must carry a non-empty authToken.
        assertTrue(JSON.parseObject((String) checkout[0]).getString("authToken").length() > 0);
        JSONObject order = session.orders(1).getResultJson().getJSONArray("orderList").getJSONObject(0);
        // One apple at 11.80 is the whole payment, and the order waits for payment as 待付款.
        assertEquals("11.80", order.getString("payment"));
        assertEquals("待付款", order.getString("status"));
        // The ordered goods leave the server's cart, so only the pears remain.
        assertEquals(1, goods(loadCart()).size());
    }
}
