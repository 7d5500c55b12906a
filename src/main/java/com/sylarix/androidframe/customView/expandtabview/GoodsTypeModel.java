/*
 * A plain data holder for a goods category: an id, a name and a list of second-level categories.
 * Each second-level entry is a SubGoodsTypeModel with its own id and name.
 */
package com.sylarix.androidframe.customView.expandtabview;

import java.util.List;

/**
 * 商品一级分类及其二级分类
 */
public class GoodsTypeModel {
    private String id;
    private String name;
    /**
     * Null until setTwoTypes is called; the getter returns this same list object.
     */
    private List<SubGoodsTypeModel> twoTypes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubGoodsTypeModel> getTwoTypes() {
        return twoTypes;
    }

    public void setTwoTypes(List<SubGoodsTypeModel> twoTypes) {
        this.twoTypes = twoTypes;
    }

    /**
     * 二级分类
     */
    public static class SubGoodsTypeModel {
        /**
         * The same id and name fields as the outer class, with no further level.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
