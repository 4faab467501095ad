/*
 * Stand-in for the game engine's script bridge: the engine provides the native
 * JSGameCallback.callJSMethod. This one hands each call to android.util.Log, with the
 * event name as the tag and the JSON as the message, and returns null.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_weltaria_game_callback_JSGameCallback_callJSMethod(JNIEnv *env, jclass clazz,
                                                            jstring method, jstring json) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, method, json);
    return NULL;
}
