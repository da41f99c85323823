/*
 * Holds typed references to the views of the adapter_performance_list layout: a LinearLayout root
 * with three TextViews for a comment, an id number and a student name. Each inflate overload
 * creates the layout and hands its root to bind. bind can also wrap a view that was inflated
 * elsewhere, as long as that view contains all three children.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterPerformanceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvIdno;

  @NonNull
  public final TextView tvStudentName;

  private AdapterPerformanceListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvComment, @NonNull TextView tvIdno, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.tvComment = tvComment;
    this.tvIdno = tvIdno;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPerformanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPerformanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is false here, the inflater returns the inflated root rather than the
    // parent. If parent is null while attachToParent is true, the addView call below throws.
    View root = inflater.inflate(R.layout.adapter_performance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPerformanceListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // This id comes from com.jalrinix.schoolapp.R while the others come from com.jalrinix.vvrs.R; both
      // must resolve to the id used in the layout.
      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_idno;
      TextView tvIdno = rootView.findViewById(id);
      if (tvIdno == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new AdapterPerformanceListBinding((LinearLayout) rootView, tvComment, tvIdno,
          tvStudentName);
    }
    // The numeric id is turned into its full resource name, so the message shows a layout id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
