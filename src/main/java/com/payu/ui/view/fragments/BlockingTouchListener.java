/*
 * Returning true marks each touch as handled, so the view's own touch handling never runs.
 */
package com.payu.ui.view.fragments;

import android.view.MotionEvent;
import android.view.View;

public final class BlockingTouchListener implements View.OnTouchListener {
    /**
     * Shared instance; the listener keeps no state.
     */
    public static final BlockingTouchListener owner = new BlockingTouchListener();

    public BlockingTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Consume every touch event
        return true;
    }
}
