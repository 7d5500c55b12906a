package app.zalletix.hemao.model.javabean.shortvideo;

import java.io.Serializable;

public class ShortVideoGoodBean implements Serializable {
}
