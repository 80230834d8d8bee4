// Stand-in for Titanium's Log: writes to Android's log.
package org.appcelerator.kroll.common;

public class Log
{
	public static int d(String tag, String msg)
	{
		return android.util.Log.d(tag, msg);
	}
}
