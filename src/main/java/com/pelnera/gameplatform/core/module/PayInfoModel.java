/*
 * Carries one SDK payment's parameters. The constructor truncates the amount to cents and splits
 * the combined order id into game order and role ids; getHashMap exposes a subset under request
 * key names.
 */
package com.pelnera.gameplatform.core.module;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 发起SDK支付的参数
 */

public class PayInfoModel implements Serializable {

    public String zone_id;    //区服ID
    public String product_id; //商品ID
    public String product_name; //商品名称

    public double money;        //金额

    public String char_id;     //游戏角色id
    public String account_id;  //登录账号id

    public String mark;
    public String game_order_id;
    public String game_role_id;

    public String channel_sign;  //渠道的唯一标识
    public String order_sdk; //sdk订单号

    public String sdk_order_id; //平台订单号

    public int payType;

    public PayInfoModel(double money,String product_id,
                        String product_name, String serverid,
                        String charid, String accountid,
                        String order_id,String order_sdk,int payType) {

        // Building the BigDecimal from the decimal string rather than the double avoids binary
        // fraction noise. ROUND_DOWN then cuts toward zero, e.g. 6.789 becomes 6.78 and -1.239
        // becomes -1.23.
        BigDecimal bg= new BigDecimal(""+money);
        // A null order_id throws here.
        String[] strings = order_id.split("-");

        this.money = bg.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        this.product_id = product_id;
        this.product_name = product_name;
        this.zone_id = serverid;
        this.char_id = charid;
        this.account_id = accountid;
        this.mark = order_id;
        // Only an id with exactly one "-" fills both fields: "A1-R9" gives "A1" and "R9", while
        // "A1" or "A-B-C" leave both null.
        if(strings.length == 2){
            game_order_id = strings[0];
            game_role_id = strings[1];
        }
        this.order_sdk = order_sdk;
        this.payType = payType;
    }

    /**
     * channel_sign, order_sdk, sdk_order_id, char_id and account_id are left out. Money goes in as
     * a string and the currency is fixed to CNY; transit_order_id and user_id are null when the
     * split gave other than two parts.
     */
    public HashMap<String,Object> getHashMap(){
        HashMap<String ,Object> jsonMap = new HashMap<>();
        jsonMap.put("zone_id",zone_id);
        jsonMap.put("mark",mark);
        jsonMap.put("transit_order_id",game_order_id);
        jsonMap.put("user_id",game_role_id);
        jsonMap.put("third_product_id",product_id);
        jsonMap.put("pay_type",payType);
        jsonMap.put("monetary_unit","CNY");
        jsonMap.put("money",""+money);
        jsonMap.put("subject",product_name);
        return jsonMap;
    }

}
