/*
 * Models the take-away category tree so that a multi-type expandable list can show it. The root
 * holds FirstLevelList entries. Each of these is an AbstractExpandableItem whose children are
 * SecondLevelList entries, which in turn hold ThirdLevelList entries. Each level returns a fixed
 * item type so the adapter can pick a layout. The expandable base reads its children from its own
 * subitem list, so setSubItems must be called after loading; secondLevelList is a separate field
 * that the base class does not read.
 */
package app.zalletix.hemao.model.javabean.productList;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class TakeAwayGoodsCategoryBean implements Serializable {
    private List<FirstLevelList> firstLevelList;

    public List<FirstLevelList> getFirstLevelList() {
        return firstLevelList;
    }

    public void setFirstLevelList(List<FirstLevelList> firstLevelList) {
        this.firstLevelList = firstLevelList;
    }

    /**
     * 左侧分类的一级，展开后显示二级
     */
    public static class FirstLevelList extends AbstractExpandableItem<SecondLevelList> implements MultiItemEntity, Serializable {
        /**
         * Filled from the response independently of mSubItems; it changes what expands only if it
         * is also passed to setSubItems.
         */
        private List<SecondLevelList> secondLevelList;
        /**
         * Plain flag with no logic here; it does not affect getLevel or getItemType.
         */
        private boolean showThree;
        private String firstLevelId;
        private String firstLevelName;

        public List<SecondLevelList> getSecondLevelList() {
            return secondLevelList;
        }

        public void setSecondLevelList(List<SecondLevelList> secondLevelList) {
            this.secondLevelList = secondLevelList;
        }

        public boolean isShowThree() {
            return showThree;
        }

        public void setShowThree(boolean showThree) {
            this.showThree = showThree;
        }

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public String getFirstLevelName() {
            return firstLevelName;
        }

        public void setFirstLevelName(String firstLevelName) {
            this.firstLevelName = firstLevelName;
        }

        /**
         * Assigns the given list itself to mSubItems without copying. Passing getSecondLevelList()
         * therefore makes both share one list, so edits to one appear in the other.
         */
        public void setSubItems(List<SecondLevelList> subItems) {
            mSubItems = subItems;
        }

        @Override
        public int getLevel() {
            // The first level is always level 0 of the expandable tree, whatever its contents.
            return 0;
        }

        @Override
        public int getItemType() {
            // Fixed type 3, while SecondLevelList returns 1 and ThirdLevelList returns 2. The
            // adapter must map all three numbers to layouts, or those rows have no view.
            return 3;
        }
    }

    /**
     * Leaf entries. They are not expandable and carry no level, only the fixed item type 2.
     */
    public static class ThirdLevelList implements MultiItemEntity, Serializable {
        private String thirdLevelName;
        private String thirdLevelId;

        public String getThirdLevelName() {
            return thirdLevelName;
        }

        public void setThirdLevelName(String thirdLevelName) {
            this.thirdLevelName = thirdLevelName;
        }

        public String getThirdLevelId() {
            return thirdLevelId;
        }

        public void setThirdLevelId(String thirdLevelId) {
            this.thirdLevelId = thirdLevelId;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }

    /**
     * Implements MultiItemEntity but not the expandable base. Its thirdLevelList is therefore
     * plain data with no subitem list behind it.
     */
    public static class SecondLevelList implements MultiItemEntity, Serializable {
        private List<ThirdLevelList> thirdLevelList;
        private String secondLevelName;
        private String secondLevelId;

        public List<ThirdLevelList> getThirdLevelList() {
            return thirdLevelList;
        }

        public void setThirdLevelList(List<ThirdLevelList> thirdLevelList) {
            this.thirdLevelList = thirdLevelList;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public void setSecondLevelName(String secondLevelName) {
            this.secondLevelName = secondLevelName;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
