// Stand-in for RxLifecycle's ActivityEvent: the lifecycle events an activity emits.
package com.trello.rxlifecycle.android;

public enum ActivityEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
