package com.zalbevia.android.framework.model;

public interface BaseBean {

    /**
     * Called once the bean has been filled from a response.
     */
    void analyseData();
}
