// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview), which no registry here
// serves. Only the members the app calls. It shows the loaded image with a crop frame over it (at
// first the whole image); dragging a corner resizes the frame and dragging inside moves it.
// rotateImage turns the image and the frame; crop() decodes the source again, applies the turns and
// cuts out the frame. Decoding runs on a worker thread and the callbacks come on the main thread.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * The frame is kept as fractions of the shown image, so the same rectangle maps without rescaling
 * onto the downsampled preview and onto the larger decode that crop() makes. Preview sides stay at
 * or under 2048 and crop sides at or under 4096, both reached by halving. For example, a
 * 6000-pixel-wide photo is sampled by 4 to 1500 for display and by 2 to 3000 for the crop. Each
 * crop request copies the rotation and the frame on the calling thread before its worker starts,
 * so later drags leave a running crop unchanged. A +90 turn maps the frame (l,t,r,b) to
 * (1-b,l,1-t,r): a frame of 0.1,0.2,0.5,0.6 becomes 0.4,0.1,0.8,0.5. Corners 0 to 3 run top-left,
 * top-right, bottom-right, bottom-left, and a corner drag keeps each side at least a tenth of the
 * image.
 */
public class CropImageView extends ImageView {

    private static final int MAX_SHOWN_SIDE = 2048;
    private static final int MAX_CROPPED_SIDE = 4096;
    private static final float MIN_FRAME = 0.1f;

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The frame as fractions (0..1) of the shown image. */
    private final RectF frame = new RectF(0f, 0f, 1f, 1f);
    private int rotation;
    private int dragCorner = -1;
    private boolean dragMove;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(Color.argb(0x99, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public CropRequest crop(Uri uri) {
        return new CropRequest(uri);
    }

    /** Turns the shown image and its frame by the given step; crop() applies the same turn. */
    public void rotateImage(RotateDegrees degrees) {
        Drawable d = getDrawable();
        if (!(d instanceof android.graphics.drawable.BitmapDrawable)) {
            return;
        }
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
        setImageBitmap(rotate(shown, degrees.getValue()));
        rotation = ((rotation + degrees.getValue()) % 360 + 360) % 360;
        if (degrees.getValue() > 0) {
            frame.set(1f - frame.bottom, frame.left, 1f - frame.top, frame.right);
        } else {
            frame.set(frame.top, 1f - frame.right, frame.bottom, 1f - frame.left);
        }
        invalidate();
    }

    public class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(final LoadCallback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap = decode(uri, MAX_SHOWN_SIDE);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                rotation = 0;
                                frame.set(0f, 0f, 1f, 1f);
                                setImageBitmap(bitmap);
                                if (callback != null) callback.onSuccess();
                            }
                        });
                    } catch (final Exception e) {
                        post(callback, e);
                    }
                }
            }).start();
        }

        private void post(final LoadCallback callback, final Throwable e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(e);
                }
            });
        }
    }

    public class CropRequest {
        private final Uri uri;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(final CropCallback callback) {
            final int turn = rotation;
            final RectF cut = new RectF(frame);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap source = rotate(decode(uri, MAX_CROPPED_SIDE), turn);
                        int w = source.getWidth();
                        int h = source.getHeight();
                        int left = Math.max(0, Math.round(cut.left * w));
                        int top = Math.max(0, Math.round(cut.top * h));
                        int right = Math.min(w, Math.max(left + 1, Math.round(cut.right * w)));
                        int bottom = Math.min(h, Math.max(top + 1, Math.round(cut.bottom * h)));
                        final Bitmap cropped = Bitmap.createBitmap(source, left, top, right - left, bottom - top);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onSuccess(cropped);
                            }
                        });
                    } catch (final Exception e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onError(e);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    private Bitmap decode(Uri uri, int maxSide) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + uri);
        }
        return bitmap;
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** Where the shown image lies in the view, or null when there is none. */
    private RectF imageRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        return r;
    }

    private RectF frameInView(RectF img) {
        return new RectF(img.left + frame.left * img.width(), img.top + frame.top * img.height(),
                img.left + frame.right * img.width(), img.top + frame.bottom * img.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF img = imageRect();
        if (img == null) {
            return;
        }
        RectF f = frameInView(img);
        canvas.drawRect(img.left, img.top, img.right, f.top, dimPaint);
        canvas.drawRect(img.left, f.bottom, img.right, img.bottom, dimPaint);
        canvas.drawRect(img.left, f.top, f.left, f.bottom, dimPaint);
        canvas.drawRect(f.right, f.top, img.right, f.bottom, dimPaint);
        canvas.drawRect(f, framePaint);
        float handle = 6 * getResources().getDisplayMetrics().density;
        float[] xs = {f.left, f.right, f.right, f.left};
        float[] ys = {f.top, f.top, f.bottom, f.bottom};
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(xs[i], ys[i], handle, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF img = imageRect();
        if (img == null || img.width() <= 0 || img.height() <= 0) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF f = frameInView(img);
                float reach = 24 * getResources().getDisplayMetrics().density;
                float[] xs = {f.left, f.right, f.right, f.left};
                float[] ys = {f.top, f.top, f.bottom, f.bottom};
                dragCorner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - xs[i]) <= reach && Math.abs(y - ys[i]) <= reach) {
                        dragCorner = i;
                        break;
                    }
                }
                dragMove = dragCorner < 0 && f.contains(x, y);
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(dragCorner >= 0 || dragMove);
                return dragCorner >= 0 || dragMove;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = (x - lastX) / img.width();
                float dy = (y - lastY) / img.height();
                lastX = x;
                lastY = y;
                if (dragMove) {
                    dx = Math.max(-frame.left, Math.min(1f - frame.right, dx));
                    dy = Math.max(-frame.top, Math.min(1f - frame.bottom, dy));
                    frame.offset(dx, dy);
                } else if (dragCorner >= 0) {
                    if (dragCorner == 0 || dragCorner == 3) {
                        frame.left = clamp(frame.left + dx, 0f, frame.right - MIN_FRAME);
                    } else {
                        frame.right = clamp(frame.right + dx, frame.left + MIN_FRAME, 1f);
                    }
                    if (dragCorner == 0 || dragCorner == 1) {
                        frame.top = clamp(frame.top + dy, 0f, frame.bottom - MIN_FRAME);
                    } else {
                        frame.bottom = clamp(frame.bottom + dy, frame.top + MIN_FRAME, 1f);
                    }
                } else {
                    return false;
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = dragCorner >= 0 || dragMove;
                dragCorner = -1;
                dragMove = false;
                return handled;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
