/*
 * Callback that is handed the BaseAction at each stage of its run: begin, success, cancel, error
 * and finish.
 */
package com.zalbevia.android.framework.action.callback;

import com.zalbevia.android.framework.action.BaseAction;

public interface BaseActionResultCallBack {

    void onBegin(BaseAction action);

    void onSuccess(BaseAction action);

    void onCancel(BaseAction action);

    void onError(BaseAction action);

    void onFinish(BaseAction action);
}
