/*
 * Represents one entry in the address selector and reports its provinceName to that selector
 * through the AddressItem interface.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import com.sylarix.androidframe.customView.addressselector.AddressItem;

import java.io.Serializable;

/**
 * 地址选择器的一项（省、市或区），setter 返回自身以便链式赋值
 */
public class Province implements AddressItem, Serializable {
    private String provinceId;
    private String provinceCode;
    private String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    public Province setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public Province setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public Province setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    @Override
    public String getCityName() {
        // AddressItem exposes the label as getCityName, so this returns provinceName. An item
        // built without setProvinceName returns null here.
        return provinceName;
    }
}
