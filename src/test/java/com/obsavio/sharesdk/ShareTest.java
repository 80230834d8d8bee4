/*
 * Tests the sharesdk module against the ShareSDK classes. Before each test, WeChat and QQ are
 * installed in Robolectric's package manager and the privacy policy is granted. Results come back
 * in one of two ways. If the share data holds a "callback" V8Function, Callback records each call.
 * If it has none, the platforms answer recorder, which keeps the last completed result in shared.
 */
package com.obsavio.sharesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollObject;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Function;
import org.appcelerator.titanium.TiApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	/**
	 * JUnit builds a new ShareTest for each test, so module, the recorded calls and shared all
	 * start empty every time.
	 */
	private final Ti9SharesdkAndroidModuleModule module = new Ti9SharesdkAndroidModuleModule();
	private final Callback callback = new Callback();
	private HashMap<String, Object> shared;

	/**
	 * Plays the JS callback. Each call's arguments are copied into a new map, so a later change to
	 * the caller's map cannot alter a recorded call.
	 */
	private static class Callback extends V8Function
	{
		final List<HashMap<String, Object>> calls = new ArrayList<>();

		@Override
		public Object call(KrollObject krollObject, HashMap args)
		{
			return calls.add(new HashMap<String, Object>(args));
		}
	}

	// Stands for whatever listened to a platform before the module shares without a callback.
	private final PlatformActionListener recorder = new PlatformActionListener() {
		// For a share, the result is the ShareParams map itself, so tests can read back the keys
		// the module set on it.
		public void onComplete(Platform platform, int action, HashMap<String, Object> result) { shared = result; }
		public void onError(Platform platform, int action, Throwable error) {}
		public void onCancel(Platform platform, int action) {}
	};

	@Before
	public void appCreate() throws Exception
	{
		KrollRuntime.appCreate((TiApplication) RuntimeEnvironment.getApplication(), Ti9SharesdkAndroidModuleModule.class);
		install("com.tencent.mm");
		install("com.tencent.mobileqq");
		// The privacy policy is granted by default; the test that needs a refusal withdraws it
		// itself.
		module.submitPolicyGrantResult(true);
		module.setQQEnabled(true);
		// ShareSDK keeps its platforms in a static map, so they outlive each test. An earlier
		// share menu may have left a callback set as some platform's listener. Resetting every
		// platform to recorder keeps that old callback from answering in this test.
		for (Platform platform : ShareSDK.getPlatformList()) {
			platform.setPlatformActionListener(recorder);
		}
	}

	/**
	 * A bare PackageInfo carrying only the package name is enough for Platform.isClientValid to
	 * find the app.
	 */
	private static void install(String packageName)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * The callback is added only when asked, which lets each test pick between the callback route
	 * and the recorder route.
	 */
	private KrollDict data(boolean withCallback)
	{
		KrollDict data = new KrollDict();
		data.put("title", "Gold");
		data.put("url", "https://trader.example/gold");
		data.put("content", "Up 2%");
		data.put("imageUrl", "ftp://trader.example/gold.png");
		if (withCallback) {
			data.put("callback", callback);
		}
		return data;
	}

	@Test
	public void templateGreets()
	{
		assertEquals("hello world", module.example());
		assertEquals("hello world", module.getExampleProp());
	}

	@Test
	public void nothingIsSharedOrLoggedInWithoutThePrivacyGrant()
	{
		module.submitPolicyGrantResult(false);
		module.shareOnePlatform("weixin", data(true));
		module.login(callback);
		// Both the share and the login answer through the callback with an "error" key, one call
		// each.
		assertEquals(2, callback.calls.size());
		assertTrue(callback.calls.get(0).containsKey("error"));
		assertTrue(callback.calls.get(1).containsKey("error"));
	}

	@Test
	public void shareMenuSharesToThePickedPlatform()
	{
		module.share(data(true));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// The menu lists platforms in ShareSDK's registration order, so item 3 is QQ.
		assertEquals("[Wechat, WechatMoments, WechatFavorite, QQ, QZone]", Arrays.toString(shadowOf(menu).getItems()));
		shadowOf(menu).clickOnItem(3);
		assertEquals("QQ", callback.calls.get(0).get("platform"));
		// Success is reported as the string "true", not as a Boolean.
		assertEquals("true", callback.calls.get(0).get("success"));
	}

	@Test
	public void shareMenuWithoutQQSharesTheDataWithTheDefaultLogo()
	{
		module.setQQEnabled(false);
		module.share(data(false));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("[Wechat, WechatMoments, WechatFavorite]", Arrays.toString(shadowOf(menu).getItems()));
		shadowOf(menu).clickOnItem(0);
		assertEquals("Gold", shared.get("title"));
		assertEquals("https://trader.example/gold", shared.get("titleUrl"));
		assertEquals("Up 2%", shared.get("text"));
		// With no callback, the menu share carries the default logo as imageUrl, not the ftp image
		// given in the data.
		assertEquals("http://img.shareapp.example/images/logo-300.png", shared.get("imageUrl"));
	}

	@Test
	public void shareOnePlatformSharesTheDataDirectly()
	{
		// The key "qq_zone" selects the QZone platform.
		module.shareOnePlatform("qq_zone", data(true));
		assertEquals("QZone", callback.calls.get(0).get("platform"));
		KrollDict data = data(false);
		data.put("miniprogramUserName", "gh_trader");
		// With a miniprogramUserName set, "weixin_moments" keeps the given imageUrl and also sets
		// shareType 4, wxUserName and wxMiniProgramType 0.
		module.shareOnePlatform("weixin_moments", data);
		assertEquals("ftp://trader.example/gold.png", shared.get("imageUrl"));
		assertEquals(4, shared.get("shareType"));
		assertEquals("gh_trader", shared.get("wxUserName"));
		assertEquals(0, shared.get("wxMiniProgramType"));
		module.shareOnePlatform("weibo", data(true));
		// "weibo" matches no platform here, so the callback gets no further call and the count
		// stays at the one QZone call.
		assertEquals(1, callback.calls.size());
	}

	@Test
	public void loginGivesTheUserAndLogoutForgetsIt()
	{
		module.login(callback);
		// Login answers through Wechat's showUser, and the user map appears under "data"; its
		// string form holds the userID entry.
		assertTrue(callback.calls.get(0).get("data").toString().contains("userID="));
		assertTrue(ShareSDK.getPlatform(Wechat.NAME).isAuthValid());
		// Logout removes the Wechat account, so isAuthValid turns false again.
		module.logout();
		assertFalse(ShareSDK.getPlatform(Wechat.NAME).isAuthValid());
	}

	@Test
	public void weixinInstalledFollowsTheDevice()
	{
		assertEquals("yes", module.isWeixinInstalled());
		// Once com.tencent.mm is removed, isWeixinInstalled answers "no" and a Wechat login
		// reports an error.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
		assertEquals("no", module.isWeixinInstalled());
		module.login(callback);
		assertTrue(callback.calls.get(0).containsKey("error"));
	}
}
