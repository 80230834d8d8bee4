/*
 * Handles requests that the WeChat client forwards through the ShareSDK handler activity, and both
 * reopen this app through its own launch intent. A wake-up request only starts the app, and only
 * when a message is present. A show-message request passes the message's extra string on as the
 * intent's data URI when it has the app's scheme prefix, after appending a millisecond timestamp
 * parameter. Any other string is shown in a short toast.
 */
package com.obsavio.trader.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import java.util.Date;

public class WXEntryActivity extends WechatHandlerActivity {

    // 微信客户端主动拉活
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if(msg != null) {
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    // 微信客户端请求应用app显示消息
    public void onShowMessageFromWXReq(WXMediaMessage msg){
        if (msg != null) {
            if(msg.messageExt != null) {
                String messageExt = msg.messageExt;
                // 有“?”的话+“&wxhash=”否则+“?wxhash=”，为了区分不同的消息
                if(messageExt.startsWith("trader://app:8888/")){

                    String messageExt_= "";
                    if(messageExt.indexOf("?")==-1){
                        messageExt_ = messageExt +"?wxhash="+ (new Date()).getTime();
                    }
                    else{
                        messageExt_ = messageExt +"&wxhash="+ (new Date()).getTime();
                    }

                    Intent iViewMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    iViewMyself.setData(Uri.parse(messageExt_));
                    startActivity(iViewMyself);
                } else {
                    Toast.makeText(this, messageExt, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
