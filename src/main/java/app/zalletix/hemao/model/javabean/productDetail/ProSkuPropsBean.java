/*
 * Holds one selectable SKU property of a product, with its name and id, and the array of values a
 * shopper can pick for it. Each value carries its own id, display name, stock count and
 * group-activity flag. The stock count arrives as text and is read back as an int.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.Serializable;

public class ProSkuPropsBean implements Serializable {
    private String propName;
    private String propId;
    private Value[] values;

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPropId() {
        return propId;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public Value[] getValues() {
        return values;
    }

    public void setValues(Value[] values) {
        this.values = values;
    }

    public static class Value implements Serializable {
        private String valueId;
        private String name;
        /**
         * Stored as the received text; the setter does no validation, and conversion happens only
         * when getStoreCount is called.
         */
        private String storeCount;
        private String isGroupActivity;

        public String getValueId() {
            return valueId;
        }

        public void setValueId(String valueId) {
            this.valueId = valueId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Converts the stored text through NumberUtils.toInt on every call, so callers get an int
         * without parsing it themselves.
         */
        public int getStoreCount() {
            return NumberUtils.toInt(storeCount);
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public String getIsGroupActivity() {
            return isGroupActivity;
        }

        public void setIsGroupActivity(String isGroupActivity) {
            this.isGroupActivity = isGroupActivity;
        }
    }
}
