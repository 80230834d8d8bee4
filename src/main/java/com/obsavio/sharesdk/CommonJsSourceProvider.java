/*
 * Supplies this module's CommonJS source by reading a bundled JavaScript asset, named after the
 * requested module id, from the module's Resources folder.
 */
package com.obsavio.sharesdk;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
	/**
	 * Without an argument, it reads the script named after BuildConfig's module id.
	 */
	public String getSourceCode()
	{
		return getSourceCode(BuildConfig.TI_MODULE_ID);
	}

	public String getSourceCode(String moduleId)
	{
		// The unexpanded "${moduleid}/com.obsavio.sharesdk" id maps to the module id, so it reads
		// Resources/com.obsavio.sharesdk/com.obsavio.sharesdk.js.
		String processedModuleId = moduleId.equals("${moduleid}/com.obsavio.sharesdk") ? BuildConfig.TI_MODULE_ID : moduleId;
		return KrollAssetHelper.readAsset(
		"Resources/com.obsavio.sharesdk/" + processedModuleId + ".js");
	}
}
