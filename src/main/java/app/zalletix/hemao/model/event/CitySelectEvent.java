/*
 * Wraps the city entity picked from the city list, so a receiver gets the whole CityEntity rather
 * than a separate name and code.
 */
package app.zalletix.hemao.model.event;

import app.zalletix.hemao.model.javabean.address.CityListBean;

/**
 * 地图选址页选择城市
 */
public class CitySelectEvent {
    private CityListBean.ProvinceEntity.CityEntity cityEntity;

    /**
     * Leaves cityEntity null until setCityEntity is called.
     */
    public CitySelectEvent() {
    }

    public CitySelectEvent(CityListBean.ProvinceEntity.CityEntity cityEntity) {
        this.cityEntity = cityEntity;
    }

    public void setCityEntity(CityListBean.ProvinceEntity.CityEntity cityEntity) {
        this.cityEntity = cityEntity;
    }

    public CityListBean.ProvinceEntity.CityEntity getCityEntity() {
        return cityEntity;
    }
}
