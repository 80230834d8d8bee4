// Stand-in for WeChat's WXMediaMessage: the message of a request from WeChat.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage
{
	public String messageExt;
}
