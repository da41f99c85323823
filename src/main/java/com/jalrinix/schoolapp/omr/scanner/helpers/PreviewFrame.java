/*
 * Holds a camera frame together with the two flags it was taken under, so they travel as one
 * value; the fields are final and the Mat is kept as the same reference passed in, not a copy.
 */
package com.jalrinix.schoolapp.omr.scanner.helpers;

import org.opencv.core.Mat;

/**
 * One RGBA preview frame; previewOnly is true while no capture is pending.
 */
public class PreviewFrame {
    private final Mat frame;
    private final boolean autoMode;
    private final boolean previewOnly;

    public PreviewFrame(Mat frame, boolean autoMode, boolean previewOnly) {
        this.frame = frame;
        this.autoMode = autoMode;
        this.previewOnly = previewOnly;
    }

    public Mat getFrame() {
        return frame;
    }

    public boolean isAutoMode() {
        return autoMode;
    }

    public boolean isPreviewOnly() {
        return previewOnly;
    }
}
