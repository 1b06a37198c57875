/*
 * Builds the SDK's styled dialogs from an enum value. LOADING gives a centred loading dialog that
 * cannot be cancelled, and MSG gives a centred message dialog. Each uses the platform dialog style
 * and its own layout; create only builds the dialog and does not show it.
 */
package com.pelnera.gameplatform.core.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.pelnera.gameplatform.core.view.LoadingDialog;
import com.pelnera.gameplatform.core.view.MsgDialog;
import com.pelnera.sunbornplatformsdk.mi.R;

public class DialogFactory {

    public static Dialog create(Context mActivity, DialogType dialogType) {

        Dialog mDialog;

        // Switching on a null dialogType throws NullPointerException; the default branch returns a
        // plain, unstyled Dialog for any value without its own case.
        switch (dialogType) {
            case LOADING:
                mDialog = createLoadingDialog(mActivity);
                break;
            case MSG:
                mDialog = createMsgDialog(mActivity);
                break;
            default:
                mDialog = new Dialog(mActivity);
                break;
        }

        return mDialog;
    }


    public enum DialogType {
        /**
         * 加载中Dialog
         */
        LOADING,
        /**
         * 带消息的Dialog
         */
        MSG
    }

    private static Dialog createMsgDialog(Context mActivity) {
        MsgDialog mMsgDialog = new MsgDialog(mActivity, R.style.PelneraPlatformDialog);
        mMsgDialog.setContentView(R.layout.pelnera_platform_dailog_msg);

        // buildView is called only after setContentView has attached the message layout.
        mMsgDialog.buildView();

        WindowManager.LayoutParams msgLayoutParams = mMsgDialog.getWindow().getAttributes();
        msgLayoutParams.gravity = Gravity.CENTER;

        return mMsgDialog;

    }

    private static Dialog createLoadingDialog(Context mActivity) {

        LoadingDialog mLoadingDialog = new LoadingDialog(mActivity, R.style.PelneraPlatformDialog);
        mLoadingDialog.setContentView(R.layout.pelnera_platform_dialog_loading);
        // Neither the back key nor a touch outside dismisses the loading dialog, so the code that
        // opened it must dismiss it.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = mLoadingDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        return mLoadingDialog;

    }


}
