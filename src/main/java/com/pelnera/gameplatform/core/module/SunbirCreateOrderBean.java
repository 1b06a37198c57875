/*
 * Create-order result that adds a platform order id and an order signature, both "" until
 * assigned, to the inherited error code.
 */
package com.pelnera.gameplatform.core.module;

public class SunbirCreateOrderBean extends BaseResultBean{

    public String payplat_order_id = "";

    public String order_sign = "";

    public SunbirCreateOrderBean(String errocode) {
        super(errocode);
    }
}
