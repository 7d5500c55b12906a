/*
 * A third-level entry named "全部" that is placed ahead of the real third levels, with only its name
 * set.
 */
package app.zalletix.hemao.view.classification.takeaway;

import app.zalletix.hemao.model.javabean.productList.TakeAwayGoodsCategoryBean;

/**
 * The "全部" label before the 三级 labels: choosing it shows the goods of the level above.
 */
public class ShowAll3rdLevelLabelCase extends TakeAwayGoodsCategoryBean.ThirdLevelList {

    public ShowAll3rdLevelLabelCase() {
        setThirdLevelName("全部");
    }
}
