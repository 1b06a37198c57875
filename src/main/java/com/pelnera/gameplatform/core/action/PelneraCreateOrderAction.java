/*
 * Asks the platform server to create a payment order. submit adds the game and platform channel
 * ids to the caller's map, serializes it to JSON and sends it through the injected request. The
 * base action's onBegin, onSuccess and onError bracket the call, and onError fires only on the
 * final attempt. A reply counts as success only when it parses, has no error code and carries a
 * payplat_order_id; callers then read it through getOrderBean.
 */
package com.pelnera.gameplatform.core.action;

import com.zalbevia.android.framework.action.BaseHttpAction;
import com.zalbevia.android.framework.annotation.Inject;
import com.pelnera.gameplatform.api.PelneraGamePlatformApi;
import com.pelnera.gameplatform.core.common.HttpResultService;
import com.pelnera.gameplatform.core.common.SUtils;
import com.pelnera.gameplatform.core.module.SunbirCreateOrderBean;
import com.pelnera.gameplatform.core.request.PelneraCreateOrderRequest;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class PelneraCreateOrderAction extends BaseHttpAction {

    private String TAG = getClass().getSimpleName();

    private int mMaxTimes = 3;
    private final long delay = 3000;

    // 发起请求的JSON字串
    private String requestJson = "";

    @Inject
    private PelneraCreateOrderRequest request;

    public PelneraCreateOrderAction() {

    }

    public void submit(HashMap<String, Object> jsonMap) {
        onBegin();
        // Changes the caller's map in place; any existing game_channel_id or channel_id value is
        // overwritten.
        jsonMap.put("game_channel_id", PelneraGamePlatformApi.getInstance().game_channel_id);
        jsonMap.put("channel_id", PelneraGamePlatformApi.getInstance().platform_channel_id);
        requestJson = SUtils.convertToJsonString(jsonMap);
        request.setJsonData(requestJson);
        requestHttp(request);
    }

    @Override
    public boolean onFailure(Call call, IOException e, boolean finalRequest) {

        // Earlier attempts fail silently, so only the final one ends the action with onError.
        if (finalRequest) {
            onError();
        }
        return false;
    }


    private SunbirCreateOrderBean mOrderBean;

    @Override
    public boolean onResponse(Call call, Response response, boolean finalRequest) {
        // mOrderBean keeps the last parsed reply even when it is rejected, so getErrorMsg can
        // return that reply's error code.
        mOrderBean = HttpResultService.HandlerBaseResultBean(response, SunbirCreateOrderBean.class);

        if (mOrderBean == null || !SUtils.isNullOrEmpty(mOrderBean.getErrorCode()) || SUtils.isNullOrEmpty(mOrderBean.payplat_order_id)) {
            if (finalRequest) {
                onError();
            }
            return false;
        }
        onSuccess();
        return true;

    }

    public SunbirCreateOrderBean getOrderBean() {
        return mOrderBean;
    }

    public String getErrorMsg() {
        // Falls back to a fixed message when no reply was parsed; otherwise it returns the error
        // code, which is empty when the reply was rejected only for a missing payplat_order_id.
        return mOrderBean == null ? "未定义的错误信息" : mOrderBean.getErrorCode();
    }
}
