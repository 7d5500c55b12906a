/*
 * Supplies the framework loader with MainActivity as the main screen class; it only returns that
 * class and holds no state.
 */
package app.zalletix.hemao.loader;

import android.app.Activity;

import app.zalletix.hemao.view.MainActivity;

import com.sylarix.androidframe.Component.loader.LoaderConfig;

/**
 * The app's start settings for pages opened from outside (links, shares, pushes): going back from
 * such a page opens the main screen.
 */
public class AppLoaderConfig implements LoaderConfig {

    @Override
    public Class<? extends Activity> getMainActivity() {
        return MainActivity.class;
    }
}
