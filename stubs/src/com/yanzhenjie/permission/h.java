// Stand-in for AndPermission 1.x's @PermissionYes under its obfuscated name (h): marks the
// callback method told, with the granted permissions, that a request (code a) was granted.
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface h {
    int a();
}
