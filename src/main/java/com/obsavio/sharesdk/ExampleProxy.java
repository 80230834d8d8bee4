/*
 * A Titanium view proxy that JavaScript creates through the share module. Its createView builds a
 * private ExampleView that auto-fills both directions and wraps a composite layout. The message
 * property and printMessage only log. getMessage always returns a fixed greeting, whatever was
 * set.
 */
package com.obsavio.sharesdk;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule=Ti9SharesdkAndroidModuleModule.class)
public class ExampleProxy extends TiViewProxy
{
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;

	@Override
	public TiUIView createView(Activity activity) {
		TiUIView view = new ExampleView(this);
		// Both auto-fill flags are set, so the view takes its parent's full width and height when
		// no size is given.
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;

		return view;
	}

	@Override
	public void handleCreationDict(KrollDict options)
	{
		super.handleCreationDict(options);
		// The superclass applies the creation dict first; the message key is then only logged,
		// never kept.
		if (options.containsKey("message")) {
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}
	}

	@Kroll.method
	public void printMessage(String message) {
		Log.d(LCAT, "printing message: " + message);
	}

	@Kroll.setProperty
	public void setMessage(String message) {
		// Nothing is stored, so a later getMessage still returns the fixed text.
		Log.d(LCAT, "Tried setting module message to: " + message);
	}

	@Kroll.getProperty
	public String getMessage() {
		return "Hello World from my module";
	}

	private class ExampleView extends TiUIView {

		public ExampleView(TiViewProxy proxy) {
			super(proxy);

			// Default arrangement unless the "layout" property selects horizontal or vertical
			TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;

			if (proxy.hasProperty("layout")) {
				String layoutProperty = TiConvert.toString(proxy.getProperty("layout"));
				// Matching is exact and case-sensitive, so "Horizontal" or any other string keeps
				// the DEFAULT arrangement.
				if (layoutProperty.equals("horizontal")) {
					arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
				} else if (layoutProperty.equals("vertical")) {
					arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
				}
			}

			// The arrangement is fixed once, at construction; processProperties below adds nothing
			// beyond the superclass.
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
		}

		@Override
		public void processProperties(KrollDict d)
		{
			super.processProperties(d);
		}
	}

}
