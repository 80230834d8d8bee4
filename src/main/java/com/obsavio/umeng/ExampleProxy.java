/*
 * Defines a view proxy that scripts can create from the module. Its view is a composite layout
 * that fills width and height, and the layout property arranges its children horizontally or
 * vertically. The message property and printMessage only write to the debug log. Reading message
 * returns a fixed string.
 */
package com.obsavio.umeng;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule=Ti9UmengAndroidModuleModule.class, propertyAccessors={
	"message"
})
public class ExampleProxy extends TiViewProxy
{
	// Standard Debugging variables
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
	private class ExampleView extends TiUIView {
        public ExampleView(TiViewProxy proxy) {
            super(proxy);

            // Get layout property
            TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
            // A missing layout property, or any value other than the two below, keeps the default
            // arrangement.
            if (proxy.hasProperty("layout")) {
                String layout = TiConvert.toString(proxy.getProperty("layout"));
                // The comparison is case sensitive, so "Horizontal" falls back to the default.
                if (layout.equals("horizontal")) {
                    arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
                }
                else if (layout.equals("vertical")) {
                    arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
                }
            }

            // Set native view
            setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
        }

        @Override
        public void processProperties(KrollDict props) {
            super.processProperties(props);
        }
    }

    // Constructor
    public ExampleProxy()
    {
		super();
	}

    // Create View
    @Override
    public TiUIView createView(Activity activity) {
        // Both auto-fill flags are set on every view this proxy creates, before it is handed back
        // to the framework.
        TiUIView view = new ExampleView(this);
        view.getLayoutParams().autoFillsHeight = true;
        view.getLayoutParams().autoFillsWidth = true;
        return view;
    }

    // Handle creation options
	@Override
	public void handleCreationDict(KrollDict options)
	{
		// The superclass processes the options first; the message key is then only logged and not
		// stored here.
		super.handleCreationDict(options);
		
		if (options.containsKey("message")) {
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}
	}
	
	// Methods
	@Kroll.method
	public void printMessage(String message)
	{	
		Log.d(LCAT, "printing message: " + message);
	}

	// Propertys
	@Kroll.setProperty @Kroll.method
    public void setMessage(String message) {
	    Log.d(LCAT, "Tried setting module message to: " + message);
    }
	 
    @Kroll.getProperty @Kroll.method
    public String getMessage() {
        // Returns the same text whatever was passed to setMessage.
        return "Hello World from my module";
    }
}
