// Stand-in for SimpleCropView's CropCallback (com.isseiaoki.simplecropview), which no registry here
// serves: receives the cropped image on the main thread.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
