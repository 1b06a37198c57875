/*
 * Fills fields of a Config object from Android resources. initConfig calls init, writes each
 * annotated field that FieldsCache returns, then calls afterInit, so afterInit sees the injected
 * values. Each field's resource name and type come from its ConfigFromResources annotation and are
 * resolved to an id through the resource service. A field is left unchanged when its resource is
 * not found or when its declared type is not String, String[] or Integer. Failures inside setValue
 * are logged and do not stop the remaining fields.
 */
package com.zalbevia.android.framework.cofig;

import com.zalbevia.android.framework.annotation.ConfigFromResources;
import com.zalbevia.android.framework.reflect.util.FieldsCache;
import com.zalbevia.android.framework.service.FrameworkService;
import com.zalbevia.android.framework.service.FrameworkServiceManage;
import com.zalbevia.android.framework.service.ResourceFrameworkServiceImp;
import com.zalbevia.android.framework.tools.Logger;

import java.lang.reflect.Field;

/**
 * 配置文件注入服务
 */
public class ConfigFrameworkService implements FrameworkService {

    private String TAG = ConfigFrameworkService.class.getSimpleName();

    private ResourceFrameworkServiceImp mResourceFrameworkServiceImp;

    public ConfigFrameworkService() {
        mResourceFrameworkServiceImp = FrameworkServiceManage.getService(FrameworkServiceManage.RESOURCE_SERVICE);
    }

    public void initConfig(Config config) {
        config.init();
        Field[] fields = FieldsCache.getDeclaredFields(config.getClass(), ConfigFromResources.class);

        for (Field field : fields) {
            // Needed so private fields can be written by field.set.
            field.setAccessible(true);
            ConfigFromResources configFromResources = field.getAnnotation(ConfigFromResources.class);
            if (configFromResources != null) {
                setValue(config, configFromResources, field);
            }
        }
        config.afterInit();
    }

    private void setValue(Object owner, ConfigFromResources configFromResources, Field field) {
        if (configFromResources == null) {
            return;
        }

        try {
            // The resource name defaults to the field name. A non-empty name() overrides it, so a
            // field appName annotated with name "app_title" looks up "app_title".
            String resName = field.getName();
            if (!("".equals(configFromResources.name()))) {
                resName = configFromResources.name();
            }

            int id = mResourceFrameworkServiceImp.getIdentifier(resName, configFromResources.valueType());

            // An id of 0 is treated as not found, and the field keeps its current value.
            if (0 == id) {
                Logger.error(TAG, "Can't find ResName:" + resName + " Type:" + configFromResources.valueType());
                return;
            }

            Object value = null;

            // type() chooses the getter, while valueType() was used only for the id lookup. Only
            // the boxed Integer.class matches, so int.class falls to the unsupported branch.
            if (configFromResources.type() == String.class) {
                value = mResourceFrameworkServiceImp.getString(id);

            } else if (configFromResources.type() == String[].class) {
                value = mResourceFrameworkServiceImp.getStringArray(id);

            } else if (configFromResources.type() == Integer.class) {
                value = mResourceFrameworkServiceImp.getInt(id);

            } else {
                Logger.warning(TAG, "Un Support ResID:" + id + " Type:" + configFromResources.valueType());
                return;
            }

            Logger.debug(TAG, "ResID:" + id + " Type:" + configFromResources.valueType());

            field.set(owner, value);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "Can't get ResID", e.getCause());
        }
    }


}
