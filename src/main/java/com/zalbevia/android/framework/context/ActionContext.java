/*
 * Creates actions and runs dependency injection on them, using the IOC and class-loading services
 * fetched once in the constructor. getAction instantiates a class through the class-load service
 * and then injects it. injectActionSelf injects an existing action, which is what BaseAction's
 * constructor does on itself.
 */
package com.zalbevia.android.framework.context;

import com.zalbevia.android.framework.action.BaseAction;
import com.zalbevia.android.framework.reflect.util.ClassLoadFrameworkServiceImp;
import com.zalbevia.android.framework.service.FrameworkServiceManage;
import com.zalbevia.android.framework.service.IOCFrameworkServiceImp;

public class ActionContext {

    private IOCFrameworkServiceImp mIOCFrameworkServiceImp;
    private ClassLoadFrameworkServiceImp mClassLoadFrameworkServiceImp;

    public ActionContext() {
        mIOCFrameworkServiceImp = FrameworkServiceManage.getService(FrameworkServiceManage.IOC_SERVICE);
        mClassLoadFrameworkServiceImp = FrameworkServiceManage.getService(FrameworkServiceManage.CLASS_LOAD_SERVICE);
    }

    /**
     * 获取一个Action并完成初始化
     */
    public <T extends BaseAction> T getAction(Class<? extends BaseAction> clazz) {
        Object object = mClassLoadFrameworkServiceImp.newInstance(clazz);
        // An action built here was already injected by its own BaseAction constructor, so
        // injection runs on it twice.
        mIOCFrameworkServiceImp.inject(object);
        // Unchecked cast: T is inferred at the call site, so a mismatched T fails with
        // ClassCastException there.
        return (T) object;
    }

    public void injectActionSelf(BaseAction baseAction) {
        mIOCFrameworkServiceImp.inject(baseAction);
    }


}
