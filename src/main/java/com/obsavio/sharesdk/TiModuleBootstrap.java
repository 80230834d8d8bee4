/*
 * Titanium external-module entry point; bootstrap() only delegates to the native nativeBootstrap
 * method.
 */
package com.obsavio.sharesdk;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule
{
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
