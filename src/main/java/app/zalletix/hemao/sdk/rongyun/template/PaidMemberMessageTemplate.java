/*
 * Summarises a paid-member invitation in the RongCloud conversation list by its title.
 */
package app.zalletix.hemao.sdk.rongyun.template;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.sylarix.rongcloud.message.CustomizePaidMemberInvitationMsg;

import io.rong.imkit.widget.provider.MessageProvider;

/** Shows a CustomizePaidMemberInvitationMsg in the conversation list. */
public class PaidMemberMessageTemplate extends MessageProvider<CustomizePaidMemberInvitationMsg> {
    @Override
    public Class<CustomizePaidMemberInvitationMsg> getContentClass() {
        // Tells the kit which message class this provider handles.
        return CustomizePaidMemberInvitationMsg.class;
    }

    @Override
    public Spannable getContentSummary(CustomizePaidMemberInvitationMsg data) {
        // A null or empty title falls back to the bracketed invitation placeholder, so every
        // invitation has a readable summary.
        return new SpannableString(TextUtils.isEmpty(data.getTitle()) ? "[会员邀请]" : data.getTitle());
    }
}
