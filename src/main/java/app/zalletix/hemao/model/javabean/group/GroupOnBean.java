/*
 * Describes one group-buy activity in a list: its goods, count labels, group price, and activity
 * and detail ids. The GroupOnGoodBean list is kept by reference, so the getter hands back the same
 * list the setter received, and it is null until set.
 */
package app.zalletix.hemao.model.javabean.group;

import java.io.Serializable;
import java.util.List;

public class GroupOnBean implements Serializable {
    private List<GroupOnGoodBean> itemList;
    private String customerNumLabel;
    /**
     * Stored as a double here, whereas GroupOnDetailBean keeps its groupPrice as text, so moving a
     * price between the two needs a conversion.
     */
    private double groupPrice;
    private String groupNumLabel;
    private String groupActivityId;
    private String groupDetailId;

    public List<GroupOnGoodBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<GroupOnGoodBean> itemList) {
        this.itemList = itemList;
    }

    public String getCustomerNumLabel() {
        return customerNumLabel;
    }

    public void setCustomerNumLabel(String customerNumLabel) {
        this.customerNumLabel = customerNumLabel;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(double groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getGroupNumLabel() {
        return groupNumLabel;
    }

    public void setGroupNumLabel(String groupNumLabel) {
        this.groupNumLabel = groupNumLabel;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }
}
