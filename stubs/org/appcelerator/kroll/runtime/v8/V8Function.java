// Stand-in for Titanium's V8Function: the KrollFunction that the V8 runtime hands to native code.
package org.appcelerator.kroll.runtime.v8;

import org.appcelerator.kroll.KrollFunction;

public abstract class V8Function implements KrollFunction
{
}
