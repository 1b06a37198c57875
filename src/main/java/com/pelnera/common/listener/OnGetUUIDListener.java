/*
 * Callback that receives a device UUID string once one is available.
 */
package com.pelnera.common.listener;

public interface OnGetUUIDListener {
    void OnSuccess(String uuid);
}
