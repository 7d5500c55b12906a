/*
 * Carries the promotion data for a product: a free-shipping note and a list of promotion tags,
 * each of which can be shown as a row in a multi-type list. Every tag holds its type code, names,
 * discount text, a list of discount entries and extra conditions. The tag implements
 * MultiItemEntity, so a multi-type adapter chooses its row layout from getItemType. The nested
 * discount entries are plain values with a picture, name, SKU, count and id, all kept as strings.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class PromotionTagListBean implements Serializable {
    private String freeShippingMemo;
    /**
     * Null until set, and the getter hands back this same list object, so callers should check it
     * for null before iterating and know that changes to it show here.
     */
    private List<PromotionTagListBean.PromotionTagInfoBean> promotionTagList;

    public String getFreeShippingMemo() {
        return freeShippingMemo;
    }

    public void setFreeShippingMemo(String freeShippingMemo) {
        this.freeShippingMemo = freeShippingMemo;
    }

    public List<PromotionTagListBean.PromotionTagInfoBean> getPromotionTagList() {
        return promotionTagList;
    }

    public void setPromotionTagList(List<PromotionTagListBean.PromotionTagInfoBean> promotionTagList) {
        this.promotionTagList = promotionTagList;
    }

    /**
     * Serializable together with its nested discount list, so the whole tag tree can be serialized
     * at once. Every nested type must stay Serializable, or serializing a tag fails.
     */
    public static class PromotionTagInfoBean implements Serializable, MultiItemEntity {
        private String promotionType;
        private String promotionTagName;
        private String promotionDiscountInfo;
        /**
         * Discount entries for this tag, kept apart from promotionDiscountInfo, which is a single
         * text. Nothing in this class fills the list, so it stays null until set.
         */
        private List<PromotionDiscountBean> promotionDiscountList;
        private String otherConditionInfo;
        private String promotionTypeName;

        public String getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public String getPromotionTagName() {
            return promotionTagName;
        }

        public void setPromotionTagName(String promotionTagName) {
            this.promotionTagName = promotionTagName;
        }

        public String getPromotionDiscountInfo() {
            return promotionDiscountInfo;
        }

        public void setPromotionDiscountInfo(String promotionDiscountInfo) {
            this.promotionDiscountInfo = promotionDiscountInfo;
        }

        public List<PromotionDiscountBean> getPromotionDiscountList() {
            return promotionDiscountList;
        }

        public void setPromotionDiscountList(List<PromotionDiscountBean> promotionDiscountList) {
            this.promotionDiscountList = promotionDiscountList;
        }

        public String getOtherConditionInfo() {
            return otherConditionInfo;
        }

        public void setOtherConditionInfo(String otherConditionInfo) {
            this.otherConditionInfo = otherConditionInfo;
        }

        public String getPromotionTypeName() {
            return promotionTypeName;
        }

        public void setPromotionTypeName(String promotionTypeName) {
            this.promotionTypeName = promotionTypeName;
        }

        /**
         * Gift promotions (type 5) take the gift row of the promotion dialog.
         */
        @Override
        public int getItemType() {
            // A promotionType of "5" yields 5, and any other value yields 0. Null also yields 0,
            // because equals is called on the literal and never on the field.
            return "5".equals(promotionType) ? 5 : 0;
        }

        /**
         * Plain value type with no logic; every field is stored and returned as the given string.
         */
        public static class PromotionDiscountBean implements Serializable {
            private String picUrl;
            private String discountName;
            private String sku;
            /**
             * The count is kept as text; unlike the stock count in ProSkuPropsBean.Value, nothing
             * here converts it to a number.
             */
            private String num;
            private String discountId;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getDiscountName() {
                return discountName;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getDiscountId() {
                return discountId;
            }

            public void setDiscountId(String discountId) {
                this.discountId = discountId;
            }
        }
    }
}
