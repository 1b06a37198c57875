/*
 * Writes plain text to the system clipboard and reads it back as a string. Each call looks up the
 * ClipboardManager from the given Activity and stores it in the shared static field.
 */
package com.pelnera.clipboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

public class PelneraClipBoardHelper {
    public static ClipboardManager clipboard = null;

    public static void copyTextToClipboard(Activity ctx, String text) throws Exception
    {
        clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "PelneraClip" is only descriptive; readers here only check the MIME type.
        ClipData textCd = ClipData.newPlainText("PelneraClip", text);
        clipboard.setPrimaryClip(textCd);
    }
    public static String getClipboardText(Activity ctx)
    {
        // Stays "" when the clipboard is empty or its primary clip is not plain text; otherwise
        // only the first item's text is returned.
        String strRet = "";
        clipboard=(ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        //检查剪贴板是否有内容
        if(!(clipboard.hasPrimaryClip())){
            //剪贴板没有内容
        }else if(!(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))){
            //剪贴板数据不是纯文本类型
        }else{
            //剪贴板有内容
            //获取剪贴板的内容
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            strRet = item.getText().toString();
        }
        return strRet;
    }

}
