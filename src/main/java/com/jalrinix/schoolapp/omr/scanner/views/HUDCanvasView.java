package com.jalrinix.schoolapp.omr.scanner.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The transparent overlay laid over the camera preview in activity_document_scanner.
 */
public class HUDCanvasView extends View {
    public HUDCanvasView(Context context) {
        super(context);
    }

    /**
     * This two-argument constructor is the one used when the view is inflated from XML.
     */
    public HUDCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
