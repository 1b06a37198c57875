/*
 * Base for server result beans: holds an error code string set at construction, which analyseData
 * replaces from an attached ReportErrorBean. The constructor is package-private, so subclasses
 * must sit in this package.
 */
package com.pelnera.gameplatform.core.module;

import com.zalbevia.android.framework.model.BaseBean;

public class BaseResultBean implements BaseBean {

    private String mErrorCode = "";

    BaseResultBean(String errocode){
        mErrorCode = errocode;
    }

    public String getErrorCode(){
        return mErrorCode;
    }

    @Override
    public void analyseData() {
        if(getErrorReport() == null){
            mErrorCode = "";
            return;
        }
        // Analysis always overwrites the constructor value. No report gives "", a report with a
        // null message gives "0", and otherwise the message text itself becomes the code.
        mErrorCode = getErrorReport().getError_msg()==null?"0":getErrorReport().getError_msg();
    }

    private ReportErrorBean errorReport;

    private ReportErrorBean getErrorReport() {
        return errorReport;
    }

    public void setErrorReport(ReportErrorBean reportError) {
        this.errorReport = reportError;
    }
}
