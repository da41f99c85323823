/*
 * Lets the user drag the button within its parent while a short tap still counts as a click. Every
 * constructor installs the button as its own touch listener. On down, onTouch records where the
 * finger is. Once the finger passes the touch slop, the button follows the finger. On up, it
 * clicks only if no drag began.
 */
package com.jalrinix.schoolapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A FloatingActionButton the user can drag anywhere inside its parent. A touch that moves less
 * than the touch slop is a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    /**
     * The finger's raw screen position at ACTION_DOWN, the origin for the slop test.
     */
    private float downRawX, downRawY;
    /**
     * The button's position minus the finger's. Adding it to the finger's raw position keeps the
     * grabbed point under the finger.
     */
    private float dX, dY;
    /**
     * Set once movement passes the slop and kept until the next ACTION_DOWN; it decides whether
     * ACTION_UP clicks.
     */
    private boolean dragging;

    public MovableFloatingActionButton(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - downRawX) > slop || Math.abs(event.getRawY() - downRawY) > slop) {
                    dragging = true;
                }
                if (dragging) {
                    View parent = (View) view.getParent();
                    // Clamped from 0 to the parent width minus the button width. For example, with
                    // a parent of 400, a button of 56, the finger at 500 and dX of -50, the result
                    // is 450, held at 344.
                    float x = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), event.getRawX() + dX));
                    float y = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), event.getRawY() + dY));
                    view.setX(x);
                    view.setY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    return performClick();
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are not consumed and leave dragging
                // unchanged.
                return false;
        }
    }
}
