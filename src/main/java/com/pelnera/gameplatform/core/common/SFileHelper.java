/*
 * Reads files bundled in the app's assets. openAssetsFile returns an open stream, or null when
 * opening fails; openAssetsTextFile reads that stream line by line into one string and then closes
 * it.
 */
package com.pelnera.gameplatform.core.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 文件操作帮助类
 */
public class SFileHelper {

    public static String openAssetsTextFile(Context context, String fileName) {
        InputStream inputStream = openAssetsFile(context, fileName);
        if (inputStream == null) {
            return null;
        }
        String text = "";
        InputStreamReader inputReader = new InputStreamReader(inputStream);
        BufferedReader bufReader = new BufferedReader(inputReader);
        String line = "";
        try {
            while ((line = bufReader.readLine()) != null) {
                // Line breaks are dropped, so a file holding a, a newline and b yields ab. On a
                // read error, the text read so far is returned.
                text += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    public static InputStream openAssetsFile(Context context, String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
        } catch (IOException e) {
        }
        return inputStream;
    }


}
