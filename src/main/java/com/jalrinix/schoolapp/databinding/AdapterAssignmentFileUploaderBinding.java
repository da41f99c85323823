/*
 * Holds typed references to a TextInputEditText, a TextInputLayout, an ImageButton and an
 * ImageView inside an inflated adapter_assignment_file_uploader layout, whose root is a CardView.
 * inflate builds the tree and passes its root to bind, which finds each view by id and either
 * returns the binding or throws a NullPointerException naming the first id not found.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrinix.schoolapp.R;

public final class AdapterAssignmentFileUploaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputEditText TIETFileDescription;

  @NonNull
  public final ImageButton ibDeleteCard;

  @NonNull
  public final ImageView ivFilePreviewAssignment;

  @NonNull
  public final TextInputLayout tilDesc;

  /**
   * Only bind calls this, after all four lookups succeeded, so the non-null annotations hold
   * without checks here.
   */
  private AdapterAssignmentFileUploaderBinding(@NonNull CardView rootView,
      @NonNull TextInputEditText TIETFileDescription, @NonNull ImageButton ibDeleteCard,
      @NonNull ImageView ivFilePreviewAssignment, @NonNull TextInputLayout tilDesc) {
    this.rootView = rootView;
    this.TIETFileDescription = TIETFileDescription;
    this.ibDeleteCard = ibDeleteCard;
    this.ivFilePreviewAssignment = ivFilePreviewAssignment;
    this.tilDesc = tilDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAssignmentFileUploaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAssignmentFileUploaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the card, not parent; attaching,
    // if asked, is done by parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_assignment_file_uploader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAssignmentFileUploaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.TIET_file_description;
      TextInputEditText TIETFileDescription = rootView.findViewById(com.jalrinix.vvrs.R.id.TIET_file_description);
      if (TIETFileDescription == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_delete_card;
      ImageButton ibDeleteCard = rootView.findViewById(com.jalrinix.vvrs.R.id.ib_delete_card);
      if (ibDeleteCard == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_file_preview_assignment;
      ImageView ivFilePreviewAssignment = rootView.findViewById(com.jalrinix.vvrs.R.id.iv_file_preview_assignment);
      if (ivFilePreviewAssignment == null) {
        break missingId;
      }

      id = R.id.til_desc;
      TextInputLayout tilDesc = rootView.findViewById(R.id.til_desc);
      if (tilDesc == null) {
        break missingId;
      }

      return new AdapterAssignmentFileUploaderBinding((CardView) rootView, TIETFileDescription,
          ibDeleteCard, ivFilePreviewAssignment, tilDesc);
    }
    // Example: if TIET_file_description and ib_delete_card are found but
    // iv_file_preview_assignment is not, id holds the image view's id and the message names
    // iv_file_preview_assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
