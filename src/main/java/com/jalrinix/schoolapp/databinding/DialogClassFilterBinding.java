/*
 * Gives typed access to the class filter dialog: a LinearLayout root with a header, a divider,
 * class and section spinners, and apply and clear TextViews. bind resolves the six children in
 * field order and throws naming the first missing one; the inflate overloads inflate the layout
 * and delegate to bind.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogClassFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View div;

  @NonNull
  public final TextView head;

  @NonNull
  public final Spinner spinClass;

  @NonNull
  public final Spinner spinSection;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvClear;

  private DialogClassFilterBinding(@NonNull LinearLayout rootView, @NonNull View div,
      @NonNull TextView head, @NonNull Spinner spinClass, @NonNull Spinner spinSection,
      @NonNull TextView tvApply, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.div = div;
    this.head = head;
    this.spinClass = spinClass;
    this.spinSection = spinSection;
    this.tvApply = tvApply;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only supplies layout params; when attachToParent is true,
    // addView attaches the root and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_class_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at the break id holds exactly the failed
      // lookup. For example, if head is missing, div's id has already been replaced and head is
      // reported.
      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.head;
      TextView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spin_class;
      Spinner spinClass = rootView.findViewById(id);
      if (spinClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spin_section;
      Spinner spinSection = rootView.findViewById(id);
      if (spinSection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast is unchecked, so a root that is
      // not a LinearLayout throws ClassCastException here.
      return new DialogClassFilterBinding((LinearLayout) rootView, div, head, spinClass,
          spinSection, tvApply, tvClear);
    }
    // getResourceName turns the integer id into a name such as package:id/tv_apply for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
