package app.zalletix.hemao.model.javabean.guiderTalking;

import java.io.Serializable;

public class GuiderTalkingListBean implements Serializable {
}
