/*
 * One method only, so a lambda can serve as the listener.
 */
package com.sylarix.androidframe.view.switchview;

/**
 * 开关被用户切换时回调
 */
public interface OnToggleListener {

    void onToggle(boolean isChecked);
}
