/*
 * Titanium external-module entry point; bootstrap() only delegates to the native nativeBootstrap
 * method.
 */
package com.obsavio.alipay;

import org.appcelerator.kroll.KrollExternalModule;

public class Ti6AlipayAndroidModuleBootstrap implements KrollExternalModule
{
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
