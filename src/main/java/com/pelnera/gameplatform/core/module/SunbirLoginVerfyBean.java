/*
 * Login verification result that adds open id, token, extension, message and code to the inherited
 * error code. open_id and token start null; the others start as "" or 0.
 */
package com.pelnera.gameplatform.core.module;

public class SunbirLoginVerfyBean extends BaseResultBean{

    public String open_id;
    public String token;
    public String extend = "";

    public String msg = "";
    public int code = 0;

    public SunbirLoginVerfyBean(String errocode) {
        super(errocode);
    }
}
