/*
 * Singleton whose three methods all return DialogFactory's default MaterialDialog builder for the
 * given context.
 */
package com.sylarix.androidframe.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 对话框构建，同 DialogFactory.createDefaultDialog
 */
public class DialogHelper {
    /**
     * Created eagerly with the class; it holds no state.
     */
    private static final DialogHelper INSTANCE = new DialogHelper();

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public MaterialDialog.Builder createBuilder(Context context) {
        return DialogFactory.getInstance().createDefaultDialog(context);
    }

    /**
     * create and getBuilder are aliases that go through createBuilder to DialogFactory.
     */
    public MaterialDialog.Builder create(Context context) {
        return createBuilder(context);
    }

    public MaterialDialog.Builder getBuilder(Context context) {
        return createBuilder(context);
    }
}
