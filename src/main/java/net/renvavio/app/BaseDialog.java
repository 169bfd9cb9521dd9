/*
 * Dialog subclass that only passes its context and theme to Dialog.
 */
package net.renvavio.app;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog基类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
