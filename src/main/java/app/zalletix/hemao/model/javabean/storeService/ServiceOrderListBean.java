package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class ServiceOrderListBean implements Serializable {
}
