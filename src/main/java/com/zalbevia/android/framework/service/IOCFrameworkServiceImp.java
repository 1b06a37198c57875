package com.zalbevia.android.framework.service;

import com.zalbevia.android.framework.annotation.Inject;
import com.zalbevia.android.framework.reflect.util.ClassLoadFrameworkServiceImp;
import com.zalbevia.android.framework.reflect.util.FieldsCache;

import java.lang.reflect.Field;

public class IOCFrameworkServiceImp implements FrameworkService {
    private ClassLoadFrameworkServiceImp mClassLoadFrameworkServiceImp;
    public IOCFrameworkServiceImp(){
        // This is null unless the class-load service was registered before this one.
        mClassLoadFrameworkServiceImp = (ClassLoadFrameworkServiceImp) FrameworkServiceManage.getService(FrameworkServiceManage.CLASS_LOAD_SERVICE);
    }
    public void inject(Object object){
        Field[] injectField =FieldsCache.getDeclaredFields(object.getClass(),Inject.class);
        Class<?> clazz;
        for(Field field:injectField){
            field.setAccessible(true);
            clazz=field.getType();
            Object _object=mClassLoadFrameworkServiceImp.newInstance(clazz);
            inject(_object);
            try {
                field.set(object,_object);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
