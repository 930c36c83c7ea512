/*
 * Stand-in for the game's native library (libgame.so), which is not part of this project.
 * It implements every native method that the Java side declares, and each one only logs its
 * name and arguments through android.util.Log under one tag, so a run or a test can read what
 * reached the game. It calls nothing back and computes nothing.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define TAG "GameNative"
#define FN(cls, name) JNICALL Java_com_taltatia_birzzlefever_##cls##_##name
#define BOOL(b) ((b) ? "true" : "false")

static void logLine(JNIEnv *env, const char *fmt, ...)
{
	char line[4096];
	va_list args;
	va_start(args, fmt);
	vsnprintf(line, sizeof(line), fmt, args);
	va_end(args);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	if (log == NULL)
		return;
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, TAG);
	jstring text = (*env)->NewStringUTF(env, line);
	(*env)->CallStaticIntMethod(env, log, info, tag, text);
	(*env)->DeleteLocalRef(env, text);
	(*env)->DeleteLocalRef(env, tag);
	(*env)->DeleteLocalRef(env, log);
}

/* Copies a Java string into buf; a null string reads "null". */
static const char *str(JNIEnv *env, jstring s, char *buf, size_t size)
{
	if (s == NULL) {
		snprintf(buf, size, "null");
		return buf;
	}
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(buf, size, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	return buf;
}

static void logString(JNIEnv *env, const char *name, jstring s)
{
	char a[2048];
	logLine(env, "%s(%s)", name, str(env, s, a, sizeof(a)));
}

static void logTouch(JNIEnv *env, const char *cls, jfloat x, jfloat y, jint touch, jint id)
{
	logLine(env, "%s.nativeTouchEvent(%g, %g, %d, %d)", cls, x, y, touch, id);
}

/* BirzzleFever */
void FN(BirzzleFever, nativeNotificationOpened)(JNIEnv *env, jclass c, jstring id, jstring text)
{
	char a[256], b[2048];
	logLine(env, "nativeNotificationOpened(%s, %s)", str(env, id, a, sizeof(a)), str(env, text, b, sizeof(b)));
}
void FN(BirzzleFever, nativeResponseAddressBook)(JNIEnv *env, jclass c, jstring phone, jstring name)
{
	char a[256], b[256];
	logLine(env, "nativeResponseAddressBook(%s, %s)", str(env, phone, a, sizeof(a)), str(env, name, b, sizeof(b)));
}
void FN(BirzzleFever, nativeResponseNickName)(JNIEnv *env, jclass c, jstring name) { logString(env, "nativeResponseNickName", name); }
void FN(BirzzleFever, nativeResponseWeiboLogin)(JNIEnv *env, jclass c, jstring id, jstring pw, jboolean remember)
{
	char a[256], b[256];
	logLine(env, "nativeResponseWeiboLogin(%s, %s, %s)", str(env, id, a, sizeof(a)), str(env, pw, b, sizeof(b)), BOOL(remember));
}

/* LoopHandler */
void FN(LoopHandler, nativeStoryLoop)(JNIEnv *env, jclass c, jfloat dt) { logLine(env, "nativeStoryLoop(%g)", dt); }

/* GameRenderer */
void FN(GameRenderer, nativeTouchEvent)(JNIEnv *env, jclass c, jfloat x, jfloat y, jint t, jint id) { logTouch(env, "GameRenderer", x, y, t, id); }
void FN(GameRenderer, nativeInit)(JNIEnv *env, jclass c, jstring path, jint w, jint h, jstring country, jint cpu, jboolean low)
{
	char a[1024], b[64];
	logLine(env, "nativeInit(%s, %d, %d, %s, %d, %s)", str(env, path, a, sizeof(a)), w, h, str(env, country, b, sizeof(b)), cpu, BOOL(low));
}
void FN(GameRenderer, nativeRender)(JNIEnv *env, jclass c, jfloat dt) { logLine(env, "nativeRender(%g)", dt); }
void FN(GameRenderer, nativeReload)(JNIEnv *env, jclass c) { logLine(env, "nativeReload()"); }
void FN(GameRenderer, nativeResize)(JNIEnv *env, jclass c, jint w, jint h) { logLine(env, "nativeResize(%d, %d)", w, h); }
void FN(GameRenderer, nativeVersionInfo)(JNIEnv *env, jclass c, jstring ver) { logString(env, "nativeVersionInfo", ver); }
void FN(GameRenderer, nativeDeviceInfo)(JNIEnv *env, jclass c, jstring id, jstring os, jstring androidId, jstring model)
{
	char a[256], b[256], d[256], e[256];
	logLine(env, "nativeDeviceInfo(%s, %s, %s, %s)", str(env, id, a, sizeof(a)), str(env, os, b, sizeof(b)),
		str(env, androidId, d, sizeof(d)), str(env, model, e, sizeof(e)));
}

/* GameSurface */
void FN(GameSurface, nativeTouchEvent)(JNIEnv *env, jclass c, jfloat x, jfloat y, jint t, jint id) { logTouch(env, "GameSurface", x, y, t, id); }

/* FacebookInterface */
void FN(FacebookInterface, nativeSessionStateChanged)(JNIEnv *env, jclass c, jint type, jint state) { logLine(env, "nativeSessionStateChanged(%d, %d)", type, state); }
void FN(FacebookInterface, nativeFacebookLoginSuccess)(JNIEnv *env, jclass c, jboolean ok) { logLine(env, "nativeFacebookLoginSuccess(%s)", BOOL(ok)); }
void FN(FacebookInterface, nativeResponseMyProfile)(JNIEnv *env, jclass c, jstring id, jstring name, jstring link, jstring error)
{
	char a[256], b[256], d[512], e[512];
	logLine(env, "nativeResponseMyProfile(%s, %s, %s, %s)", str(env, id, a, sizeof(a)), str(env, name, b, sizeof(b)),
		str(env, link, d, sizeof(d)), str(env, error, e, sizeof(e)));
}
void FN(FacebookInterface, nativeResponseFriendsList)(JNIEnv *env, jclass c, jstring s) { logString(env, "nativeResponseFriendsList", s); }
void FN(FacebookInterface, nativeRequestInviteList)(JNIEnv *env, jclass c) { logLine(env, "nativeRequestInviteList()"); }
void FN(FacebookInterface, nativeResponseInviteFriendsList)(JNIEnv *env, jclass c, jstring s) { logString(env, "nativeResponseInviteFriendsList", s); }
void FN(FacebookInterface, nativeResponseInvite)(JNIEnv *env, jclass c, jstring s) { logString(env, "nativeResponseInvite", s); }

/* GCMIntentService and ServerUtilities */
void FN(GCMIntentService, nativeSetGCMRegisterId)(JNIEnv *env, jclass c, jstring s) { logString(env, "nativeSetGCMRegisterId", s); }
void FN(GCMIntentService, nativeSNSDisconnected)(JNIEnv *env, jclass c) { logLine(env, "nativeSNSDisconnected()"); }
void FN(GCMIntentService, nativeAddAlert)(JNIEnv *env, jclass c, jstring s, jboolean url)
{
	char a[2048];
	logLine(env, "nativeAddAlert(%s, %s)", str(env, s, a, sizeof(a)), BOOL(url));
}
void FN(ServerUtilities, nativeSetGCMRegisterId)(JNIEnv *env, jclass c, jstring s) { logString(env, "nativeSetGCMRegisterId", s); }

/* MopubInterface */
void FN(MopubInterface, nativeMopubInterstitialDismiss)(JNIEnv *env, jclass c, jboolean valid) { logLine(env, "nativeMopubInterstitialDismiss(%s)", BOOL(valid)); }

/* WebviewDialog */
void FN(WebviewDialog, nativeWebviewClose)(JNIEnv *env, jclass c) { logLine(env, "nativeWebviewClose()"); }
