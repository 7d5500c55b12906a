// Stand-in for support-annotations' @Nullable, under the obfuscated name that the code uses.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ag {}
