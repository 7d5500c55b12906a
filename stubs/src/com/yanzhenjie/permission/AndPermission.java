// Stand-in for AndPermission 1.x: asks the system for runtime permissions and tells the callback
// object's @PermissionYes (granted) or @PermissionNo (refused) method of the request code, through
// a headless fragment on the activity; permissions refused before go through the rationale
// listener first.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {

    private final Context context;
    private int requestCode;
    private final List<String> permissions = new ArrayList<>();
    private Object callback;
    private RationaleListener rationaleListener;

    private AndPermission(Context context) {
        this.context = context;
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    /** Whether one of these refused permissions is refused for good ("don't ask again"). */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        if (!(context instanceof Activity)) {
            return false;
        }
        for (String permission : deniedPermissions) {
            if (!((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public AndPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AndPermission permission(String[]... permissionGroups) {
        for (String[] group : permissionGroups) {
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    public AndPermission callback(Object callback) {
        this.callback = callback;
        return this;
    }

    public AndPermission rationale(RationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public void start() {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            deliver(PermissionYes.class, permissions);
            return;
        }
        // Without an activity this stub reports refusal at once, whereas AndPermission 1.x still
        // asks, through an activity of its own.
        if (!(context instanceof Activity)) {
            deliver(PermissionNo.class, denied);
            return;
        }
        final Activity activity = (Activity) context;
        boolean explain = false;
        for (String permission : denied) {
            explain |= activity.shouldShowRequestPermissionRationale(permission);
        }
        if (explain && rationaleListener != null) {
            rationaleListener.showRequestPermissionRationale(requestCode, new Rationale() {
                @Override
                public void cancel() {
                    deliver(PermissionNo.class, denied());
                }

                @Override
                public void resume() {
                    ask(activity, denied());
                }
            });
        } else {
            ask(activity, denied);
        }
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void ask(Activity activity, List<String> denied) {
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, "AndPermission").commitAllowingStateLoss();
        fm.executePendingTransactions();
        fragment.requestPermissions(denied.toArray(new String[0]), requestCode);
    }

    private void deliver(Class<? extends Annotation> kind, List<String> list) {
        if (callback == null) {
            return;
        }
        for (Method method : callback.getClass().getMethods()) {
            Annotation mark = method.getAnnotation(kind);
            int code = mark instanceof PermissionYes ? ((PermissionYes) mark).value()
                    : mark instanceof PermissionNo ? ((PermissionNo) mark).value() : -1;
            if (mark != null && code == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(callback, list);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    /** Receives the system's answer, then leaves. */
    public static class RequestFragment extends Fragment {
        AndPermission request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (request != null) {
                List<String> denied = request.denied();
                if (denied.isEmpty()) {
                    request.deliver(PermissionYes.class, request.permissions);
                } else {
                    request.deliver(PermissionNo.class, denied);
                }
                request = null;
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
