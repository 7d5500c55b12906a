/*
 * UdeskChatActivity calls it with itself, its presenter, and the tapped FunctionMode's id and name
 * as action and menuTitle.
 */
package com.sylarix.udesk.callback;

import android.content.Context;

import com.sylarix.udesk.presenter.ChatActivityPresenter;

/** A tap on an extra function of the chat screen. */
public interface IFunctionItemClickCallBack {
    void callBack(Context context, ChatActivityPresenter presenter, int action, String menuTitle);
}
