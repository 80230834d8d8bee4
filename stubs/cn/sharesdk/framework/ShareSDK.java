// Stand-in for ShareSDK: the platforms by name.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.LinkedHashMap;

public class ShareSDK
{
	private static final LinkedHashMap<String, Platform> platforms = new LinkedHashMap<>();

	static {
		// Only these five platforms exist here; the real ShareSDK holds every configured platform.
		for (Platform platform : new Platform[] { new Wechat(), new WechatMoments(), new WechatFavorite(), new QQ(), new QZone() }) {
			platforms.put(platform.getName(), platform);
		}
	}

	public static Platform getPlatform(String name)
	{
		return platforms.get(name);
	}

	public static Platform[] getPlatformList()
	{
		return platforms.values().toArray(new Platform[0]);
	}
}
