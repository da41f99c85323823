// Stand-in for CameraX's PreviewView (androidx.camera.view); the registry serves only camera-view
// releases too new for this build. A container that layouts name; the app calls no member of it.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows nothing, unlike CameraX's PreviewView, which displays the camera preview.
 */
public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
