/*
 * Stand-in for the app's native library "native-lib", which holds the ad ids and is not in the
 * repository. Each of Ad_Global's three native methods returns an empty string; no ids are
 * written here. The build compiles it with gcc and the JDK's JNI headers (build/android.sh).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_talsavel_cloudtutorial_Ad_1Global_strADBANNER(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_com_talsavel_cloudtutorial_Ad_1Global_strADFULL(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_com_talsavel_cloudtutorial_Ad_1Global_strPUBLISHERID(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}
