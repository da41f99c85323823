// Stand-in for the OpenCV Android SDK's Utils (org.opencv.android): Bitmap <-> Mat conversions,
// done pixel by pixel. bitmapToMat gives an RGBA CV_8UC4 Mat; matToBitmap takes an 8-bit Mat of
// 1 (gray), 3 (RGB) or 4 (RGBA) channels of the bitmap's size.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        // getPixels gives unpremultiplied colours, so for translucent pixels this Mat can differ
        // from OpenCV's, which by default copies the bitmap's premultiplied buffer as it is.
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgba[4 * i] = (byte) (p >> 16);
            rgba[4 * i + 1] = (byte) (p >> 8);
            rgba[4 * i + 2] = (byte) p;
            rgba[4 * i + 3] = (byte) (p >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = mat.cols();
        int h = mat.rows();
        int channels = mat.channels();
        if (mat.depth() != CvType.CV_8U || (channels != 1 && channels != 3 && channels != 4)) {
            throw new IllegalArgumentException("Mat must be 8-bit with 1, 3 or 4 channels: " + mat);
        }
        if (bmp.getWidth() != w || bmp.getHeight() != h) {
            throw new IllegalArgumentException("Bitmap and Mat sizes differ");
        }
        byte[] data = new byte[w * h * channels];
        mat.get(0, 0, data);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int r;
            int g;
            int b;
            int a = 0xFF;
            if (channels == 1) {
                r = g = b = data[i] & 0xFF;
            } else {
                r = data[channels * i] & 0xFF;
                g = data[channels * i + 1] & 0xFF;
                b = data[channels * i + 2] & 0xFF;
                if (channels == 4) {
                    a = data[channels * i + 3] & 0xFF;
                }
            }
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
