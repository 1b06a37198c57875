/*
 * Turns an OkHttp response into a result bean through ResponseService, and offers a shortcut that
 * returns only the bean's error code, or "0" when no bean comes back.
 */
package com.pelnera.gameplatform.core.common;

import com.pelnera.gameplatform.core.module.BaseResultBean;

import okhttp3.Response;

/**
 * 提供标准Http返回处理
 */
public class HttpResultService {

    public static String HandlerBaseResultBean(Response response) {
        BaseResultBean resultBean = HandlerBaseResultBean(response, BaseResultBean.class);
        return (null != resultBean) ? resultBean.getErrorCode() : "0";
    }

    public static <T extends BaseResultBean> T HandlerBaseResultBean(Response response, Class<? extends BaseResultBean> clazz) {
        return ResponseService.getResponseResult(response, clazz);
    }
}
