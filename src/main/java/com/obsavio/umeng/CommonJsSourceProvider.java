package com.obsavio.umeng;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
	public String getSourceCode()
	{
		return getSourceCode("com.obsavio.umeng");
	}
	public String getSourceCode(String moduleId)
	{
		// The literal name "${moduleid}/com.obsavio.umeng" maps to
		// "Resources/com.obsavio.umeng/com.obsavio.umeng.js"; any other name is used as given.
		return KrollAssetHelper.readAsset("Resources/com.obsavio.umeng/" + ((moduleId.equals("${moduleid}/com.obsavio.umeng")) ? "com.obsavio.umeng" : moduleId) + ".js");
	}
}
