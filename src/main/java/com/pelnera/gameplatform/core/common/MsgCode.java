/*
 * Maps server return codes to Android string resource ids. On the first lookup it scans its own
 * declared fields by reflection and caches each field carrying the ResID annotation under its
 * field name. codeToResID then looks up "MSG_" plus the code and falls back to the unknown-error
 * string.
 */
package com.pelnera.gameplatform.core.common;

import com.zalbevia.android.framework.annotation.ResID;
import com.zalbevia.android.framework.tools.Logger;
import com.pelnera.sunbornplatformsdk.mi.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;

public class MsgCode {

    private static String TAG = MsgCode.class.getSimpleName();
    /**
     * Filled lazily by getMsgCodeHashMap; while it stays empty, each lookup scans the fields
     * again.
     */
    private static HashMap<String, Integer> mMsgCodeHashMap = new HashMap<>();

    /*返回码对应msg*/
    public static String COMMON_NETWORK_CONNECT_ERROR = "common_network_connect_failed";
    public static String COMMON_NETWORK_DATA_CANT_ANALYSIS_ERROR = "common_network_data_cant_analysis";
    public static int MSG_NULL_ERROR_CODE = 0;
    private static int MSG_0 = R.string.pelnera_error_msg_unkonw_error;
    public static int MSG_pelnera_error_phone_or_zone = R.string.pelnera_error_msg_unkonw_error;


    /**
     * Example: code 1001 is looked up as MSG_1001. It hits only if an annotated field of that name
     * exists; otherwise the result is MSG_0, the unknown-error string.
     */
    public static int codeToResID(String code) {
        int hit;
        if (getMsgCodeHashMap().containsKey("MSG_" + code)) {
            Logger.debug(TAG, String.format(Locale.ENGLISH, "Hit: %s. Dic Size:%d", code, getMsgCodeHashMap().size()));
            hit = getMsgCodeHashMap().get("MSG_" + code);
        } else {
            Logger.debug(TAG, String.format(Locale.ENGLISH, "No Hit: %s. Dic Size:%d", code, getMsgCodeHashMap().size()));
            hit = MSG_0;
        }
        return hit;
    }

    /**
     * 采用反射机制，将所有带ResId注解的Int型变量载入到Hash容器中
     */
    private static HashMap<String, Integer> getMsgCodeHashMap() {

        if (mMsgCodeHashMap.size() == 0) {
            Class cls;
            try {
                cls = Class.forName(MsgCode.class.getName());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return mMsgCodeHashMap;
            }

            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                // Only fields carrying ResID are loaded. MSG_0 and MSG_pelnera_error_phone_or_zone
                // have no annotation here, so they are never put into the map.
                if (field.getAnnotation(ResID.class) == null) {
                    continue;
                }
                try {
                    // getInt ignores its object argument for static fields; a field that cannot be
                    // read as an int throws here, and the error is only printed before the loop
                    // moves on.
                    mMsgCodeHashMap.put(field.getName(), field.getInt(cls));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return mMsgCodeHashMap;
    }


}
