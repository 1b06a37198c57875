package com.pelnera.gameplatform.core.listener;

/**
 * Results delivered to the game. On failure the login strings are null and money is 0, as each
 * method states.
 */
public interface PelneraSDKCallback {
    /**
     * 登录
     * @param result 返回状态码
     * @param msg  返回错误信息
     * @param openid 返回OpenId, 调用失败时，为null
     * @param accessToken 返回token, 调用失败时，为null
     * @param extenVal  返回扩展字段, 调用失败时，为null
     */
    void onLogin(int result,final String msg,String openid,String accessToken,String extenVal);

    /**
     * 退出
     */
    void onLogout();

    /**
     * 支付回调
     * @param result 返回状态码
     * @param msg  返回错误信息
     * @param money  支付金额, 调用失败时，为0
     * @param order_no  无意义
     */
    void onPay(int result,String msg,double money,String order_no);
}
