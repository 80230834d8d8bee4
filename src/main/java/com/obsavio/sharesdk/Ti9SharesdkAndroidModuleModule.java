/*
 * Bridges ShareSDK to Titanium JavaScript. share() opens the one-click share sheet.
 * shareOnePlatform() shares straight to one named WeChat or QQ target. login() and logout() manage
 * the WeChat account, and isWeixinInstalled() checks the client. onAppCreate must run first so
 * share() has a context to show the sheet. Results reach JavaScript callbacks as a map with
 * success, cancel or error keys.
 */
package com.obsavio.sharesdk;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.v8.V8Function;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Ti9SharesdkAndroidModule", id="com.obsavio.sharesdk")
public class Ti9SharesdkAndroidModuleModule extends KrollModule
{

	// Standard Debugging variables
	private static final String LCAT = "Ti9SharesdkAndroidModuleModule";
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * Set only by onAppCreate and null until then; share() passes it to the share sheet.
	 */
	private static Context context = null;

	/**
	 * Static, so the setting is shared by every module instance; it is true by default, and QQ
	 * targets show unless JavaScript turns them off.
	 */
	private static boolean isQQEnabled = true;

	public Ti9SharesdkAndroidModuleModule()
	{
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
		context = app;
	}

	// Methods
	@Kroll.method
	public String example()
	{
		Log.d(LCAT, "example called");
		return "hello world";
	}

	// Properties
	@Kroll.getProperty
	public String getExampleProp()
	{
		Log.d(LCAT, "get example property");
		return "hello world";
	}

	@Kroll.setProperty
	public void setExampleProp(String value) {
		Log.d(LCAT, "set example property: " + value);
	}

	@Kroll.setProperty
	public void setQQEnabled(boolean isQQEnabled) {
		// share() reads the flag each time it builds the sheet, so a change applies from the next
		// call.
		Ti9SharesdkAndroidModuleModule.isQQEnabled = isQQEnabled;
	}

	@Kroll.method
	public void submitPolicyGrantResult(boolean agree){
		// Forwards the user's privacy-policy consent to MobSDK unchanged.
		MobSDK.submitPolicyGrantResult(agree);
	}

	@Kroll.method
	public void share(KrollDict data) {
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();


		String imageUrl = data.getString("imageUrl");
		// Only values starting with "http" are used; null or any other value falls back to the
		// fixed logo image.
		if (imageUrl!=null && imageUrl.startsWith("http")) {
			oks.setImageUrl(imageUrl);
		}else {
			oks.setImageUrl("http://img.shareapp.example/images/logo-300.png");
		}

		// title标题
		oks.setTitle(data.getString("title"));
		// titleUrl跳转链接
		oks.setTitleUrl(data.getString("url"));
		// text是分享文本
		oks.setText(data.getString("content"));
		// url链接
		oks.setUrl(data.getString("url"));
		// comment是我对这条分享的评论
		oks.setComment("");
		// site是分享此内容的网站名称
		oks.setSite("示例站点");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.shareapp.example");


		// The callback is wired only when it arrives as a V8Function; any other value is ignored,
		// and the share reports nothing back.
		if (data.containsKey("callback")) {
			Object callback = data.get("callback");
			if (callback instanceof  V8Function) {
				final V8Function callbackFun = (V8Function)callback;
				// One map is created per call and filled by whichever listener method fires.
				final HashMap<String, Object> event = new HashMap<String, Object>();
				// 设置分享事件回调
				oks.setCallback(new PlatformActionListener() {

					@Override
					public void onError(Platform plat, int action, Throwable t) {
						event.put("error", t.getMessage());
						callbackFun.call(getKrollObject(), event);
					}

					@Override
					public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
						event.put("platform", plat.getName());
						// Success is reported as the string "true", not a boolean, alongside the
						// platform name.
						event.put("success", "true");
						callbackFun.call(getKrollObject(), event);
					}

					@Override
					public void onCancel(Platform plat, int action) {
						event.put("cancel", "true");
						callbackFun.call(getKrollObject(), event);
					}
				});

			}

		}

		// Hides QQ and QZone together; shareOnePlatform does not read this flag.
		if (!isQQEnabled) {
			oks.addHiddenPlatform(QQ.NAME);
			oks.addHiddenPlatform(QZone.NAME);
		}

