/*
 * Wraps an Android Dialog that shows a message with an optional title and info line. buildView
 * must run after the dialog's layout is set: it looks up the views and hides the title, the info
 * line and the info container. The setters then fill in text and make their view visible. Until
 * buildView runs, the view fields are null, so the setters do nothing and set2DefaultMsg or
 * setFullMsg would fail.
 */
package com.pelnera.gameplatform.core.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnera.sunbornplatformsdk.mi.R;

/**
 * 自定义消息Dialog
 */
public class MsgDialog extends Dialog {
    private TextView mTitle;
    private TextView mMsg;
    private TextView mInfo;
    private RelativeLayout infoRelativeLayout;
    public MsgDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * 设置消息内容
     * @param msg 消息内容
     */
    public void setMsg(String msg){
        // The null check makes calls made before buildView silent no-ops.
        if(mMsg != null){
            mMsg.setText(msg);
        }
    }

    /**
     * 设置消息内容
     * @param strMsgId 消息内容
     */
    public void setMsg(int strMsgId){
        if(mMsg != null){
            mMsg.setText(strMsgId);
        }
    }

    /**
     * 构建View
     */
    public void buildView(){
        mMsg = findViewById(R.id.textView_pelnera_platform_dialog_msg_msg);
        infoRelativeLayout = findViewById(R.id.relativeLayout_unuse_pelnera_platform_dialog_info);
        mTitle = findViewById(R.id.textView_pelnera_platform_dialog_msg_title);
        mInfo=findViewById(R.id.textView_pelnera_platform_dialog_msg_info);
        set2DefaultMsg();
    }

    /**
     * Msg消息设置为默认
     */
    public void set2DefaultMsg(){
        // Unlike the setters, this does not null-check, so it depends on buildView having found
        // every view.
        infoRelativeLayout.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);
        mInfo.setVisibility(View.GONE);
    }

    /**
     * Msg消息设置为完整型
     */
    public void setFullMsg(){
        // Only reveals the container; the title and info stay hidden until setTitle or setInfo is
        // called.
        infoRelativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId){
        if (mTitle !=null){
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(titleId);
        }
    }

    /**
     * 设置标题文字
     * @param titleStr
     */
    public void setTitle(String titleStr){
        if(mTitle != null){
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(titleStr);
        }
    }

    public void setInfo(int infoId){
        if (mInfo !=null){
            mInfo.setVisibility(View.VISIBLE);
            mInfo.setText(infoId);
        }
    }

    public void setInfo(String infoStr){
        if(mInfo != null){
            mInfo.setVisibility(View.VISIBLE);
            mInfo.setText(infoStr);
        }
    }

}
