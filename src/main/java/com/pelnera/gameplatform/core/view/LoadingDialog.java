/*
 * A Dialog subclass that only passes its theme resource on to Dialog and adds no behaviour.
 */
package com.pelnera.gameplatform.core.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载中Dialog，DialogFactory设置其布局
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }
}
