/*
 * Holds one page of goods for a list, with a total count and the items of that page. createTest
 * fills the bean in place with made-up goods, so a list screen can run without a server.
 */
package app.zalletix.hemao.model.javabean;

import java.util.ArrayList;

/**
 * 商品列表
 */

public class IMGoodsListBean {

    private int total;

    private ArrayList<GoodsBean> itemList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<GoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<GoodsBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * 生成测试数据
     *
     * @return 总数为30，每次分页返回10条
     */
    public IMGoodsListBean createTest(int pageIndex) {
        // The total stays 30 whatever page is asked for, and each call replaces itemList with
        // exactly 10 new beans. Ids run from pageIndex*10 to pageIndex*10+9, so page 2 gives "20"
        // to "29". The method returns this rather than a new bean.
        total = 30;
        itemList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            GoodsBean bean = new GoodsBean();
            bean.setPicUrl("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=289960017,3402518512&fm=26&gp=0.jpg");
            bean.setTitle("Vero Moda2018冬季新款含30%羊毛镂空系列 Vero Moda2018冬季新款含30%羊毛镂空系列");
            bean.setPrice("250");
            bean.setId((pageIndex * 10 + i) + "");
            itemList.add(bean);
        }
        return this;
    }

}
