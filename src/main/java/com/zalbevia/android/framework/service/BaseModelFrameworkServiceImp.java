/*
 * Saves and restores the @SaveItem fields of a model object through the preferences service, using
 * mEditorKey as the preferences file name. Each field's preferences key is the annotation's value,
 * or the field name when that value is empty. The constructor takes the preferences service from
 * FrameworkServiceManage, so FrameworkServiceManage.init must run before a subclass is built or
 * the service reference is null.
 */
package com.zalbevia.android.framework.service;

import android.content.Context;

import com.zalbevia.android.framework.annotation.SaveItem;
import com.zalbevia.android.framework.reflect.util.FieldsCache;

import java.lang.reflect.Field;

public class BaseModelFrameworkServiceImp  {
    protected String mEditorKey="";
    private PreferencesFrameworkServiceImp mPreferencesFrameworkServiceImp;
    /**
     * Taken from the runtime class, so a subclass gets its own simple name.
     */
    protected String TAG=this.getClass().getSimpleName();
    protected BaseModelFrameworkServiceImp(){
        mPreferencesFrameworkServiceImp = FrameworkServiceManage.getService(FrameworkServiceManage.PREFERENCES_SERVICE);
    }
    public synchronized void save(Context ctx, Object baseModel){
        Field[] fields= FieldsCache.getDeclaredFields(baseModel.getClass(), SaveItem.class);
        String key;
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getAnnotation(SaveItem.class) != null) {
                key= field.getAnnotation(SaveItem.class).value();
                // For example, an annotation with an empty value on a field named userName stores
                // under the key "userName".
                if(key.isEmpty()){
                    key=field.getName();
                }
                try {
                    // Values of a type saveValue does not handle, such as Double or null, are
                    // skipped without writing anything.
                    mPreferencesFrameworkServiceImp.saveValue(ctx,mEditorKey,key,field.get(baseModel));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public synchronized void recovery(Context ctx, Object baseModel){
        Field[] fields= FieldsCache.getDeclaredFields(baseModel.getClass(), SaveItem.class);
        String key;
        for(Field field:fields){
            field.setAccessible(true);
            if(field.getAnnotation(SaveItem.class)!=null){
                try {
                    key= field.getAnnotation(SaveItem.class).value();
                    if(key.isEmpty()){
                        key=field.getName();
                    }
                    // The field's declared type picks the typed getter; unsupported types come
                    // back as null.
                    Object o=mPreferencesFrameworkServiceImp.getValue(ctx,mEditorKey,key,field.getGenericType());
                    // Only a null result leaves the field untouched; a key never saved still
                    // yields the getter default ("", false or 0), which overwrites the field.
                    if(o!=null) {
                        field.set(baseModel, o);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
