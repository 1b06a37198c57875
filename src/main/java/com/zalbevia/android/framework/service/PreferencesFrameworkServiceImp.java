/*
 * Writes and reads single values in a named SharedPreferences file, mapping the Java type of the
 * value or field to the matching typed put or get. A null context is logged, after which nothing
 * is written and null is returned.
 */
package com.zalbevia.android.framework.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalbevia.android.framework.tools.Logger;

import java.lang.reflect.Type;

public class PreferencesFrameworkServiceImp implements FrameworkService {
	private static String TAG=PreferencesFrameworkServiceImp.class.getSimpleName();
	private int R_W_MODEL=Context.MODE_PRIVATE;
	public void saveValue(Context ctx, String editorKey, String key, Object value){
		if(ctx==null){
			Logger.error(TAG, "ActionContext is null");
		}else{
			SharedPreferences.Editor editor=ctx.getSharedPreferences(editorKey ,R_W_MODEL).edit();
			// Only String, Boolean, Float, Integer and Long are stored; any other value, null
			// included, returns before the editor is committed.
			if(value instanceof String){
				editor.putString(key,(String)value);
			}else if(value instanceof Boolean){
				editor.putBoolean(key,(Boolean) value);
			}else if(value instanceof Float){
				editor.putFloat(key,(Float)value);
			}else if(value instanceof Integer){
				editor.putInt(key,(Integer) value);
			}else if(value instanceof Long){
				editor.putLong(key,(Long)value);
			}else{
				return;
			}
			// apply updates the in-memory preferences at once and writes them to disk in the
			// background.
			editor.apply();		
		}
	}	
	public Object getValue(Context ctx, String editorKey, String key, Type t){
		Object o=null;
		if(ctx==null){
			Logger.error(TAG,"ActionContext is null");
		}else{
			SharedPreferences read=ctx.getSharedPreferences(editorKey,R_W_MODEL);
			// Types are compared by identity, so a parameterized or other type matches no branch
			// and null is returned.
			if(t==String.class){
				// A missing key yields these defaults: "", false, 0f, 0 or 0L.
				o=read.getString(key,"");
			}else if(t==boolean.class||t==Boolean.class){
				o=read.getBoolean(key,false);
			}else if(t==float.class||t==Float.class){
				o=read.getFloat(key,0f);
			}else if(t==int.class||t==Integer.class){
				o=read.getInt(key,0);
			}else if(t==long.class||t==Long.class){
				o=read.getLong(key,0L);
			}
		}
		return o;
	}
}
