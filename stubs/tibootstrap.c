/* Stand-in for the native half of the module bootstraps, which Titanium's build generates: each
 * registers its module id and class with the runtime (org.appcelerator.kroll.KrollRuntime). */
#include <jni.h>

static void registerModule(JNIEnv *env, const char *moduleId, const char *moduleClass)
{
	jclass runtime = (*env)->FindClass(env, "org/appcelerator/kroll/KrollRuntime");
	jmethodID add = (*env)->GetStaticMethodID(env, runtime, "addExternalModule", "(Ljava/lang/String;Ljava/lang/String;)V");
	(*env)->CallStaticVoidMethod(env, runtime, add, (*env)->NewStringUTF(env, moduleId), (*env)->NewStringUTF(env, moduleClass));
}

JNIEXPORT void JNICALL Java_com_obsavio_alipay_Ti6AlipayAndroidModuleBootstrap_nativeBootstrap(JNIEnv *env, jobject self)
{
	registerModule(env, "com.obsavio.alipay", "com.obsavio.alipay.Ti6AlipayAndroidModuleModule");
}

JNIEXPORT void JNICALL Java_com_obsavio_sharesdk_TiModuleBootstrap_nativeBootstrap(JNIEnv *env, jobject self)
{
	registerModule(env, "com.obsavio.sharesdk", "com.obsavio.sharesdk.Ti9SharesdkAndroidModuleModule");
}

JNIEXPORT void JNICALL Java_com_obsavio_umeng_TiModuleBootstrap_nativeBootstrap(JNIEnv *env, jobject self)
{
	registerModule(env, "com.obsavio.umeng", "com.obsavio.umeng.Ti9UmengAndroidModuleModule");
}
