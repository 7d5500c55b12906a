// Stand-in for Matisse's CaptureStrategy under its obfuscated name (internal.entity.a_2): where a
// photo taken in the picker would be stored (the system picker takes none).
package com.zhihu.matisse.internal.entity;

public class a_2 {
    public a_2(boolean isPublic, String authority) {
    }
}
