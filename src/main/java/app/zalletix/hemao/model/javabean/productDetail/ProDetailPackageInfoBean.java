/*
 * Holds one package offer for the product detail screen: a package count, the goods it contains
 * and a saved amount as text. Each accessor only stores or returns its field, with no checks.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import app.zalletix.hemao.model.javabean.GoodsBean;

import java.io.Serializable;
import java.util.List;

public class ProDetailPackageInfoBean implements Serializable {
    private int packageNum;
    /**
     * The list is stored and returned as given, not copied, so a caller that edits it also changes
     * this bean.
     */
    private List<GoodsBean> packageItemList;
    private String saveAmount;

    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public List<GoodsBean> getPackageItemList() {
        return packageItemList;
    }

    public void setPackageItemList(List<GoodsBean> packageItemList) {
        this.packageItemList = packageItemList;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }
}
