/*
 * Binds the dialog_student_aadhaar_update layout: a header TextView, an EditText and a Button
 * under a LinearLayout root. Either inflate or bind yields an instance. bind resolves all three
 * children or throws, so callers can read and set text and attach click handling through the
 * fields without null checks.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogStudentAadhaarUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogAadhaarHeader;

  @NonNull
  public final EditText tvDialogAadhaarNumber;

  @NonNull
  public final Button tvDialogUpdateAadhaar;

  private DialogStudentAadhaarUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogAadhaarHeader, @NonNull EditText tvDialogAadhaarNumber,
      @NonNull Button tvDialogUpdateAadhaar) {
    this.rootView = rootView;
    this.tvDialogAadhaarHeader = tvDialogAadhaarHeader;
    this.tvDialogAadhaarNumber = tvDialogAadhaarNumber;
    this.tvDialogUpdateAadhaar = tvDialogUpdateAadhaar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudentAadhaarUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudentAadhaarUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself. The manual addView then requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_student_aadhaar_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudentAadhaarUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_dialog_aadhaar_header;
      TextView tvDialogAadhaarHeader = rootView.findViewById(id);
      if (tvDialogAadhaarHeader == null) {
        break missingId;
      }

      // findViewById is generic, so the assignment casts. A view with this id that is not an
      // EditText throws ClassCastException rather than taking the break.
      id = com.jalrinix.vvrs.R.id.tv_dialog_aadhaar_number;
      EditText tvDialogAadhaarNumber = rootView.findViewById(id);
      if (tvDialogAadhaarNumber == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_dialog_update_aadhaar;
      Button tvDialogUpdateAadhaar = rootView.findViewById(id);
      if (tvDialogUpdateAadhaar == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeeded, and the root cast assumes a
      // LinearLayout.
      return new DialogStudentAadhaarUpdateBinding((LinearLayout) rootView, tvDialogAadhaarHeader,
          tvDialogAadhaarNumber, tvDialogUpdateAadhaar);
    }
    // id still holds whichever of the three ids failed, and it is turned here into its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
