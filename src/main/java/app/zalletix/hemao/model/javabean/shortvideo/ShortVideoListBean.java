/*
 * Pairs a list of ShortVideoBean entries with a total count. The total is a String, so comparing
 * it with the list size needs parsing first.
 */
package app.zalletix.hemao.model.javabean.shortvideo;

import java.io.Serializable;
import java.util.List;

public class ShortVideoListBean implements Serializable {
    private String total;
    private List<ShortVideoBean> shortVideoList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ShortVideoBean> getShortVideoList() {
        return shortVideoList;
    }

    public void setShortVideoList(List<ShortVideoBean> shortVideoList) {
        this.shortVideoList = shortVideoList;
    }
}
