package com.zalbevia.android.framework.service;

/**
 * What every service that ServiceManage registers implements.
 */
public interface FrameworkService {
}
