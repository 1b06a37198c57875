/*
 * Describes the login verification call as a JSON-body POST request; its URL is read from the
 * PelneraPlatformConfig singleton once, in the constructor.
 */
package com.pelnera.gameplatform.core.request;

import com.zalbevia.android.framework.network.httprequest.BaseRequest;
import com.zalbevia.android.framework.network.httprequest.JsonBodyRequest;
import com.pelnera.gameplatform.core.config.PelneraPlatformConfig;

public class PelneraLoginVerfyRequest extends JsonBodyRequest {
    public PelneraLoginVerfyRequest() {
        //设置为POST请求
        setRequestType(BaseRequest.RequestType.POST);
        //设置请求地址
        setRequestUrl(PelneraPlatformConfig.getInstance().getCOM_PELNERA_PLATFORM_HTTP_LOGIN_VERFY());
    }
}
