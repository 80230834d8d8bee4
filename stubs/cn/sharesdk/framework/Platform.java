// Stand-in for ShareSDK's Platform, a sign-in and sharing service that is not rebuilt: a platform
// holds an account and answers through its listener; it reports onError until the privacy policy
// is granted and while its app is not installed on the device.
package cn.sharesdk.framework;

import android.content.pm.PackageManager;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.UUID;

public class Platform
{
	public static final int ACTION_USER_INFOR = 8;
	public static final int SHARE = 9;

	private final String name;
	private final String appPackage;
	private PlatformActionListener listener;
	private String userId;

	protected Platform(String name, String appPackage)
	{
		this.name = name;
		this.appPackage = appPackage;
	}

	public String getName()
	{
		return name;
	}

	public boolean isClientValid()
	{
		try {
			MobSDK.getContext().getPackageManager().getPackageInfo(appPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public boolean isAuthValid()
	{
		return userId != null;
	}

	public void removeAccount(boolean removeCookie)
	{
		userId = null;
	}

	/**
	 * The flag is ignored in this stub; in the real ShareSDK, SSOSetting(true) turns off signing
	 * in through the platform's client app.
	 */
	public void SSOSetting(boolean disabled)
	{
	}

	public void setPlatformActionListener(PlatformActionListener listener)
	{
		this.listener = listener;
	}

	/**
	 * This stub answers at once with a made-up userID, while the real ShareSDK fetches the user's
	 * details from the platform.
	 */
	public void showUser(String account)
	{
		if (canAct(ACTION_USER_INFOR)) {
			if (userId == null) {
				userId = UUID.randomUUID().toString();
			}
			HashMap<String, Object> user = new HashMap<>();
			user.put("userID", userId);
			listener.onComplete(this, ACTION_USER_INFOR, user);
		}
	}

	public void share(ShareParams params)
	{
		if (canAct(SHARE)) {
			listener.onComplete(this, SHARE, params);
		}
	}

	private boolean canAct(int action)
	{
		String error = !MobSDK.isPolicyGranted() ? "privacy policy not granted"
			: isClientValid() ? null : name + " client is not installed";
		if (error != null && listener != null) {
			listener.onError(this, action, new Throwable(error));
		}
		return error == null && listener != null;
	}

	public static class ShareParams extends HashMap<String, Object>
	{
		public void setTitle(String title) { put("title", title); }
		public void setTitleUrl(String titleUrl) { put("titleUrl", titleUrl); }
		public void setText(String text) { put("text", text); }
		public void setUrl(String url) { put("url", url); }
		public void setImageUrl(String imageUrl) { put("imageUrl", imageUrl); }
		public void setComment(String comment) { put("comment", comment); }
		public void setSite(String site) { put("site", site); }
		public void setSiteUrl(String siteUrl) { put("siteUrl", siteUrl); }
		public void setShareType(int shareType) { put("shareType", shareType); }
		public void setWxUserName(String userName) { put("wxUserName", userName); }
		public void setWxPath(String path) { put("wxPath", path); }
		public void setWxMiniProgramType(int type) { put("wxMiniProgramType", type); }
	}
}
