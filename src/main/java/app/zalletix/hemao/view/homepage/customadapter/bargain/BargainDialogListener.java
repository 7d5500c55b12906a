package app.zalletix.hemao.view.homepage.customadapter.bargain;

/**
 * What a bargain card does once the customer's bargains are checked.
 */
public interface BargainDialogListener {

    /** The customer has no bargain of this activity yet: start one. */
    void onRequestBargain();

    /** The customer's bargain of this activity is under way: offer to keep it. */
    void onKeepBargain(String bargainDetailId);
}
