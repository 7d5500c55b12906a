/*
 * Shows a small dialog with a title, a rule text and a confirm label in a fixed layout; tapping
 * the confirm text dismisses it. The two-argument text constructor supplies fixed title and
 * confirm texts and falls back to a fixed rule text.
 */
package app.zalletix.hemao.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;

import com.sylarix.androidframe.common.text.StringUtil;

public class InviteCodeRuleDialog extends Dialog {
    private static final String TITLE_TEXT = "邀请码规则";
    private static final String RULE_TEXT = "联系邀请人获取邀请码，一个用户只能绑定一个邀请码，绑定邀请码后不支持修改。";
    private static final String CONFIRM_TEXT = "我知道了";

    private Context context;
    private String title;
    private String content;
    private String confirmLabel;

    /**
     * Views are filled in during construction, so the texts must be passed here; later changes to
     * the fields are not shown.
     */
    public InviteCodeRuleDialog(@NonNull Context context, String title, String content, String confirmLabel) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmLabel = confirmLabel;
        initViews();
    }

    /**
     * When StringUtil.isEmpty reports the argument empty, RULE_TEXT is used instead.
     */
    public InviteCodeRuleDialog(@NonNull Context context, String defaultRuleText) {
        this(context, TITLE_TEXT,
                StringUtil.isEmpty(defaultRuleText) ? RULE_TEXT : defaultRuleText,
                CONFIRM_TEXT);
    }

    /**
     * Applies only the theme: initViews is not called, so no content view or texts are set.
     */
    public InviteCodeRuleDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    private void initViews() {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // parent.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_write_invite_code_tip, null);
        setContentView(rootView);

        TextView titleTv = (TextView) rootView.findViewById(R.id.dialog_title_tv);
        titleTv.setText(title);

        TextView contentTv = (TextView) rootView.findViewById(R.id.dialog_content_tv);
        contentTv.setText(content);

        TextView confirmTv = (TextView) rootView.findViewById(R.id.dialog_confirm_tv);
        confirmTv.setText(confirmLabel);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteCodeRuleDialog.this.dismiss();
            }
        });
    }
}
