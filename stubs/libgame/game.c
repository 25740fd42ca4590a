/*
 * Stand-in for the game's native library, libgame.so (the cocos2d-x game is not part of this
 * project). It holds the two pay callbacks that Sugar declares and makes each call visible through
 * android.util.Log: the tag says which callback ran, the message is the pay id.
 */
#include <jni.h>

static void report(JNIEnv *env, const char *which, jstring payId) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, which), payId);
}

JNIEXPORT void JNICALL Java_com_teltano_sugar_Sugar_nativePaySucc(JNIEnv *env, jclass cls, jstring payId) {
    report(env, "nativePaySucc", payId);
}

JNIEXPORT void JNICALL Java_com_teltano_sugar_Sugar_nativePayFailed(JNIEnv *env, jclass cls, jstring payId) {
    report(env, "nativePayFailed", payId);
}
