/*
 * libNative: image quality of a scan frame, for DecodeHandler and ImageAnalyzer
 * (native double[] detectImageQuality(Bitmap bitmap, double sharpThr, double blurThr)).
 *
 * The pixels are read through Bitmap.getPixels, as ARGB ints, and turned to luminance.
 * Returns {sharpness, blur, pass}:
 *   sharpness - variance of the 4-neighbour Laplacian; sharp print gives thousands, a
 *               defocused frame a few hundred;
 *   blur      - 0..1, how much of the image's edge contrast survives a further 9-pixel box
 *               blur (horizontal and vertical, the larger kept): a sharp image loses most of
 *               it (low score), a blurred or doubled one loses little (near 1);
 *   pass      - 1 when sharpness >= sharpThr and blur <= blurThr, else 0.
 * An empty bitmap gives {0, 1, 0}.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

#define BLUR_SPAN 9

static double laplacian_variance(const unsigned char *g, int w, int h) {
    double sum = 0, sq = 0;
    long n = 0;
    for (int y = 1; y < h - 1; y++) {
        for (int x = 1; x < w - 1; x++) {
            const unsigned char *p = g + (long) y * w + x;
            double v = 4.0 * p[0] - p[-1] - p[1] - p[-w] - p[w];
            sum += v;
            sq += v * v;
            n++;
        }
    }
    if (n == 0) return 0;
    double mean = sum / n;
    return sq / n - mean * mean;
}

/*
 * Edge contrast lost to a box blur along one direction. step is 1 for rows, w for columns;
 * lines and len give how many lines there are and how long each is.
 */
static double blur_along(const unsigned char *g, int lines, int len, int step, int stride) {
    double orig = 0, lost = 0;
    double *blurred = malloc(sizeof(double) * len);
    if (blurred == NULL) return 1.0;
    for (int line = 0; line < lines; line++) {
        const unsigned char *p = g + (long) line * stride;
        for (int i = 0; i < len; i++) {
            int from = i - BLUR_SPAN / 2, to = i + BLUR_SPAN / 2;
            if (from < 0) from = 0;
            if (to > len - 1) to = len - 1;
            double s = 0;
            for (int k = from; k <= to; k++) s += p[(long) k * step];
            blurred[i] = s / (to - from + 1);
        }
        for (int i = 1; i < len; i++) {
            double d = fabs((double) p[(long) i * step] - p[(long) (i - 1) * step]);
            double db = fabs(blurred[i] - blurred[i - 1]);
            orig += d;
            if (d > db) lost += d - db;
        }
    }
    free(blurred);
    if (orig <= 0) return 1.0;
    return (orig - lost) / orig;
}

static jdoubleArray detect(JNIEnv *env, jobject bitmap, jdouble sharpThr, jdouble blurThr) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jint w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    jint h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    double out[3] = {0, 1, 0};
    if (w > 0 && h > 0) {
        jintArray pixels = (*env)->NewIntArray(env, w * h);
        if (pixels == NULL) return NULL;
        (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                               pixels, 0, w, 0, 0, w, h);
        if ((*env)->ExceptionCheck(env)) return NULL;
        jint *argb = (*env)->GetIntArrayElements(env, pixels, NULL);
        unsigned char *grey = malloc((size_t) w * h);
        if (argb == NULL || grey == NULL) {
            if (argb != NULL) (*env)->ReleaseIntArrayElements(env, pixels, argb, JNI_ABORT);
            free(grey);
            return NULL;
        }
        for (long i = 0; i < (long) w * h; i++) {
            unsigned int c = (unsigned int) argb[i];
            grey[i] = (unsigned char) ((((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000);
        }
        (*env)->ReleaseIntArrayElements(env, pixels, argb, JNI_ABORT);
        out[0] = laplacian_variance(grey, w, h);
        double horizontal = blur_along(grey, h, w, 1, w);
        double vertical = blur_along(grey, w, h, w, 1);
        out[1] = horizontal > vertical ? horizontal : vertical;
        out[2] = out[0] >= sharpThr && out[1] <= blurThr ? 1 : 0;
        free(grey);
    }
    jdoubleArray result = (*env)->NewDoubleArray(env, 3);
    if (result != NULL) (*env)->SetDoubleArrayRegion(env, result, 0, 3, out);
    return result;
}

JNIEXPORT jdoubleArray JNICALL
Java_com_jalvovex_ocr_scanner_decode_DecodeHandler_detectImageQuality(JNIEnv *env, jobject thiz, jobject bitmap,
                                                                      jdouble threshold, jdouble blurThreshold) {
    (void) thiz;
    return detect(env, bitmap, threshold, blurThreshold);
}

JNIEXPORT jdoubleArray JNICALL
Java_com_jalvovex_ocr_scanner_decode_ImageAnalyzer_detectImageQuality(JNIEnv *env, jobject thiz, jobject bitmap,
                                                                     jdouble sharpThr, jdouble blurThr) {
    (void) thiz;
    return detect(env, bitmap, sharpThr, blurThr);
}
