/*
 * Holds three strings behind several aliases. setPagePath and setCodeUrl both write the path. The
 * two QR code setters share one field, and so do the two QR code getters, so the last setter
 * called wins.
 */
package welrevio.umengcenter.share.handler;

/**
 * A WeChat mini program to share as a card: its original id (user name), the page path and the
 * picture of its QR code. Callers name the path code url, page path or shop code url.
 */
public class MiniProgramInfo {
    private String userName;
    private String path;
    private String qrCodeUrl;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPagePath(String path) {
        this.path = path;
    }

    /**
     * Writes the same field as setPagePath, so either name may be used.
     */
    public void setCodeUrl(String codeUrl) {
        this.path = codeUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getQrCodePicUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setQrCodePicUrl(String qrCodePicUrl) {
        this.qrCodeUrl = qrCodePicUrl;
    }
}
