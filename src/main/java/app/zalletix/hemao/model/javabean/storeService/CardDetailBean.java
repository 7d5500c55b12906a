package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class CardDetailBean implements Serializable {
}
