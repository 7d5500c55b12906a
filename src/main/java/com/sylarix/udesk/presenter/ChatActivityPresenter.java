/*
 * Turns the customer's text or product into a MessageInfo, appends it to the message list that
 * UdeskSDKManager holds for this customer token, and then runs the callback so the screen redraws.
 * That per-token list is the only state. add relies on getMessages handing back the live list,
 * because it appends to whatever comes back.
 */
package com.sylarix.udesk.presenter;

import com.sylarix.udesk.UdeskSDKManager;

import java.util.List;

import udesk.core.model.MessageInfo;
import udesk.core.model.Product;

/**
 * Sends the customer's messages of the open chat; the screen shows them through the listener.
 */
public class ChatActivityPresenter {
    private final String customerToken;
    private final Runnable onMessagesChanged;

    public ChatActivityPresenter(String customerToken, Runnable onMessagesChanged) {
        this.customerToken = customerToken;
        this.onMessagesChanged = onMessagesChanged;
    }

    public void sendTxtMessage(String text) {
        // Null, empty or whitespace-only text is dropped. Other text is stored trimmed, so "  hi "
        // becomes "hi".
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        add(text.trim());
    }

    /** Sends the product as its name and link; a null product sends nothing. */
    public void sendProductMessage(Product product) {
        if (product == null) {
            return;
        }
        // The message is the product name, a line break and the link. A null name or link appears
        // as the text "null".
        add(product.getName() + "\n" + product.getUrl());
    }

    public List<MessageInfo> getMessages() {
        return UdeskSDKManager.getInstance().getMessages(customerToken);
    }

    private void add(String content) {
        // The id is the nanoTime reading as text, and the timestamp is wall-clock milliseconds.
        // The message is marked read before it is appended.
        MessageInfo info = new MessageInfo(String.valueOf(System.nanoTime()), content, System.currentTimeMillis());
        info.setRead(true);
        getMessages().add(info);
        // Runs on the caller's thread, after the list has grown.
        onMessagesChanged.run();
    }
}
