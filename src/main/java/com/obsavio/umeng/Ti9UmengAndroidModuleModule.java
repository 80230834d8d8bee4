/*
 * Bridges script calls to the Umeng analytics SDK. onAppCreate stores the application context that
 * the SDK calls use. initUmengTrack configures the SDK, switches page collection to manual and
 * sets the initialized flag. Until that flag is set, the page, lifecycle, logging and event
 * methods return without calling the SDK. Timed events are held in two maps keyed by the event id
 * plus its label or primary key: begin records the start time, and end reports the elapsed
 * milliseconds with the attributes.
 */
package com.obsavio.umeng;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Ti9UmengAndroidModule", id="com.obsavio.umeng")
public class Ti9UmengAndroidModuleModule extends KrollModule
{

	// Standard Debugging variables
	private static final String LCAT = "Ti9UmengAndroidModuleModule";
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * Static, so every module instance shares it; it stays null until onAppCreate runs.
	 */
	private static Context context = null;
	/**
	 * Per instance, set only by initUmengTrack and never cleared.
	 */
	private boolean isInitialized = false;
	/**
	 * Timed events begun and not yet ended: their start time and attributes, keyed by the event id
	 * with its label or primary key.
	 */
	private final HashMap<String, Long> eventStarts = new HashMap<String, Long>();
	/**
	 * Holds the same keys as eventStarts, because both entries are added together at begin and
	 * removed together at end.
	 */
	private final HashMap<String, HashMap<String, String>> eventAttributes = new HashMap<String, HashMap<String, String>>();

	public Ti9UmengAndroidModuleModule()
	{
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		context = app;
		Log.d(LCAT, "inside onAppCreate");
	}

	@Kroll.method
	public void preInit(String appKey, String channel){
		// Does not set isInitialized, so tracking calls stay no-ops until initUmengTrack runs.
		UMConfigure.preInit(context, appKey, channel);
	}

	// The second parameter is not used
	@Kroll.method
    public void initUmengTrack(String appKey, String ste, String channel){
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
		// In manual mode, pages are recorded only through the beginLogPageView and endLogPageView
		// calls.
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
		isInitialized = true;
    }
	
	// Returns the UMENG_CHANNEL meta-data value, or "tencent" when it is absent
	@Kroll.method
	public String getChannel(){
		String tencentMarketNo = "tencent";
		try {
			// GET_META_DATA is needed for metaData to be filled; without it the default would
			// always be returned.
			ApplicationInfo ainfo = context.getPackageManager().
				getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (ainfo != null && ainfo.metaData != null) {
				String tencentMarketNoFromConf = ainfo.metaData.getString("UMENG_CHANNEL");
				// An empty value also falls back to the default.
				if (tencentMarketNoFromConf != null && (!tencentMarketNoFromConf.isEmpty())) {
					tencentMarketNo = tencentMarketNoFromConf;
				}
			} 
		} 
		catch (PackageManager.NameNotFoundException ex) {
			// A missing package only prints the stack trace, and the default is still returned.
			ex.printStackTrace();
		}
		return tencentMarketNo; 
	}
	
	@Kroll.method
	public void beginLogPageView(String page) {
		// Calls made before initUmengTrack are dropped, not queued.
		if (!isInitialized) {
			return;
		}
		MobclickAgent.onPageStart(page);
	}

	@Kroll.method
	public void logPageView(String page, double sec) {
	}
	
	@Kroll.method
	public void endLogPageView(String page) {
		if (!isInitialized) {
			return;
		}
		MobclickAgent.onPageEnd(page);
	}

	@Kroll.method
	public void onResume() {
		if (!isInitialized) {
			return;
		}
		MobclickAgent.onResume(getActivity());
	}

	@Kroll.method
	public void onPause() {
		if (!isInitialized) {
			return;
		}
		MobclickAgent.onPause(getActivity());
	}
	
