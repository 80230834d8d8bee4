// Stand-in for Titanium's KrollModule: a proxy that the app requires by module id.
package org.appcelerator.kroll;

public class KrollModule extends KrollProxy
{
}