		// 启动分享GUI
		oks.show(context);
	}

	@Kroll.method
	public void login(KrollFunction callback) {

		// Unlike share(), login takes a KrollFunction argument directly instead of a V8Function
		// inside a dict.
		final HashMap<String, Object> event = new HashMap<String, Object>();
		Platform plat = ShareSDK.getPlatform(Wechat.NAME);
		// Drops any stored WeChat authorization before starting, so an earlier login is not
		// reused.
		plat.removeAccount(true);
		plat.SSOSetting(false);
		plat.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform actionPlatform, int action, Throwable t) {
				event.put("error", t.getMessage());
				callback.call(getKrollObject(), event);
			}

			@Override
			public void onComplete(Platform actionPlatform, int action, HashMap<String, Object> res) {
				// The user-info map is flattened with toString(), so JavaScript receives one
				// string, not an object.
				event.put("data", res.toString());
				callback.call(getKrollObject(), event);
			}

			@Override
			public void onCancel(Platform actionPlatform, int action) {
				event.put("cancel", "true");
				callback.call(getKrollObject(), event);
			}
		});
		// 授权并获取用户信息
		plat.showUser(null);
	}

	@Kroll.method
	public void shareOnePlatform(String platformName, KrollDict data) {

		Platform platform = null;
		// The JavaScript names map to ShareSDK platforms; for example, "weixin_moments" selects
		// WechatMoments.
		switch(platformName){
			case "weixin":
				platform = ShareSDK.getPlatform(Wechat.NAME);
				break;
			case "weixin_moments":
				platform = ShareSDK.getPlatform(WechatMoments.NAME);
				break;
			case "weixin_favorite":
				platform = ShareSDK.getPlatform(WechatFavorite.NAME);
				break;
			case "qq":
				platform = ShareSDK.getPlatform(QQ.NAME);
				break;
			case "qq_zone":
				platform = ShareSDK.getPlatform(QZone.NAME);
				break;
			default:
				break;
		}
		// An unknown platformName leaves platform null, and the method returns without sharing or
		// calling the callback.
		if (platform == null) { return; }

		Platform.ShareParams sp = new Platform.ShareParams();

		// Unlike share(), any non-null imageUrl is used as given; only null falls back to the
		// logo.
		if (data.getString("imageUrl") != null) {
			sp.setImageUrl(data.getString("imageUrl"));
		}else {
			sp.setImageUrl("http://img.shareapp.example/images/logo-300.png");
		}

		// title标题
		if (data.containsKey("title")) {
			sp.setTitle(data.getString("title"));
		}
		// titleUrl跳转链接
		if (data.containsKey("url")) {
			sp.setTitleUrl(data.getString("url"));
		}
		// text是分享文本
		if (data.containsKey("content")) {
			sp.setText(data.getString("content"));
		}
		// url链接
		if (data.containsKey("url")) {
			sp.setUrl(data.getString("url"));
		}
		// comment是我对这条分享的评论
		sp.setComment("");
		// site是分享此内容的网站名称
		sp.setSite("示例站点");
		// siteUrl是分享此内容的网站地址
		sp.setSiteUrl("http://www.shareapp.example");

		// Defaults to share type 4 when the dict has no shareType; a given value goes to the SDK
		// unchanged.
		if (data.containsKey("shareType")) {
			sp.setShareType(data.getInt("shareType"));
		}else {
			sp.setShareType(4);
		}

		// Mini-program fields apply only when miniprogramUserName is present. miniprogramPath is
		// then read even if absent, and miniprogramType defaults to 0.
		if (data.containsKey("miniprogramUserName")) {
			sp.setWxUserName(data.getString("miniprogramUserName"));
			sp.setWxPath(data.getString("miniprogramPath"));
			if(data.containsKey("miniprogramType")){
				sp.setWxMiniProgramType(data.getInt("miniprogramType"));
			}else {
				sp.setWxMiniProgramType(0);
			}
		}

		if (data.containsKey("callback")) {
			Object callback = data.get("callback");
			if (callback instanceof  V8Function) {
				final V8Function callbackFun = (V8Function)callback;
				final HashMap<String, Object> event = new HashMap<String, Object>();
				platform.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
						event.put("platform", plat.getName());
						event.put("success", "true");
						callbackFun.call(getKrollObject(), event);
					}

					@Override
					public void onError(Platform plat, int action, Throwable t) {
						event.put("error", t.getMessage());
						callbackFun.call(getKrollObject(), event);
					}

					@Override
					public void onCancel(Platform plat, int action) {
						event.put("cancel", "true");
						callbackFun.call(getKrollObject(), event);
					}
				});
			}
		}

		// Results come back only through the listener, so without a V8Function callback the caller
		// learns nothing of the outcome.
		platform.share(sp);
	}

	@Kroll.method
	public void logout() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
		// Only the WeChat account is cleared; QQ authorization is left as it is.
		plat.removeAccount(true);
	}

	@Kroll.method
	public String isWeixinInstalled() {
		// Returns the string "yes" or "no", not a boolean.
		return ShareSDK.getPlatform(Wechat.NAME).isClientValid() ? "yes" : "no";
    }
}
