package app.zalletix.hemao.model.event;

/**
 * 手机号国家/地区区号变化
 */
public class CountryChangedEvent {
}
