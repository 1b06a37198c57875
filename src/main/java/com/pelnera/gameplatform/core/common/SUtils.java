/*
 * Static helpers used across the platform code: toasts, opening a URL in an outside app, MD5 hex
 * digests, Gson JSON output, manifest metadata lookup, a seconds timestamp, an asset font cache
 * and newline-to-<br> conversion. State lives in two static fields between calls. mMacAddress is
 * written by initMACAddress and read by getMACAddress, which returns the field's initial value
 * until initMACAddress has run. mFonts is filled by getFont. convertToJsonString stamps the two
 * channel ids from PelneraGamePlatformApi into HashMap arguments, then hands off to
 * convertToJsonStringWithOut.
 */
package com.pelnera.gameplatform.core.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalbevia.android.framework.tools.Logger;
import com.pelnera.common.tool.MacUitl;
import com.pelnera.gameplatform.api.PelneraGamePlatformApi;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class SUtils{

    private static String TAG = SUtils.class.getSimpleName();
    /**
     * Typeface cache keyed by font file name, kept for the life of the process. Entries are never
     * removed, and a failed load is not stored, so it is tried again on the next call.
     */
    private static HashMap<String, Typeface> mFonts = new HashMap<>();

    public static final void showToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * 外部浏览器
     */
    public static final void openURL(Context context, String url){
        // Uri.parse does not check the string. If no installed app can view the resulting Uri,
        // startActivity throws ActivityNotFoundException to the caller.
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url= Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }
    /**
     * sdk web view
     */
    public static final void openWebView(Context context, String url){

    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset. If MD5 cannot be obtained, the input comes back unchanged; a null input throws.
     */
    public static final String getMD5(String string) {
        byte[] input = string.getBytes();

        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            return string;
        }

        md.reset();

        md.update(input);

        byte[] digest = md.digest();

        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < digest.length; i++) {
            // Pads bytes below 0x10 so each byte takes two characters, e.g. 0x0a gives "0a" rather
            // than "a".
            if ((digest[i] & 0xff) < 0x10) {
                buf.append("0");
            }
            // Masking with 0xff turns the signed byte into 0 to 255 before formatting, e.g. byte
            // -1 becomes 255 and prints as "ff".
            buf.append(Long.toString(digest[i] & 0xff, 16));
        }

        return buf.toString();
    }

    /**
     * 把指定的object对象转成Json字串
     */
    public static String convertToJsonString(Object jsonObject) {
        // Only HashMap arguments get the two channel ids. They are written into the caller's own
        // map and overwrite any values already under those keys; every other object is serialized
        // as given.
        if (jsonObject instanceof HashMap) {
            HashMap<String, Object> mapJsonObject = (HashMap<String, Object>) jsonObject;
            mapJsonObject.put("game_channel_id", PelneraGamePlatformApi.getInstance().game_channel_id);
            mapJsonObject.put("channel_id", PelneraGamePlatformApi.getInstance().platform_channel_id);
            return convertToJsonStringWithOut(mapJsonObject);
        }
        // serializeNulls keeps null fields in the output as null instead of dropping them.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        Gson gson = gsonBuilder.create();
        return gson.toJson(jsonObject);
    }

    /**
     * Same Gson settings as above, but never adds the channel ids.
     */
    public static String convertToJsonStringWithOut(Object jsonObject){
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        Gson gson = gsonBuilder.create();
        return gson.toJson(jsonObject);
    }

    private static String mMacAddress = "02:00:00:00:00:00";
    @SuppressLint({ "MissingPermission", "HardwareIds" })
    public static void  initMACAddress(Context ctx) {
        // Picks the lookup by API level. From 23 up to but not including 24 it uses getMacAddress
        // with the context, 24 and above use getMachineHardwareAddress, and anything below 23 uses
        // getMacAddress0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            mMacAddress = MacUitl.getMacAddress(ctx);
            Logger.debug("getMacAddress6.0及以上、7.0以下 " + mMacAddress);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mMacAddress = MacUitl.getMachineHardwareAddress();
            Logger.debug("getMacAddress7.0及以上 " + mMacAddress);
        }else {
            mMacAddress = MacUitl.getMacAddress0(ctx);
            Logger.debug("getMacAddress6.0以下 :" + mMacAddress);
        }
    }
    public static String getMACAddress(){
        return mMacAddress;
    }

    /**
     * 获取MetaData数据
     */
    public static String getMataData(Activity mActivity, String key) {
        // Stays "" only when the package lookup fails. A key that is absent from the metadata, or
        // a manifest with no metadata at all, gives null.
        String value ="";
        try {
            // Bundle.getString also gives null when the key holds a non-String value, such as a
            // number declared in the manifest.
            ApplicationInfo appInfo = mActivity.getPackageManager()
                    .getApplicationInfo(mActivity.getPackageName(),
                            PackageManager.GET_META_DATA);
            value = appInfo.metaData == null ? null : appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }


    public static String getCurrentTimeStamp() {
        // Whole seconds since the epoch; integer division drops the milliseconds, e.g. 12345678 ms
        // gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 获取网络请求的MD5签名字符串
     */
    public static String getRequestMD5Sign(String parameters)
    {
        String MD5Sign ="";
        // Unlike getMD5, null or empty input gives "" here, and a missing MD5 algorithm also gives
        // "" rather than the input. For any other input the hex matches getMD5.
        if (isNullOrEmpty(parameters))
        {
            return MD5Sign;
        }
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(parameters.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte item : array)
            {
                // toHexString returns one digit for values below 16, so those get a leading zero
                // to keep two characters per byte.
                String temp = Integer.toHexString((item & 0xFF));
                if (temp.length() == 1)
                {
                    temp = "0" + temp;
                }
                sb.append(temp);
            }
            MD5Sign = sb.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return MD5Sign;
    }

    /**
     * string字符串是否为null或Empty
     */
    public static boolean isNullOrEmpty(String string) {
        return (string == null) || string.isEmpty();
    }

    /**
     * 根据文件名获取字体
     */
    public static Typeface getFont(Context context, String fontName) {
        Typeface font = null;

        // A cached entry is returned even when context is null. Only a miss with a non-null
        // context and a non-empty name reads assets/fonts/<fontName>; any load failure is
        // swallowed and null comes back.
        if (mFonts.containsKey(fontName)) {
            font = mFonts.get(fontName);
        } else {
            if (context != null && fontName != null && !fontName.isEmpty()) {
                try {
                    font = Typeface.createFromAsset(context.getAssets(), String.format("%s/%s", "fonts", fontName));
                    mFonts.put(fontName, font);
                } catch (Exception e) {
                }
            }
        }

        return font;
    }

    /**
     * 将Text转为Html
     */
    public static String text2html(String text) {
        // Only \n is replaced, so \r\n becomes \r<br>. Other characters, including < and &, pass
        // through unchanged.
        if (text == null) return "";
        return text.replace("\n", "<br>");
    }
}
