/*
 * total is an int kept apart from the list, so it can exceed the size of the page held here. The
 * list is returned by reference and is null until set.
 */
package app.zalletix.hemao.model.javabean.guiderTalking;

import java.io.Serializable;
import java.util.List;

/**
 * 一页导购动态及动态总数
 */
public class GuiderTalkingListBean implements Serializable {
    private List<GuiderTalkingDynamicItemBean> dynamicList;
    private int total;

    public List<GuiderTalkingDynamicItemBean> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<GuiderTalkingDynamicItemBean> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
