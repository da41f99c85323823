/*
 * Binds the class_section_layout_adapter layout, a LinearLayout root holding a CheckBox and a
 * RecyclerView, to two typed fields. Both inflate overloads end in bind, which finds the two
 * children by ID and throws a NullPointerException naming the first one it could not find.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ClassSectionLayoutAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxSuper;

  @NonNull
  public final RecyclerView childRecyclerView;

  private ClassSectionLayoutAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxSuper, @NonNull RecyclerView childRecyclerView) {
    this.rootView = rootView;
    this.checkBoxSuper = checkBoxSuper;
    this.childRecyclerView = childRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassSectionLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassSectionLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached so bind can work on it directly; with attachToParent
    // true the root is then added to the parent, which must not be null.
    View root = inflater.inflate(R.layout.class_section_layout_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassSectionLayoutAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Checks run in order, checkBox_super before childRecyclerView, and id keeps the last ID
    // tried, so the exception always names the first absent view.
    missingId: {
      id = R.id.checkBox_super;
      CheckBox checkBoxSuper = rootView.findViewById(id);
      if (checkBoxSuper == null) {
        break missingId;
      }

      id = R.id.childRecyclerView;
      RecyclerView childRecyclerView = rootView.findViewById(id);
      if (childRecyclerView == null) {
        break missingId;
      }

      return new ClassSectionLayoutAdapterBinding((LinearLayout) rootView, checkBoxSuper,
          childRecyclerView);
    }
    // getResourceName resolves the ID against the root's resources to produce the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
