/*
 * Orders four contour points into top-left, top-right, bottom-left and bottom-right corners. The
 * constructor takes the first point of each of the first four contours and sorts them by x + y, so
 * the smallest sum becomes top-left and the largest bottom-right. It then tells the two middle
 * points apart by x - y. The setters let callers replace any corner afterwards.
 */
package com.jalrinix.schoolapp.omr.scanner.helpers;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;

class RectEnhanced {


    private Point topLeft;
    private Point topRight;
    private Point bottomLeft;
    private Point bottomRight;

    /**
     * Needs at least four contours, each with at least one point; with fewer, the List.get calls
     * throw.
     */
    RectEnhanced(List<MatOfPoint> points) {


        Point tl = points.get(0).toList().get(0);
        Point tr = points.get(1).toList().get(0);
        Point bl = points.get(2).toList().get(0);
        Point br = points.get(3).toList().get(0);

        int index = 0;

        // corners are ordered by the sum of their coordinates
        TreeMap<Double, Point> tree = new TreeMap<>();

        // Two corners with an equal sum get the next free key, so all four are kept.
        putUnique(tree, tl.x + tl.y, tl);
        putUnique(tree, tr.x + tr.y, tr);
        putUnique(tree, bl.x + bl.y, bl);
        putUnique(tree, br.x + br.y, br);


        // TreeMap iterates by ascending key, so index 0 to 3 follows increasing x + y.
        for (Map.Entry<Double, Point> pair : tree.entrySet()) {

            if (index == 0) {
                this.topLeft = pair.getValue();

            } else if (index == 1) {
                this.topRight = pair.getValue();

            } else if (index == 2) {

                this.bottomLeft = pair.getValue();
            } else if (index == 3) {

                this.bottomRight = pair.getValue();


            }
            index++;


        }



        // the two middle corners are told apart by x - y, which is larger for the top-right one
        if (this.topRight.x - this.topRight.y < this.bottomLeft.x - this.bottomLeft.y) {
            // Example: points (0,0), (10,0), (0,10), (10,10) have sums 0, 10, 10, 20. (0,10) gets
            // the key nextUp(10) and so lands in bottomLeft. Since 10 - 0 exceeds 0 - 10, no swap
            // happens.
            Point swap = this.topRight;
            this.topRight = this.bottomLeft;
            this.bottomLeft = swap;
        }

        Log.d("RectEnhanced-TL",String.valueOf(this.topLeft));
        Log.d("RectEnhanced-TR",String.valueOf(this.topRight));
        Log.d("RectEnhanced-BL",String.valueOf(this.bottomLeft));
        Log.d("RectEnhanced-BR",String.valueOf(this.bottomRight));


    }


    /**
     * Raises the key by one ulp until it is free, so equal sums keep their insertion order.
     */
    private static void putUnique(TreeMap<Double, Point> tree, double key, Point point) {
        while (tree.containsKey(key)) {
            key = Math.nextUp(key);
        }
        tree.put(key, point);
    }

    public Point getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(Point newTopLeft) {
        topLeft = newTopLeft;
    }

    public Point getTopRight() {
        return topRight;
    }

    public void setTopRight(Point newTopRight) {
        topRight = newTopRight;
    }

    public Point getBottomLeft() {
        return bottomLeft;
    }

    public void setBottomLeft(Point newBottomLeft) {
        bottomLeft = newBottomLeft;
    }

    public Point getBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(Point newBottomRight) {
        bottomRight = newBottomRight;
    }
}
