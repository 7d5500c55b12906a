package app.zalletix.hemao.view.homepage.customadapter.action;

/**
 * What a group card does once the customer's bargains of the activity are checked.
 */
public interface BargainActionListener {

    /** Nothing under way: go on to the order. */
    void onProceed();

    /** The customer's bargain of the activity is under way. */
    void onBargainExists(String bargainId);
}
