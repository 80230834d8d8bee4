/*
 * Drives the alipay module's pay through PayTask, whose answer status a test can set, and checks
 * the pay_result event. Status 9000 gives result "success" with no error. Status 6001 gives
 * "fail", with the raw answer map under "error".
 */
package com.obsavio.alipay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.titanium.TiApplication;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlipayTest
{
	@After
	public void answerUnpaid()
	{
		// The status is a static field in PayTask, so it is reset to 6001 after each test;
		// otherwise the 9000 set by paidOrderSucceeds would leak into later tests.
		PayTask.setResultStatusForTest("6001");
	}

	// Pays as the app does, after onAppCreate and with a window open, and waits for pay_result.
	private static HashMap pay() throws Exception
	{
		KrollRuntime.appCreate((TiApplication) RuntimeEnvironment.getApplication(), Ti6AlipayAndroidModuleModule.class);
		Robolectric.buildActivity(Activity.class).setup();
		Ti6AlipayAndroidModuleModule module = new Ti6AlipayAndroidModuleModule();
		HashMap[] payResult = new HashMap[1];
		module.addEventListener("pay_result", (thisObject, event) -> payResult[0] = event);
		KrollRuntime.callMethod(module, "pay", "out_trade_no=1");
		// The loop sleeps 10 ms at a time and drains the main looper, so work posted there can
		// deliver pay_result. It stops once the event is set or 10 seconds pass; on a timeout pay
		// returns null.
		long deadline = System.currentTimeMillis() + 10000;
		while (payResult[0] == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return payResult[0];
	}

	@Test
	public void unpaidOrderFailsWithTheRawResult() throws Exception
	{
		HashMap event = pay();
		assertEquals("fail", event.get("result"));
		assertEquals("6001", ((Map) event.get("error")).get("resultStatus"));
	}

	@Test
	public void paidOrderSucceeds() throws Exception
	{
		PayTask.setResultStatusForTest("9000");
		HashMap event = pay();
		assertEquals("success", event.get("result"));
		assertNull(event.get("error"));
	}
}
