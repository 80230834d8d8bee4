/*
 * Opens WXEntryActivity with intents shaped like WeChat requests and checks which activity it
 * starts, if any. GET_MESSAGE with a message bundle launches the app's launcher activity.
 * SHOW_MESSAGE whose messageExt is a link in the app's trader scheme opens that link with a
 * numeric wxhash query parameter added. Any other text is shown as a toast, and nothing is
 * started.
 */
package com.obsavio.trader.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryTest
{
	// The host app's launcher activity.
	@Before
	public void registerLauncher()
	{
		// TraderActivity is registered with a MAIN/LAUNCHER filter, so a lookup of the package's
		// launch intent resolves to it.
		ComponentName launcher = new ComponentName("com.obsavio.trader", "com.obsavio.trader.TraderActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(packageManager).addActivityIfNotPresent(launcher);
		shadowOf(packageManager).addIntentFilterForActivity(launcher, filter);
	}

	// Opens WXEntryActivity as WeChat does and gives what it started.
	private static Intent request(int command, String messageExt, boolean withMessage)
	{
		Intent intent = new Intent().putExtra("command", command);
		if (withMessage) {
			Bundle message = new Bundle();
			message.putString("messageExt", messageExt);
			intent.putExtra("message", message);
		}
		// create() alone runs onCreate, where the handler reads the request and finishes.
		// getNextStartedActivity returns null when nothing was started.
		Activity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void getMessageLaunchesTheApp()
	{
		Intent started = request(WechatHandlerActivity.GET_MESSAGE, null, true);
		assertEquals("com.obsavio.trader.TraderActivity", started.getComponent().getClassName());
		// Without a message bundle, GET_MESSAGE starts nothing.
		assertNull(request(WechatHandlerActivity.GET_MESSAGE, null, false));
	}

	@Test
	public void showMessageOpensTraderLinksAndToastsOtherText()
	{
		Intent started = request(WechatHandlerActivity.SHOW_MESSAGE, "trader://app:8888/quote", true);
		assertEquals("com.obsavio.trader.TraderActivity", started.getComponent().getClassName());
		// When the link has no query, wxhash is joined with "?".
		assertTrue(started.getDataString().matches("trader://app:8888/quote\\?wxhash=\\d+"));
		started = request(WechatHandlerActivity.SHOW_MESSAGE, "trader://app:8888/quote?id=7", true);
		// When the link already has a query, wxhash is joined with "&" after the existing
		// parameters.
		assertTrue(started.getDataString().matches("trader://app:8888/quote\\?id=7&wxhash=\\d+"));
		assertNull(request(WechatHandlerActivity.SHOW_MESSAGE, "hello", true));
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertNull(request(WechatHandlerActivity.SHOW_MESSAGE, null, true));
		// A null messageExt neither starts an activity nor shows a toast, so the count stays at
		// the single "hello" toast.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
