/*
 * Singleton offering two names for DialogFactory's default MaterialDialog builder.
 */
package com.sylarix.androidframe.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 对话框构建，同 DialogFactory.createDefaultDialog
 */
public class DialogManager {
    /**
     * Eager, stateless instance.
     */
    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public MaterialDialog.Builder createBuilder(Context context) {
        return DialogFactory.getInstance().createDefaultDialog(context);
    }

    /**
     * Alias of createBuilder.
     */
    public MaterialDialog.Builder builder(Context context) {
        return createBuilder(context);
    }
}
