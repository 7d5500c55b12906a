// Stand-in for AndPermission 1.x's RationaleListener under its obfuscated name (k): asked to
// explain a request the user refused before; a(requestCode, rationale) is showRequestPermissionRationale.
package com.yanzhenjie.permission;

public interface k {
    void a(int requestCode, i rationale);
}
