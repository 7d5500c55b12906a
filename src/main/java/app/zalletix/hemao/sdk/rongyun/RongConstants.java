/*
 * Holds string constants shared by the chat code: preference names, boolean strings, typing hints,
 * keys for conversation arguments, and the prefixes that mark chat user ids.
 */
package app.zalletix.hemao.sdk.rongyun;

public final class RongConstants {
    private RongConstants() {}
    public static final String EMPTY = "";
    public static final String RONG_PREFS = "rong";
    public static final String RC_KEY_PREF = "rcKey";

    public interface BoolStrings {
        String trueValue = "true";
        String falseValue = "false";
    }

    public interface TypingHints {
        String typingInputHint = "对方正在输入...";
        String typingVoiceHint = "对方正在讲话...";
    }

    public interface ConversationArgs {
        String titleKey = "title";
        String targetIdKey = "targetId";
        String isFromPushKey = "isFromPush";
    }

    public static final String loginTokenKey = "loginToken";

    /**
     * RongManager adds this prefix to guider ids and strips it off again, so guider 42 becomes
     * chat user dg_42.
     */
    public static final String GUIDER_PREFIX = "dg_";
    /**
     * A customer's chat id is this prefix followed by the customer id.
     */
    public static final String CUSTOMER_PREFIX = "ldy_";
}
