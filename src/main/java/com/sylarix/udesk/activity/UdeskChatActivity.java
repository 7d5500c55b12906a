/*
 * Builds the whole chat screen in code from the config held by UdeskSDKManager: a title, an
 * optional product card, navigation buttons, a scrolling message list, the input with its send
 * button, then the extra-function buttons. A ChatActivityPresenter made with the customer token
 * supplies the messages and sends text. The Runnable given to the presenter redraws the list, and
 * button taps pass this activity and the presenter on to the config's callbacks.
 */
package com.sylarix.udesk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylarix.udesk.UdeskSDKManager;
import com.sylarix.udesk.config.UdeskConfig;
import com.sylarix.udesk.model.FunctionMode;
import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.presenter.ChatActivityPresenter;

import udesk.core.model.MessageInfo;

/**
 * The customer service chat: the product card, the messages (opening marks them read), the
 * navigation and function buttons of the config and an input to send text.
 */
public class UdeskChatActivity extends Activity {
    /**
     * Created in onCreate before showMessages first runs; showMessages reads it, so no call may
     * come earlier.
     */
    private LinearLayout messageList;
    private ChatActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UdeskConfig config = UdeskSDKManager.getInstance().getConfig();
        // The presenter is made before the views, but its redraw callback uses messageList, which
        // exists only once the list is set up further down.
        presenter = new ChatActivityPresenter(UdeskSDKManager.getInstance().getCustomerToken(), new Runnable() {
            @Override
            public void run() {
                showMessages();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("在线客服");
        root.addView(title);
        // A null config skips the card, the navigation buttons and the function buttons alike. The
        // card line joins the title and subtitle with two spaces.
        if (config != null && config.commodity != null) {
            TextView card = new TextView(this);
            card.setText(config.commodity.getTitle() + "  " + config.commodity.getSubTitle());
            root.addView(card);
        }
        if (config != null && config.navigationsEnabled) {
            // Each button captures its own mode, so a tap passes that entry, with this activity
            // and the presenter, to the config's callback.
            for (final NavigationMode mode : config.navigationModes) {
                root.addView(button(mode.getName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        config.navigationItemClickCallBack.callBack(UdeskChatActivity.this, presenter, mode);
                    }
                }));
            }
        }
        ScrollView scroll = new ScrollView(this);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        // Height 0 with weight 1 makes the list take whatever height the other rows leave.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        final EditText input = new EditText(this);
        root.addView(input);
        root.addView(button("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text goes to the presenter as typed, without trimming, and the field is
                // cleared once the call returns.
                presenter.sendTxtMessage(input.getText().toString());
                input.setText("");
            }
        }));
        if (config != null) {
            for (final FunctionMode mode : config.extraFunctions) {
                root.addView(button(mode.getName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mode's id arrives as the callback's action and its name as
                        // menuTitle.
                        config.functionItemClickCallBack.callBack(UdeskChatActivity.this, presenter, mode.getId(), mode.getName());
                    }
                }));
            }
        }
        setContentView(root);
        // First draw, made after the list view exists.
        showMessages();
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void showMessages() {
        // Rebuilt from scratch on each call, so the list shows the presenter's current messages in
        // their order.
        messageList.removeAllViews();
        for (MessageInfo info : presenter.getMessages()) {
            // Every message drawn is marked read, including ones that arrive while the screen is
            // open and cause a redraw.
            info.setRead(true);
            TextView item = new TextView(this);
            item.setText(info.getMsgContent());
            messageList.addView(item);
        }
    }
}
