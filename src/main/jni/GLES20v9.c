/* GLES 2.0 calls taking a buffer-object offset where the API takes a pointer. */
#include <jni.h>
#include <stdint.h>
#include <GLES2/gl2.h>

JNIEXPORT void JNICALL
Java_ru_raltavel_anogl_fix_GLES20v9_glVertexAttribPointer(JNIEnv *env, jclass cls,
	jint index, jint size, jint type, jboolean normalized, jint stride, jint offset)
{
	glVertexAttribPointer(index, size, type, normalized, stride, (const void *) (intptr_t) offset);
}

JNIEXPORT void JNICALL
Java_ru_raltavel_anogl_fix_GLES20v9_glDrawElements(JNIEnv *env, jclass cls,
	jint mode, jint count, jint type, jint offset)
{
	glDrawElements(mode, count, type, (const void *) (intptr_t) offset);
}
