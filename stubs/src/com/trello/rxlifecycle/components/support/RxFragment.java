// Stand-in for RxLifecycle's support RxFragment under its real name: the same class as the
// obfuscated components.a.d, so that fragments extending it can be passed as d.
package com.trello.rxlifecycle.components.support;

import com.trello.rxlifecycle.components.a.d;

public abstract class RxFragment extends d {
}
