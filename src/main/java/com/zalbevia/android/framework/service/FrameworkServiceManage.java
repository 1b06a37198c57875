/*
 * Static facade over a single ServiceManage registry, where each service is stored under its fully
 * qualified class name. init registers the built-in services, and each register callback runs at
 * once inside addService, so the services are created eagerly and in the order written. getService
 * looks a service up by name or by class and returns null when nothing is registered under that
 * name.
 */
package com.zalbevia.android.framework.service;

import android.content.Context;

import com.zalbevia.android.framework.cofig.ConfigFrameworkService;
import com.zalbevia.android.framework.network.httpclient.BaseHttpFrameworkServiceImp;
import com.zalbevia.android.framework.reflect.util.ClassLoadFrameworkServiceImp;

public class FrameworkServiceManage {
    /**
     * Keys are class names, so getService(Class) and getService(String) reach the same entry.
     */
    public static String IOC_SERVICE = IOCFrameworkServiceImp.class.getName();
    public static String RESOURCE_SERVICE = ResourceFrameworkServiceImp.class.getName();
    public static String CONFIG_SERVICE = ConfigFrameworkService.class.getName();
    public static String PREFERENCES_SERVICE = PreferencesFrameworkServiceImp.class.getName();
    public static String CLASS_LOAD_SERVICE = ClassLoadFrameworkServiceImp.class.getName();
    public static String BASE_HTTP_SERVICE = BaseHttpFrameworkServiceImp.class.getName();
    private static ServiceManage mServiceManage;

    static {
        mServiceManage = new ServiceManage();
    }

    /**
     * Must run before any getService call; calling it again builds fresh instances that replace
     * the earlier ones.
     */
    public static void init(final Context context) {
        mServiceManage.addService(RESOURCE_SERVICE, new ServiceManage.ServiceManageRegister() {
            @Override
            public FrameworkService register() {
                // The context captured by init is handed to the resource service here, because its
                // lookups log and return fallbacks until init has run.
                ResourceFrameworkServiceImp resourceFrameworkServiceImp=new ResourceFrameworkServiceImp();
                resourceFrameworkServiceImp.init(context);
                return resourceFrameworkServiceImp;
            }
        });
        mServiceManage.addService(CONFIG_SERVICE, new ServiceManage.ServiceManageRegister() {
            @Override
            public FrameworkService register() {
                return new ConfigFrameworkService();
            }
        });
        mServiceManage.addService(PREFERENCES_SERVICE, new ServiceManage.ServiceManageRegister() {
            @Override
            public FrameworkService register() {
                return new PreferencesFrameworkServiceImp();
            }
        });
        mServiceManage.addService(CLASS_LOAD_SERVICE, new ServiceManage.ServiceManageRegister() {
            @Override
            public FrameworkService register() {
                return new ClassLoadFrameworkServiceImp();
            }
        });
        // Registered after the class-load service because the IOC constructor looks that service
        // up; in the reverse order its reference would be null.
        mServiceManage.addService(IOC_SERVICE, new ServiceManage.ServiceManageRegister() {
            @Override
            public FrameworkService register() {
                return new IOCFrameworkServiceImp();
            }
        });
        mServiceManage.addService(BASE_HTTP_SERVICE, new ServiceManage.ServiceManageRegister() {
            @Override
            public FrameworkService register() {
                return new BaseHttpFrameworkServiceImp();
            }
        });
    }
    /**
     * Lets callers add their own services; a name already in use is replaced with the new
     * instance.
     */
    public static void addService(String serviceName,ServiceManage.ServiceManageRegister serviceManageRegister){
        mServiceManage.addService(serviceName,serviceManageRegister);
    }
    /**
     * Although an instance method, it replaces the static registry used by all callers; every
     * ServiceManage shares one static map, so the registered services stay the same.
     */
    public void setServiceManage(ServiceManage serviceManage) {
        this.mServiceManage = serviceManage;
    }

    /**
     * The cast to T is unchecked, so asking for the wrong type fails with ClassCastException where
     * the result is assigned.
     */
    public static <T extends FrameworkService> T getService(String className) {
        return mServiceManage.getService(className);
    }

    public static <T extends FrameworkService> T getService(Class<? extends FrameworkService> clazz) {
        return getService(clazz.getName());
    }
}
