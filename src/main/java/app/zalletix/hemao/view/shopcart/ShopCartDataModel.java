/*
 * Stateless helpers that read and rewrite the selection flags and id strings of a cart response,
 * shared through one lazily created instance. A cart is a list of stores (ShopCartBean), each
 * holding activity groups, each holding goods items, and every helper walks that tree. Most
 * list-wide helpers skip stores whose trade type is above 3, so such stores never count as
 * selected, valid or all-selected there. Selection lives as a "1"/"0" flag on each goods item. A
 * SparseArray keyed by the numeric cart id lets a caller save that selection and restore it later,
 * and buildSubmitJson turns a selection into JSON of cart ids.
 */
package app.zalletix.hemao.view.shopcart;

import android.util.SparseArray;

import app.zalletix.hemao.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartAmountActivityBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBaseBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartSubmitBean;

import com.alibaba.fastjson.JSON;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopCartDataModel {
    private ShopCartDataModel() {

    }

    /**
     * The holder class is initialized on the first call, so the instance is created once, on first
     * use.
     */
    public static ShopCartDataModel getInstance() {
        return InstanceHolder.INSTANCE;
    }

    static class InstanceHolder {
        private static ShopCartDataModel INSTANCE = new ShopCartDataModel();
    }

    private static final String TAG = "ShopCartDataModel";

    /**
     * Returns true at the first selected goods item found in a store of trade type 3 or lower. The
     * three breaks carry that hit out of the nested loops, because hasSelected is overwritten for
     * every item. An empty list gives false.
     */
    public boolean hasSelectedGoods(List<ShopCartBean> beans) {
        boolean hasSelected = false;
        for (ShopCartBaseBean baseBean : beans) {
            if (baseBean instanceof ShopCartBean) {
                ShopCartBean cartBean = (ShopCartBean) baseBean;
                if (cartBean.getCartItemTradeType() > 3) {
                    continue;
                }
                for (ShopCartActivityBean shopCartActivityBean : cartBean.getCartActivityItemList()) {
                    for (ShopCartGoodsBean goodsBean : shopCartActivityBean.getCartItemList()) {
                        hasSelected = goodsBean.getIsSelected();
                        if (hasSelected) {
                            break;
                        }
                    }
                    if (hasSelected) {
                        break;
                    }
                }
                if (hasSelected) {
                    break;
                }
            }
        }

        return hasSelected;
    }

    public boolean hasSelectedGoodsIn(ShopCartBean cartBean) {
        boolean selected = false;
        for (ShopCartActivityBean shopCartActivityBean : cartBean.getCartActivityItemList()) {
            for (ShopCartGoodsBean goodsBean : shopCartActivityBean.getCartItemList()) {
                selected = goodsBean.getIsSelected();
                if (selected) {
                    break;
                }
            }
            if (selected) {
                break;
            }
        }

        return selected;
    }

    /**
     * A null request or an empty store list gives false. Otherwise the result is true as soon as
     * one store of trade type 3 or lower exists, whatever its goods and their selection.
     */
    public boolean hasValidCart(ShopCartRequestBean cartRequestBean) {
        if (cartRequestBean == null) {
            return false;
        }

        List<ShopCartBean> beans = cartRequestBean.getShoppingCartList();
        if (CollectionUtils.isEmpty(beans)) {
            return false;
        }

        boolean hasValidCart = false;
        for (ShopCartBaseBean baseBean : beans) {
            if (baseBean instanceof ShopCartBean) {
                ShopCartBean shopCartBean = (ShopCartBean) baseBean;
                if (shopCartBean.getCartItemTradeType() > 3) {
                    continue;
                }
                hasValidCart = true;
                break;
            }
        }

        return hasValidCart;
    }

    /**
     * 设置店铺全选
     */
    public void setStoreSelected(boolean selected, ShopCartBean cartBean) {
        for (ShopCartActivityBean shopCartActivityBean : cartBean.getCartActivityItemList()) {
            for (ShopCartGoodsBean goodsBean : shopCartActivityBean.getCartItemList()) {
                // Every goods item in every group gets the same flag, regardless of its current
                // state.
                goodsBean.setIsSelected(selected ? "1" : "0");
            }
            cartBean.setAllSelected(selected);
        }
    }

    /**
     * 设置购物车全选
     */
    public void setAllSelected(boolean isSelect, List<ShopCartBean> beans) {
        if (CollectionUtils.isEmpty(beans)) {
            return;
        }

        for (ShopCartBaseBean baseBean : beans) {
            if (baseBean instanceof ShopCartBean) {
                ShopCartBean cartBean = (ShopCartBean) baseBean;
                // Stores above trade type 3 keep their selection untouched.
                if (cartBean.getCartItemTradeType() > 3) {
                    continue;
                }
                setStoreSelected(isSelect, cartBean);
            }
        }
    }

    /**
     * Adds to the caller's array and does not clear it. Each selected item is keyed by its cart id
     * parsed to int, with the id string as the value, so a duplicate id overwrites one entry.
     */
    public void collectSelectedIds(List<ShopCartBean> beans, SparseArray<String> selection) {
        if (CollectionUtils.isEmpty(beans)) {
            return;
        }

        for (ShopCartBaseBean baseBean : beans) {
            if (baseBean instanceof ShopCartBean) {
                ShopCartBean cartBean = (ShopCartBean) baseBean;
                if (cartBean.getCartItemTradeType() > 3) {
                    continue;
                }
                for (ShopCartActivityBean shopCartActivityBean : cartBean.getCartActivityItemList()) {
                    for (ShopCartGoodsBean goodsBean : shopCartActivityBean.getCartItemList()) {
                        if (goodsBean.getIsSelected()) {
                            selection.put(NumberUtils.toInt(goodsBean.getItemCartId()), goodsBean.getItemCartId());
                        }
                    }
                }
            }
        }

    }

    /**
     * Reverse of collectSelectedIds: an item in an eligible store becomes selected exactly when
     * the array holds a non-empty string under its numeric id. For example, given {101: "101"}, a
     * store with goods 101 and 102 ends with 101 = "1", 102 = "0" and its all-selected flag false.
     */
    public void restoreSelection(List<ShopCartBean> beans, SparseArray<String> selection) {
        if (CollectionUtils.isEmpty(beans)) {
            return;
        }

        for (ShopCartBaseBean baseBean : beans) {
            if (baseBean instanceof ShopCartBean) {
                ShopCartBean cartBean = (ShopCartBean) baseBean;
                if (cartBean.getCartItemTradeType() > 3) {
                    continue;
                }
                for (ShopCartActivityBean shopCartActivityBean : cartBean.getCartActivityItemList()) {
                    for (ShopCartGoodsBean goodsBean : shopCartActivityBean.getCartItemList()) {
                        if (!StringUtil.isEmpty(selection.get(NumberUtils.toInt(goodsBean.getItemCartId()), ""))) {
                            goodsBean.setIsSelected("1");
                        } else {
                            goodsBean.setIsSelected("0");
                        }
                    }
                }
                // Recomputed after the flags change, so the store's all-selected flag matches its
                // goods.
                boolean allSelected = isStoreAllSelected(cartBean);
                cartBean.setAllSelected(allSelected);
            }
        }
    }

    /**
     * Single-store form of collectSelectedIds; a store above trade type 3 adds nothing.
     */
    public void collectStoreSelectedIds(ShopCartBean cartBean, SparseArray<String> selection) {
        if (cartBean.getCartItemTradeType() > 3) {
            return;
        }
        for (ShopCartActivityBean shopCartActivityBean : cartBean.getCartActivityItemList()) {
            for (ShopCartGoodsBean goodsBean : shopCartActivityBean.getCartItemList()) {
                if (goodsBean.getIsSelected()) {
                    selection.put(NumberUtils.toInt(goodsBean.getItemCartId()), goodsBean.getItemCartId());
                }
            }
        }
    }

    /**
     * Joins the cart ids of selected goods in eligible stores with commas. For example, ids 11 and
     * 12 give "11,12,", which becomes "11,12" once the last character is cut.
     */
    public String getSelectedIdsString(ShopCartRequestBean requestBean) {
        StringBuilder idsBuilder = new StringBuilder();

        for (ShopCartBaseBean baseBean : requestBean.getShoppingCartList()) {
            if (baseBean instanceof ShopCartBean) {
                ShopCartBean cartBean = (ShopCartBean) baseBean;
                if (cartBean.getCartItemTradeType() > 3) {
                    continue;
                }
                for (ShopCartActivityBean shopCartActivityBean : cartBean.getCartActivityItemList()) {
                    for (ShopCartGoodsBean shopCartGoodsBean : shopCartActivityBean.getCartItemList()) {
                        if (shopCartGoodsBean.getIsSelected()) {
                            idsBuilder.append(shopCartGoodsBean.getItemCartId() + ",");
                        }
                    }
                }
            }
        }

        // At least one id must have been appended, because an empty builder makes substring(0, -1)
        // throw StringIndexOutOfBoundsException. hasSelectedGoods tests exactly this condition
        // beforehand.
        return idsBuilder.toString().substring(0, idsBuilder.toString().length() - 1);
    }

    /**
     * The same comma join for one store, without the trade-type check. A store with no groups or
     * no selected goods gives an empty string instead of throwing.
     */
    public String getSelectedIds(ShopCartBean shopCartBean) {
        StringBuilder idsBuilder = new StringBuilder();
        if (!CollectionUtils.isEmpty(shopCartBean.getCartActivityItemList())) {
            for (ShopCartActivityBean shopCartActivityBean : shopCartBean.getCartActivityItemList()) {
                for (ShopCartGoodsBean shopCartGoodsBean : shopCartActivityBean.getCartItemList()) {
                    if (shopCartGoodsBean.getIsSelected()) {
                        idsBuilder.append(shopCartGoodsBean.getItemCartId() + ",");
                    }
                }
            }
        }

        return !StringUtil.isEmpty(idsBuilder.toString()) ? idsBuilder.toString().substring(0, idsBuilder.toString().length() - 1) : "";
    }

    /**
     * Joins the cart id of every item in the store, selected or not; the result is empty when the
     * store has no goods.
     */
    public String getAllCartItemIds(ShopCartBean shopCartBean) {
        String selectedIds = "";
        StringBuilder idsBuilder = new StringBuilder();
        for (ShopCartActivityBean cartActivityBean : shopCartBean.getCartActivityItemList()) {
            for (ShopCartGoodsBean shopCartGoodsBean : cartActivityBean.getCartItemList()) {
                idsBuilder.append(shopCartGoodsBean.getItemCartId() + ",");
            }
        }

        if (!StringUtil.isEmpty(idsBuilder.toString())) {
            selectedIds = idsBuilder.toString().substring(0, idsBuilder.toString().length() - 1);
        }

        return selectedIds;
    }

    /**
     * True only if every store of trade type 3 or lower is fully selected. An empty list gives
     * false, but a list whose stores are all above type 3 gives true, because the flag starts true
     * and never changes.
     */
    public boolean isAllSelected(List<ShopCartBean> list) {
        boolean isAllSelected = true;
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (ShopCartBaseBean baseBean : list) {
            if (baseBean instanceof ShopCartBean) {
                ShopCartBean shopCartBean = (ShopCartBean) baseBean;
                if (shopCartBean.getCartItemTradeType() > 3) {
                    continue;
                }
                isAllSelected = isStoreAllSelected(shopCartBean);
                if (!isAllSelected) {
                    break;
                }
            }
        }
        return isAllSelected;
    }

    /**
     * A store above trade type 3 never counts as all-selected. The labeled break leaves both loops
     * at the first unselected item, and a store with no goods stays true.
     */
    public boolean isStoreAllSelected(ShopCartBean shopCartBean) {
        if (shopCartBean.getCartItemTradeType() > 3) {
            return false;
        }
        boolean isAllSelected = true;
        exit:
        for (ShopCartActivityBean shopCartActivityBean : shopCartBean.getCartActivityItemList()) {
            for (ShopCartGoodsBean shopCartGoodsBean : shopCartActivityBean.getCartItemList()) {
                if (!shopCartGoodsBean.getIsSelected()) {
                    isAllSelected = false;
                    break exit;
                }
            }
        }
        return isAllSelected;
    }

    /**
     * 匹配活动文本信息
     */
    public ShopCartBean mergeAmountActivities(ShopCartBean cartBean) {
        if (cartBean.getAmountBean() != null) {
            ShopCartAmountRequestBean amountBean = cartBean.getAmountBean();
            // Amount activities are indexed by their type id parsed to int; a later entry with the
            // same id replaces an earlier one.
            SparseArray<ShopCartAmountActivityBean> actArray = new SparseArray<>();
            if (amountBean.getCartActivityItemList() != null) {
                for (ShopCartAmountActivityBean amountActivityBean : amountBean.getCartActivityItemList()) {
                    actArray.put(NumberUtils.toInt(amountActivityBean.getCartActivityItemTypeId()), amountActivityBean);
                }
            }
            // The amount bean's own list is dropped once indexed, so calling this again on the
            // same bean finds no match and blanks every group's texts.
            amountBean.setCartActivityItemList(null);

            // Each cart group copies title, subtitle and tips from the amount activity with the
            // same type id, or gets empty strings when none matches. For example, group type 7
            // copies the texts of amount activity 7. The store bean is changed in place and
            // returned; without an amount bean it is returned unchanged.
            for (ShopCartActivityBean cartActivityBean : cartBean.getCartActivityItemList()) {
                ShopCartAmountActivityBean amountActivityBean = actArray.get(NumberUtils.toInt(cartActivityBean.getCartActivityItemTypeId()));
                if (amountActivityBean != null) {
                    cartActivityBean.setAmountActivityItemTitle(amountActivityBean.getCartActivityItemTitle());
                    cartActivityBean.setAmountActivityItemSubTitle(amountActivityBean.getCartActivityItemSubTitle());
                    cartActivityBean.setAmountActivityItemTips(amountActivityBean.getCartActivityItemTips());
                } else {
                    cartActivityBean.setAmountActivityItemTitle("");
                    cartActivityBean.setAmountActivityItemSubTitle("");
                    cartActivityBean.setAmountActivityItemTips("");
                }
            }
        }
        return cartBean;
    }

    /**
     * Removes the amount bean and blanks the texts that mergeAmountActivities copied into each
     * group.
     */
    public void clearAmountInfo(ShopCartBean cartBean) {
        cartBean.setAmountBean(null);
        for (ShopCartActivityBean cartActivityBean : cartBean.getCartActivityItemList()) {
            cartActivityBean.setAmountActivityItemTitle("");
            cartActivityBean.setAmountActivityItemSubTitle("");
            cartActivityBean.setAmountActivityItemTips("");
        }
    }

    /**
     * No trade-type filter here: the selected goods of any store are returned, in group and item
     * order.
     */
    public List<ShopCartGoodsBean> getSelectedGoods(ShopCartBean cartBean) {
        List<ShopCartGoodsBean> goodsList = new ArrayList<>();
        for (ShopCartActivityBean shopCartActivityBean : cartBean.getCartActivityItemList()) {
            for (ShopCartGoodsBean goodsBean : shopCartActivityBean.getCartItemList()) {
                if (goodsBean.getIsSelected()) {
                    goodsList.add(goodsBean);
                }
            }
        }
        return goodsList;
    }

    /**
     * Submits the store's currently selected goods.
     */
    public String buildSubmitJsonDefault(ShopCartBean shopCartBean) {
        return buildSubmitJson(shopCartBean, null, true);
    }

    /**
     * Submits the goods whose ids appear in newSelection and marks those goods selected.
     */
    public String buildSubmitJsonWithArray(ShopCartBean shopCartBean, SparseArray<String> newSelection) {
        return buildSubmitJson(shopCartBean, newSelection, true);
    }

    /**
     * 构建提交数据
     */
    public String buildSubmitJson(ShopCartBean shopCartBean, SparseArray<String> newSelection, boolean needSelect) {
        // Stays empty for a null store or when no id ends up in the submit list.
        String submitJson = "";
        if (shopCartBean != null) {
            ShopCartSubmitBean submitBean = new ShopCartSubmitBean();
            List<ShopCartSubmitBean.ItemCartId> goodsSubmitBeans = new ArrayList<>();
            for (ShopCartActivityBean cartActivityBean : shopCartBean.getCartActivityItemList()) {
                for (ShopCartGoodsBean goodsBean : cartActivityBean.getCartItemList()) {
                    // Without a new selection, each item's own flag decides; the continue keeps
                    // the newSelection branch from running on a null array.
                    if (newSelection == null) {
                        if (goodsBean.getIsSelected()) {
                            ShopCartSubmitBean.ItemCartId submitGoodsBean = new ShopCartSubmitBean.ItemCartId();
                            submitGoodsBean.setItemCartId(goodsBean.getItemCartId());
                            goodsSubmitBeans.add(submitGoodsBean);
                        }
                        continue;
                    }

                    // With a new selection, membership in the array decides. needSelect only sets
                    // the flag on matching items and never clears it on the others.
                    if (!StringUtil.isEmpty(newSelection.get(NumberUtils.toInt(goodsBean.getItemCartId()), ""))) {
                        ShopCartSubmitBean.ItemCartId submitGoodsBean = new ShopCartSubmitBean.ItemCartId();
                        submitGoodsBean.setItemCartId(goodsBean.getItemCartId());
                        if (needSelect) {
                            goodsBean.setIsSelected("1");
                        }
                        goodsSubmitBeans.add(submitGoodsBean);
                    }
                }
                // The same list object is set after every group, so it ends up holding the ids of
                // all groups. A store with no groups leaves it unset, and the result stays empty.
                submitBean.setItemCartIds(goodsSubmitBeans);
            }
            String json = JSON.toJSONString(submitBean);
            if (!CollectionUtils.isEmpty(submitBean.getItemCartIds())) {
                // Every occurrence of the text itemCartIds in the serialized JSON is replaced by
                // ItemCartIds, so the key is sent with a capital I.
                submitJson = json.contains("itemCartIds") ? json.replace("itemCartIds", "ItemCartIds") : json;
            }
        }
        return submitJson;
    }
}
