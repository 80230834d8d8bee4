// Stand-in for ShareSDK's QZone platform, answered by the app com.tencent.mobileqq.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform
{
	public static final String NAME = "QZone";

	public QZone()
	{
		super(NAME, "com.tencent.mobileqq");
	}
}
