package com.sylarix.androidframe.common.thread;

import com.sylarix.androidframe.common.handler.MainThreadHandler;

/**
 * 把任务交到主线程执行，同 MainThreadHandler
 */
public class UiThreadRunner extends MainThreadHandler {
}
