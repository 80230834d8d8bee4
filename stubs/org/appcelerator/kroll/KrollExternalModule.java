// Stand-in for Titanium's KrollExternalModule: what the runtime bootstraps for each native module.
package org.appcelerator.kroll;

public interface KrollExternalModule
{
	void bootstrap();
}
