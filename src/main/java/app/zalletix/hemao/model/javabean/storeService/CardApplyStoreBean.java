package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class CardApplyStoreBean implements Serializable {
}
