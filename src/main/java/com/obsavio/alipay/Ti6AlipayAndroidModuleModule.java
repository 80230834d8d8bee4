/*
 * Exposes pay(orderInfo) to JavaScript and reports the outcome as a "pay_result" event. The SDK's
 * payV2 runs on a new background thread. The worker does not fire the event itself: it posts the
 * result map to mHandler in a Message tagged SDK_PAY_FLAG, and handleMessage builds the event from
 * there. onAppCreate must run before pay(), because the worker builds its PayTask from appContext.
 */
package com.obsavio.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name = "Ti6AlipayAndroidModule", id = "com.obsavio.alipay")
public class Ti6AlipayAndroidModuleModule extends KrollModule {
	private static final String LCAT = "Ti6AlipayAndroidModuleModule";
	private static final boolean DBG = TiConfig.LOGD;
	private static TiApplication appContext = null;

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;

	public Ti6AlipayAndroidModuleModule() {
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
		appContext = app;
	}

	@Kroll.method
	public void pay(final String orderInfo) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(appContext.getCurrentActivity());
				// payV2 blocks this worker thread until the payment flow returns its result map.
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only SDK_PAY_FLAG messages are handled; any other what value reaches default and is
			// dropped without an event.
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				HashMap<String, Object> event = new HashMap<String, Object>();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					event.put("result", "success");
					fireEvent("pay_result", event);
				} else {
					event.put("result", "fail");
					// On failure the whole raw SDK result map goes out as error, not just the
					// parsed status, so JavaScript sees every key the SDK returned.
					event.put("error", msg.obj);
					fireEvent("pay_result", event);
				}
				break;
			}
			default:
				break;
			}
		};
	};
}
