// Stand-in for Titanium's KrollAssetHelper: reads the app's assets.
package org.appcelerator.kroll.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.appcelerator.titanium.TiApplication;

/**
 * Reads an asset as UTF-8 text and gives null when opening or reading it fails.
 */
public class KrollAssetHelper
{
	public static String readAsset(String path)
	{
		try (InputStream in = TiApplication.getInstance().getAssets().open(path)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}
}
