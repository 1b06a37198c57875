/*
 * Builds signed tracking URLs for login, role login, role creation, bind and recharge events, and
 * keeps one per-install device UUID that callers pass in as the udid value. The UUID is held in a
 * field of a process-wide singleton and backed by SharedPreferences, so it is read from storage or
 * generated at most once per process. Every URL builder is static and follows the same path. It
 * fills a key-sorted map with event and SDK fields, joins it as key=value pairs, signs the joined
 * string plus the configured key with MD5, and appends that sign to the configured tracking
 * endpoint.
 */
package com.pelnera.gameplatform.core.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.pelnera.gameplatform.api.PelneraGamePlatformApi;
import com.pelnera.gameplatform.core.config.PelneraPlatformConfig;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 主要功能：
 * 1、管理数据上报的功能，包含Request封装等
 * 2、UUID管理
 */
public class DataCenterService {

    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    private static DataCenterService instance;

    /**
     * In-memory copy of the device UUID; it stays null until the first getUUID call fills it from
     * storage or with a new random value.
     */
    private String mUUID = null;
    /**
     * SharedPreferences file name and key under which the UUID is persisted; cEmptyString is the
     * default returned when the key is absent, so a missing entry and an empty stored value are
     * treated alike.
     */
    private String cCONFIG_UUID_TABLE = "UUIDTABLE";
    private String cCONFIG_UUID_KEY = "UUID";
    private String cEmptyString = "";

    public static DataCenterService getInstance() {
        if (null == instance) {
            instance = new DataCenterService();
        }
        return instance;
    }

    /**
     * Resolves the UUID in three steps: the cached field, then the stored value, then a fresh
     * random UUID that is written back. The value is cached in the field before the write, so
     * later calls return it without reading storage again.
     */
    public String getUUID(Context context) {

        if (SUtils.isNullOrEmpty(mUUID)) {
            mUUID = getUUIDFromFile(context);
            if (SUtils.isNullOrEmpty(mUUID)) {
                mUUID = UUID.randomUUID().toString();
                writeUUIDToFile(context, mUUID);
                return mUUID;
            } else {
                return mUUID;
            }
        } else {
            return mUUID;
        }

    }

    /**
     * Runs the same lookup as getUUID(Context) but hands the result to the listener. OnSuccess is
     * called once, synchronously on the caller's thread, before this method returns; a null
     * listener throws NullPointerException.
     */
    public void getUUID(Context context, IGetUUIDListener listener) {

        if (SUtils.isNullOrEmpty(mUUID)) {
            mUUID = getUUIDFromFile(context);
            if (SUtils.isNullOrEmpty(mUUID)) {
                mUUID = UUID.randomUUID().toString();
                writeUUIDToFile(context, mUUID);
                listener.OnSuccess(mUUID);
            } else {
                listener.OnSuccess(mUUID);
            }
        } else {
            listener.OnSuccess(mUUID);
        }

    }

