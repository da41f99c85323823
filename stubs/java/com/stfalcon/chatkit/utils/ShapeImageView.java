// Stand-in for ChatKit's ShapeImageView (com.stfalcon.chatkit), which no registry here serves: an
// ImageView that layouts name; the app calls no member of its own.
package com.stfalcon.chatkit.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This draws a plain rectangle, whereas ChatKit's version clips the image to a rounded shape.
 */
public class ShapeImageView extends ImageView {

    public ShapeImageView(Context context) {
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
