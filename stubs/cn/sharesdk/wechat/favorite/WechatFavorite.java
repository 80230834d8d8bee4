// Stand-in for ShareSDK's WechatFavorite platform, answered by the app com.tencent.mm.
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform
{
	public static final String NAME = "WechatFavorite";

	public WechatFavorite()
	{
		super(NAME, "com.tencent.mm");
	}
}
