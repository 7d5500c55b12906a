/*
 * Holds one page of modules as read from the server. total counts all modules, while data holds
 * only this page's, so a caller compares its running row count with total to tell whether more
 * pages remain.
 */
package app.zalletix.hemao.view.homepage.customadapter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a template's data: the count of all its modules and this page's modules.
 */
public class PageDataBean implements Serializable {
    private int total;
    private List<BaseDataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BaseDataBean> getData() {
        return data;
    }

    public void setData(List<BaseDataBean> data) {
        this.data = data;
    }
}
