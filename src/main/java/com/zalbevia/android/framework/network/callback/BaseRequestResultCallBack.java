package com.zalbevia.android.framework.network.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Returning true ends the request's run; false lets it be retried unless isLast.
 */
public interface BaseRequestResultCallBack {

    boolean onFailure(Call call, IOException e, boolean isLast);

    boolean onResponse(Call call, Response response, boolean isLast);
}
