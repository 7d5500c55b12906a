// Stand-in for greenrobot EventBus's ThreadMode: the thread a subscriber method runs on.
package org.greenrobot.eventbus;

public enum ThreadMode {
    /** on the posting thread */
    POSTING,
    /** on the main thread: at once when posted there, else queued to it */
    MAIN
}
