// Stand-in for Titanium's KrollFunction: a function that JS hands to native code.
package org.appcelerator.kroll;

import java.util.HashMap;

public interface KrollFunction
{
	Object call(KrollObject krollObject, HashMap args);
}
