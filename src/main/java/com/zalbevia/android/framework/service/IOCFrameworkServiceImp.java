/*
 * Fills @Inject fields of an object with instances created by the class-load service, and injects
 * those instances in turn, recursively. mInjecting holds the objects whose injection is in
 * progress, keyed by exact class, so a cycle of fields reuses the object being built instead of
 * recursing forever.
 */
package com.zalbevia.android.framework.service;

import com.zalbevia.android.framework.annotation.Inject;
import com.zalbevia.android.framework.reflect.util.ClassLoadFrameworkServiceImp;
import com.zalbevia.android.framework.reflect.util.FieldsCache;

import java.lang.reflect.Field;
import java.util.HashMap;

public class IOCFrameworkServiceImp implements FrameworkService {
    private ClassLoadFrameworkServiceImp mClassLoadFrameworkServiceImp;
    public IOCFrameworkServiceImp(){
        mClassLoadFrameworkServiceImp = FrameworkServiceManage.getService(FrameworkServiceManage.CLASS_LOAD_SERVICE);
    }
    /**
     * The objects whose fields are being injected, by class; a field of one of these types (a
     * cycle) gets that object instead of a new one.
     */
    private final HashMap<Class<?>, Object> mInjecting = new HashMap<>();
    /**
     * The recursion re-enters this synchronized method on the same thread, which Java monitors
     * allow.
     */
    public synchronized void inject(Object object){
        // Registered before scanning, so a field of the object's own class gets the object itself.
        // For example, if A injects B and B injects A, inject(a) creates b, inject(b) finds a
        // here, sets b's field to a, and then a's field is set to b.
        mInjecting.put(object.getClass(), object);
        Field[] injectField =FieldsCache.getDeclaredFields(object.getClass(),Inject.class);
        Class<?> clazz;
        for(Field field:injectField){
            field.setAccessible(true);
            clazz=field.getType();
            Object injected=mInjecting.get(clazz);
            if(injected==null){
                injected=mClassLoadFrameworkServiceImp.newInstance(clazz);
                inject(injected);
            }
            try {
                field.set(object,injected);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Removed once done, so a later call creates fresh instances rather than reusing this one.
        mInjecting.remove(object.getClass());
    }
}
