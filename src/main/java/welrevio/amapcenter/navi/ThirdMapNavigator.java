/*
 * Builds a vertical list of whichever of three fixed map apps are installed and shows it in a
 * focusable popup at the bottom of the screen. A tap on a row closes the popup and starts that app
 * with a navigation link to the destination. MAP_NAMES and MAP_PACKAGES are parallel arrays, and
 * buildIntent's switch uses the same index. One instance is kept per process, and the popup field
 * tracks the single open chooser across calls.
 */
package welrevio.amapcenter.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.MapView;

/**
 * Offers the map apps installed on the device (AMap, Baidu, Tencent) in a bottom popup and hands
 * the destination to the chosen one.
 */
public final class ThirdMapNavigator {
    /**
     * Index i labels the package at index i and selects case i in buildIntent, so the three must
     * be reordered together.
     */
    private static final String[] MAP_NAMES = {"高德地图", "百度地图", "腾讯地图"};
    private static final String[] MAP_PACKAGES = {"com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map"};
    private static ThirdMapNavigator instance;

    private Context context;
    private MapView mapView;
    private PopupWindow popup;

    private ThirdMapNavigator() {
    }

    /**
     * Creates the single instance lazily without locking, so calls are expected from one thread,
     * such as the main thread. Each call overwrites the stored context and map view with the
     * caller's.
     */
    public static ThirdMapNavigator getInstance(Context context, MapView mapView) {
        if (instance == null) {
            instance = new ThirdMapNavigator();
        }
        instance.context = context;
        instance.mapView = mapView;
        return instance;
    }

    /**
     * Shows the chooser at the bottom of parent; with no map app installed only a toast appears.
     */
    public void showMapChooser(final Activity activity, View parent, final String appName, final String sourceApp,
                               final String lat, final String lng, final String name, final String address) {
        // Closing any open chooser first keeps popup pointing at one window only.
        closePopupIfShowing();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < MAP_PACKAGES.length; i++) {
            // Apps that are not installed get no row, so a row's position can differ from i. For
            // example, with only Tencent installed, the first row still carries index 2.
            if (!isInstalled(activity, MAP_PACKAGES[i])) {
                continue;
            }
            // The loop counter is copied into a final local so the anonymous listener can capture
            // it.
            final int index = i;
            addItem(list, MAP_NAMES[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupIfShowing();
                    activity.startActivity(buildIntent(index, appName, sourceApp, lat, lng, name, address));
                }
            });
        }
        // Only map rows have been added so far, so zero children means none of the three apps is
        // installed. The toast is shown instead, and popup stays null.
        if (list.getChildCount() == 0) {
            Toast.makeText(activity, "未安装地图应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cancel row is added after the empty check, so it never appears on its own.
        addItem(list, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupIfShowing();
            }
        });
        // The popup is full width, wraps its rows and is focusable, so it takes key events such as
        // back. It is anchored to the bottom of the window that parent belongs to.
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * @return true when a chooser was open and is now closed
     */
    public boolean closePopupIfShowing() {
        // A popup closed by the back key or an outside touch is no longer showing. In that case
        // this returns false and leaves the field as it is.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
            return true;
        }
        return false;
    }

    private static void addItem(LinearLayout list, String text, View.OnClickListener listener) {
        TextView item = new TextView(list.getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // 36 pixels of vertical padding, not scaled for density, set each row's height.
        item.setPadding(0, 36, 0, 36);
        item.setOnClickListener(listener);
        list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Asking for package info throws NameNotFoundException when the package is absent;
            // flag 0 requests no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Intent buildIntent(int index, String appName, String sourceApp, String lat, String lng, String name, String address) {
        String uri;
        switch (index) {
            case 0:
                uri = "androidamap://navi?sourceApplication=" + appName + "&poiname=" + Uri.encode(name)
                        + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2";
                break;
            case 1:
                uri = "baidumap://map/direction?destination=name:" + Uri.encode(name) + "|latlng:" + lat + "," + lng
                        + "&coord_type=gcj02&mode=driving&src=" + sourceApp;
                break;
            default:
                uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(address) + "&tocoord=" + lat + "," + lng
                        + "&referer=" + sourceApp;
                break;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package sends the intent only to that app, with no system chooser.
        // startActivity throws ActivityNotFoundException if that app cannot handle the link.
        intent.setPackage(MAP_PACKAGES[index]);
        return intent;
    }
}
