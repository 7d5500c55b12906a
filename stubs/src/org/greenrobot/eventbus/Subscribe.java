// Stand-in for greenrobot EventBus's @Subscribe; a is the obfuscated name of threadMode.
package org.greenrobot.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;

    ThreadMode a() default ThreadMode.POSTING;

    /** Also receive the last sticky event of the type when registering. */
    boolean sticky() default false;
}
