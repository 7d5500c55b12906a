/*
 * Collects dialog settings through chained setters, each with a second alias name, and applies
 * them only in show. show starts from DialogFactory's plain MaterialDialog builder and always
 * applies cancelable. It then copies only the values that are not null, shows the dialog and
 * returns it. Fields left unset keep whatever the factory builder had.
 */
package com.sylarix.androidframe.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 提示框的链式构建：标题、内容、确定/取消文字与回调、能否取消，show() 显示并返回对话框
 */
public class DialogBuilder {
    /**
     * Nothing here checks it; it is handed to DialogFactory as given.
     */
    private Context context;
    private CharSequence title;
    private CharSequence content;
    private CharSequence positiveText;
    private CharSequence negativeText;
    /**
     * True unless changed, and applied on every show.
     */
    private boolean cancelable = true;
    private MaterialDialog.SingleButtonCallback positiveCallback;
    private MaterialDialog.SingleButtonCallback negativeCallback;

    /**
     * Both factory methods return a fresh builder, so settings do not carry over between builders.
     */
    public static DialogBuilder getInstance() {
        return new DialogBuilder();
    }

    public static DialogBuilder builder() {
        return new DialogBuilder();
    }

    /**
     * Each setter and its set* alias write the same field and return this for chaining; a later
     * call overwrites an earlier one.
     */
    public DialogBuilder with(Context context) {
        this.context = context;
        return this;
    }

    public DialogBuilder setContext(Context context) {
        return with(context);
    }

    public DialogBuilder title(CharSequence title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        return title(title);
    }

    public DialogBuilder content(CharSequence content) {
        this.content = content;
        return this;
    }

    public DialogBuilder setContent(CharSequence content) {
        return content(content);
    }

    public DialogBuilder positiveText(CharSequence text) {
        this.positiveText = text;
        return this;
    }

    public DialogBuilder setPositiveText(CharSequence text) {
        return positiveText(text);
    }

    public DialogBuilder negativeText(CharSequence text) {
        this.negativeText = text;
        return this;
    }

    public DialogBuilder setNegativeText(CharSequence text) {
        return negativeText(text);
    }

    public DialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        return cancelable(cancelable);
    }

    public DialogBuilder onPositive(MaterialDialog.SingleButtonCallback callback) {
        this.positiveCallback = callback;
        return this;
    }

    public DialogBuilder setPositiveCallback(MaterialDialog.SingleButtonCallback callback) {
        return onPositive(callback);
    }

    public DialogBuilder onNegative(MaterialDialog.SingleButtonCallback callback) {
        this.negativeCallback = callback;
        return this;
    }

    public DialogBuilder setNegativeCallback(MaterialDialog.SingleButtonCallback callback) {
        return onNegative(callback);
    }

    /**
     * Can be called more than once; each call builds and shows a new dialog from the current
     * fields. Example: with only content and positiveText set, no title, negative text or
     * callbacks are passed to the builder.
     */
    public MaterialDialog show() {
        MaterialDialog.Builder builder = DialogFactory.getInstance().createPlainDialog(context).cancelable(cancelable);
        // The null checks let unset values fall back to the factory builder's own settings instead
        // of passing null.
        if (title != null) {
            builder.title(title);
        }
        if (content != null) {
            builder.content(content);
        }
        if (positiveText != null) {
            builder.positiveText(positiveText);
        }
        if (negativeText != null) {
            builder.negativeText(negativeText);
        }
        if (positiveCallback != null) {
            builder.onPositive(positiveCallback);
        }
        if (negativeCallback != null) {
            builder.onNegative(negativeCallback);
        }
        return builder.show();
    }
}
