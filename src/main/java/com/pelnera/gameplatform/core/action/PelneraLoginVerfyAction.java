/*
 * Verifies a channel login with the platform server and turns the reply into a PelneraUser. submit
 * saves the caller's extend and openid values before adding the channel ids and sending the map as
 * JSON, and onResponse later copies those two saved values into the user. A reply succeeds only
 * when it parses, has no error code and carries an open_id; on failure, onError runs only on the
 * final attempt. After onSuccess, callers read the result through getAfterLoginVerfyUserParams or
 * getLoginParamsBean.
 */
package com.pelnera.gameplatform.core.action;

import com.zalbevia.android.framework.action.BaseHttpAction;
import com.zalbevia.android.framework.annotation.Inject;
import com.pelnera.gameplatform.api.PelneraGamePlatformApi;
import com.pelnera.gameplatform.core.common.HttpResultService;
import com.pelnera.gameplatform.core.common.SUtils;
import com.pelnera.gameplatform.core.module.SunbirLoginVerfyBean;
import com.pelnera.gameplatform.core.module.PelneraUser;
import com.pelnera.gameplatform.core.request.PelneraLoginVerfyRequest;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class PelneraLoginVerfyAction extends BaseHttpAction {

    private String TAG = getClass().getSimpleName();

    private int mMaxTimes = 3;

    private final long delay = 3000;

    private String requestJson = "";

    @Inject
    private PelneraLoginVerfyRequest request;

    public String extendVal = "";
    public String channel_uid = "";

    public PelneraLoginVerfyAction() {

    }

    public void submit(HashMap<String, Object> jsonMap) {
        onBegin();
        // Both values must be Strings or absent; a missing key gives null, and any other type
        // throws ClassCastException before the request is sent.
        extendVal = (String) jsonMap.get("extend");
        channel_uid = (String) jsonMap.get("openid");
        jsonMap.put("game_channel_id", PelneraGamePlatformApi.getInstance().game_channel_id);
        jsonMap.put("channel_id", PelneraGamePlatformApi.getInstance().platform_channel_id);
        requestJson = SUtils.convertToJsonString(jsonMap);
        request.setJsonData(requestJson);
        requestHttp(request);
    }

    @Override
    public boolean onFailure(Call call, IOException e, boolean finalRequest) {
        if (finalRequest) {
            onError();
        }
        return false;
    }

    private SunbirLoginVerfyBean mLoginParamsBean;

    @Override
    public boolean onResponse(Call call, Response response, boolean finalRequest) {
        mLoginParamsBean = HttpResultService.HandlerBaseResultBean(response, SunbirLoginVerfyBean.class);
        // An empty or missing open_id rejects the reply even when there is no error code.
        if (mLoginParamsBean == null || !SUtils.isNullOrEmpty(mLoginParamsBean.getErrorCode()) || SUtils.isNullOrEmpty(mLoginParamsBean.open_id)) {
            if (finalRequest) {
                onError();
            }
            return false;
        }
        PelneraUser user = new PelneraUser();
        // The platform's open_id and token become the user's openid and access token, while
        // channel_openid is the channel's own uid saved by submit.
        user.result = mLoginParamsBean.code;
        user.msg = mLoginParamsBean.msg;
        user.openid = mLoginParamsBean.open_id;
        user.accessToken = mLoginParamsBean.token;
        user.channel_openid = channel_uid;
        user.extenVal = extendVal;
        // user is replaced only on success, so a rejected reply leaves the previous user in place,
        // while mLoginParamsBean is replaced on every reply.
        this.user = user;
        onSuccess();
        return true;
    }

    public PelneraUser user;

    public PelneraUser getAfterLoginVerfyUserParams() {
        return user;
    }

    public SunbirLoginVerfyBean getLoginParamsBean() {
        return mLoginParamsBean;
    }

    public String getErrorMsg() {
        // Falls back to a fixed message when no reply was parsed; otherwise it returns the error
        // code, which is empty when the reply was rejected only for a missing open_id.
        return mLoginParamsBean == null ? "未定义的错误信息" : mLoginParamsBean.getErrorCode();
    }
}
