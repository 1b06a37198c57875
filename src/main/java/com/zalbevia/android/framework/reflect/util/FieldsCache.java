/*
 * Finds the fields a class itself declares that carry a given annotation, and memoizes the result
 * per class and annotation pair so the reflection scan runs once. Results live in a static map
 * shared by every caller, and later calls get back the same cached array.
 */
package com.zalbevia.android.framework.reflect.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class FieldsCache {
    HashMap<Class<?>, Field[]> mClassFields;
    /**
     * Static, so the cache is shared across all instances and lives as long as the class is
     * loaded.
     */
    private static HashMap<String, Field[]> mClassAnnotationFields=new HashMap<>();
    public FieldsCache(){
        mClassFields=new HashMap<>();
    }
    public static Field[] getDeclaredFields(Class<?> clazz,Class<? extends Annotation> annotaion){
        // The two class names are joined with a separator, so each pair has its own key.
        String key=clazz.getName()+"#"+annotaion.getName();
        Field[] fields;
        if(mClassAnnotationFields.containsKey(key)){
            fields= mClassAnnotationFields.get(key);
        }else{
            ArrayList<Field> classFields=new ArrayList<>();
            // getDeclaredFields covers fields of any access level but only those the class itself
            // declares, so annotated superclass fields are not returned.
            for(Field field:clazz.getDeclaredFields()){
                if(field.isAnnotationPresent(annotaion)){
                    classFields.add(field);
                }
            }
            // When nothing matches, an empty array is cached, so such classes are not scanned
            // again.
            fields=classFields.toArray(new Field[classFields.size()]);
            mClassAnnotationFields.put(key,fields);
        }
        return fields;
    }
}
