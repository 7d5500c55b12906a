// Stand-in for AndPermission 1.x's SettingService under its obfuscated name (o): a() goes to the
// app's settings, b() gives up.
package com.yanzhenjie.permission;

public interface o {
    void a();

    void b();
}
