// Stand-in for Titanium's KrollProxy: keeps a JS object's properties and event listeners.
package org.appcelerator.kroll;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.titanium.TiApplication;

/**
 * Stores creation options and calls Java listeners directly, so fireEvent needs data to be a
 * HashMap; getActivity always gives the app's current activity, whereas Titanium first uses the
 * proxy's own activity.
 */
public class KrollProxy
{
	private final KrollDict properties = new KrollDict();
	private final HashMap<String, List<KrollFunction>> listeners = new HashMap<>();
	private final KrollObject krollObject = new KrollObject();

	public void handleCreationDict(KrollDict options)
	{
		properties.putAll(options);
	}

	public boolean hasProperty(String name)
	{
		return properties.containsKey(name);
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public KrollObject getKrollObject()
	{
		return krollObject;
	}

	public Activity getActivity()
	{
		return TiApplication.getInstance().getCurrentActivity();
	}

	public void addEventListener(String eventName, KrollFunction listener)
	{
		listeners.computeIfAbsent(eventName, name -> new ArrayList<>()).add(listener);
	}

	public boolean fireEvent(String eventName, Object data)
	{
		List<KrollFunction> eventListeners = listeners.getOrDefault(eventName, new ArrayList<>());
		for (KrollFunction listener : eventListeners) {
			listener.call(krollObject, (HashMap) data);
		}
		return !eventListeners.isEmpty();
	}
}
