/*
 * Document camera screen for scanning answer sheets, built on the legacy `Camera` API with OpenCV.
 * `onCreate` reads the question list and result model from the intent. `onResume` starts a worker
 * `HandlerThread` and an `ImageProcessor` bound to its looper, then checks camera permission,
 * which leads to `turnCameraOn` registering the surface callbacks. `surfaceCreated` opens and
 * configures the camera, `surfaceChanged` starts the preview, and each preview frame is converted
 * to RGBA and posted to the processor whenever the camera is focused and the processor is not
 * busy. A tap takes a JPEG picture, which is also posted to the processor. `saveDocument` writes a
 * rotated image, grades it through `ScannerUtility` when the paper has at least 80 questions, and
 * opens the result viewer on success.
 */
package com.jalrinix.schoolapp.omr.scanner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.imageviewer.FullScreenImageViewOMR;
import com.jalrinix.schoolapp.model.QuestionAnswerOMRModel;
import com.jalrinix.schoolapp.omr.scanner.helpers.DocumentMessage;
import com.jalrinix.schoolapp.omr.scanner.helpers.ImageProcessor;
import com.jalrinix.schoolapp.omr.scanner.helpers.OMRScannerResult;
import com.jalrinix.schoolapp.omr.scanner.helpers.PreviewFrame;
import com.jalrinix.schoolapp.omr.scanner.helpers.ScannedDocument;
import com.jalrinix.schoolapp.omr.scanner.helpers.ScannerUtility;
import com.jalrinix.schoolapp.test.OMRResultModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

/**
 * `android.hardware.Camera` and `PreferenceManager` are deprecated platform APIs, and this class
 * uses both throughout.
 */
@SuppressWarnings("deprecation")
public class ActivityDocumentScanner extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.PictureCallback {

    static {
        // Loads the OpenCV native libraries when the class is first loaded, before any `Mat` is
        // created; a failure is only logged and the activity still starts.
        if (!OpenCVLoader.initDebug()) {
            Log.d("ActivityDocumentScanner", "OpenCV initialization Failed");
        } else {
            Log.d("ActivityDocumentScanner", "OpenCV initialization Succeeded");
        }
    }

    /**
     * Static, so the question list and result model set in `onCreate` are shared by every instance
     * and read later in `saveDocument`.
     */
    private static ArrayList<QuestionAnswerOMRModel> qaOMRArrayList;
    private MediaPlayer shootMediaPlayer = null;

    private static final String TAG = "ActivityDocumentScanner";
    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    private ImageView scanDocButton;
    /**
     * Set true only once `surfaceCreated` has configured the camera and again after each picture
     * arrives; `requestPicture` clears it, so a second tap before `onPictureTaken` is ignored.
     */
    private boolean safeToTakePicture;
    private HandlerThread mImageThread;
    private ImageProcessor mImageProcessor;
    /**
     * False while continuous autofocus is moving the lens, so preview frames taken during
     * refocusing are not sent for processing.
     */
    private boolean mFocused;
    private View mWaitSpinner;
    private boolean mBugRotate = false;
    private AppCompatImageButton flashImageButton;
    /**
     * Starts true so no frame is processed before `onResume` clears it; each frame or picture sent
     * to the processor sets it again, and it is cleared only through `setImageProcessorBusy`.
     */
    private boolean imageProcessorBusy = true;
    private SharedPreferences mSharedPref;
    private boolean cameraPermissionDenied = false;


    private boolean scanClicked = false;
    private boolean mFlashMode = false;

    private static final boolean autoMode = false;

    private Size surfaceSize = new Size(0, 0);
    private Size frameSize = new Size(0, 0);

    /**
     * The two request codes select the branch in `onRequestPermissionsResult`: the create code
     * turns the camera on directly, while the resume code goes through `enableCameraView`, which
     * will not register the surface callback twice.
     */
    private static final int CREATE_PERMISSIONS_REQUEST_CAMERA = 1;
    private static final int RESUME_PERMISSIONS_REQUEST_CAMERA = 11;

