/*
 * Builds a plain GET request that sends tracking data to a URL given by the caller. Only the
 * no-argument getOKHttpRequest and getOKHttpGetRequest produce a request, and the first hands off
 * to the second. Every POST variant and every overload taking a RequestBody throws
 * UnsupportedOperationException, so any data must already be in the URL.
 */
package com.pelnera.gameplatform.core.request;

import com.zalbevia.android.framework.network.httprequest.BaseRequest;
import com.zalbevia.android.framework.tools.Logger;

import okhttp3.Request;
import okhttp3.RequestBody;

public class TrackingDataRequest extends BaseRequest {
    private String TAG="TrackingDataRequest";
    public TrackingDataRequest(String url){

        setRequestUrl(url);
        //设置为GET请求
        setRequestType(RequestType.GET);
    }
    /***
     * 获取Resquest
     */
    @Override
    public Request getOKHttpRequest() {
            // Ignores the stored request type and always builds the GET form.
            return getOKHttpGetRequest();
    }

    /***
     * 获取POST Request，不支持
     */
    @Override
    public Request getOKHttpPostRequest() {
        throw new UnsupportedOperationException("Unsupported post request");
    }
    /***
     * 获取GET Request
     */
    @Override
    public Request getOKHttpGetRequest() {
        Logger.debug(TAG,"Get:");
        Logger.debug(TAG,"getRequestUrl():"+getRequestUrl());
        Logger.debug(TAG,"getMediaType():"+getMediaType().toString());
        // The built request carries only the URL: no headers, body or media type are attached, and
        // the media type above is only logged.
        return new Request.Builder().url(getRequestUrl()).build();
    }

    /***
     * 获取任意Request，不支持
     */
    @Override
    public Request getOKHttpRequest(RequestBody requestBody) {
        throw new UnsupportedOperationException("Unsupported");
    }

    /***
     * 获取带有RequestBody的Post请求，不支持
     */
    @Override
    public Request getOKHttpPostRequest(RequestBody requestBody) {
        throw new UnsupportedOperationException("Unsupported");
    }

    /***
     * 获取带有RequestBody的Get请求，不支持
     */
    @Override
    public Request getOKHttpGetRequest(RequestBody requestBody) {
        throw new UnsupportedOperationException("Unsupported");
    }
}
