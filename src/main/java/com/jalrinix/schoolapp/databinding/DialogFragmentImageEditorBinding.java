/*
 * Wraps the image-editor dialog layout so callers get its done button, two rotate buttons and crop
 * view as typed fields. Either inflate overload builds the view tree and hands it to bind. bind
 * finds each required child by id in a fixed order, then either returns a fully populated instance
 * or throws when one is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.isseiaoki.simplecropview.CropImageView;
import com.jalrinix.schoolapp.R;

/**
 * Instances are created only through bind, so every public view field is non-null once a caller
 * holds one.
 */
public final class DialogFragmentImageEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonDone;

  @NonNull
  public final ImageButton buttonRotateLeft;

  @NonNull
  public final ImageButton buttonRotateRight;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * layoutRoot is the same object as the private rootView; both come from the view passed to bind.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  private DialogFragmentImageEditorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonDone, @NonNull ImageButton buttonRotateLeft,
      @NonNull ImageButton buttonRotateRight, @NonNull CropImageView cropImageView,
      @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.buttonRotateLeft = buttonRotateLeft;
    this.buttonRotateRight = buttonRotateRight;
    this.cropImageView = cropImageView;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentImageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and attaching is done separately below, so a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_image_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentImageEditorBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the exception below names exactly the view that failed; a
    // missing buttonRotateRight, for example, stops the sequence before cropImageView is searched.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.buttonDone;
      ImageButton buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.buttonRotateLeft;
      ImageButton buttonRotateLeft = rootView.findViewById(id);
      if (buttonRotateLeft == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.buttonRotateRight;
      ImageButton buttonRotateRight = rootView.findViewById(id);
      if (buttonRotateRight == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cropImageView;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException rather than the
      // missing-view error.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new DialogFragmentImageEditorBinding((LinearLayout) rootView, buttonDone,
          buttonRotateLeft, buttonRotateRight, cropImageView, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
