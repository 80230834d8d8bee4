// The example: plays the Titanium app's part, as its generated code would. It starts with
// TiApplication as the app, runs each module's @Kroll.onAppCreate, loads and bootstraps the native
// modules, opens a window, requires the three modules by id and calls them as JS does.
// Start it with: mvn -B test -Dtest=TraderApp
package com.obsavio.trader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obsavio.alipay.Ti6AlipayAndroidModuleBootstrap;
import com.obsavio.alipay.Ti6AlipayAndroidModuleModule;
import com.obsavio.sharesdk.Ti9SharesdkAndroidModuleModule;
import com.obsavio.umeng.Ti9UmengAndroidModuleModule;

import java.util.HashMap;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TraderApp
{
	@Test
	public void start() throws Exception
	{
		TiApplication app = (TiApplication) RuntimeEnvironment.getApplication();
		KrollRuntime.appCreate(app, Ti6AlipayAndroidModuleModule.class, Ti9SharesdkAndroidModuleModule.class,
			Ti9UmengAndroidModuleModule.class);
		KrollRuntime.loadExternalModules(System.getProperty("ti.native.library"), new Ti6AlipayAndroidModuleBootstrap(),
			new com.obsavio.sharesdk.TiModuleBootstrap(), new com.obsavio.umeng.TiModuleBootstrap());
		Robolectric.buildActivity(Activity.class).setup();

		KrollModule umeng = KrollRuntime.require("com.obsavio.umeng");
		System.out.println("umeng getChannel(): " + KrollRuntime.callMethod(umeng, "getChannel"));
		KrollModule sharesdk = KrollRuntime.require("com.obsavio.sharesdk");
		System.out.println("sharesdk isWeixinInstalled(): " + KrollRuntime.callMethod(sharesdk, "isWeixinInstalled"));

		KrollModule alipay = KrollRuntime.require("com.obsavio.alipay");
		HashMap[] payResult = new HashMap[1];
		alipay.addEventListener("pay_result", (thisObject, event) -> payResult[0] = event);
		KrollRuntime.callMethod(alipay, "pay", "app_id=2021000000000000&out_trade_no=example-1");
		long deadline = System.currentTimeMillis() + 10000;
		while (payResult[0] == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("alipay pay_result event: " + payResult[0]);
	}
}
