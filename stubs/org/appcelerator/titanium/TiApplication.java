// Stand-in for Titanium's TiApplication: the app's Application, which tracks its current activity.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the last resumed activity while it is paused and clears it only when that same activity is
 * destroyed; getInstance stays null until onCreate runs.
 */
public class TiApplication extends Application implements Application.ActivityLifecycleCallbacks
{
	private static TiApplication instance;
	private Activity currentActivity;

	public static TiApplication getInstance()
	{
		return instance;
	}

	public Activity getCurrentActivity()
	{
		return currentActivity;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		currentActivity = activity;
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
	@Override
	public void onActivityStarted(Activity activity) {}
	@Override
	public void onActivityPaused(Activity activity) {}
	@Override
	public void onActivityStopped(Activity activity) {}
	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
