/* Stand-in for the native game libgame.so: each native that the Java side declares logs its name
 * (and argument) through android.util.Log. Never printf: native stdout would corrupt surefire's channel. */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxHelper_nativeSetApkPath(JNIEnv *env, jclass c, jstring path) {
	const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
	char text[4096];
	snprintf(text, sizeof text, "nativeSetApkPath %s", chars);
	(*env)->ReleaseStringUTFChars(env, path, chars);
	logLine(env, text);
}

#define CALLBACK(name) \
	JNIEXPORT void JNICALL Java_com_ralsavo_princessrush_RewardVideoAdMgr_##name(JNIEnv *env, jclass c) { logLine(env, #name); }
CALLBACK(OnViewCompleted)
CALLBACK(OnLoadAdFailed)
CALLBACK(OnLoadAdSucceed)
CALLBACK(OnVideoClosed)
