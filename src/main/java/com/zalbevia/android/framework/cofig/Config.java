package com.zalbevia.android.framework.cofig;

/**
 * A config that ConfigFrameworkService fills from resources, between init() and afterInit().
 */
public abstract class Config {

    public abstract void init();

    public abstract void afterInit();
}
