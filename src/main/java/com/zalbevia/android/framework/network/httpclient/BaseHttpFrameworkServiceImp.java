/*
 * Sends BaseRequests asynchronously with OkHttp and retries them. requestHttp counts the first
 * attempt and enqueues the call. On failure or response, it asks the request whether to stop. If
 * the request does not stop and the count is below its maximum, the count is incremented, and the
 * same request and callback are enqueued again after delayTime milliseconds on a new thread. The
 * attempt count lives on the BaseRequest and is reset to zero when the request stops, so one
 * request object must not be in flight twice at once.
 */
package com.zalbevia.android.framework.network.httpclient;

import com.zalbevia.android.framework.network.httprequest.BaseRequest;
import com.zalbevia.android.framework.service.FrameworkService;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求服务
 */
public class BaseHttpFrameworkServiceImp implements FrameworkService {

    private String TAG = BaseHttpFrameworkServiceImp.class.getSimpleName();

    private OkHttpClient mOkHttpClient;

    /**
     * The amount added to the attempt count per send.
     */
    private final int FIRST_TIME = 1;

    public BaseHttpFrameworkServiceImp() {
        this.mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)//设置为0代表不超时
                .build();
    }

    /**
     * The default client built first is replaced at once, so only the supplied client's own
     * timeouts apply.
     */
    public BaseHttpFrameworkServiceImp(OkHttpClient okHttpClient) {
        this.mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)//设置为0代表不超时
                .build();
        this.mOkHttpClient = okHttpClient;
    }

    /**
     * Returns the Call so callers can cancel it. OkHttp invokes the callback on its dispatcher
     * thread, not on the main thread.
     */
    public Call request(BaseRequest baseRequest, Callback callback) {
        Request request = baseRequest.getOKHttpRequest();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
        return call;
    }

    public void requestHttp(final BaseRequest baseRequest) {
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With maxRequestTime 3, the first send sets the count to 1, and a failure gives
                // 1>=3 false, so the count becomes 2 and the request is resent. Another failure
                // gives 2>=3 false, so the count becomes 3 and the request is resent. A third
                // failure gives 3>=3 true, so it stops after three sends. With the default max of
                // 1, the first outcome is always last.
                int currentRequestTimes = baseRequest.getTotalRequestTime();
                int maxRequestTimes = baseRequest.getMaxRequestTime();
                long currentDelayTime = baseRequest.getDelayTime();

                // 超过最大发送次数直接停住当次请求
                boolean isLast = currentRequestTimes >= maxRequestTimes;

                // 业务回调
                if (baseRequest.onFailure(call, e, isLast) || isLast) {
                    // Clearing the count lets the same request object be sent again starting from
                    // zero.
                    baseRequest.clearTotalRequestTime();
                    return;
                }

                // 当次请求次数自加
                baseRequest.addTotalRequestTime(FIRST_TIME);
                // this is the anonymous callback, so the retry reuses the same stop logic and
                // counter.
                delayRequest(baseRequest, this, currentDelayTime);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int currentRequestTimes = baseRequest.getTotalRequestTime();
                int maxRequestTimes = baseRequest.getMaxRequestTime();
                long currentDelayTime = baseRequest.getDelayTime();

                // 超过最大发送次数直接停住当次请求
                boolean isLast = currentRequestTimes >= maxRequestTimes;

                // 业务回调
                if (baseRequest.onResponse(call, response, isLast) || isLast) {
                    // Any HTTP response, including an error status, arrives here rather than in
                    // onFailure, so the request's callback decides whether to retry on it.
                    baseRequest.clearTotalRequestTime();
                    return;
                }

                // 当次请求次数自加
                baseRequest.addTotalRequestTime(FIRST_TIME);
                delayRequest(baseRequest, this, currentDelayTime);
            }
        };

        // Counted before sending, so the first callback already sees 1.
        baseRequest.addTotalRequestTime(FIRST_TIME);
        request(baseRequest, callback);
    }

    /**
     * Each retry gets its own thread. A delay of 0 resends immediately.
     */
    private void delayRequest(final BaseRequest baseRequest, final Callback callback, final long delayMillis) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delayMillis);
                    request(baseRequest, callback);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupted wait is reported as a failure with a null Call and goes
                    // through the same stop-or-retry logic.
                    callback.onFailure(null, new IOException("InterruptedException"));
                }
            }
        }).start();
    }


}