    private String getUUIDFromFile(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                cCONFIG_UUID_TABLE, Context.MODE_PRIVATE);
        return prefs.getString(cCONFIG_UUID_KEY, cEmptyString);
    }

    private void writeUUIDToFile(Context context, final String uuid) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences(cCONFIG_UUID_TABLE, Context.MODE_PRIVATE)
                .edit();
        editor.putString(cCONFIG_UUID_KEY, uuid);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this already sees the new value.
        editor.apply();
    }

    /**
     * 游戏中心登录请求参数格式封装
     */
    public static String getGameCenterLoginParams(String openid, String uuid) {
        // Keys are kept in natural string order, so the joined string, and therefore the sign, has
        // a fixed order: channel_id, game_channel_id, open_id, os, pos_id, sdk_version, time,
        // type, udid.
        Map<String, Object> jsonMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });

        jsonMap.put("type", "login");
        jsonMap.put("pos_id", 1);
        // A null or empty openid falls back to the open id cached by the platform API.
        jsonMap.put("open_id", SUtils.isNullOrEmpty(openid) ? PelneraGamePlatformApi.getInstance().getCacheOpenId() : openid);
        jsonMap.put("os", "1");

        jsonMap.put("time", SUtils.getCurrentTimeStamp());
        jsonMap.put("udid", uuid);
        jsonMap.put("sdk_version", PelneraGamePlatformApi.getInstance().version());
        jsonMap.put("game_channel_id", PelneraGamePlatformApi.getInstance().game_channel_id);
        jsonMap.put("channel_id", PelneraGamePlatformApi.getInstance().platform_channel_id);

        StringBuilder urlParams = new StringBuilder();

        Set<Map.Entry<String, Object>> entrySet = jsonMap.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            // Each value is appended through its string form; a null value, such as a null uuid,
            // becomes the text null, giving for example udid=null.
            urlParams.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        // Drops the trailing '&'; the map always holds entries, so the builder is never empty
        // here.
        urlParams.deleteCharAt(urlParams.length() - 1);

        // The signed text is the joined pairs followed directly by the configured key; only the
        // MD5 result goes into the URL, never the key itself.
        String sign = SUtils.getRequestMD5Sign(urlParams.toString() + PelneraPlatformConfig.getInstance().getCOM_PELNERA_UC_DATA_CENTER_SECRET_KEY());


        // Returns endpoint?pairs&sign=value, or null when the sign utility yields null or an empty
        // string, so callers must handle null.
        return (!SUtils.isNullOrEmpty(sign)) ?
                PelneraPlatformConfig.getInstance().getCOM_PELNERA_UC_HTTP_TRACKING_DATA() + "?" + urlParams.toString()
                        + "&sign=" + sign
                :
                null;
    }

    public static String getUserLoginParamsPlatform(String openid, String uuid, String uid, String zoneid, String name, String level) {

        // Adds uid, zoneid, name and level to the login fields; in sorted order, level and name
        // follow game_channel_id, and udid, uid and zoneid come last.
        Map<String, Object> jsonMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });

        jsonMap.put("type", "login");
        jsonMap.put("pos_id", 1);
        jsonMap.put("open_id", SUtils.isNullOrEmpty(openid) ? PelneraGamePlatformApi.getInstance().getCacheOpenId() : openid);
        jsonMap.put("os", "1");

        jsonMap.put("time", SUtils.getCurrentTimeStamp());
        jsonMap.put("udid", uuid);

        jsonMap.put("uid", uid);
        jsonMap.put("zoneid", zoneid);
        jsonMap.put("name", name);
        jsonMap.put("level", level);

        jsonMap.put("sdk_version", PelneraGamePlatformApi.getInstance().version());
        jsonMap.put("game_channel_id", PelneraGamePlatformApi.getInstance().game_channel_id);
        jsonMap.put("channel_id", PelneraGamePlatformApi.getInstance().platform_channel_id);

        StringBuilder urlParams = new StringBuilder();
        // The sign covers the plain values; the URL carries them encoded, as a role or server name
        // may hold spaces, other letters, '&' or '='.
        StringBuilder encodedParams = new StringBuilder();

        Set<Map.Entry<String, Object>> entrySet = jsonMap.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            urlParams.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            // String.valueOf turns a null value into the text null before encoding, so the plain
            // and encoded strings carry it the same way.
            encodedParams.append(entry.getKey()).append("=").append(Uri.encode(String.valueOf(entry.getValue()))).append("&");
        }

        urlParams.deleteCharAt(urlParams.length() - 1);
        encodedParams.deleteCharAt(encodedParams.length() - 1);

        String sign = SUtils.getRequestMD5Sign(urlParams.toString() + PelneraPlatformConfig.getInstance().getCOM_PELNERA_UC_DATA_CENTER_SECRET_KEY());


        // This builder puts the encoded pairs in the URL, while the sign was computed over the
        // plain pairs.
        return (!SUtils.isNullOrEmpty(sign)) ?
                PelneraPlatformConfig.getInstance().getCOM_PELNERA_UC_HTTP_TRACKING_DATA() + "?" + encodedParams.toString()
                        + "&sign=" + sign
                :
                null;
    }

    /**
     * 创建角色数据上报
     */
    public static String getCreateRoleParams(String openid, String uuid) {
        Map<String, Object> jsonMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });

        // Uses the same fields and order as the game-center login report; only the type differs
        // (register).
        jsonMap.put("type", "register");
        jsonMap.put("pos_id", 1);
        jsonMap.put("open_id", SUtils.isNullOrEmpty(openid) ? PelneraGamePlatformApi.getInstance().getCacheOpenId() : openid);
        jsonMap.put("os", "1");

        jsonMap.put("time", SUtils.getCurrentTimeStamp());
        jsonMap.put("udid", uuid);
        jsonMap.put("sdk_version", PelneraGamePlatformApi.getInstance().version());
        jsonMap.put("game_channel_id", PelneraGamePlatformApi.getInstance().game_channel_id);
        jsonMap.put("channel_id", PelneraGamePlatformApi.getInstance().platform_channel_id);

        StringBuilder urlParams = new StringBuilder();

        Set<Map.Entry<String, Object>> entrySet = jsonMap.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            urlParams.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        urlParams.deleteCharAt(urlParams.length() - 1);

        String sign = SUtils.getRequestMD5Sign(urlParams.toString() + PelneraPlatformConfig.getInstance().getCOM_PELNERA_UC_DATA_CENTER_SECRET_KEY());


        return (!SUtils.isNullOrEmpty(sign)) ?
                PelneraPlatformConfig.getInstance().getCOM_PELNERA_UC_HTTP_TRACKING_DATA() + "?" + urlParams.toString()
                        + "&sign=" + sign
                :
                null;
    }

    /**
     * 绑定PP数据上报
     */
    public static String getBindPPGameParams(String openid, String uuid) {
        Map<String, Object> jsonMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });

        // Bind report: the same field set as role creation, with type bind.
        jsonMap.put("type", "bind");
        jsonMap.put("pos_id", 1);
        jsonMap.put("open_id", SUtils.isNullOrEmpty(openid) ? PelneraGamePlatformApi.getInstance().getCacheOpenId() : openid);
        jsonMap.put("os", "1");

        jsonMap.put("time", SUtils.getCurrentTimeStamp());
        jsonMap.put("udid", uuid);
        jsonMap.put("sdk_version", PelneraGamePlatformApi.getInstance().version());
        jsonMap.put("game_channel_id", PelneraGamePlatformApi.getInstance().game_channel_id);
        jsonMap.put("channel_id", PelneraGamePlatformApi.getInstance().platform_channel_id);

        StringBuilder urlParams = new StringBuilder();

        Set<Map.Entry<String, Object>> entrySet = jsonMap.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            urlParams.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        urlParams.deleteCharAt(urlParams.length() - 1);

        String sign = SUtils.getRequestMD5Sign(urlParams.toString() + PelneraPlatformConfig.getInstance().getCOM_PELNERA_UC_DATA_CENTER_SECRET_KEY());


        return (!SUtils.isNullOrEmpty(sign)) ?
                PelneraPlatformConfig.getInstance().getCOM_PELNERA_UC_HTTP_TRACKING_DATA() + "?" + urlParams.toString()
                        + "&sign=" + sign
                :
                null;
    }

    /**
     * 购买请求数据上报
     *
     * @param currencyCode 货币码
     */
    public static String getPurchaseParams(String openid, String amount, String currencyCode, String uuid) {
        Map<String, Object> jsonMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });

        // The recharge report adds amount and monetary_unit, both taken as given strings. In
        // sorted order amount comes first, and monetary_unit falls between game_channel_id and
        // open_id.
        jsonMap.put("type", "recharge");
        jsonMap.put("pos_id", 1);
        jsonMap.put("open_id", SUtils.isNullOrEmpty(openid) ? PelneraGamePlatformApi.getInstance().getCacheOpenId() : openid);
        jsonMap.put("amount", amount);
        jsonMap.put("monetary_unit", currencyCode);
        jsonMap.put("os", "1");

        jsonMap.put("time", SUtils.getCurrentTimeStamp());
        jsonMap.put("udid", uuid);
        jsonMap.put("sdk_version", PelneraGamePlatformApi.getInstance().version());
        jsonMap.put("game_channel_id", PelneraGamePlatformApi.getInstance().game_channel_id);
        jsonMap.put("channel_id", PelneraGamePlatformApi.getInstance().platform_channel_id);

        StringBuilder urlParams = new StringBuilder();

        Set<Map.Entry<String, Object>> entrySet = jsonMap.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            urlParams.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        urlParams.deleteCharAt(urlParams.length() - 1);

        String sign = SUtils.getRequestMD5Sign(urlParams.toString() + PelneraPlatformConfig.getInstance().getCOM_PELNERA_UC_DATA_CENTER_SECRET_KEY());


        return (!SUtils.isNullOrEmpty(sign)) ?
                PelneraPlatformConfig.getInstance().getCOM_PELNERA_UC_HTTP_TRACKING_DATA() + "?" + urlParams.toString()
                        + "&sign=" + sign
                :
                null;
    }


    /**
     * Callback for the listener form of getUUID; it receives the same value that getUUID(Context)
     * would return.
     */
    public interface IGetUUIDListener {
        void OnSuccess(String uuid);
    }
}
