// Stand-in for AndPermission 1.x's SettingService: execute() goes to the app's settings,
// cancel() gives up.
package com.yanzhenjie.permission;

public interface SettingService {
    void execute();

    void cancel();
}
