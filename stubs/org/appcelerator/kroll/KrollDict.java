// Stand-in for Titanium's KrollDict: a JS object's properties as a map.
package org.appcelerator.kroll;

import java.util.HashMap;

import org.appcelerator.titanium.util.TiConvert;

public class KrollDict extends HashMap<String, Object>
{
	public String getString(String key)
	{
		return TiConvert.toString(get(key));
	}

	public Integer getInt(String key)
	{
		Object value = get(key);
		return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(String.valueOf(value));
	}
}
