/*
 * UdeskChatActivity calls it with itself as the context, its presenter and the NavigationMode
 * bound to the tapped button.
 */
package com.sylarix.udesk.callback;

import android.content.Context;

import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.presenter.ChatActivityPresenter;

/** A tap on a navigation entry of the chat screen. */
public interface INavigationItemClickCallBack {
    void callBack(Context context, ChatActivityPresenter presenter, NavigationMode item);
}
