/*
 * Holds the discount-package bottom bar state: the package, the chosen SKUs keyed by int, and the
 * set count with its bounds and button flags. hasNoSelectedSku and hasItemLack check the choices
 * and the stock against the package items. When one more set would exceed stock, hasItemLack also
 * caps maxNum. getSkuJson serializes the choices with Gson.
 */
package app.zalletix.hemao.model.javabean.discountpackage;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscountBottomBean {
    private DiscountPackageBean discountPackageBean;
    /**
     * Putting the same key again replaces its entry, so size counts distinct keys.
     */
    private SparseArray<PackageItemSkuBean> skuBeen = new SparseArray<>();
    private int maxNum;
    private int minNum = 1;
    private int currentNum = 1;//套数
    /**
     * Defaults to true while currentNum starts at minNum; nothing in this class updates either
     * flag.
     */
    private boolean isDisReduce = true;//是否禁用减1
    private boolean isDisIncrease;//是否禁用加1

    public DiscountPackageBean getDiscountPackageBean() {
        return discountPackageBean;
    }

    public void setDiscountPackageBean(DiscountPackageBean discountPackageBean) {
        this.discountPackageBean = discountPackageBean;
    }

    /**
     * Builds a new list on each call in ascending key order, since SparseArray keeps its keys
     * sorted.
     */
    public List<PackageItemSkuBean> getSkuBeen() {
        List<PackageItemSkuBean> list = new ArrayList<>();
        for (int i = 0; i < skuBeen.size(); i++) {
            int key = skuBeen.keyAt(i);
            list.add(skuBeen.get(key));
        }
        return list;
    }

    public void setSkuBeen(SparseArray<PackageItemSkuBean> skuBeen) {
        this.skuBeen = skuBeen;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public boolean isDisReduce() {
        return isDisReduce;
    }

    public void setDisReduce(boolean disReduce) {
        isDisReduce = disReduce;
    }

    public boolean isDisIncrease() {
        return isDisIncrease;
    }

    public void setDisIncrease(boolean disIncrease) {
        isDisIncrease = disIncrease;
    }

    /**
     * 是否有未选择规格
     */
    public boolean hasNoSelectedSku() {
        if (skuBeen != null && discountPackageBean != null && discountPackageBean.getPackageItemList() != null) {//是否有选择sku
            // For example, 2 stored SKUs for 3 package items returns true; any null input falls
            // through to false.
            if (skuBeen.size() < discountPackageBean.getPackageItemList().size())
                return true;
        }
        return false;
    }

    /**
     * 是否缺货
     */
    public boolean hasItemLack() {
        return !StringUtil.isEmpty(getLackItemId());
    }

    private String getLackItemId() {
        String itemId = "";
        if (discountPackageBean != null && discountPackageBean.getPackageItemList() != null) {
            for (DiscountPackageBean.PackageItem packageItem : discountPackageBean.getPackageItemList()) {
                // For example, itemNum 6 at currentNum 2 gives 3 per set, so 3 sets need 9; a
                // storeCount of 8 marks the item lacking and maxNum becomes 2. currentNum is the
                // divisor and must not be zero.
                if (packageItem.getItemNum() / currentNum * (currentNum + 1) > packageItem.getStoreCount()) {
                    itemId = packageItem.getLocalItemId();
                    setMaxNum(currentNum);
                    // Only the first lacking item is reported.
                    break;
                }
            }
        }
        return itemId;
    }

    /**
     * 获取规格json
     */
    public String getSkuJson() {
        // Returns an empty string, not JSON, when nothing is chosen or the package is missing.
        if (CollectionUtil.isEmpty(getSkuBeen()) || discountPackageBean == null)
            return "";
        PackageItemInfoBean packageItemInfoBean = new PackageItemInfoBean();
        packageItemInfoBean.setItemInfo(getSkuBeen());
        Gson gson = new Gson();
        // Gson's default naming puts the list under the key ItemInfo.
        return gson.toJson(packageItemInfoBean);
    }
}
