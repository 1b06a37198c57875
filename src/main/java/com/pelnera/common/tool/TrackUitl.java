/*
 * Supplies a per-install identifier: the value comes from memory, else from private
 * SharedPreferences, else it is generated as a random UUID and persisted. Both getUUID variants
 * follow the same three-step lookup. One returns the value; the other passes it to a listener
 * synchronously on the calling thread. They share the single cached mUUID, so once it is set later
 * calls do not touch storage.
 */
package com.pelnera.common.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnera.common.listener.OnGetUUIDListener;

import java.util.UUID;

public class TrackUitl {
    private static TrackUitl instance;
    private String           mUUID              = null;

    private String           cCONFIG_UUID_TABLE = "UUIDTABLE";
    private String           cCONFIG_UUID_KEY   = "UUID";
    private String           cEmptyString       = "";

    /**
     * Lazily creates the single instance on first call; every caller shares its cached mUUID.
     */
    public static TrackUitl getInstance() {
        if (instance == null) {
            instance = new TrackUitl();
        }
        return instance;
    }

    public void getUUID(Context context, OnGetUUIDListener listener) {
        if (isNullOrEmpty(mUUID)) {
            mUUID = getUUIDFromFile(context);
            if (isNullOrEmpty(mUUID)) {
                // The fresh random UUID is written back so the next process start reads the same
                // value. apply() saves asynchronously, but mUUID already holds the value for this
                // process.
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

    public String getUUID(Context context) {
        if (isNullOrEmpty(mUUID)) {
            mUUID = getUUIDFromFile(context);
            if (isNullOrEmpty(mUUID)) {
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

    private String getUUIDFromFile(Context context) {
        SharedPreferences editor = context.getSharedPreferences(cCONFIG_UUID_TABLE, Context.MODE_PRIVATE);
        return editor.getString(cCONFIG_UUID_KEY, cEmptyString);
    }

    private void writeUUIDToFile(Context context, String uuid) {
        SharedPreferences sp = context.getSharedPreferences(cCONFIG_UUID_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(cCONFIG_UUID_KEY, uuid);
        editor.apply();
    }

    public boolean isNullOrEmpty(String uuid) {
        return (uuid == null || uuid.isEmpty());
    }
}
