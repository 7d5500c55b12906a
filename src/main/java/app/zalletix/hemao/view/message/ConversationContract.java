/*
 * Declares the view's two outcomes: showGuides with the loaded guides, or showError when they
 * cannot be shown.
 */
package app.zalletix.hemao.view.message;

import app.zalletix.hemao.model.javabean.login.GuideBean;

import java.util.List;

/**
 * The guides that the customer talks with, for the message center's conversation list.
 */
public interface ConversationContract {

    interface ConversationView {
        void showGuides(List<GuideBean> guides);

        void showError();
    }
}
