/*
 * Keeps the platform's server domains, endpoint paths, tracking URL and data-center key in one
 * lazily built singleton. The seven fields marked @ConfigFromResources start as "". The first
 * getInstance call hands the new instance to ConfigFrameworkService.initConfig, registering that
 * service first if it is absent. Setters can replace any value afterwards. The login-verify,
 * create-order and pay-callback getters prefix their stored path with the current passport or pay
 * domain at call time, so a domain set later changes every such URL; the tracking URL and key come
 * back as stored.
 */
package com.pelnera.gameplatform.core.config;

import com.zalbevia.android.framework.annotation.ConfigFromResources;
import com.zalbevia.android.framework.cofig.Config;
import com.zalbevia.android.framework.cofig.ConfigFrameworkService;
import com.zalbevia.android.framework.service.FrameworkService;
import com.zalbevia.android.framework.service.FrameworkServiceManage;
import com.zalbevia.android.framework.service.ServiceManage;

public class PelneraPlatformConfig extends Config {

    public static String TAG = PelneraPlatformConfig.class.getSimpleName();

    @ConfigFromResources
    private String COM_PELNERA_PLATFORM_HTTP_PASSPORT_DOMAIN = "";

    @ConfigFromResources
    private String COM_PELNERA_PLATFORM_HTTP_PAY_DOMAIN = "";

    @ConfigFromResources
    private String COM_PELNERA_PLATFORM_HTTP_LOGIN_VERFY = "";

    @ConfigFromResources
    private String COM_PELNERA_PLATFORM_HTTP_PAY_CREATE_ORDER = "";

    @ConfigFromResources
    private String COM_PELNERA_PLATFORM_HTTP_PAY_CALL_BACK = "";

    @ConfigFromResources
    private String COM_PELNERA_UC_HTTP_TRACKING_DATA = "";

    @ConfigFromResources
    private String COM_PELNERA_UC_DATA_CENTER_SECRET_KEY = "";

    /**
     * Null until the first getInstance call, which creates and initializes it; later calls return
     * the same object.
     */
    private static PelneraPlatformConfig mPelneraPlatformConfig;

    /**
     * Config hooks with no work here; values come from the annotated fields and the setters.
     */
    @Override
    public void init() {

    }

    @Override
    public void afterInit() {

    }

    public static PelneraPlatformConfig getInstance() {
        if(mPelneraPlatformConfig == null) {
            mPelneraPlatformConfig = new PelneraPlatformConfig();
            ConfigFrameworkService configFrameworkService = FrameworkServiceManage.getService(ConfigFrameworkService.class);
            if(configFrameworkService == null){
                // When no config service is registered yet, a factory for one is added under the
                // class name and the lookup is repeated, so initConfig has a service to call.
                FrameworkServiceManage.addService(ConfigFrameworkService.class.getName(), new ServiceManage.ServiceManageRegister() {
                    @Override
                    public FrameworkService register(){
                        return new ConfigFrameworkService();
                    }
                });
                configFrameworkService = FrameworkServiceManage.getService(ConfigFrameworkService.class);
            }
            configFrameworkService.initConfig(mPelneraPlatformConfig);
        }
        return mPelneraPlatformConfig;
    }


    /**
     * 通行证服务器
     */
    public void setHttpPassportDOMAINUrl(String url) {
        COM_PELNERA_PLATFORM_HTTP_PASSPORT_DOMAIN = url;
    }

    public String getHttpPassportDOMAINUr() {
        return COM_PELNERA_PLATFORM_HTTP_PASSPORT_DOMAIN;
    }

    /**
     * 支付服务器
     */
    public void setHttpPayDOMAINUrl(String url) {
        COM_PELNERA_PLATFORM_HTTP_PAY_DOMAIN = url;
    }

    public String getHttpPayDOMAINUr() {
        return COM_PELNERA_PLATFORM_HTTP_PAY_DOMAIN;
    }


    public void setCOM_PELNERA_PLATFORM_HTTP_LOGIN_VERFY(String COM_PELNERA_PLATFORM_HTTP_LOGIN_VERFY) {
        this.COM_PELNERA_PLATFORM_HTTP_LOGIN_VERFY = COM_PELNERA_PLATFORM_HTTP_LOGIN_VERFY;
    }

    public void setCOM_PELNERA_PLATFORM_HTTP_PAY_CREATE_ORDER(String COM_PELNERA_PLATFORM_HTTP_PAY_CREATE_ORDER) {
        this.COM_PELNERA_PLATFORM_HTTP_PAY_CREATE_ORDER = COM_PELNERA_PLATFORM_HTTP_PAY_CREATE_ORDER;
    }

    public void setCOM_PELNERA_PLATFORM_HTTP_PAY_CALL_BACK(String COM_PELNERA_PLATFORM_HTTP_PAY_CALL_BACK) {
        this.COM_PELNERA_PLATFORM_HTTP_PAY_CALL_BACK = COM_PELNERA_PLATFORM_HTTP_PAY_CALL_BACK;
    }

    public void setCOM_PELNERA_UC_HTTP_TRACKING_DATA(String COM_PELNERA_UC_HTTP_TRACKING_DATA) {
        this.COM_PELNERA_UC_HTTP_TRACKING_DATA = COM_PELNERA_UC_HTTP_TRACKING_DATA;
    }

    public void setCOM_PELNERA_UC_DATA_CENTER_SECRET_KEY(String COM_PELNERA_UC_DATA_CENTER_SECRET_KEY) {
        this.COM_PELNERA_UC_DATA_CENTER_SECRET_KEY = COM_PELNERA_UC_DATA_CENTER_SECRET_KEY;
    }

    public String getHttpPassportUrl(String url) {
        // Plain concatenation with no separator added or removed: domain "D" and path "/p" give
        // "D/p", while "D" and "p" give "Dp".
        return getHttpPassportDOMAINUr()+url;
    }

    public String getHttpPayUrl(String url) {
        return getHttpPayDOMAINUr()+url;
    }



    public String getCOM_PELNERA_PLATFORM_HTTP_LOGIN_VERFY() {
        // Passport domain plus the stored login-verify path; the two pay getters below use the pay
        // domain instead.
        return getHttpPassportUrl(COM_PELNERA_PLATFORM_HTTP_LOGIN_VERFY);
    }

    public String getCOM_PELNERA_PLATFORM_HTTP_PAY_CREATE_ORDER() {
        return getHttpPayUrl(COM_PELNERA_PLATFORM_HTTP_PAY_CREATE_ORDER);
    }

    public String getCOM_PELNERA_PLATFORM_HTTP_PAY_CALL_BACK() {
        return getHttpPayUrl(COM_PELNERA_PLATFORM_HTTP_PAY_CALL_BACK);
    }

    public String getCOM_PELNERA_UC_HTTP_TRACKING_DATA() {
        // Returned without any domain prefix, unlike the three endpoint getters above.
        return COM_PELNERA_UC_HTTP_TRACKING_DATA;
    }

    public String getCOM_PELNERA_UC_DATA_CENTER_SECRET_KEY() {
        return COM_PELNERA_UC_DATA_CENTER_SECRET_KEY;
    }
}
