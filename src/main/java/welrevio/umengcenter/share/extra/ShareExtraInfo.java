/*
 * Holds one string: all four setters write the same field, so the last call wins and getTitle
 * returns it.
 */
package welrevio.umengcenter.share.extra;

/**
 * Extra text for the QR code card: the line shown under the code. Callers name it the QR code
 * tip, hint, tips or description.
 */
public class ShareExtraInfo {
    /**
     * Null until one of the setters runs.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setQrCodeTip(String tip) {
        this.title = tip;
    }

    public void setHint(String hint) {
        this.title = hint;
    }

    public void setTips(String tips) {
        this.title = tips;
    }

    public void setDescription(String description) {
        this.title = description;
    }
}
