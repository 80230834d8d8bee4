// Stand-in for Alipay's PayTask, a billing service that is not rebuilt: every payment answers
// unpaid (resultStatus 6001, the user cancelled) unless a test sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask
{
	private static String resultStatus = "6001";

	public PayTask(Activity activity)
	{
	}

	public static void setResultStatusForTest(String status)
	{
		resultStatus = status;
	}

	public Map<String, String> payV2(String orderInfo, boolean showPayLoading)
	{
		Map<String, String> result = new HashMap<>();
		result.put("resultStatus", resultStatus);
		result.put("result", "");
		result.put("memo", "");
		return result;
	}
}
