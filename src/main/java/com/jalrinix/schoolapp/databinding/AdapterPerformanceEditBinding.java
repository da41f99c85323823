/*
 * Holds typed references to the views of the adapter_performance_edit layout: a LinearLayout root
 * with a TextInputEditText for a comment, a save TextView, a read-more TextView and three
 * TextViews for id number, section and student name. The no-parent inflate overload forwards with
 * a null parent and no attaching. Every path ends in bind, which resolves all six children before
 * building the object.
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

import com.google.android.material.textfield.TextInputEditText;
import com.jalrinix.schoolapp.R;

public final class AdapterPerformanceEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etComment;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView tvIdno;

  @NonNull
  public final TextView tvSec;

  @NonNull
  public final TextView tvStudentName;

  private AdapterPerformanceEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etComment, @NonNull TextView readMore, @NonNull TextView save,
      @NonNull TextView tvIdno, @NonNull TextView tvSec, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.readMore = readMore;
    this.save = save;
    this.tvIdno = tvIdno;
    this.tvSec = tvSec;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPerformanceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPerformanceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the value it returns is this layout's root. Attaching
    // is done by hand just after, which gives the same tree while keeping root usable for bind.
    View root = inflater.inflate(R.layout.adapter_performance_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPerformanceEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before each lookup, so on a break it names the view that failed. For example,
    // if et_comment, read_more and save are found but tv_idno is not, the message names tv_idno
    // and the last two lookups never run.
    missingId: {
      id = com.jalrinix.vvrs.R.id.et_comment;
      TextInputEditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.read_more;
      TextView readMore = rootView.findViewById(id);
      if (readMore == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_idno;
      TextView tvIdno = rootView.findViewById(id);
      if (tvIdno == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sec;
      TextView tvSec = rootView.findViewById(id);
      if (tvSec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      return new AdapterPerformanceEditBinding((LinearLayout) rootView, etComment, readMore, save,
          tvIdno, tvSec, tvStudentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
