// Stand-in for the native lib_crypto (not in the tree): NativeLib's AES key and IV are the system properties api.aes.key / api.aes.iv, shared with the API server stand-in.
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL Java_ru_evsania_lib_1crypto_NativeLib_getCbcKey(JNIEnv *env, jobject self) {
    return property(env, "api.aes.key");
}

JNIEXPORT jstring JNICALL Java_ru_evsania_lib_1crypto_NativeLib_getCbcVector(JNIEnv *env, jobject self) {
    return property(env, "api.aes.iv");
}
