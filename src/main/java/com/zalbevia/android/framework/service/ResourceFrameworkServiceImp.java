/*
 * Wraps the application's Resources: init captures the Resources and package name, and the lookups
 * return fallback values (0, "" or an empty array), logging instead of throwing when init has not
 * run or the id is not found.
 */
package com.zalbevia.android.framework.service;

import android.content.Context;
import android.content.res.Resources;

import com.zalbevia.android.framework.tools.Logger;

public class ResourceFrameworkServiceImp implements FrameworkService {
	private static String TAG=ResourceFrameworkServiceImp.class.getSimpleName();
	private Resources mResources;
	private String packName="";
	public void init(Context ctx){
		this.mResources=ctx.getResources();
		packName=ctx.getPackageName();
	}
	public int getIdentifier(String name, String type){
		int res=0;
		if(mResources==null){
			Logger.error(TAG, "Please init first");
		}else{
			// Returns 0 when no resource has that name and type, which the getters below treat as
			// "no id".
			res= mResources.getIdentifier(name,type, packName);
		}			
		return res;
	}
	public String getString(int id){
		String res="";
		// Id 0 skips the lookup and returns the fallback without logging.
		if(id==0){
			
		}else{
			if(mResources==null){
				Logger.error(TAG,"Please init first");
			}else{
				try{
					res=mResources.getString(id);
				}catch(Resources.NotFoundException e){
					// The one-argument error call logs under Logger's own tag rather than this
					// class's TAG.
					Logger.error("NotFound:ResID="+id+",So return \"\"");
				}
			}	
		}
		return res;
	}	

	public String[] getStringArray(int id){
		String[] res=new String[0];
		if(id==0){
			
		}else
		{
			if(mResources==null){
				Logger.error(TAG,"Please init first");
			}else{
				try{
					res= mResources.getStringArray(id);
				}catch(Resources.NotFoundException e){
					Logger.error("NotFound:ResID="+id+",So return []");
				}
			}	
		}
		return res;
	}
	public int getInt(int id){
		int res=0;
		if(id==0){
			
		}else
		{
			if(mResources==null){
				Logger.error(TAG,"Please init first");
			}else{
				try{
					res= mResources.getInteger(id);
				}catch(Resources.NotFoundException e){
					Logger.error("NotFound:ResID="+id+",So return 0");
				}
			}	
		}
		return res;		
	}
}
