/*
 * Checks what the Titanium host sees of the three modules. Loading their bootstraps lets require
 * turn each module id into an instance of that module's class. The sharesdk and umeng source
 * providers give the same script with or without a path argument. Each example view proxy builds a
 * composite layout that fills its parent and takes its arrangement from the "layout" creation
 * property.
 */
package com.obsavio;

import static org.junit.Assert.*;

import android.app.Activity;

import com.obsavio.alipay.Ti6AlipayAndroidModuleBootstrap;
import com.obsavio.alipay.Ti6AlipayAndroidModuleModule;
import com.obsavio.sharesdk.Ti9SharesdkAndroidModuleModule;
import com.obsavio.umeng.Ti9UmengAndroidModuleModule;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// What the Titanium host meets of each module: its bootstrap, its CommonJS source and its view proxy.
@RunWith(RobolectricTestRunner.class)
public class HostTest
{
	@Test
	public void eachBootstrapRegistersItsModule() throws Exception
	{
		// The native library path comes from the ti.native.library system property, so the test
		// run has to supply it.
		KrollRuntime.loadExternalModules(System.getProperty("ti.native.library"), new Ti6AlipayAndroidModuleBootstrap(),
			new com.obsavio.sharesdk.TiModuleBootstrap(), new com.obsavio.umeng.TiModuleBootstrap());
		assertTrue(KrollRuntime.require("com.obsavio.alipay") instanceof Ti6AlipayAndroidModuleModule);
		assertTrue(KrollRuntime.require("com.obsavio.sharesdk") instanceof Ti9SharesdkAndroidModuleModule);
		assertTrue(KrollRuntime.require("com.obsavio.umeng") instanceof Ti9UmengAndroidModuleModule);
	}

	@Test
	public void sourceProvidersReadTheModuleScript()
	{
		String script = "module.exports = {};\n";
		assertEquals(script, new com.obsavio.sharesdk.CommonJsSourceProvider().getSourceCode());
		// The path still holds the literal ${moduleid} placeholder, and the provider is expected
		// to return the same script as the call without a path.
		assertEquals(script, new com.obsavio.sharesdk.CommonJsSourceProvider().getSourceCode("${moduleid}/com.obsavio.sharesdk"));
		assertEquals(script, new com.obsavio.umeng.CommonJsSourceProvider().getSourceCode());
		assertEquals(script, new com.obsavio.umeng.CommonJsSourceProvider().getSourceCode("${moduleid}/com.obsavio.umeng"));
	}

	@Test
	public void exampleViewsAreArrangedByLayoutAndFillTheirParent()
	{
		// An activity is set up first so that proxy.getActivity() has one to hand to createView in
		// the helper below.
		Robolectric.buildActivity(Activity.class).setup();
		for (TiViewProxy proxy : new TiViewProxy[] { new com.obsavio.sharesdk.ExampleProxy(), new com.obsavio.umeng.ExampleProxy() }) {
			// The layout names are matched case-sensitively: "Horizontal" with a capital falls
			// back to DEFAULT, while "horizontal" and "vertical" map to their own arrangements.
			assertEquals(LayoutArrangement.DEFAULT, arrangement(proxy, "Horizontal"));
			assertEquals(LayoutArrangement.HORIZONTAL, arrangement(proxy, "horizontal"));
			assertEquals(LayoutArrangement.VERTICAL, arrangement(proxy, "vertical"));
		}
	}

	/**
	 * Sets "layout" through the proxy's creation dict, builds a new view, checks that it fills
	 * both width and height, and returns the arrangement of its native TiCompositeLayout. The same
	 * proxy is reused for all three layouts, so each call overwrites the value set by the previous
	 * one.
	 */
	private static LayoutArrangement arrangement(TiViewProxy proxy, String layout)
	{
		KrollDict options = new KrollDict();
		options.put("layout", layout);
		proxy.handleCreationDict(options);
		TiUIView view = proxy.createView(proxy.getActivity());
		assertTrue(view.getLayoutParams().autoFillsWidth && view.getLayoutParams().autoFillsHeight);
		return ((TiCompositeLayout) view.getNativeView()).getArrangement();
	}
}
