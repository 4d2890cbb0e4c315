/*
 * Stand-in for the app's native library "native-lib" (libnative-lib.so), which is not in the
 * tree. It is built for the machine it runs on (gcc, by the pom) so that SplashActivity's
 * System.loadLibrary("native-lib") loads on the host JVM. getEncryptionKey() and getSqlKey()
 * return the Java system properties menupilot.encryptionKey and menupilot.sqlKey (set by the
 * pom's surefire configuration and the start command), or null when a property is unset, as the
 * real library's callers expect when no key can be had.
 */
#include <jni.h>

static jstring setting(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key);
}

/* Kotlin's @JvmStatic external funs of SplashActivity's companion: the static methods on the
 * activity class and the instance methods on SplashActivity$Companion. */
JNIEXPORT jstring JNICALL
Java_com_dordefen_menupilot_splash_SplashActivity_getEncryptionKey(JNIEnv *env, jclass type) {
    return setting(env, "menupilot.encryptionKey");
}

JNIEXPORT jstring JNICALL
Java_com_dordefen_menupilot_splash_SplashActivity_getSqlKey(JNIEnv *env, jclass type) {
    return setting(env, "menupilot.sqlKey");
}

JNIEXPORT jstring JNICALL
Java_com_dordefen_menupilot_splash_SplashActivity_00024Companion_getEncryptionKey(JNIEnv *env, jobject self) {
    return setting(env, "menupilot.encryptionKey");
}

JNIEXPORT jstring JNICALL
Java_com_dordefen_menupilot_splash_SplashActivity_00024Companion_getSqlKey(JNIEnv *env, jobject self) {
    return setting(env, "menupilot.sqlKey");
}
