package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class ServiceOrderDetailBean implements Serializable {
}
