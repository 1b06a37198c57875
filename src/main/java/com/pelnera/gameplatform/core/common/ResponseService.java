/*
 * Converts an OkHttp response into a result bean of the requested class. A successful 200 response
 * has its body parsed with Gson, and then analyseData runs on the bean. Every failure path instead
 * asks the framework class-load service for an instance of the same class, passing a MsgCode key.
 * The connect-error key covers a null response, an unsuccessful or non-200 status, and a missing
 * body. The cannot-analyse key covers parsing that throws or yields null.
 */
package com.pelnera.gameplatform.core.common;

import com.google.gson.Gson;
import com.zalbevia.android.framework.reflect.util.ClassLoadFrameworkServiceImp;
import com.zalbevia.android.framework.service.FrameworkServiceManage;
import com.zalbevia.android.framework.tools.Logger;
import com.pelnera.gameplatform.core.module.BaseResultBean;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseService {
    private static String TAG = ResponseService.class.getSimpleName();

    static <T extends BaseResultBean> T getResponseResult(Response response, Class<? extends BaseResultBean> clazz) {

        BaseResultBean mBaseResultBean;
        ClassLoadFrameworkServiceImp mLoadFrameworkServiceImp = FrameworkServiceManage.getService(FrameworkServiceManage.CLASS_LOAD_SERVICE);

        if (response == null) {
            SLog.e(TAG, "Response is null");
            mBaseResultBean = (BaseResultBean) mLoadFrameworkServiceImp.newInstance(clazz, MsgCode.COMMON_NETWORK_CONNECT_ERROR);
        } else {
            if (response.isSuccessful() && response.code() == 200) {
                ResponseBody body = response.body();
                if (body != null) {
                    Gson mGson = new Gson();
                    try {
                        // body.string() reads the whole body, which can be read only once, so the
                        // response must not have been consumed before this call.
                        mBaseResultBean = mGson.fromJson(body.string(), clazz);
                        if (mBaseResultBean != null) {
                            mBaseResultBean.analyseData();
                        } else {
                            Logger.debug(TAG, "ResponseBody to Gson:baseResultBean null");
                            mBaseResultBean = (BaseResultBean) mLoadFrameworkServiceImp.newInstance(clazz, MsgCode.COMMON_NETWORK_DATA_CANT_ANALYSIS_ERROR);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.debug(TAG, "ResponseBody to resultBean:failed");
                        mBaseResultBean = (BaseResultBean) mLoadFrameworkServiceImp.newInstance(clazz, MsgCode.COMMON_NETWORK_DATA_CANT_ANALYSIS_ERROR);
                    }
                } else {
                    Logger.debug(TAG, "ResponseBody is null,maybe has been read");
                    mBaseResultBean = (BaseResultBean) mLoadFrameworkServiceImp.newInstance(clazz, MsgCode.COMMON_NETWORK_CONNECT_ERROR);
                }

            } else {
                Logger.debug(TAG, "Response is failed or responseCode not eq 200");
                mBaseResultBean = (BaseResultBean) mLoadFrameworkServiceImp.newInstance(clazz, MsgCode.COMMON_NETWORK_CONNECT_ERROR);

            }
        }

        // Unchecked cast: callers get back an instance of whatever class clazz named, so T must
        // match clazz.
        return (T) mBaseResultBean;
    }


}
