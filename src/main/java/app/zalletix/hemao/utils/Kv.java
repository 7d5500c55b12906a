/*
 * A raw HashMap with chainable set and delete calls, and getters that cast the stored value to the
 * wanted type.
 */
package app.zalletix.hemao.utils;

import java.util.HashMap;
import java.util.Map;

public class Kv extends HashMap {

    public static Kv create(Object key, Object value) {
        return new Kv().set(key, value);
    }

    public static Kv create() {
        return new Kv();
    }

    public Kv() {
    }

    public Kv set(Object key, Object value) {
        super.put(key, value);
        return this;
    }

    public Kv set(Map map) {
        super.putAll(map);
        return this;
    }

    public Kv set(Kv kv) {
        super.putAll(kv);
        return this;
    }

    public Kv delete(Object key) {
        super.remove(key);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getAs(Object key) {
        return (T) get(key);
    }

    /**
     * An absent key gives null. A value of another type throws ClassCastException, as it does in
     * the getters below.
     */
    public String getStr(Object key) {
        return (String) get(key);
    }

    public Integer getInt(Object key) {
        return (Integer) get(key);
    }

    public Long getLong(Object key) {
        return (Long) get(key);
    }

    public Boolean getBoolean(Object key) {
        return (Boolean) get(key);
    }

    public boolean notNull(Object key) {
        return get(key) != null;
    }

    public boolean isNull(Object key) {
        return get(key) == null;
    }

    /**
     * Unlike the getters, these never throw: an absent or non-Boolean value gives false for both.
     */
    public boolean isTrue(Object key) {
        Object value = get(key);
        return (value instanceof Boolean && ((Boolean) value == true));
    }

    public boolean isFalse(Object key) {
        Object value = get(key);
        return (value instanceof Boolean && ((Boolean) value == false));
    }

    /**
     * Only another Kv holding equal entries counts as equal; a plain map with the same entries
     * does not.
     */
    @Override
    public boolean equals(Object kv) {
        return (kv instanceof Kv && super.equals(kv));
    }
}
