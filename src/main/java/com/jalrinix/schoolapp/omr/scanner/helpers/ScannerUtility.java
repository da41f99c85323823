/*
 * Grades a photographed answer sheet and also sizes the camera scanner frame. drawRegionOfInterest
 * decodes the image, finds edges and outer contours, and keeps the two largest four-vertex
 * contours as answer sections. Each section goes through splitAndEvaluate, which warps it to a
 * top-down view and upscales it threefold. It then cuts the section into 40 question strips of
 * four option cells, judges each cell by its share of dark pixels and checks it against the
 * supplied answer list. The outcome is drawn back onto the photo as coloured dots. Per-scan state
 * (answer list, output folder, mark total, answer records, saved image path) lives in static
 * fields that each scan overwrites or resets, so the two section calls depend on
 * drawRegionOfInterest having set them first.
 */
package com.jalrinix.schoolapp.omr.scanner.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Range;
import android.util.SparseArray;
import android.view.Display;
import android.view.WindowManager;

import com.jalrinix.schoolapp.model.QuestionAnswerOMRModel;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class ScannerUtility {

    /**
     * Used as the number of equal-width cells across each question strip, so every question has
     * option indexes 0 to 3.
     */
    private static final int NUM_ROW_SPLIT = 4;
    /**
     * Used as the number of equal-height strips per section, one per question; section 1 covers
     * questions 1–40 and section 2 covers 41–80.
     */
    private static final int NUM_COLUMN_SPLIT = 40;

    private static final Scalar RGB_COLOR_SKIPPED = new Scalar(255, 255, 0);

    private static final Scalar RGB_COLOR_MARKED_CORRECT = new Scalar(127, 255, 0);

    private static final Scalar RGB_COLOR_MARKED_WRONG = new Scalar(255, 0, 0);

    private static final Scalar RGB_COLOR_WHITE = new Scalar(255, 255, 255);

    /**
     * These radii apply to the threefold-upscaled image; drawings at original scale divide them by
     * 3 with integer division, e.g. 35 / 3 = 11.
     */
    private static final int CIRCLE_RADIUS_MARKED = 35;
    private static final int CIRCLE_RADIUS_SKIPPED = 25;
    private static final int CIRCLE_RADIUS_CORRECT_SMALL = 20;

    /**
     * These status codes are only compared with each other; their values carry no meaning beyond
     * that.
     */
    private static final int STATUS_MARKED = 250;
    private static final int STATUS_SKIPPED = 260;
    private static final int STATUS_INVALID = 270;

    /**
     * Rebuilt on every checkBubbleStatus call from the size of the cell being tested.
     */
    private static Range<Double> pixelRange;
    /**
     * A cell counts as filled when its non-zero pixel count after inverse thresholding lies
     * between 10% and 18% of the cell area, both ends included; e.g. a 10000-pixel cell needs 1000
     * to 1800.
     */
    private static final double HIGHER_PIXEL_THRESHOLD = 0.18;
    private static final double LOWER_PIXEL_THRESHOLD = 0.10;
    private static final int[] CORRECT_ANSWER = {

            0, 1, 2, 3, 0, 1, 1, 2, 3, 4,     //1 - 10
            1, 2, 3, 4, 1, 2, 1, 2, 3, 4,     //11 - 20
            1, 2, 3, 4, 1, 2, 1, 2, 3, 4,     //21 - 30
            1, 2, 3, 4, 0, 3, 2, 2, 0, 0,     //31 - 40
            1, 2, 3, 4, 1, 2, 1, 2, 3, 4,     //41 - 50
            1, 2, 3, 4, 1, 2, 1, 2, 3, 4,     //51 - 60
            1, 2, 3, 4, 1, 2, 1, 2, 3, 4,     //61 - 70
            1, 2, 3, 4, 1, 4, 1, 3, 2, 1      //71 - 80
    };


    /**
     * Set by saveSingleImage only for the "contourImage" name, so it holds the path of the last
     * annotated sheet saved, which goes into the result.
     */
    private static String filePathFinal = "";
    /**
     * Summed over both sections of one scan and reset to 0 once the result has been built.
     */
    private static int totalMarkObtained;

    /**
     * Read by position: entries 0–39 for section 1 and 40–79 for section 2, so a two-section scan
     * reads 80 entries.
     */
    private static ArrayList<QuestionAnswerOMRModel> correctAnswerList;

    private static String imageFolderPath = "";

    /**
     * Cleared at the start of every scan and then filled with one record per evaluated question,
     * in question order.
     */
    private static final ArrayList<QuestionAnswerOMRModel> postAnswerMaps = new ArrayList<>();

    /**
     * Returns success only when two large rectangles were found and both sections were evaluated
     * without an exception. Otherwise the result still carries whatever marks, records and path
     * were produced up to that point.
     */
    public static OMRScannerResult drawRegionOfInterest(final String imageFullPath, String imageFolderPath, ArrayList<QuestionAnswerOMRModel> correctAnswerList) {

        ScannerUtility.imageFolderPath = imageFolderPath;
        ScannerUtility.correctAnswerList = correctAnswerList;

        //clear any remaining post answer maps
        postAnswerMaps.clear();

        final Bitmap bitmapImage = BitmapFactory.decodeFile(imageFullPath);

        Mat rgbImageMat = new Mat();
        Utils.bitmapToMat(bitmapImage, rgbImageMat);

        // Each section must cover more than a fifth of the photo; e.g. a 1000×1500 image needs a
        // bounding-box area above 300000.
        double minimumAreaRequired = 0.20 * rgbImageMat.size().area();

        Mat grayImageMat = new Mat();
        Imgproc.cvtColor(rgbImageMat, grayImageMat, Imgproc.COLOR_BGR2GRAY);

        Mat blurImageMat = new Mat();
        Imgproc.GaussianBlur(grayImageMat, blurImageMat, new Size(5, 5), 1);

        Mat edgeImageMat = new Mat();
        Imgproc.Canny(blurImageMat, edgeImageMat, 10, 50);

        ArrayList<MatOfPoint> contours = new ArrayList<>();
        Mat mat = new Mat();
        // RETR_EXTERNAL keeps only outermost outlines, so bubbles inside a section don't compete
        // with the section border; CHAIN_APPROX_NONE keeps every edge point for the polygon
        // approximation later.
        Imgproc.findContours(edgeImageMat, contours, mat, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_NONE);

        boolean success = true;
        // The list is ordered by contour area, largest first, so indexes 0 and 1 are the two
        // biggest rectangles.
        ArrayList<MatOfPoint> squares = getFineRectangleContour(contours);

        grayImageMat.release();
        blurImageMat.release();
        edgeImageMat.release();
        mat.release();

        if (squares.size() <= 1)
            success = false;
        else {


            MatOfPoint contour0 = squares.get(0);
            double area0 = Imgproc.boundingRect(contour0).area();

            MatOfPoint contour1 = squares.get(1);
            double area1 = Imgproc.boundingRect(contour1).area();

            // The check uses bounding-box areas, which are at least as large as the contour areas
            // used for sorting.
            if (area0 <= minimumAreaRequired || area1 <= minimumAreaRequired)
                success = false;
            else {

                // The section outlines are painted white on the photo before any answer dots are
                // added.
                Imgproc.drawContours(rgbImageMat, squares, 0, RGB_COLOR_WHITE, 7);
                Imgproc.drawContours(rgbImageMat, squares, 1, RGB_COLOR_WHITE, 7);

                try {
                    // The section whose bounding box starts further left becomes section 1, so
                    // question numbering follows the left-to-right layout regardless of contour
                    // size order.
                    if (Imgproc.boundingRect(contour0).x < Imgproc.boundingRect(contour1).x) {

                        splitAndEvaluate(rgbImageMat, contour0, 1, Imgproc.boundingRect(contour0).tl());
                        splitAndEvaluate(rgbImageMat, contour1, 2, Imgproc.boundingRect(contour1).tl());

                    } else {

                        splitAndEvaluate(rgbImageMat, contour1, 1, Imgproc.boundingRect(contour1).tl());
                        splitAndEvaluate(rgbImageMat, contour0, 2, Imgproc.boundingRect(contour0).tl());

                    }

                } catch (Exception e) {
                    // Any failure during evaluation, including an answer list shorter than the
                    // questions read, lands here and marks the scan unsuccessful.
                    e.printStackTrace();
                    success = false;
                }
            }

        }

        // The result is built before the total is cleared, so it receives this scan's sum.
        OMRScannerResult result = new OMRScannerResult(success, filePathFinal, totalMarkObtained, postAnswerMaps);

        //clear totalMarkObtained value
        totalMarkObtained = 0;

        rgbImageMat.release();
        return result;
    }

    /**
     * Warps one section to a flat view and reads it row by row. For each question it records the
     * chosen option (or -1) and adds the mark for a correct choice. Green, red and yellow dots are
     * drawn on the upscaled copy, on the warped copy and on the shared photo. Finally the photo is
     * saved.
     */
    private static void splitAndEvaluate(Mat rgbImageMat, final MatOfPoint matOfPoint, final int sectionNumber, final Point topLeftOfBoundingRectangle){

        // Section 2 reads answers from offset 40 and numbers its questions from 41.
        final int pageType = sectionNumber == 2 ? 1 : 0;

        Mat perspectiveImageMatColor = null;

        try {

            // The contour is reduced to its polygon vertices, one single-point MatOfPoint each,
            // and RectEnhanced supplies the corners fourPointTransform reads.
            List<MatOfPoint> listOfCornerPoints = getCornerPoint(matOfPoint);

            RectEnhanced rectEnhanced = new RectEnhanced(listOfCornerPoints);
            perspectiveImageMatColor = fourPointTransform(rgbImageMat, new RectEnhanced(listOfCornerPoints));

        } catch (Exception e) {
            // A failure here leaves the warped image null, which ends this section early below
            // without adding any records.
            e.printStackTrace();
        }

        //--------------------------------------------------------------------

        if (perspectiveImageMatColor == null) {
            logMessage("warp is null");
            return;
        }

        //upscale the perspective image so the answer bubbles can be split reliably
        Mat resizeImage = new Mat();
        // Tripling the size gives each bubble cell more pixels; downScalePoint later divides
        // coordinates by 3 to map dots back.
        Size scaleSize = new Size(perspectiveImageMatColor.width() * 3, perspectiveImageMatColor.height() * 3);
        Imgproc.resize(perspectiveImageMatColor, resizeImage, scaleSize, 0, 0, Imgproc.INTER_CUBIC);

        Mat grayImage = new Mat();
        Imgproc.cvtColor(resizeImage, grayImage, Imgproc.COLOR_BGR2GRAY);

        Mat threshold = new Mat();
        // With THRESH_BINARY_INV, pixels at or below 170 become 255 and brighter ones 0, so pencil
        // fill is what countNonZero counts.
        Imgproc.threshold(grayImage, threshold, 170, 255, Imgproc.THRESH_BINARY_INV);

        // Keys 0 to 3 hold the centres of the current row's cells and are overwritten on each row.
        SparseArray<Point> bubbleCenterPointMap = new SparseArray<>();


        //start split warp
        for (int i = 0; i < NUM_COLUMN_SPLIT; i++) {

            //setup row of ROI
            Rect roiRowRect = new Rect(0, (threshold.height() / ScannerUtility.NUM_COLUMN_SPLIT) * i, threshold.width(), (threshold.height() / ScannerUtility.NUM_COLUMN_SPLIT));
            // Strip height uses integer division, so any leftover rows at the bottom are never
            // read; e.g. a height of 2410 gives 60-pixel strips and ignores the last 10.
            Mat croppedRowHSplit = new Mat(threshold, roiRowRect);

            int foundAnswer = -1;
            int answerStatus = ScannerUtility.STATUS_SKIPPED;
            // The first filled cell marks the question with that option; a second filled cell
            // makes it invalid, and it stays invalid for the rest of the row.
            for (int j = 0; j < ScannerUtility.NUM_ROW_SPLIT; j++) {

                //setup bubble cell of ROI
                Rect roiRowRect2 = new Rect(((croppedRowHSplit.width() / ScannerUtility.NUM_ROW_SPLIT) * j), 0, (croppedRowHSplit.width() / ScannerUtility.NUM_ROW_SPLIT), croppedRowHSplit.height());
                Mat croppedHSplitPixelSplit = croppedRowHSplit.submat(roiRowRect2);

                // The centre is in upscaled coordinates, shifted 1 right and 3 down; e.g. strip 2
                // of height 60 and cell 1 of width 300 give (451, 153).
                bubbleCenterPointMap.put(j, new Point(roiRowRect.x + roiRowRect2.x + roiRowRect2.width / 2.0 + 1, roiRowRect.y + roiRowRect2.y + roiRowRect2.height / 2.0 + 3));

                if (checkBubbleStatus(Core.countNonZero(croppedHSplitPixelSplit), croppedHSplitPixelSplit.size().area())) {
                    switch (answerStatus) {
                        case ScannerUtility.STATUS_SKIPPED:
                            answerStatus = ScannerUtility.STATUS_MARKED;
                            foundAnswer = j;
                            break;
                        case ScannerUtility.STATUS_MARKED:
                            answerStatus = ScannerUtility.STATUS_INVALID;
                            break;
                        case ScannerUtility.STATUS_INVALID:
                            break;
                        default:
                            break;
                    }
                }
                croppedHSplitPixelSplit.release();
            }

            int correctAnswer;
            int questionMark;
            int questionId;
            if (pageType == 1) {
                // Section 2 reads entries 40 + i, so question 41 uses entry 40.
                correctAnswer = correctAnswerList.get(40 + i).getAnswer();
                questionMark = correctAnswerList.get(40 + i).getMark();
                questionId = correctAnswerList.get(40 + i).getId();
            } else {
                correctAnswer = correctAnswerList.get(i).getAnswer();
                questionMark = correctAnswerList.get(i).getMark();
                questionId = correctAnswerList.get(i).getId();
            }

            if (answerStatus == ScannerUtility.STATUS_MARKED) {
                if (foundAnswer == correctAnswer) {
                    // Each dot is drawn three times: on the upscaled image, on the warped image at
                    // one third size, and on the photo offset by the section's bounding-box
                    // top-left.
                    Imgproc.circle(resizeImage, bubbleCenterPointMap.get(foundAnswer), CIRCLE_RADIUS_MARKED, RGB_COLOR_MARKED_CORRECT, -1);

                    Imgproc.circle(perspectiveImageMatColor, downScalePoint(bubbleCenterPointMap.get(foundAnswer)), CIRCLE_RADIUS_MARKED / 3, RGB_COLOR_MARKED_CORRECT, -1);

                    Point markedPoint = downScalePoint(bubbleCenterPointMap.get(foundAnswer));
                    Imgproc.circle(rgbImageMat, new Point(markedPoint.x + topLeftOfBoundingRectangle.x, markedPoint.y + topLeftOfBoundingRectangle.y), CIRCLE_RADIUS_MARKED / 3, RGB_COLOR_MARKED_CORRECT, -1);

                    // Marks are added only for a single correct fill; wrong, skipped and invalid
                    // answers add nothing.
                    totalMarkObtained += questionMark;
                } else {
                    //draw with red color to show marked wrong
                    Imgproc.circle(resizeImage, bubbleCenterPointMap.get(foundAnswer), CIRCLE_RADIUS_MARKED, RGB_COLOR_MARKED_WRONG, -1);
                    //draw with green color to show correct answer if not marked
                    Imgproc.circle(resizeImage, bubbleCenterPointMap.get(correctAnswer), CIRCLE_RADIUS_CORRECT_SMALL, RGB_COLOR_MARKED_CORRECT, -1);

                    // A wrong answer gets a red dot on the chosen cell and a smaller green dot on
                    // the expected cell.
                    Imgproc.circle(perspectiveImageMatColor, downScalePoint(bubbleCenterPointMap.get(foundAnswer)), CIRCLE_RADIUS_MARKED / 3, RGB_COLOR_MARKED_WRONG, -1);
                    Imgproc.circle(perspectiveImageMatColor, downScalePoint(bubbleCenterPointMap.get(correctAnswer)), CIRCLE_RADIUS_CORRECT_SMALL / 3, RGB_COLOR_MARKED_CORRECT, -1);


                    Point markedPoint = downScalePoint(bubbleCenterPointMap.get(foundAnswer));
                    Imgproc.circle(rgbImageMat, new Point(markedPoint.x + topLeftOfBoundingRectangle.x, markedPoint.y + topLeftOfBoundingRectangle.y), CIRCLE_RADIUS_MARKED / 3, RGB_COLOR_MARKED_WRONG, -1);
                    Point answerPoint = downScalePoint(bubbleCenterPointMap.get(correctAnswer));
                    Imgproc.circle(rgbImageMat, new Point(answerPoint.x + topLeftOfBoundingRectangle.x, answerPoint.y + topLeftOfBoundingRectangle.y), CIRCLE_RADIUS_CORRECT_SMALL / 3, RGB_COLOR_MARKED_CORRECT, -1);
                }

            } else if (answerStatus == ScannerUtility.STATUS_SKIPPED) {

                // When nothing is filled, all four option cells get yellow dots.
                for (int x = 0; x < ScannerUtility.NUM_ROW_SPLIT; x++) {
                    Imgproc.circle(resizeImage, bubbleCenterPointMap.get(x), CIRCLE_RADIUS_SKIPPED, RGB_COLOR_SKIPPED, -1);

                    Point markedPoint = downScalePoint(bubbleCenterPointMap.get(x));
                    Imgproc.circle(rgbImageMat, new Point(markedPoint.x + topLeftOfBoundingRectangle.x, markedPoint.y + topLeftOfBoundingRectangle.y), CIRCLE_RADIUS_SKIPPED / 3, RGB_COLOR_SKIPPED, -1);
                }
            }

            /* else if question has invalid marks, then nothing is drawn */

            postAnswerMaps.add(new QuestionAnswerOMRModel(questionId, pageType == 1 ? i + 1 + NUM_COLUMN_SPLIT : i + 1, (answerStatus == ScannerUtility.STATUS_MARKED) ? foundAnswer : -1, 0));
            // The strip is released only after all four cell submats taken from it have been
            // released.
            croppedRowHSplit.release();

        }

        // Called once per section, so the second save captures both sections' annotations and its
        // path replaces the first in filePathFinal.
        ScannerUtility.saveSingleImage(rgbImageMat, "contourImage", imageFolderPath);

        threshold.release();
        grayImage.release();
        resizeImage.release();
        // rgbImageMat is not released here because the caller still draws on it and releases it.
        perspectiveImageMatColor.release();

    }

    /**
     * Returns whether the count falls inside the inclusive 10%–18% band of the cell area.
     */
    private static boolean checkBubbleStatus(int blackPixelCount, double fullPixelCount) {

        pixelRange = Range.create(fullPixelCount * LOWER_PIXEL_THRESHOLD, fullPixelCount * HIGHER_PIXEL_THRESHOLD);

        return pixelRange.contains((double) blackPixelCount);
    }

    private static List<MatOfPoint> getCornerPoint(MatOfPoint matOfPoint) {
        ArrayList<MatOfPoint> squares = new ArrayList<>();

        MatOfPoint2f contour2f = new MatOfPoint2f();

        matOfPoint.convertTo(contour2f, CvType.CV_32FC2);
        double arcLength = Imgproc.arcLength(contour2f, true);
        MatOfPoint2f approxCurve = new MatOfPoint2f();

        // The tolerance is 2% of the closed perimeter, e.g. 80 pixels for a 4000-pixel outline,
        // which merges the many edge points into a few corners.
        Imgproc.approxPolyDP(contour2f, approxCurve, arcLength * 0.02, true);
        for (Point point : approxCurve.toList()) {
            MatOfPoint matOfPoint1 = new MatOfPoint(point);
            squares.add(matOfPoint1);
        }

        return squares;
    }

    /**
     * Builds an affine map from the warp image's corners (0,0), (width,0) and (0,height) to the
     * rectangle's top-left, top-right and bottom-left. It then warps the image into a Mat the size
     * of matFinal; exceptions are only printed.
     */
    private static void updateFinalMat(Mat matFinal, Mat warp, RectEnhanced rectEnhanced) {

        try {

            int rows = matFinal.rows();
            int cols = matFinal.cols();
            int ch = matFinal.channels();

            MatOfPoint2f matSrc = new MatOfPoint2f(rectEnhanced.getTopLeft(), rectEnhanced.getTopRight(), rectEnhanced.getBottomLeft());
            MatOfPoint2f matDest = new MatOfPoint2f(new Point(0, 0), new Point(warp.width(), 0), new Point(0, warp.height()));
            Mat warpMat = Imgproc.getAffineTransform(matDest, matSrc);
            Mat destMat = new Mat();

            Imgproc.warpAffine(warp, destMat, warpMat, new Size(cols, rows));

            Core.addWeighted(destMat, 1.0, matFinal, 1.0, 0.0, new Mat());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static final String folderThres = "/storage/emulated/0/Android/data/com.jalrinix.bps/files/thres";

    private static final String folderWarp = "/storage/emulated/0/Android/data/com.jalrinix.bps/files/warp";

    private static final String folderVSplit = "/storage/emulated/0/Android/data/com.jalrinix.bps/files/Vsplit";

    private static final String folderHSplit = "/storage/emulated/0/Android/data/com.jalrinix.bps/files/Hsplit";

    /**
     * Empty Mats are skipped. The file name carries the current time in milliseconds so repeated
     * saves don't collide, and JPEG quality 100 is used.
     */
    public static void saveSingleImage(Mat mat, String matName, String folderPath) {
        if (mat.cols() <= 0 || mat.rows() <= 0)
            return;

        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        String filePath = folderPath + "/img_" + matName + "_" + new Date().getTime() + ".jpg";

        if (matName.equals("contourImage"))
            filePathFinal = filePath;

        File file = null;

        FileOutputStream fos = null;
        OutputStream os = null;
        try {

            file = new File(filePath);
            // Closing the buffered stream also closes the FileOutputStream it wraps.
            os = new BufferedOutputStream(fos = new FileOutputStream(file));

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null)
                    os.close();
            } catch (Exception e) {
                //handle exception
                e.printStackTrace();
            }
        }
    }

    /**
     * Output width is the longer of the top and bottom edges and height the longer of the side
     * edges; e.g. edges of 400 and 410 pixels give a width of 410.
     */
    public static Mat fourPointTransform(Mat cvMat, RectEnhanced rectEnhanced) {
        Point topLeft = rectEnhanced.getTopLeft();
        Point topRight = rectEnhanced.getTopRight();
        Point bottomRight = rectEnhanced.getBottomRight();
        Point bottomLeft = rectEnhanced.getBottomLeft();

        double widthA = Math.sqrt((Math.pow(bottomRight.x - bottomLeft.x, 2)) + (Math.pow(bottomRight.y - bottomLeft.y, 2)));
        double widthB = Math.sqrt((Math.pow(topRight.x - topLeft.x, 2)) + (Math.pow(topRight.y - topLeft.y, 2)));
        double maxWidth = Math.max(widthA, widthB);

        double heightA = Math.sqrt((Math.pow(topRight.x - bottomRight.x, 2)) + (Math.pow(topRight.y - bottomRight.y, 2)));
        double heightB = Math.sqrt((Math.pow(topLeft.x - bottomLeft.x, 2)) + (Math.pow(topLeft.y - bottomLeft.y, 2)));
        double maxHeight = Math.max(heightA, heightB);

        // Casting to int truncates fractional sizes.
        Mat dstMat = new Mat((int) maxHeight, (int) maxWidth, CvType.CV_8UC4);

        Mat coordinate = new Mat(4, 1, CvType.CV_32FC2);
        Mat transCoordinate = new Mat(4, 1, CvType.CV_32FC2);


        /*
        This method uses the four approximated corners of the answer sheet and warps that region into a new Mat
        here transCoordinate.put holds the maximum height and width obtained from the answer sheet
         */
        coordinate.put(0, 0, topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y);
        transCoordinate.put(0, 0, 0, 0, maxWidth, 0, maxWidth, maxHeight, 0, maxHeight);

        // Corner order top-left, top-right, bottom-right, bottom-left must match in both point
        // sets, or the sheet comes out flipped or twisted.
        Mat perspectiveTransMat = Imgproc.getPerspectiveTransform(coordinate, transCoordinate);

        Imgproc.warpPerspective(cvMat, dstMat, perspectiveTransMat, dstMat.size());

        return dstMat;
    }

    /**
     * Keeps contours larger than 50 in area whose 2%-tolerance polygon has exactly four vertices,
     * and returns them by area, largest first.
     */
    public static ArrayList<MatOfPoint> getFineRectangleContour(ArrayList<MatOfPoint> contours) {
        ArrayList<MatOfPoint> squares = new ArrayList<>();

        TreeMap<Double, MatOfPoint> rectanglesWithAreaList = new TreeMap<>();

        for (int i = 0; i < contours.size(); i++) {
            MatOfPoint contour = contours.get(i);
            double contourArea = Imgproc.contourArea(contour);

            if (contourArea > 50) {
                MatOfPoint2f contour2f = new MatOfPoint2f();
                contour.convertTo(contour2f, CvType.CV_32FC2);

                double arcLength = Imgproc.arcLength(contour2f, true);
                MatOfPoint2f approxCurve = new MatOfPoint2f();

                Imgproc.approxPolyDP(contour2f, approxCurve, arcLength * 0.02, true);

                if (approxCurve.total() == 4) {
                    // The map is keyed by area, so a later contour with exactly the same area
                    // replaces the earlier one.
                    rectanglesWithAreaList.put(contourArea, contour);
                }
            }
        }

        //sort map with biggest area first
        SortedMap<Double, MatOfPoint> sortedMap = rectanglesWithAreaList.descendingMap();

        //collect all rectangles in descending order of area
        for (Map.Entry<Double, MatOfPoint> entry : sortedMap.entrySet()) {
            squares.add(entry.getValue());
        }

        return squares;
    }

    /**
     * Undoes the threefold upscale; e.g. (451, 153) becomes about (150.3, 51).
     */
    private static Point downScalePoint(Point point) {
        return new Point(point.x / 3, point.y / 3);
    }

    public static void logMessage(String message) {
        Log.d(ScannerUtility.TAG, message);
    }

    private static final String TAG = "ScannerUtility";

    /**
     * The frame keeps a height-to-width ratio of 1.419. Padding grows by 10 until the frame plus a
     * 50-pixel margin fits the screen height; e.g. a 1080×1920 screen gives 1040×1475 on the first
     * pass.
     */
    public static android.util.Size getScannerFrameSize(Context context) {

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int defaultPadding = 40;

        while (true) {
            int frameWidth = metrics.widthPixels - defaultPadding;
            int frameHeight = (int) (frameWidth * 1.419);

            defaultPadding += 10;
            if (frameHeight + 50 < metrics.heightPixels) {
                return new android.util.Size(frameWidth, frameHeight);
            }
        }
    }

    /**
     * Full screen width, with height derived from the given ratio and truncated.
     */
    public static android.util.Size getSurfaceViewSize(Context context, float aspectRatio) {

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return new android.util.Size(metrics.widthPixels, (int) (metrics.widthPixels * aspectRatio));
    }

    /**
     * Same 40-pixel padding and 1.419 ratio as getScannerFrameSize, but without checking the
     * height against the screen.
     */
    public static android.util.Size getScannerFrameSizeByPreview(Context context) {

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int defaultPadding = 40;
        int frameWidth = metrics.widthPixels - defaultPadding;
        int frameHeight = (int) (frameWidth * 1.419);

        return new android.util.Size(frameWidth, frameHeight);
    }


    /**
     * Same search against the camera size with a 40-pixel margin; e.g. 1280×720 reaches padding
     * 810 and returns 470×666, since 480×681 would need 721.
     */
    public static android.util.Size getScannerFrameSizeLower(android.util.Size cameraSize) {

        int defaultPadding = 40;

        while (true) {
            int frameWidth = cameraSize.getWidth() - defaultPadding;
            int frameHeight = (int) (frameWidth * 1.419);

            defaultPadding += 10;
            if (frameHeight + 40 < cameraSize.getHeight()) {
                return new android.util.Size(frameWidth, frameHeight);
            }
        }
    }

    /**
     * The product is truncated, e.g. 10 dp at density 2.625 gives 26 pixels.
     */
    public static int dpPixel(int dp, Resources res) {
        float d = res.getDisplayMetrics().density;
        return (int) (dp * d);
    }
}
