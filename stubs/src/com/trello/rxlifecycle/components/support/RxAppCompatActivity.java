// Stand-in for RxLifecycle's support RxAppCompatActivity under its real name: the same class as
// the obfuscated components.a.a_2, so that activities extending it can be cast to a_2.
package com.trello.rxlifecycle.components.support;

import com.trello.rxlifecycle.components.a.a_2;

public abstract class RxAppCompatActivity extends a_2 {
}
