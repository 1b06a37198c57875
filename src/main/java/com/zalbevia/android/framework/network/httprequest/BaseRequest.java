/*
 * Describes one HTTP request: URL, GET or POST, media type and retry settings. It forwards
 * outcomes to an optional BaseRequestResultCallBack. Subclasses build the OkHttp Request through
 * the abstract getOKHttp methods. The HTTP service reads maxRequestTime and delayTime and keeps
 * the attempt count in totalRequestTime. onFailure and onResponse return true to stop retrying,
 * which is also the result when no callback is set.
 */
package com.zalbevia.android.framework.network.httprequest;

import com.zalbevia.android.framework.network.callback.BaseRequestResultCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest {

    private String TAG = BaseRequest.class.getSimpleName();

    /**
     * Empty until set, and it must be set before a request is built.
     */
    private String mRequestUrl = "";
    private RequestType mRequestType = RequestType.GET;
    /**
     * Form encoding is the default, and subclasses replace it through setMediaType.
     */
    private MediaType mMediaType = MediaType.parse(WWW_FORM_MEDIA_TYPE);
    private int totalRequestTime = 0;
    /**
     * 1 means a single send with no retries.
     */
    private int maxRequestTime = 1;
    /**
     * Milliseconds to wait before each retry.
     */
    private long delayTime = 0;

    public static final String JSON_MEDIA_TYPE = "application/json; charset=utf-8";
    public static final String WWW_FORM_MEDIA_TYPE = "application/x-www-form-urlencoded; charset=utf-8";

    private BaseRequestResultCallBack mBaseRequestResultCallBack;


    protected BaseRequest() {

    }

    public int getTotalRequestTime() {
        return totalRequestTime;
    }

    public void clearTotalRequestTime() {
        this.totalRequestTime = 0;
    }


    public int getMaxRequestTime() {
        return maxRequestTime;
    }

    /**
     * The service always passes 1.
     */
    public void addTotalRequestTime(int currentRequestTime) {
        this.totalRequestTime += currentRequestTime;
    }

    public long getDelayTime() {
        return delayTime;
    }

    /**
     * Values below 1 behave like 1, because after the first send 1>=0 already marks the outcome as
     * last.
     */
    public void setMaxRequestTime(int maxRequestTime) {
        this.maxRequestTime = maxRequestTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }


    public void setBaseRequestResultCallBack(BaseRequestResultCallBack baseRequestResultCallBack) {
        this.mBaseRequestResultCallBack = baseRequestResultCallBack;
    }


    public abstract Request getOKHttpRequest();

    public abstract Request getOKHttpRequest(RequestBody requestBody);

    public abstract Request getOKHttpPostRequest();

    public abstract Request getOKHttpPostRequest(RequestBody requestBody);

    public abstract Request getOKHttpGetRequest();

    public abstract Request getOKHttpGetRequest(RequestBody requestBody);

    protected RequestType getRequestType() {
        return mRequestType;
    }

    public void setRequestType(RequestType requestType) {
        this.mRequestType = requestType;
    }

    protected String getRequestUrl() {
        return mRequestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.mRequestUrl = requestUrl;
    }

    public MediaType getMediaType() {
        return mMediaType;
    }

    protected void setMediaType(String mediaTypeStr) {
        // MediaType.parse yields null for a string it cannot parse.
        this.mMediaType = MediaType.parse(mediaTypeStr);
    }

    public boolean onFailure(Call call, IOException e, boolean isLast) {
        // With no callback this returns true, so such a request stops after its first outcome
        // whatever maxRequestTime is.
        return null == this.mBaseRequestResultCallBack || this.mBaseRequestResultCallBack.onFailure(call, e, isLast);
    }

    public boolean onResponse(Call call, Response response, boolean isLast) {
        return null == this.mBaseRequestResultCallBack || this.mBaseRequestResultCallBack.onResponse(call, response, isLast);
    }

    public enum RequestType {
        GET,
        POST
    }


}
