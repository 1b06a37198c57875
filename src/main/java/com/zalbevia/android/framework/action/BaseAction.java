/*
 * Runs an action's lifecycle callbacks on a Handler, by default one bound to the main looper, and
 * forwards them to an optional BaseActionResultCallBack. The constructor creates an ActionContext
 * and has the IOC service inject this action. Success, cancel and error each post a runnable that
 * calls the matching listener method and then onFinish. onFinish posts a second runnable, so on
 * one looper the finish callback always comes after the outcome callback. release drops the
 * listener, so runnables that run later deliver nothing.
 */
package com.zalbevia.android.framework.action;

import android.os.Handler;
import android.os.Looper;

import com.zalbevia.android.framework.action.callback.BaseActionResultCallBack;
import com.zalbevia.android.framework.context.ActionContext;

public class BaseAction {

    protected String TAG = getClass().getSimpleName();

    private ActionContext mActionContext;

    private Handler mHandler;

    private BaseActionResultCallBack mBaseActionResultCallBack;

    public BaseAction() {
        mActionContext = new ActionContext();
        // This runs inside the base constructor, before subclass field initializers, so a subclass
        // field with an explicit initializer gets that value after injection.
        mActionContext.injectActionSelf(this);
    }

    public void setBaseActionResultCallBack(BaseActionResultCallBack listener) {
        mBaseActionResultCallBack = listener;
    }

    /**
     * 开始执行
     */
    public void onBegin() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the runnable runs, not when it is posted, so a
                // release() in between suppresses the callback.
                if (null != mBaseActionResultCallBack) {
                    mBaseActionResultCallBack.onBegin(BaseAction.this);
                }
            }
        });
    }

    /**
     * 执行成功
     */
    public void onSuccess() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBaseActionResultCallBack) {
                    mBaseActionResultCallBack.onSuccess(BaseAction.this);
                }

                // onFinish posts its own runnable, so it queues behind anything already on the
                // handler instead of running inline.
                onFinish();
            }
        });
    }

    /**
     * 执行取消
     */
    public void onCancel() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBaseActionResultCallBack) {
                    mBaseActionResultCallBack.onCancel(BaseAction.this);
                }

                onFinish();
            }
        });
    }

    /**
     * 执行出错
     */
    public void onError() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBaseActionResultCallBack) {
                    mBaseActionResultCallBack.onError(BaseAction.this);
                }

                onFinish();
            }
        });
    }

    /**
     * 成功、取消或出错结束时均会调用
     */
    public void onFinish() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBaseActionResultCallBack) {
                    mBaseActionResultCallBack.onFinish(BaseAction.this);
                }
            }
        });
    }

    public void release() {
        mBaseActionResultCallBack = null;
    }

    /**
     * Package-private, so only this package can supply a handler; it must be set before the first
     * callback, or getHandler creates the main-looper handler.
     */
    void setHandler(Handler handler) {
        mHandler = handler;
    }

    private Handler getHandler() {
        if (null == mHandler) {
            // The lock is the class object, so every action instance shares it while creating its
            // handler.
            synchronized (BaseAction.class) {
                if (null == mHandler) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mHandler;
    }


}
