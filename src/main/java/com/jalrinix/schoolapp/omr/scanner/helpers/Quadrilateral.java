package com.jalrinix.schoolapp.omr.scanner.helpers;

import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;

/**
 * A four-cornered outline found in a frame: its contour and its corner points.
 */
public class Quadrilateral {
    public MatOfPoint contour;
    public Point[] points;

    /**
     * The fields are public and mutable, and the points array is stored as given, not copied.
     */
    public Quadrilateral(MatOfPoint contour, Point[] points) {
        this.contour = contour;
        this.points = points;
    }
}
