/*
 * Carries one scan's OpenCV images and geometry: the original and processed Mats, the preview size
 * and points, and a detected quadrilateral. release frees the native memory of both Mats and of
 * the quadrilateral's contour.
 */
package com.jalrinix.schoolapp.omr.scanner.helpers;

import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;

public class ScannedDocument {
    public Size previewSize;
    public Mat original;
    public Point[] previewPoints;
    public Quadrilateral quadrilateral;


    public Mat processed;

    public ScannedDocument(Mat orignal) {
        original = orignal;
    }

    public Mat getProcessed() {
        return processed;
    }

    /**
     * Returns this so the call can be chained.
     */
    public ScannedDocument setProcessed(Mat processed) {
        this.processed = processed;
        return this;
    }

    public void release() {
        if (processed != null) processed.release();
        if (original != null) original.release();
        if (quadrilateral != null && quadrilateral.contour != null)
            quadrilateral.contour.release();
    }
}
