// Stand-in for support-annotations' @IntRange (a = from), under the obfuscated name that the code uses.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface x {
    long a() default Long.MIN_VALUE;
}
