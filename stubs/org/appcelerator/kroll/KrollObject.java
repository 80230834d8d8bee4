// Stand-in for Titanium's KrollObject: the JS object behind a proxy, the "this" of a callback.
package org.appcelerator.kroll;

public class KrollObject
{
}
