/*
 * Holds a service's title, summary and picture along with SKU data taken from the product detail
 * beans: properties, the path-to-id map and item info, each as an array. createTest gives a sample
 * with empty SKU data.
 */
package app.zalletix.hemao.model.javabean.storeService;

import app.zalletix.hemao.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuPropsBean;

import java.io.Serializable;

public class ServiceSkuInfoBean implements Serializable {
    private String summary;
    private String title;
    private String picUrl;
    /**
     * Arrays are stored by reference, so the getter hands back the same array the setter received.
     */
    private ProSkuPropsBean[] skuProps;
    private ProPpathIdMapBean[] ppathIdMap;
    private ProSkuItemInfoBean[] itemInfoList;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    /**
     * 调试用的示例数据（ServiceSubscribePresenterImpl 的 useTestData）
     */
    public ServiceSkuInfoBean createTest() {
        // Builds a new bean and leaves the receiver unchanged.
        ServiceSkuInfoBean bean = new ServiceSkuInfoBean();
        bean.setTitle("测试服务");
        bean.setSummary("测试服务说明");
        // Empty arrays rather than null, so code that loops over skuProps and ppathIdMap sees
        // length 0; itemInfoList and picUrl stay null.
        bean.setSkuProps(new ProSkuPropsBean[0]);
        bean.setPpathIdMap(new ProPpathIdMapBean[0]);
        return bean;
    }
}
