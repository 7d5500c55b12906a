/*
 * Fixed list of share targets, each with the label the panel displays. ShareManager keys its
 * handler map by these constants, so a new constant has no handler until one is put there.
 */
package welrevio.umengcenter.share;

/**
 * The places a share can go, with the name the share panel shows.
 */
public enum Platform {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("微博"),
    SMS("短信"),
    COPY_URL("复制链接"),
    QRCODE("二维码");

    private final String label;

    Platform(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
