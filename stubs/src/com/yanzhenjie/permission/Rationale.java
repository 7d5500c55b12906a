// Stand-in for AndPermission 1.x's Rationale: after the app has explained why it asks,
// resume() asks for the permissions, cancel() refuses them.
package com.yanzhenjie.permission;

public interface Rationale {
    void cancel();

    void resume();
}
