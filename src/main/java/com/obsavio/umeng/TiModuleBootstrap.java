/*
 * Titanium calls bootstrap, which hands off to a native method to register the module.
 */
package com.obsavio.umeng;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule
{
	public void bootstrap()
	{
		nativeBootstrap();
	};
	
	private native void nativeBootstrap();
}
