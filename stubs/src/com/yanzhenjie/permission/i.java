// Stand-in for AndPermission 1.x's Rationale under its obfuscated name (i): after the app has
// explained why it asks, d() (resume) asks for the permissions, b() (cancel) refuses them.
package com.yanzhenjie.permission;

public interface i {
    void b();

    void d();
}
