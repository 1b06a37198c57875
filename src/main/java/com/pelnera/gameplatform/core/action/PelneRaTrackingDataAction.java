/*
 * Sends tracking events to a data center. Each public method builds a URL for its event from
 * DataCenterService, and push hands that URL to the base HTTP action as a TrackingDataRequest.
 * Every request gets the same delay of 3000 and a max request count of 3 from this action's
 * fields, and a null or empty URL is logged and not sent. Responses and failures are only logged
 * or printed, so callers learn nothing about the outcome.
 */
package com.pelnera.gameplatform.core.action;

import com.zalbevia.android.framework.action.BaseHttpAction;
import com.zalbevia.android.framework.tools.Logger;
import com.pelnera.gameplatform.core.common.DataCenterService;
import com.pelnera.gameplatform.core.common.SUtils;
import com.pelnera.gameplatform.core.request.TrackingDataRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class PelneRaTrackingDataAction extends BaseHttpAction {
    private final String TAG = "PelneRaTrackingDataAction";

    /**
     * Both values are applied unchanged to every request that push creates.
     */
    private long delay = 3000;
    private int maxTryTimes = 3;

    public PelneRaTrackingDataAction() {
    }

    private void push(String url) {
        if (SUtils.isNullOrEmpty(url)) {
            Logger.error("PelneRaTrackingDataAction url null");
        } else {
            TrackingDataRequest request = new TrackingDataRequest(url);
            request.setDelayTime(delay);
            request.setMaxRequestTime(maxTryTimes);
            requestHttp(request);
        }

    }


    public void userLogin(String openid, String uuid) {
        String url = DataCenterService.getGameCenterLoginParams(openid, uuid);
        push(url);
    }

    public void userLoginPlatform(String openid, String uuid, String uid, String serverId, String serverName, String level) {
        String url = DataCenterService.getUserLoginParamsPlatform(openid, uuid, uid, serverId, serverName, level);
        push(url);
    }

    public void createRole(String openid, String uuid) {
        String url = DataCenterService.getCreateRoleParams(openid, uuid);
        push(url);
    }

    public void bind(String openid, String uuid) {
        String url = DataCenterService.getBindPPGameParams(openid, uuid);
        push(url);
    }

    public void purchase(String openid, String amount, String currencyCode, String uuid) {
        String url = DataCenterService.getPurchaseParams(openid, amount, currencyCode, uuid);
        push(url);
    }


    @Override
    public boolean onFailure(Call call, IOException e, boolean finalRequest) {
        e.printStackTrace();
        return false;
    }

    @Override
    public boolean onResponse(Call call, Response response, boolean finalRequest) {

        // Only status 200 counts as success; another 2xx code such as 204 passes isSuccessful but
        // still returns false.
        if (response.isSuccessful() && response.code() == 200) {
            Logger.info(TAG, "pelnera tracking data success : ");
            return true;
        }
        Logger.info(TAG, "pelnera tracking data error ,json : ");
        return false;
    }
}
