// Stand-in for Titanium's Kroll annotations, which tell the runtime what JS may reach.
package org.appcelerator.kroll.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public @interface Kroll
{
	@interface module
	{
		String name() default "";
		String id() default "";
	}

	@interface proxy
	{
		Class<?> creatableInModule() default Object.class;
		String[] propertyAccessors() default {};
	}

	@Retention(RetentionPolicy.RUNTIME)
	@interface method
	{
	}

	@interface getProperty
	{
	}

	@interface setProperty
	{
	}

	@Retention(RetentionPolicy.RUNTIME)
	@interface onAppCreate
	{
	}
}
