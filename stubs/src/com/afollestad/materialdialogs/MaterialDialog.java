// Stand-in for material-dialogs 0.9: a dialog with a title (and icon), a content text, a custom
// view, a text input or a list, and positive / negative buttons. A press calls the button's
// callback (after the input callback, for an input dialog) and the any-button callback with the
// dialog and the action, then dismisses the dialog.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    private final Builder builder;
    private View customView;
    private EditText input;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        setContentView(buildContent());
    }

    public View getCustomView() {
        return customView;
    }

    private View buildContent() {
        Context context = builder.context;
        int pad = dp(24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));
        // The background colour is fixed here, whereas material-dialogs takes it from the dialog's
        // theme.
        root.setBackgroundColor(0xFFFFFFFF);
        if (builder.title != null || builder.icon != null) {
            TextView title = text(context, builder.title, 20, 0xDE000000);
            if (builder.icon != null) {
                builder.icon.setBounds(0, 0, dp(40), dp(40));
                title.setCompoundDrawables(builder.icon, null, null, null);
                title.setCompoundDrawablePadding(dp(16));
                title.setGravity(Gravity.CENTER_VERTICAL);
            }
            title.setPadding(0, 0, 0, dp(16));
            root.addView(title);
        }
        if (builder.content != null) {
            root.addView(text(context, builder.content, 16, 0x8A000000));
        }
        if (builder.customViewRes != 0) {
            customView = LayoutInflater.from(context).inflate(builder.customViewRes, root, false);
            if (builder.wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(customView);
                root.addView(scroll);
            } else {
                root.addView(customView);
            }
        }
        if (builder.inputCallback != null) {
            input = new EditText(context);
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
            if (builder.inputType != -1) {
                input.setInputType(builder.inputType);
            }
            // Here the widget colour only sets the input's text colour; in the library it tints
            // the input field itself.
            if (builder.widgetColor != 0) {
                input.setTextColor(builder.widgetColor);
            }
            root.addView(input);
        }
        if (builder.adapter != null) {
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(builder.layoutManager);
            list.setAdapter(builder.adapter);
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        addButton(buttons, builder.negativeText, builder.negativeColor, DialogAction.NEGATIVE);
        addButton(buttons, builder.positiveText, builder.positiveColor, DialogAction.POSITIVE);
        if (buttons.getChildCount() > 0) {
            root.addView(buttons);
        }
        return root;
    }

    private void addButton(LinearLayout row, CharSequence label, int color, final DialogAction action) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        // With no colour set, a button gets a fixed colour here, whereas the library falls back to
        // the theme's accent colour.
        TextView button = text(row.getContext(), label, 14, color != 0 ? color : 0xFF009688);
        button.setPadding(dp(8), dp(12), dp(8), dp(12));
        button.setOnClickListener(v -> onButton(action));
        row.addView(button);
    }

    private void onButton(DialogAction action) {
        if (action == DialogAction.POSITIVE) {
            if (builder.inputCallback != null) {
                builder.inputCallback.onInput(this, input.getText());
            }
            if (builder.onPositive != null) {
                builder.onPositive.onClick(this, action);
            }
        } else if (builder.onNegative != null) {
            builder.onNegative.onClick(this, action);
        }
        if (builder.onAny != null) {
            builder.onAny.onClick(this, action);
        }
        dismiss();
    }

    private TextView text(Context context, CharSequence value, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    /** Sets up the dialog. */
    public static class Builder {
        final Context context;
        CharSequence title;
        Drawable icon;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        int positiveColor;
        int negativeColor;
        int widgetColor;
        int customViewRes;
        boolean wrapInScrollView;
        boolean cancelable = true;
        CharSequence inputHint;
        CharSequence inputPrefill;
        int inputType = -1;
        InputCallback inputCallback;
        RecyclerView.Adapter<?> adapter;
        RecyclerView.LayoutManager layoutManager;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        SingleButtonCallback onAny;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The theme is ignored, so the dialog always looks the same; in material-dialogs the theme
         * picks its light or dark colours.
         */
        public Builder theme(Theme theme) {
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onAny(SingleButtonCallback callback) {
            this.onAny = callback;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder widgetColorRes(int colorRes) {
            this.widgetColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
