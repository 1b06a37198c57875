/*
 * Registry that maps service names to instances, creating each instance by calling its register
 * callback as soon as it is added.
 */
package com.zalbevia.android.framework.service;

import java.util.HashMap;

public class ServiceManage {

    /**
     * Static, so every ServiceManage instance reads and writes the same map.
     */
    private static HashMap<String,FrameworkService> mServiceHashMap =new HashMap<>();
    public ServiceManage() {

	}
	/**
	 * Returns null for an unknown name; the cast to T is unchecked.
	 */
	public  <T extends FrameworkService> T getService(String serviceName) {
        if(mServiceHashMap.containsKey(serviceName)){
            return (T) mServiceHashMap.get(serviceName);
        }else{
            return null;
        }
	}
	public  void addService(String serviceName,ServiceManageRegister serviceManageRegister){
        // The callback runs right away, and an existing name is replaced.
        mServiceHashMap.put(serviceName,serviceManageRegister.register());
    }
    public interface ServiceManageRegister {
         FrameworkService register();
    }
}
