// Stand-in for RxLifecycle's FragmentEvent: the lifecycle events a fragment emits.
package com.trello.rxlifecycle.android;

public enum FragmentEvent {
    ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
}
