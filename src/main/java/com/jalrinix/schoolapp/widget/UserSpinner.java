package com.jalrinix.schoolapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A Spinner whose listener is told whether the selection was made by the user (through the
 * drop-down) or by the code (setSelectionProgrammatically, or the first selection after layout).
 */
public class UserSpinner extends AppCompatSpinner {

    private boolean userAction = false;
    /**
     * Last position and id passed on. INVALID_POSITION means none yet, so the next selection is
     * always reported.
     */
    private int reportedPosition = INVALID_POSITION;
    private long reportedId = INVALID_ROW_ID;

    public UserSpinner(Context context) {
        super(context);
    }

    public UserSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Opening the drop-down marks the next selection as the user's. */
    @Override
    public boolean performClick() {
        userAction = true;
        return super.performClick();
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Forgets the last reported position, so the new adapter's first selection is reported
        // even when its position and id match the old one.
        reportedPosition = INVALID_POSITION;
        super.setAdapter(adapter);
    }

    /** Selects a position; the listener receives it with isUserSelected false. */
    public void setSelectionProgrammatically(int position) {
        // Also clears a pending user flag from a drop-down that was opened and closed without a
        // choice.
        userAction = false;
        setSelection(position);
    }

    /**
     * A {@link UserSpinner.OnItemSelectedListener} is told whether each selection was the user's;
     * any other listener is set as on a plain Spinner.
     */
    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        // Plain listeners get neither the repeat filter nor the user flag.
        if (!(listener instanceof OnItemSelectedListener)) {
            super.setOnItemSelectedListener(listener);
            return;
        }
        final OnItemSelectedListener userListener = (OnItemSelectedListener) listener;
        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // AdapterView may announce the same selection more than once; it is reported once.
                if (position == reportedPosition && id == reportedId) {
                    return;
                }
                reportedPosition = position;
                reportedId = id;
                // The flag is read and cleared together, so it marks just one selection.
                boolean isUserSelected = userAction;
                userAction = false;
                userListener.onItemSelected(parent, view, position, id, isUserSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // After nothing is selected, choosing the earlier position again is reported.
                reportedPosition = INVALID_POSITION;
                userAction = false;
                userListener.onNothingSelected(parent);
            }
        });
    }

    public interface OnItemSelectedListener extends AdapterView.OnItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id, boolean isUserSelected);

        @Override
        void onNothingSelected(AdapterView<?> parent);

        /** Outside a UserSpinner nothing tells the user's selections apart. */
        @Override
        default void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onItemSelected(parent, view, position, id, false);
        }
    }
}
