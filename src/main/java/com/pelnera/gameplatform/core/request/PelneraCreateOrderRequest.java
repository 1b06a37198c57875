/*
 * Describes the create-order call as a JSON-body POST request whose URL is read from the
 * PelneraPlatformConfig singleton when the object is constructed.
 */
package com.pelnera.gameplatform.core.request;

import com.zalbevia.android.framework.network.httprequest.BaseRequest;
import com.zalbevia.android.framework.network.httprequest.JsonBodyRequest;
import com.pelnera.gameplatform.core.config.PelneraPlatformConfig;

public class PelneraCreateOrderRequest extends JsonBodyRequest {
    public PelneraCreateOrderRequest(){
        setRequestType(BaseRequest.RequestType.POST);
        setRequestUrl(PelneraPlatformConfig.getInstance().getCOM_PELNERA_PLATFORM_HTTP_PAY_CREATE_ORDER());
    }
}
