package app.zalletix.hemao.model.javabean.customer;

import java.io.Serializable;

public class GiftBean implements Serializable {
}
