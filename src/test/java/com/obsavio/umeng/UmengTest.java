/*
 * Tests the umeng module against UMConfigure and DeviceConfig, with MobclickAgent's static methods
 * mocked by Mockito for each test. It checks that preInit and initUmengTrack pass key, channel and
 * manual page mode to the SDK. It checks that getChannel falls back to "tencent", and that every
 * tracking call made before init is dropped. It also checks that pages, sessions, events and timed
 * events reach MobclickAgent with the expected arguments once init has run.
 */
package com.obsavio.umeng;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.never;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.titanium.TiApplication;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UmengTest
{
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Mockito allows only one open static mock of a class per thread. closeAgent closes this one
	 * after every test so the next test's mockStatic can open again.
	 */
	private MockedStatic<MobclickAgent> agent;
	private Ti9UmengAndroidModuleModule module;

	@Before
	public void appCreate() throws Exception
	{
		KrollRuntime.appCreate((TiApplication) app, Ti9UmengAndroidModuleModule.class);
		agent = Mockito.mockStatic(MobclickAgent.class);
		module = new Ti9UmengAndroidModuleModule();
	}

	@After
	public void closeAgent()
	{
		agent.close();
	}

	private void init()
	{
		// Tests that need the SDK running call this first, with a fixed key and the channel
		// "store".
		module.initUmengTrack("5f0000000000000000000001", "", "store");
	}

	@Test
	public void preInitHandsKeyAndChannelToTheSdk()
	{
		module.preInit("app-key", "store");
		assertEquals("app-key", UMConfigure.sAppkey);
		assertEquals("store", UMConfigure.sChannel);
	}

	@Test
	public void initUmengTrackInitsTheSdkInManualPageMode()
	{
		init();
		assertTrue(UMConfigure.getInitStatus());
		agent.verify(() -> MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL));
	}

	@Test
	public void channelIsTheMetaDataElseTencent()
	{
		// With no metadata the channel is "tencent". An empty UMENG_CHANNEL falls back the same
		// way, so only a non-empty value is returned.
		assertEquals("tencent", module.getChannel());
		// The metadata is put on the package manager's own ApplicationInfo, so the module sees it
		// when it asks the package manager.
		ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
		info.metaData = new Bundle();
		info.metaData.putString("UMENG_CHANNEL", "");
		assertEquals("tencent", module.getChannel());
		info.metaData.putString("UMENG_CHANNEL", "huawei");
		assertEquals("huawei", module.getChannel());
	}

	@Test
	public void nothingReachesTheSdkBeforeInit()
	{
		// Logging starts off, so the assertFalse below shows that setLogEnabled(true) made before
		// init never reached UMConfigure.
		UMConfigure.setLogEnabled(false);
		module.setLogEnabled(true);
		module.beginLogPageView("home");
		module.endLogPageView("home");
		module.onResume();
		module.onPause();
		module.event("buy");
		module.beginEvent("load");
		// beginEvent runs before init and endEvent after it. No onEventValue follows, which shows
		// that the dropped begin leaves nothing for the end to close.
		init();
		module.endEvent("load");
		agent.verify(() -> MobclickAgent.onEventValue(any(), any(), any(), anyInt()), never());
		agent.verify(() -> MobclickAgent.onPageStart(any()), never());
		agent.verify(() -> MobclickAgent.onResume(any()), never());
		agent.verify(() -> MobclickAgent.onEvent(any(Context.class), anyString()), never());
		assertFalse(UMConfigure.isDebugLog());
		// A module on which init was never called reports mac as an empty string.
		assertEquals("", new Ti9UmengAndroidModuleModule().getTestDeviceInfo().get("mac"));
	}

	@Test
	public void pagesAndSessionsAreTracked()
	{
		init();
		// setup() makes this the resumed activity, and the verifications below expect it as the
		// argument to MobclickAgent.onResume and onPause.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		module.beginLogPageView("home");
		module.endLogPageView("home");
		module.onResume();
		module.onPause();
		agent.verify(() -> MobclickAgent.onPageStart("home"));
		agent.verify(() -> MobclickAgent.onPageEnd("home"));
		agent.verify(() -> MobclickAgent.onResume(screen));
		agent.verify(() -> MobclickAgent.onPause(screen));
	}

	@Test
	public void logSwitchAndDeviceInfoFollowTheSdk()
	{
		init();
		module.setLogEnabled(true);
		assertTrue(UMConfigure.isDebugLog());
		module.setLogEnabled(false);
		assertFalse(UMConfigure.isDebugLog());
		KrollDict info = module.getTestDeviceInfo();
		assertEquals(DeviceConfig.getDeviceIdForGeneral(app), info.get("device_id"));
		assertEquals(DeviceConfig.getMac(app), info.get("mac"));
	}

	@Test
	public void eventsAreRecorded()
	{
		init();
		HashMap<String, Object> attributes = new HashMap<>();
		attributes.put("price", 9.5);
		// A numeric event id reaches the SDK as its string form, here "7".
		module.event(7);
		module.eventWithLabel("buy", "gold");
		module.eventWithAttributes("buy", attributes);
		agent.verify(() -> MobclickAgent.onEvent(app, "7"));
		agent.verify(() -> MobclickAgent.onEvent(app, "buy", "gold"));
		agent.verify(() -> MobclickAgent.onEventObject(app, "buy", attributes));
	}

	@Test
	public void timedEventsReportTheirDuration()
	{
		init();
		module.beginEvent("load");
		module.beginEventWithLabel("load", "cold");
		module.beginEventWithPrimarykey("view", Map.of("screen", "home"), "k1");
		// Under Robolectric, SystemClock.sleep advances the simulated clock without real waiting,
		// so each measured duration is exactly 1500 ms.
		SystemClock.sleep(1500);
		module.endEvent("load");
		module.endEventWithLabel("load", "cold");
		module.endEventWithPrimarykey("view", "k1");
		// "k2" was never begun, so ending it reports nothing. times(3) confirms that only the
		// three begun events were reported.
		module.endEventWithPrimarykey("view", "k2");
		// A plain timed event reports an empty map, a labelled one puts its label under "label",
		// and a primary-keyed one reports the map given at begin.
		agent.verify(() -> MobclickAgent.onEventValue(app, "load", Map.of(), 1500));
		agent.verify(() -> MobclickAgent.onEventValue(app, "load", Map.of("label", "cold"), 1500));
		agent.verify(() -> MobclickAgent.onEventValue(app, "view", Map.of("screen", "home"), 1500));
		agent.verify(() -> MobclickAgent.onEventValue(any(), any(), any(), anyInt()), Mockito.times(3));
	}
}
