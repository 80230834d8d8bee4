// Stand-in for ShareSDK's WechatHandlerActivity: reads WeChat's request from the intent that opened
// it ("command" GET_MESSAGE or SHOW_MESSAGE, and a "message" bundle holding "messageExt") and hands
// it to the subclass.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity
{
	public static final int GET_MESSAGE = 3;
	public static final int SHOW_MESSAGE = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle message = getIntent().getBundleExtra("message");
		WXMediaMessage msg = null;
		if (message != null) {
			msg = new WXMediaMessage();
			msg.messageExt = message.getString("messageExt");
		}
		int command = getIntent().getIntExtra("command", 0);
		if (command == GET_MESSAGE) {
			onGetMessageFromWXReq(msg);
		} else if (command == SHOW_MESSAGE) {
			onShowMessageFromWXReq(msg);
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {}
}
