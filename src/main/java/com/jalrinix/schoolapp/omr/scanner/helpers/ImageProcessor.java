package com.jalrinix.schoolapp.omr.scanner.helpers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalrinix.schoolapp.omr.scanner.ActivityDocumentScanner;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;

/**
 * Runs on the scanner's worker thread. Preview frames are dropped after use; a taken picture is
 * decoded from its JPEG bytes and handed to the activity to save and grade on the UI thread.
 */
public class ImageProcessor extends Handler {
    private final Handler mUiHandler;
    private final ActivityDocumentScanner mMainActivity;
    private boolean mBugRotate = false;

    public ImageProcessor(Looper looper, Handler uiHandler, ActivityDocumentScanner mainActivity) {
        super(looper);
        mUiHandler = uiHandler;
        mMainActivity = mainActivity;
    }

    public void setBugRotate(boolean bugRotate) {
        mBugRotate = bugRotate;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message whose obj is not a DocumentMessage is ignored.
        if (!(msg.obj instanceof DocumentMessage)) return;
        DocumentMessage message = (DocumentMessage) msg.obj;
        // A preview frame is only released here, and then the busy flag is cleared.
        if ("previewFrame".equals(message.getCommand())) {
            ((PreviewFrame) message.getObj()).getFrame().release();
            mMainActivity.setImageProcessorBusy(false);
        } else if ("pictureTaken".equals(message.getCommand())) {
            processPicture((Mat) message.getObj());
        }
    }

    private void processPicture(Mat jpeg) {
        // the JPEG's bytes fill a picture-sized Mat; imdecode takes them as one row
        Mat picture = Imgcodecs.imdecode(jpeg.reshape(1, 1), Imgcodecs.IMREAD_COLOR);
        // The JPEG Mat is released right after decoding, since only picture is used from here on.
        jpeg.release();
        // Flip code -1 flips both axes, which turns the picture by 180 degrees.
        if (mBugRotate) Core.flip(picture, picture, -1);
        final ScannedDocument doc = new ScannedDocument(picture);
        // Saving runs on the UI thread; finally releases the document and clears the spinner and
        // busy flag even if saving throws.
        mUiHandler.post(() -> {
            try {
                mMainActivity.saveDocument(doc);
            } finally {
                doc.release();
                mMainActivity.waitSpinnerInvisible();
                mMainActivity.setImageProcessorBusy(false);
            }
        });
    }
}
