/*
 * A second-level entry named "全部" that is placed ahead of the real second levels, with only its
 * name set.
 */
package app.zalletix.hemao.view.classification.takeaway;

import app.zalletix.hemao.model.javabean.productList.TakeAwayGoodsCategoryBean;

/**
 * The "全部" label before the 二级 labels: choosing it shows the goods of the level above.
 */
public class ShowAll2ndLevelLabelCase extends TakeAwayGoodsCategoryBean.SecondLevelList {

    public ShowAll2ndLevelLabelCase() {
        setSecondLevelName("全部");
    }
}
