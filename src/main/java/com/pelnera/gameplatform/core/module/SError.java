/*
 * Code and message pair. The pay and login constructors pack every argument into message, joined
 * by "|@|" with the code first. In the pay form money precedes msg, e.g. (1, "ok", 6.0, "X") gives
 * "1|@|6.0|@|ok|@|X"; null strings appear as "null".
 */
package com.pelnera.gameplatform.core.module;

import java.util.HashMap;

public class SError extends SEntityBase{

    public int  code;
    public String message;

    public SError(){

    }

    public SError(int code , String message){
        this.code       = code;
        this.message    = message;
    }

    public SError(int state, String msg, double money, String orderid){
        this.code = state;
        this.message = Integer.toString(state) + "|@|" + Double.toString(money) + "|@|" + msg + "|@|" + orderid;
    }

    public SError(int result,String msg,String openid,String accessToken,String extenVal){
        this.code = result;
        this.message = Integer.toString(result) + "|@|" + msg + "|@|" + openid + "|@|" + accessToken + "|@|" + extenVal;
    }

    public HashMap<String,String> getPropertys(){
        HashMap<String,String> map = new HashMap<>();
        map.put("code",""+this.code);
        map.put("message",this.message);
        return map;
    }
}
