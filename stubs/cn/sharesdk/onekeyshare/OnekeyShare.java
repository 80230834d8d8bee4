// Stand-in for ShareSDK's OnekeyShare: a plain menu of the platforms not hidden; the one picked
// shares the parameters set here.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class OnekeyShare
{
	private final Platform.ShareParams params = new Platform.ShareParams();
	private final HashSet<String> hiddenPlatforms = new HashSet<>();
	private PlatformActionListener callback;

	/**
	 * Empty in this stub; the real OnekeyShare turns off authorizing through the platform's client
	 * app.
	 */
	public void disableSSOWhenAuthorize() {}
	public void setTitle(String title) { params.setTitle(title); }
	public void setTitleUrl(String titleUrl) { params.setTitleUrl(titleUrl); }
	public void setText(String text) { params.setText(text); }
	public void setUrl(String url) { params.setUrl(url); }
	public void setImageUrl(String imageUrl) { params.setImageUrl(imageUrl); }
	public void setComment(String comment) { params.setComment(comment); }
	public void setSite(String site) { params.setSite(site); }
	public void setSiteUrl(String siteUrl) { params.setSiteUrl(siteUrl); }

	public void setCallback(PlatformActionListener callback)
	{
		this.callback = callback;
	}

	public void addHiddenPlatform(String name)
	{
		hiddenPlatforms.add(name);
	}

	public void show(Context context)
	{
		List<Platform> shown = new ArrayList<>();
		for (Platform platform : ShareSDK.getPlatformList()) {
			if (!hiddenPlatforms.contains(platform.getName())) {
				shown.add(platform);
			}
		}
		String[] names = shown.stream().map(Platform::getName).toArray(String[]::new);
		// A plain list dialog here, unlike the real OnekeyShare's own share panel.
		new AlertDialog.Builder(context).setItems(names, (dialog, which) -> {
			Platform platform = shown.get(which);
			if (callback != null) {
				platform.setPlatformActionListener(callback);
			}
			platform.share(params);
		}).show();
	}
}
