/*
 * Models a three-level goods category tree received in one response: first-level categories, each
 * with second-level children, each of which may hold third-level children. Every level carries a
 * name and an id as strings. The first level adds a total and an isThirdLevel flag, both also
 * strings. The nested classes only hold data and never link back to their parent, so a caller
 * walking the tree must keep track of the path itself.
 */
package app.zalletix.hemao.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

public class ClassificationGoodsCategoryBean implements Serializable {
    /**
     * Root of the tree. It is null until set, so callers should check it before reading the first
     * level.
     */
    private List<FirstLevelListBean> firstLevelList;

    public List<FirstLevelListBean> getFirstLevelList() {
        return firstLevelList;
    }

    public void setFirstLevelList(List<FirstLevelListBean> firstLevelList) {
        this.firstLevelList = firstLevelList;
    }

    public static class FirstLevelListBean implements Serializable {
        /**
         * Kept as the received text; nothing in this class parses it into a number.
         */
        private String total;
        private List<SecondLevelListBean> secondLevelList;
        private String firstLevelName;
        private String firstLevelId;
        /**
         * The flag is a string, so callers compare text rather than a boolean. Nothing here checks
         * it against whether any second level actually has a thirdLevelList.
         */
        private String isThirdLevel;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<SecondLevelListBean> getSecondLevelList() {
            return secondLevelList;
        }

        public void setSecondLevelList(List<SecondLevelListBean> secondLevelList) {
            this.secondLevelList = secondLevelList;
        }

        public String getFirstLevelName() {
            return firstLevelName;
        }

        public void setFirstLevelName(String firstLevelName) {
            this.firstLevelName = firstLevelName;
        }

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public String getIsThirdLevel() {
            return isThirdLevel;
        }

        public void setIsThirdLevel(String isThirdLevel) {
            this.isThirdLevel = isThirdLevel;
        }

        /**
         * Second level of the tree. Its third-level list stays null until set, so a branch may end
         * here.
         */
        public static class SecondLevelListBean implements Serializable {
            private String secondLevelName;
            private String secondLevelId;
            private List<ThirdLevelListBean> thirdLevelList;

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

            public List<ThirdLevelListBean> getThirdLevelList() {
                return thirdLevelList;
            }

            public void setThirdLevelList(List<ThirdLevelListBean> thirdLevelList) {
                this.thirdLevelList = thirdLevelList;
            }

            /**
             * Leaf level, holding only a name and an id, with no further children.
             */
            public static class ThirdLevelListBean implements Serializable {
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
            }
        }
    }
}
