// Stand-in for Titanium's KrollSourceCodeProvider: gives the runtime a module's CommonJS source.
package org.appcelerator.kroll.common;

public interface KrollSourceCodeProvider
{
	String getSourceCode();

	String getSourceCode(String moduleId);
}
