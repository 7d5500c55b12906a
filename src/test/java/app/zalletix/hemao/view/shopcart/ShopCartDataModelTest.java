/*
 * Checks ShopCartDataModel's selection rules on carts built in memory, with no server involved.
 * The goods helper sets a "1" or "0" selection flag on each goods. The section helper gives a
 * section one trade type and one activity group holding those goods. Every test uses the shared
 * instance from getInstance, but builds its own beans.
 */
package app.zalletix.hemao.view.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import app.zalletix.hemao.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartRequestBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cart's selection rules: invalid sections (trade type above 3) never count, the ids sent
 * for amounts and checkout, and the selection kept across edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCartDataModelTest {

    private final ShopCartDataModel model = ShopCartDataModel.getInstance();

    /**
     * The selection is passed in as the string "1" or "0", while getIsSelected reads it back as a
     * boolean.
     */
    private static ShopCartGoodsBean goods(String id, String selected) {
        ShopCartGoodsBean bean = new ShopCartGoodsBean();
        bean.setItemCartId(id);
        bean.setIsSelected(selected);
        return bean;
    }

    /**
     * Every section gets exactly one activity group, so the tests reach its goods through index 0.
     */
    private static ShopCartBean section(int tradeType, ShopCartGoodsBean... goods) {
        ShopCartActivityBean activity = new ShopCartActivityBean();
        activity.setCartItemList(new ArrayList<>(Arrays.asList(goods)));
        ShopCartBean bean = new ShopCartBean();
        bean.setCartItemTradeType(tradeType);
        bean.setCartActivityItemList(new ArrayList<>(Arrays.asList(activity)));
        return bean;
    }

    @Test
    public void invalidSectionsNeverCountAsSelectedOrSelectable() {
        ShopCartBean valid = section(0, goods("11", "1"), goods("12", "1"));
        // Trade type 4 is above 3, so this section is invalid, and its unselected goods must not
        // stop the cart from counting as all selected.
        ShopCartBean invalid = section(4, goods("21", "0"));
        List<ShopCartBean> cart = Arrays.asList(valid, invalid);
        assertTrue(model.isAllSelected(cart));
        assertFalse(model.isStoreAllSelected(invalid));

        // Clearing every selection and then setting every selection still leaves the invalid goods
        // unselected.
        model.setAllSelected(false, cart);
        assertFalse(model.hasSelectedGoods(cart));
        model.setAllSelected(true, cart);
        assertFalse(invalid.getCartActivityItemList().get(0).getCartItemList().get(0).getIsSelected());

        ShopCartRequestBean request = new ShopCartRequestBean();
        request.setShoppingCartList(cart);
        // Only the valid section's ids are joined, in order and separated by commas.
        assertEquals("11,12", model.getSelectedIdsString(request));
        assertTrue(model.hasValidCart(request));
        request.setShoppingCartList(Arrays.asList(invalid));
        // A cart made only of invalid sections has nothing valid to check out.
        assertFalse(model.hasValidCart(request));
    }

    @Test
    public void theSelectedIdsGoToTheServerUnderItemCartIds() {
        ShopCartBean section = section(0, goods("11", "1"), goods("12", "0"));
        // Only goods 11 is selected, so only its id goes into the ItemCartIds array.
        assertEquals("{\"ItemCartIds\":[{\"itemCartId\":\"11\"}]}", model.buildSubmitJsonDefault(section));
        model.setStoreSelected(false, section);
        // With nothing selected, the model gives an empty string rather than a JSON object with an
        // empty array.
        assertEquals("", model.buildSubmitJsonDefault(section));
        // All ids are listed whatever their selection.
        assertEquals("11,12", model.getAllCartItemIds(section));
    }

    @Test
    public void editModeRestoresTheSelectionSavedOnEntering() {
        ShopCartBean section = section(0, goods("11", "1"), goods("12", "0"));
        List<ShopCartBean> cart = Arrays.asList(section);
        SparseArray<String> saved = new SparseArray<>();
        // The selection is saved before every goods is selected, as on entering edit mode;
        // restoring it brings back goods 11 alone, so the section is not all selected.
        model.collectSelectedIds(cart, saved);
        model.setAllSelected(true, cart);

        model.restoreSelection(cart, saved);
        assertEquals(1, model.getSelectedGoods(section).size());
        assertEquals("11", model.getSelectedGoods(section).get(0).getItemCartId());
        assertFalse(section.isAllSelected());
    }
}
