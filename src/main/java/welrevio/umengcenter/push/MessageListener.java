/*
 * Single-method hook that receives each Umeng push UMessage before its notification is built.
 */
package welrevio.umengcenter.push;

import com.umeng.message.entity.UMessage;

/**
 * Told of every push message before its notification is built.
 */
public interface MessageListener {
    void onMessageReceived(UMessage message);
}
