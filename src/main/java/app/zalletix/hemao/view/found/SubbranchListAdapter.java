/*
 * Reuses SubbranchAdapter with a row layout chosen by the caller, built on the application context
 * rather than on an activity.
 */
package app.zalletix.hemao.view.found;

import app.zalletix.hemao.core.App;

/**
 * The found tab's store list: SubbranchAdapter's rows in the given layout, with distances shown
 * only when the customer's position is known.
 */
public class SubbranchListAdapter extends SubbranchAdapter {

    public SubbranchListAdapter(int layoutResId) {
        super(App.getInstance());
        // Assigned after super returns, so this layout replaces whatever the parent constructor
        // set.
        mLayoutResId = layoutResId;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        setShowDistance(locationEnabled);
    }
}
