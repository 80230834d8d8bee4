// Stand-in for Titanium's runtime as the app meets it: it loads and bootstraps the native modules,
// which register here, runs each module's @Kroll.onAppCreate, requires modules by id and calls
// their @Kroll.method methods.
package org.appcelerator.kroll;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.TiApplication;

public final class KrollRuntime
{
	private static final HashMap<String, String> externalModules = new HashMap<>();

	// Called by the native half of each bootstrap.
	public static void addExternalModule(String moduleId, String moduleClassName)
	{
		externalModules.put(moduleId, moduleClassName);
	}

	public static void loadExternalModules(String nativeLibrary, KrollExternalModule... modules)
	{
		System.load(nativeLibrary);
		for (KrollExternalModule module : modules) {
			module.bootstrap();
		}
	}

	public static void appCreate(TiApplication app, Class<?>... moduleClasses) throws ReflectiveOperationException
	{
		for (Class<?> moduleClass : moduleClasses) {
			for (Method method : moduleClass.getDeclaredMethods()) {
				if (method.isAnnotationPresent(Kroll.onAppCreate.class)) {
					method.invoke(null, app);
				}
			}
		}
	}

	public static KrollModule require(String moduleId) throws ReflectiveOperationException
	{
		String moduleClassName = externalModules.get(moduleId);
		if (moduleClassName == null) {
			throw new ClassNotFoundException("Requested module not found: " + moduleId);
		}
		return (KrollModule) Class.forName(moduleClassName).getDeclaredConstructor().newInstance();
	}

	public static Object callMethod(KrollProxy proxy, String name, Object... args) throws ReflectiveOperationException
	{
		for (Method method : proxy.getClass().getMethods()) {
			if (method.getName().equals(name) && method.isAnnotationPresent(Kroll.method.class)
				&& method.getParameterCount() == args.length) {
				return method.invoke(proxy, args);
			}
		}
		throw new NoSuchMethodException(name + " is not a Kroll method");
	}
}
