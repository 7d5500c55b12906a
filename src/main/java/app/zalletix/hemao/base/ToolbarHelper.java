/*
 * Installs a Toolbar as the support action bar of the activity given at construction. setupToolbar
 * does the work, the eight other methods forward to it unchanged, and a null toolbar is ignored.
 */
package app.zalletix.hemao.base;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Sets a screen's Toolbar up as its action bar, without the default title; with a back arrow
 * that closes the screen when canBack is true. The screens call it under several names.
 */
public class ToolbarHelper {

    private final AppCompatActivity activity;

    public ToolbarHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setupToolbar(Toolbar toolbar, boolean canBack) {
        if (toolbar == null) {
            return;
        }
        // Clearing the toolbar's title and turning off the action bar's title display keeps the
        // activity label from showing, so the title comes only from what the screen sets later.
        toolbar.setTitle("");
        // setSupportActionBar has to come first, because getSupportActionBar returns this
        // toolbar's bar only after it.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(canBack);
        // With canBack false no listener is set, so any navigation listener this toolbar already
        // had stays; the arrow goes through onBackPressed, so a screen's back override applies to
        // it.
        if (canBack) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
    }

    public void initToolbar(Toolbar toolbar, boolean canBack) {
        setupToolbar(toolbar, canBack);
    }

    public void setup(Toolbar toolbar, boolean canBack) {
        setupToolbar(toolbar, canBack);
    }

    public void setToolbar(Toolbar toolbar, boolean canBack) {
        setupToolbar(toolbar, canBack);
    }

    public void bindToolbar(Toolbar toolbar, boolean canBack) {
        setupToolbar(toolbar, canBack);
    }

    public void bind(Toolbar toolbar, boolean canBack) {
        setupToolbar(toolbar, canBack);
    }

    public void attachToolbar(Toolbar toolbar, boolean canBack) {
        setupToolbar(toolbar, canBack);
    }

    public void applyToolbar(Toolbar toolbar, boolean canBack) {
        setupToolbar(toolbar, canBack);
    }

    public void setupWithToolbar(Toolbar toolbar, boolean canBack) {
        setupToolbar(toolbar, canBack);
    }
}
