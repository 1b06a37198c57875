/*
 * Lazily created singleton that writes one log line per permission result and keeps no state
 * between calls.
 */
package com.zalbevia.framework.support;

import android.content.pm.PackageManager;

import com.zalbevia.android.framework.tools.Logger;

/**
 * Receives the activity's permission results. Nothing in this version requests a permission, so
 * each result is only logged.
 */
public class PermissionRequestManage {

    private static final String TAG = PermissionRequestManage.class.getSimpleName();

    private static PermissionRequestManage instance;

    public static PermissionRequestManage getInstance() {
        // The instance is built on first use; nothing here guards two threads calling at once.
        if (instance == null) {
            instance = new PermissionRequestManage();
        }
        return instance;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Stops at the shorter array, so mismatched lengths don't throw; requestCode 7 with CAMERA
        // and result 0 logs "Request 7: android.permission.CAMERA granted".
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            Logger.info(TAG, "Request " + requestCode + ": " + permissions[i] + " "
                    + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
        }
    }
}