	@Kroll.method
	public KrollDict getTestDeviceInfo(){
		KrollDict result = new KrollDict();
		try {
			// Before init, or without a context, both keys are still present, with empty strings.
			if (isInitialized && context != null) {
				result.put("device_id", DeviceConfig.getDeviceIdForGeneral(context)); 
				result.put("mac", DeviceConfig.getMac(context));
			} 
			else{
				result.put("device_id", "");
				result.put("mac", "");
			}
		} catch (Exception e) {
			result.put("device_id", "");
			result.put("mac", "");
		}
		return result;
	}

	@Kroll.method
	public void setLogEnabled(boolean enabled) {
		if (!isInitialized) {
			return;
		}
		UMConfigure.setLogEnabled(enabled);
	}

	@Kroll.method
	public void event(Object event_id){
		if (!isInitialized) {
			return;
		}
		// String.valueOf turns a numeric id such as 12 into "12", and null into "null".
		MobclickAgent.onEvent(context, String.valueOf(event_id));
	}
	@Kroll.method
	public void eventWithLabel(Object event_id, Object label){
		if (!isInitialized) {
			return;
		}
		MobclickAgent.onEvent(context, String.valueOf(event_id), String.valueOf(label));
	}
	@Kroll.method
	public void eventWithAttributes(Object event_id, Object atributes){
		if (!isInitialized) {
			return;
		}
		// The attributes argument must be a Map, and it is forwarded as is.
		MobclickAgent.onEventObject(context, String.valueOf(event_id), (Map<String, Object>) atributes);
	}
	@Kroll.method
	public void beginEvent(Object event_id){
		// A plain begin uses the bare id as its key, matching endEvent, and stores an empty
		// attributes map.
		beginTimedEvent(String.valueOf(event_id), new HashMap<String, String>());
	}
	@Kroll.method
	public void endEvent(Object event_id){
		// The raw id is reported, while its string form finds the stored start.
		endTimedEvent(event_id, String.valueOf(event_id));
	}
	@Kroll.method
	public void beginEventWithLabel(Object event_id, Object label){
		// Example: id "buy" with label "red" gives the key "buy#red"; the label is also reported
		// as the "label" attribute.
		beginTimedEvent(event_id + "#" + label, labelMap(label));
	}
	@Kroll.method
	public void endEventWithLabel(Object event_id, Object label){
		endTimedEvent(event_id, event_id + "#" + label);
	}
	@Kroll.method
	public void beginEventWithPrimarykey(Object event_id, Object atributes, Object primarykey){
		HashMap<String, String> attributes = new HashMap<String, String>();
		// Keys and values are stored as strings, so a value of 3 becomes "3".
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) atributes).entrySet()) {
			attributes.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
		}
		// Keying by the primary key lets one id run as several overlapping timed events.
		beginTimedEvent(event_id + "#" + primarykey, attributes);
	}
	@Kroll.method
	public void endEventWithPrimarykey(Object event_id, Object primarykey){
		endTimedEvent(event_id, event_id + "#" + primarykey);
	}

	// A timed event starts with its begin call and reports the elapsed milliseconds at its end call.
	private void beginTimedEvent(String key, HashMap<String, String> attributes) {
		if (!isInitialized) {
			return;
		}
		// Beginning the same key again overwrites its start and attributes, so only the latest
		// begin is timed.
		eventStarts.put(key, SystemClock.elapsedRealtime());
		eventAttributes.put(key, attributes);
	}

	private void endTimedEvent(Object event_id, String key) {
		// A start is stored only after init, so none is found before it.
		Long start = eventStarts.remove(key);
		if (start == null) {
			return;
		}
		// Elapsed realtime is monotonic and includes deep sleep, so wall-clock changes do not
		// shift the duration. Example: a begin at 10000 ms and an end at 12500 ms reports 2500.
		int duration = (int) (SystemClock.elapsedRealtime() - start);
		// Removing both entries means a second end for the same key finds no start and reports
		// nothing.
		MobclickAgent.onEventValue(context, String.valueOf(event_id), eventAttributes.remove(key), duration);
	}

	private static HashMap<String, String> labelMap(Object label) {
		HashMap<String, String> attributes = new HashMap<String, String>();
		attributes.put("label", String.valueOf(label));
		return attributes;
	}
}
