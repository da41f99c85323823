/*
 * Binds the adapter_timetable_list card, whose only required child is the ImageView imTt. inflate
 * builds the view and delegates to bind, which looks up imTt by id and either returns the wrapper
 * or throws a NullPointerException naming the missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterTimetableListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imTt;

  private AdapterTimetableListBinding(@NonNull CardView rootView, @NonNull ImageView imTt) {
    this.rootView = rootView;
    this.imTt = imTt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTimetableListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view detached, with no parent to resolve its layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTimetableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_timetable_list, parent, false);
    // Attachment happens here rather than in the inflater, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTimetableListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the failure path below can only ever report im_tt.
    missingId: {
      id = com.jalrinix.vvrs.R.id.im_tt;
      ImageView imTt = rootView.findViewById(id);
      if (imTt == null) {
        break missingId;
      }

      // The cast requires the passed root to be a CardView, otherwise ClassCastException is thrown
      // despite imTt being found.
      return new AdapterTimetableListBinding((CardView) rootView, imTt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
