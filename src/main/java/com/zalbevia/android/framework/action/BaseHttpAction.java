/*
 * Action that sends HTTP requests through the shared HTTP service and receives their outcomes
 * itself. It acts as each request's BaseRequestResultCallBack, and subclasses implement those
 * methods to decide whether a request stops or retries.
 */
package com.zalbevia.android.framework.action;

import com.zalbevia.android.framework.network.callback.BaseRequestResultCallBack;
import com.zalbevia.android.framework.network.httpclient.BaseHttpFrameworkServiceImp;
import com.zalbevia.android.framework.network.httprequest.BaseRequest;
import com.zalbevia.android.framework.service.FrameworkServiceManage;

public abstract class BaseHttpAction extends BaseAction implements BaseRequestResultCallBack {

    private BaseHttpFrameworkServiceImp mBaseHttpFrameworkServiceImp;

    public BaseHttpAction() {
        super();
        mBaseHttpFrameworkServiceImp = FrameworkServiceManage.getService(FrameworkServiceManage.BASE_HTTP_SERVICE);
    }

    protected void requestHttp(BaseRequest baseRequest) {
        // Registering this action means the request's onFailure and onResponse delegate here.
        // Returning false lets the service retry until the maximum is reached.
        baseRequest.setBaseRequestResultCallBack(this);
        mBaseHttpFrameworkServiceImp.requestHttp(baseRequest);
    }


}
