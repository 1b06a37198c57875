/*
 * Login result entity whose public fields the caller fills. getPropertys and getLoginMsg build
 * identical five-entry maps: result as a decimal string and the other four as stored, nulls
 * included. channel_openid is in neither map.
 */
package com.pelnera.gameplatform.core.module;

import java.util.HashMap;

public final class PelneraUser extends SEntityBase {

    public int result ;
    public String msg ;
    public String openid ;
    public String channel_openid ;
    public String accessToken ;
    public String extenVal ;


    @Override
    public HashMap<String,String> getPropertys(){
        HashMap<String,String> map = new HashMap<>();
        map.put("result",""+this.result);
        map.put("msg",this.msg);
        map.put("openid",this.openid);
        map.put("accessToken",this.accessToken);
        map.put("extenVal",this.extenVal);
        return map;
    }

    public HashMap<String,String> getLoginMsg(){
        HashMap<String,String> map = new HashMap<>();
        map.put("result",""+this.result);
        map.put("msg",this.msg);
        map.put("openid",this.openid);
        map.put("accessToken",this.accessToken);
        map.put("extenVal",this.extenVal);
        return map;
    }
}
