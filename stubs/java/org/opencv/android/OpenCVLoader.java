// Stand-in for the OpenCV Android SDK's OpenCVLoader (org.opencv.android). The build uses the
// served org.openpnp:opencv for org.opencv.core/imgproc/imgcodecs; this loads its native library.
package org.opencv.android;

public class OpenCVLoader {

    /** Loads the OpenCV native library; false when it cannot be loaded. */
    public static boolean initDebug() {
        try {
            // Loads the native library bundled with org.openpnp:opencv, not the Android SDK's
            // opencv_java library.
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
