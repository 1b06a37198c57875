/*
 * Request sent with the JSON media type. getOKHttpRequest dispatches on the request type. POST
 * sends the stored JSON string as the body, and GET sends only the URL, with the JSON data just
 * logged. All the overloads taking a RequestBody throw UnsupportedOperationException.
 */
package com.zalbevia.android.framework.network.httprequest;

import com.zalbevia.android.framework.tools.Logger;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 请求体为JSON的请求（Content-Type:"application/json"）
 */
public class JsonBodyRequest extends BaseRequest {

    private String TAG = JsonBodyRequest.class.getSimpleName();

    /**
     * With this empty default, a POST sends an empty body.
     */
    private String mJsonData = "";

    public JsonBodyRequest() {
        super();
        // Runs after the base initializer, so it replaces the form media type.
        setMediaType(JSON_MEDIA_TYPE);
    }


    private String getJsonData() {
        return mJsonData;
    }

    public void setJsonData(String jsonData) {
        this.mJsonData = jsonData;
    }


    @Override
    public Request getOKHttpRequest() {
        switch (getRequestType()) {
            case GET:
                return getOKHttpGetRequest();
            case POST:
                return getOKHttpPostRequest();
            // Reached only if RequestType gains more values; a null type throws
            // NullPointerException at the switch itself.
            default:
                Logger.error(TAG, "无法处理的网络请求:" + getRequestType().toString());
                break;
        }

        return null;
    }

    @Override
    public Request getOKHttpPostRequest() {
        Logger.debug(TAG, "Post:");
        Logger.debug(TAG, "getRequestUrl():" + getRequestUrl());
        Logger.debug(TAG, "getMediaType():" + getMediaType().toString());
        Logger.debug(TAG, "getJsonData():" + getJsonData());

        // OkHttp encodes the string with the media type's charset, here utf-8.
        RequestBody requestBody = RequestBody.create(getMediaType(), getJsonData());

        return new Request.Builder()
                .url(getRequestUrl())
                .post(requestBody)
                .build();
    }

    @Override
    public Request getOKHttpGetRequest() {
        Logger.debug(TAG, "Get:");
        Logger.debug(TAG, "getRequestUrl():" + getRequestUrl());
        Logger.debug(TAG, "getMediaType():" + getMediaType().toString());
        Logger.debug(TAG, "getJsonData():" + getJsonData());

        // Request.Builder defaults to GET, and the JSON data is not sent.
        return new Request.Builder()
                .url(getRequestUrl())
                .build();
    }

    @Override
    public Request getOKHttpRequest(RequestBody requestBody) {
        // Calling the service's requestHttp never reaches this overload; it always throws.
        throw new UnsupportedOperationException("Unsupported");
    }

    @Override
    public Request getOKHttpPostRequest(RequestBody requestBody) {
        throw new UnsupportedOperationException("Unsupported");
    }

    @Override
    public Request getOKHttpGetRequest(RequestBody requestBody) {
        throw new UnsupportedOperationException("Unsupported");
    }
}