    private static OMRResultModel omrResultModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Must run before `setContentView`, or the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_document_scanner_new);
        mSharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        scanDocButton = findViewById(R.id.scanDocButton);
        mWaitSpinner = findViewById(R.id.wait_spinner);

        flashImageButton = findViewById(R.id.ib_flash);

        // Either extra is null when the caller did not supply it; `saveDocument` checks the list
        // for null before grading.
        qaOMRArrayList = getIntent().getParcelableArrayListExtra("paper_list");

        omrResultModel = getIntent().getParcelableExtra("omr_result_model");

        scanDocButton.setOnClickListener(view -> {
            requestPicture();
            view.setBackgroundTintList(null);
            waitSpinnerVisible();
        });

        flashImageButton.setOnClickListener(view -> {
            // `setFlash` returns the state actually applied, which is false when there is no open
            // camera or no flash hardware, so `mFlashMode` and the icon never claim a torch that
            // is off.
            mFlashMode = setFlash(!mFlashMode);
            updateImageResource();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The thread and processor are created once and kept across pause and resume; only
        // `onDestroy` stops the thread.
        if (this.mImageThread == null) {
            this.mImageThread = new HandlerThread("Worker Thread");
            this.mImageThread.start();
        }
        if (this.mImageProcessor == null) {
            this.mImageProcessor = new ImageProcessor(this.mImageThread.getLooper(), new Handler(), this);
        }
        // Clearing the flag lets the next preview frame through to the processor after returning
        // to the screen.
        setImageProcessorBusy(false);
        checkResumePermissions();
    }

    @Override
    protected void onDestroy() {
        if (this.mImageThread != null) {
            // `quitSafely` lets messages already due on the worker looper finish before it stops,
            // so a frame in flight is not cut off.
            this.mImageThread.quitSafely();
            this.mImageThread = null;
        }
        super.onDestroy();
    }


    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CREATE_PERMISSIONS_REQUEST_CAMERA) {
            // Received permission result for camera permission.
            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Camera permission has been granted, preview can be displayed
                turnCameraOn();
            }
        } else if (requestCode == RESUME_PERMISSIONS_REQUEST_CAMERA) {
            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Camera permission has been granted, preview can be displayed
                enableCameraView();
            } else {
                // Remembered for this activity instance so `checkResumePermissions` does not
                // prompt again on every resume after a refusal.
                cameraPermissionDenied = true;
            }
        }
    }


    private void setupScannerFrame(float previewRatio, Size deviceSize) {
        // `previewRatio` is width over height: for example 1920x1080 gives about 1.78 and takes
        // the preview-based frame size, while 640x480 gives about 1.33 and takes the frame size
        // derived from `deviceSize`, which here is the surface view size passed by
        // `surfaceCreated`.
        if (previewRatio >= 1.4) {
            Size mFrameSize = ScannerUtility.getScannerFrameSizeByPreview(ActivityDocumentScanner.this);
            this.frameSize = mFrameSize;
            RelativeLayout scannerLayout = findViewById(R.id.rl_scanner_frame);
            RelativeLayout.LayoutParams olParam = (RelativeLayout.LayoutParams) scannerLayout.getLayoutParams();
            olParam.height = mFrameSize.getHeight();
            olParam.width = mFrameSize.getWidth();
            scannerLayout.setLayoutParams(olParam);
        } else {
            Size mFrameSize = ScannerUtility.getScannerFrameSizeLower(deviceSize);
            this.frameSize = mFrameSize;
            RelativeLayout scannerLayout = findViewById(R.id.rl_scanner_frame);
            RelativeLayout.LayoutParams olParam = (RelativeLayout.LayoutParams) scannerLayout.getLayoutParams();
            olParam.height = mFrameSize.getHeight();
            olParam.width = mFrameSize.getWidth();
            scannerLayout.setLayoutParams(olParam);
        }
    }

    public boolean requestPicture() {
        if (safeToTakePicture) {
            safeToTakePicture = false;
            // Only the third, JPEG callback is supplied, so `onPictureTaken` receives encoded JPEG
            // bytes.
            mCamera.takePicture(null, null, this);
            return true;
        } else {
            return false;
        }
    }

    public void setImageProcessorBusy(boolean imageProcessorBusy) {
        this.imageProcessorBusy = imageProcessorBusy;
    }

    public void waitSpinnerVisible() {
        // These are public and may be called off the UI thread, so the visibility change is posted
        // to the UI thread.
        runOnUiThread(() -> mWaitSpinner.setVisibility(View.VISIBLE));
    }

    public void waitSpinnerInvisible() {
        runOnUiThread(() -> mWaitSpinner.setVisibility(View.GONE));
    }

    public boolean setFlash(boolean stateFlash) {
        PackageManager pm = getPackageManager();
        if (mCamera != null && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Camera.Parameters par = mCamera.getParameters();
            // Torch mode keeps the LED lit continuously, so the preview frames are lit as well as
            // the final picture.
            par.setFlashMode(stateFlash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(par);
            Log.d(TAG, "flash: " + (stateFlash ? "on" : "off"));
            return stateFlash;
        }
        return false;
    }

    private void updateImageResource() {
        if (mFlashMode) {
            // The icon shows what the next tap will do, so the "off" icon appears while the torch
            // is on.
            flashImageButton.setImageResource(R.drawable.ic_flash_off_36dp);
        } else {
            flashImageButton.setImageResource(R.drawable.ic_flash_on_36dp);
        }
    }

    private void checkResumePermissions() {

        // Check if the Camera permission is not already available.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Camera permission has not been granted.

            // Permission is not available. Request permission
            if (!cameraPermissionDenied) {
                // The result arrives in `onRequestPermissionsResult` under the resume code, which
                // then calls `enableCameraView`.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        RESUME_PERMISSIONS_REQUEST_CAMERA);
            }
        } else {

            // Camera permissions are available.
            // Start camera preview.
            enableCameraView();
        }
    }

    public void turnCameraOn() {
        mSurfaceView = findViewById(R.id.surfaceView);
        mSurfaceHolder = mSurfaceView.getHolder();
        // From here on the surface callbacks drive the camera: `surfaceCreated` opens it,
        // `surfaceChanged` starts the preview and `surfaceDestroyed` releases it.
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceView.setVisibility(SurfaceView.VISIBLE);
    }

    public void enableCameraView() {
        // Guards against adding the surface callback a second time when permission is rechecked on
        // a later resume.
        if (mSurfaceView == null) {
            turnCameraOn();
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If opening fails, this returns with `mCamera` null and capture stays disabled; the
            // later `refreshCamera` call then fails inside its own try blocks and the failure is
            // swallowed.
            mCamera = Camera.open(findBestCamera());
        } catch (RuntimeException ex) {
            System.err.println(ex);
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();

        //get max supported preview resolution
        Camera.Size mResolution=getMaxPreviewResolution();

        parameters.setPreviewSize(mResolution.width, mResolution.height);
        // For example, a 1920x1080 maximum preview gives 1.7777778, which sizes the surface, picks
        // the scanner frame branch and drives the picture-size match.
        float previewRatio = (float)mResolution.width / (float)mResolution.height;

        Display display = getWindowManager().getDefaultDisplay();
        Point deviceSize = new Point();
        display.getRealSize(deviceSize);

        // The surface is sized first because the frame layout below is computed from the size it
        // returns.
        Size surfaceViewSize= setSurfaceViewSize(previewRatio);
        setupScannerFrame(previewRatio,surfaceViewSize);

        // Null only when the camera reports no picture sizes, in which case the camera's default
        // picture size is kept.
        Camera.Size pictureResolution = getMaxPictureResolution(previewRatio);
        if (pictureResolution != null) {
            parameters.setPictureSize(pictureResolution.width, pictureResolution.height);
            Log.d(TAG,"max supported picture resolution: "+pictureResolution.width+"x"+pictureResolution.height);
        }

        PackageManager pm = getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null) {
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
            }
            // `Camera.Area` coordinates run from -1000 to 1000 across the view, so this rectangle
            // is the central half in each direction, and 1000 is the largest allowed weight.
            Rect focusRect = new Rect(-500, -500, 500, 500);
            List<Camera.Area> focusList = new ArrayList<>();
            Camera.Area focusArea = new Camera.Area(focusRect, 1000);
            focusList.add(focusArea);
            parameters.setFocusAreas(focusList);
            parameters.setMeteringAreas(focusList);
            Log.d(TAG,"Enabling Autofocus");
        } else {
            // Without autofocus there is no focus-move callback to set this flag, so frames are
            // treated as always focused.
            mFocused = true;
            Log.d(TAG,"Autofocus not available");
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            parameters.setFlashMode(mFlashMode?Camera.Parameters.FLASH_MODE_TORCH:Camera.Parameters.FLASH_MODE_OFF);
        }
        mCamera.setParameters(parameters);

        // The `bug_rotate` preference switches the display between 270 and 90 degrees, and the
        // same flag is handed to the processor.
        mBugRotate = mSharedPref.getBoolean("bug_rotate", false);
        if (mBugRotate) {
            mCamera.setDisplayOrientation(270);
        } else {
            mCamera.setDisplayOrientation(90);
        }

        if (mImageProcessor != null) {
            mImageProcessor.setBugRotate(mBugRotate);
        }

        try {
            // Some devices throw here; the failure is logged and focus tracking is skipped,
            // leaving `mFocused` true so frames keep flowing.
            mCamera.setAutoFocusMoveCallback((start, camera) -> {
                mFocused = !start;
                Log.d(TAG,"focusMoving: "+mFocused);
            });
        } catch (Exception e) {
            Log.d(TAG,"Failed setting AutoFocusMoveCallback");
        }
        mFocused = true;
        // Capture is enabled only here, after the parameters have been applied.
        safeToTakePicture = true;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        refreshCamera();
    }

    private void refreshCamera() {
        try {
            // Stopping first lets the preview display be changed; the exception from an inactive
            // preview is ignored.
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
            // The callback is attached after the preview starts so `onPreviewFrame` receives its
            // frames.
            mCamera.setPreviewCallback(this);
        } catch (Exception e) {
            // ignore
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
            // Detaching the callback before `release` keeps frames from being delivered to a
            // camera that is being torn down.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Log.d(TAG,"onPreviewFrame - received image "+size.width+"x"+size.height+" focused: "+mFocused+" imageprocessor: "+(imageProcessorBusy?"busy":"available"));
        if (mFocused && !imageProcessorBusy) {
            // Marked busy before posting, so later frames are dropped rather than queued until the
            // processor clears the flag.
            setImageProcessorBusy(true);
            // NV21 holds a full-size Y plane plus interleaved VU at half height, so the
            // single-channel buffer has height × 1.5 rows; for 1920x1080 that is 1620 rows of 1920
            // bytes, which is 3,110,400 bytes.
            Mat yuv = new Mat(new org.opencv.core.Size(size.width, size.height * 1.5), CvType.CV_8UC1);
            yuv.put(0, 0, data);
            Mat mat = new Mat(new org.opencv.core.Size(size.width, size.height), CvType.CV_8UC4);
            Imgproc.cvtColor(yuv, mat, Imgproc.COLOR_YUV2RGBA_NV21, 4);
            yuv.release();

            // The RGBA `Mat` is not released here; it travels with the message to the worker
            // thread, while the temporary YUV buffer has already been freed.
            sendImageProcessorMessage("previewFrame", new PreviewFrame(mat, false, !scanClicked));
        }
    }

    public void onPictureTaken(byte[] data, Camera camera) {
        shootSound();

        Camera.Size size = camera.getParameters().getPictureSize();
        Log.d(TAG,"onPictureTaken - received image "+size.width+"x"+size.height);
        // The JPEG bytes are copied as-is into a single-channel `Mat` shaped by the picture size.
        Mat mat = new Mat(new org.opencv.core.Size(size.width, size.height), CvType.CV_8U);
        mat.put(0, 0, data);

        // Keeps preview frames from being posted while the worker is handling the full-size
        // picture.
        setImageProcessorBusy(true);
        sendImageProcessorMessage("pictureTaken", mat);

        scanClicked=false;
        // Capture is re-armed as soon as the bytes are handed off, before the worker has finished
        // with them.
        safeToTakePicture = true;
    }

    // always use rear camera (even if front is default) - don't care if only front-camera existing
    private int findBestCamera() {
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            // Recording every index means that, with no back-facing camera, the last camera is
            // returned; -1 means there are no cameras at all.
            cameraId = i;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }
        return cameraId;
    }

    public Camera.Size getMaxPreviewResolution(){
        int maxWidth = 0;
        Camera.Size curRes = null;
        mCamera.lock();

        for (Camera.Size r: getResolutionList()) {
            // Chooses the widest size and ignores height; on equal widths the first listed wins,
            // and the result is null when no sizes are reported.
            if (r.width>maxWidth) {
                Log.d(TAG,"supported preview resolution: "+r.width + "x" + r.height);
                maxWidth = r.width;
                curRes = r;
            }
        }
        return curRes;
    }

    public List<Camera.Size> getResolutionList() {
        return mCamera.getParameters().getSupportedPreviewSizes();
    }

    public Camera.Size getMaxPictureResolution(float previewRatio) {
        int maxPixels = 0;
        int ratioMaxPixels = 0;
        Camera.Size currentMaxRes = null;
        Camera.Size matchingResolution = null;
        for (Camera.Size size: getPictureResolutionList()) {
            float pictureRatio = (float)size.width/(float)size.height;
            Log.d(TAG,"supported picture resolution: "+size.width+"x"+size.height+" ratio: "+pictureRatio);
            int resolutionPixels = size.width * size.height;
            // The ratios are compared with exact float equality, so only sizes whose division
            // gives the identical float match; for example 4000x2250 and 1920x1080 both give
            // 1.7777778, while 1440x1080 gives 1.3333334 and does not.
            if (resolutionPixels > ratioMaxPixels && pictureRatio==previewRatio) {
                ratioMaxPixels = resolutionPixels;
                matchingResolution = size;
            }
            if (resolutionPixels>maxPixels) {
                maxPixels = resolutionPixels;
                currentMaxRes = size;
            }
        }
        // The aspect-matched size is returned only when the `match_aspect` preference is on;
        // otherwise the largest picture size is used whatever its shape.
        boolean prefPreviewAspect = mSharedPref.getBoolean("match_aspect", false);
        if (matchingResolution != null && prefPreviewAspect) {
            Log.d(TAG,"Max supported picture resolution with preview aspect ratio: "+matchingResolution.width+"x"+matchingResolution.height);
            return matchingResolution;
        } else {
            return currentMaxRes;
        }
    }

    public List<Camera.Size> getPictureResolutionList() {
        return mCamera.getParameters().getSupportedPictureSizes();
    }

    public void sendImageProcessorMessage(String messageText, Object object){
        Log.d(TAG,"sending message to ImageProcessor: "+messageText+" - "+object.toString());
        // The message is taken from the processor's own handler, so it is handled on the worker
        // looper rather than on the camera callback thread.
        Message msg = mImageProcessor.obtainMessage();
        msg.obj = new DocumentMessage(messageText,object);
        mImageProcessor.sendMessage(msg);
    }

    private void shootSound() {
        AudioManager meng = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int volume = meng.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

        // Skipped when notification volume is zero; the player is created once and reused, and
        // `create` can return null, hence the second check.
        if (volume != 0) {
            if (shootMediaPlayer == null) {
                shootMediaPlayer = MediaPlayer.create(this, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            }
            if (shootMediaPlayer != null) {
                shootMediaPlayer.start();
            }
        }
    }

    public void saveDocument(ScannedDocument doc) {
        Mat processed;
        String filePath;

        // The processed image is preferred, and the original is saved only when no processed image
        // is present.
        if (doc.processed != null) {
            processed = doc.processed;
        } else {
            processed = doc.original;
        }

        // The name has one-second resolution, so two saves within the same second write to the
        // same path and the later one replaces the earlier.
        String fileName = "OMR_" +
                new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(new Date())
                + ".jpg";

        filePath = getExternalFilesDir("omr_scanner")
                .getAbsoluteFile().getAbsolutePath() + "/" + fileName;

        // Rows are set to the source width and columns to its height because the transpose swaps
        // them; a transpose followed by a flip around the vertical axis rotates 90 degrees
        // clockwise, so a 1000-wide, 1400-tall image is written 1400 wide and 1000 tall.
        Mat resulting = new Mat(java.lang.Double.valueOf(processed.size().width).intValue(), java.lang.Double.valueOf(processed.size().height).intValue(), CvType.CV_8UC4);
        Core.flip(processed.t(), resulting, 1);
        Imgcodecs.imwrite(filePath, resulting);

        // Grading runs only for papers with at least 80 questions; otherwise the image is only
        // written to disk.
        if (qaOMRArrayList!=null && qaOMRArrayList.size()>=80) {
            OMRScannerResult omrScannerResult = ScannerUtility.drawRegionOfInterest(filePath,
                    getExternalFilesDir("omr_result").getAbsolutePath(),
                    qaOMRArrayList);

            // A readable sheet opens the result viewer and ends this screen; an unreadable one
            // shows a message and scanning continues.
            if (omrScannerResult.isDocValid()) {
                Intent intent = new Intent(ActivityDocumentScanner.this, FullScreenImageViewOMR.class);
                intent.putExtra("image_path", omrScannerResult.getFilePath());
                intent.putExtra("obtained_mark", omrScannerResult.getTotalObtainedMark());
                intent.putExtra("omr_result_data", omrResultModel);
                intent.putParcelableArrayListExtra("omr_que_ans", omrScannerResult.getPostAnswerMap());
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(ActivityDocumentScanner.this,
                        "OMR sheet is not readable..! Please align OMR sheet properly and take picture again",
                        Toast.LENGTH_LONG).show();
            }
            Log.d("scpl_omrScannerResult", omrScannerResult.toString());
        }

        resulting.release();
        Log.d(TAG, "wrote: " + filePath);
        // The legacy camera stops its preview when it takes a picture, so the preview is restarted
        // here, including after `finish`.
        refreshCamera();
    }

    private Size setSurfaceViewSize(float previewRatio) {
        Size sizers = ScannerUtility.getSurfaceViewSize(ActivityDocumentScanner.this, previewRatio);
        Log.d(TAG, "SCANN" + sizers);
        this.surfaceSize = sizers;
        // `mSurfaceView` is assigned in `turnCameraOn` before the surface callback is registered,
        // so it is set whenever `surfaceCreated` calls this.
        ViewGroup.LayoutParams olParam = mSurfaceView.getLayoutParams();
        olParam.height = sizers.getHeight();
        olParam.width = sizers.getWidth();
        mSurfaceView.setLayoutParams(olParam);
        return sizers;
    }

    /**
     * Builds a diagnostic dialog. Unlike `previewRatio`, the camera and frame ratios here are
     * height over width, and they use the sizes stored by `setSurfaceViewSize` and
     * `setupScannerFrame`.
     */
    private void alertInfoLog(Camera.Size view, float previewRatio, Point deviceSize) {
        String finalMessage = "";
        finalMessage += "Preview Resolution : W=" + view.width + ",H=" + view.height;
        finalMessage += "\n\nPreview Ratio : " + previewRatio;
        finalMessage += "\n\nDevice Resolution : X=" + deviceSize.x + ",Y=" + deviceSize.y;
        finalMessage += "\n\nCamera View : W=" + surfaceSize.getWidth() + ",H=" + surfaceSize.getHeight();
        finalMessage += "\n\nCamera Ratio : " + ((float) surfaceSize.getHeight() / (float) surfaceSize.getWidth());
        finalMessage += "\n\nA4 Frame : W=" + frameSize.getWidth() + ",H=" + frameSize.getHeight();
        finalMessage += "\n\nA4 Ratio : " + ((float) frameSize.getHeight() / (float) frameSize.getWidth());
        AlertDialog.Builder alert = new AlertDialog.Builder(ActivityDocumentScanner.this);
        alert.setTitle("Device Info");
        alert.setMessage(finalMessage);
        alert.show();
    }
}
