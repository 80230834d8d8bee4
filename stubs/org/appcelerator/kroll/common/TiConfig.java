// Stand-in for Titanium's TiConfig: the app's debug logging switch.
package org.appcelerator.kroll.common;

public class TiConfig
{
	public static boolean LOGD = false;
}
