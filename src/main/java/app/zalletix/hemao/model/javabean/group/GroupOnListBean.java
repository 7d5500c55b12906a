/*
 * One page of group-buy activities plus a total. The list is kept by reference, and the total is
 * text, so a caller comparing it with the list size must parse it first.
 */
package app.zalletix.hemao.model.javabean.group;

import java.io.Serializable;
import java.util.List;

public class GroupOnListBean implements Serializable {
    private List<GroupOnBean> groupActivityList;
    private String total;

    public List<GroupOnBean> getGroupActivityList() {
        return groupActivityList;
    }

    public void setGroupActivityList(List<GroupOnBean> groupActivityList) {
        this.groupActivityList = groupActivityList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
