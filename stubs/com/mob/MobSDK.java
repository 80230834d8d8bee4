// Stand-in for MobSDK: holds the user's answer to the privacy policy and the app's context.
package com.mob;

import android.app.ActivityThread;
import android.content.Context;

public class MobSDK
{
	private static boolean policyGranted;

	public static void submitPolicyGrantResult(boolean granted)
	{
		policyGranted = granted;
	}

	public static boolean isPolicyGranted()
	{
		return policyGranted;
	}

	public static Context getContext()
	{
		return ActivityThread.currentApplication();
	}
}
