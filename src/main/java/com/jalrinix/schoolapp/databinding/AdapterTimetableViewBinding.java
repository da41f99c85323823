/*
 * Binds the adapter_timetable_view card and exposes six children: two TextViews, a plain View, a
 * RelativeLayout and two ImageViews. inflate produces the hierarchy and passes it to bind, which
 * may also be used on a view inflated elsewhere. bind fetches the children in field order, stops
 * at the first id that finds nothing and throws with that id's resource name, so a returned object
 * always has every field set.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterTimetableViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView clsTv;

  /**
   * Typed as a plain View, so any kind of view under this id satisfies the lookup.
   */
  @NonNull
  public final View divx;

  @NonNull
  public final RelativeLayout host;

  @NonNull
  public final ImageView imDeleteImg;

  @NonNull
  public final ImageView imgx;

  @NonNull
  public final TextView secTv;

  private AdapterTimetableViewBinding(@NonNull CardView rootView, @NonNull TextView clsTv,
      @NonNull View divx, @NonNull RelativeLayout host, @NonNull ImageView imDeleteImg,
      @NonNull ImageView imgx, @NonNull TextView secTv) {
    this.rootView = rootView;
    this.clsTv = clsTv;
    this.divx = divx;
    this.host = host;
    this.imDeleteImg = imDeleteImg;
    this.imgx = imgx;
    this.secTv = secTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTimetableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTimetableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does, which makes a non-null
    // parent a precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_timetable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTimetableViewBinding bind(@NonNull View rootView) {
    int id;
    // If cls_tv is found but divx is not, id holds the divx value when the block is left, and that
    // is the id getResourceName resolves for the message.
    missingId: {
      id = com.jalrinix.vvrs.R.id.cls_tv;
      TextView clsTv = rootView.findViewById(id);
      if (clsTv == null) {
        break missingId;
      }

      // Unlike the other ids in this method, divx is read from com.jalrinix.schoolapp.R rather than
      // com.jalrinix.vvrs.R.
      id = R.id.divx;
      View divx = rootView.findViewById(id);
      if (divx == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.host;
      // The typed assignment casts the found view, so a non-RelativeLayout under host throws
      // ClassCastException rather than taking the missing-view path.
      RelativeLayout host = rootView.findViewById(id);
      if (host == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.im_delete_img;
      ImageView imDeleteImg = rootView.findViewById(id);
      if (imDeleteImg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.imgx;
      ImageView imgx = rootView.findViewById(id);
      if (imgx == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sec_tv;
      TextView secTv = rootView.findViewById(id);
      if (secTv == null) {
        break missingId;
      }

      // All six children were found by now; only a root that is not a CardView can still fail,
      // through the cast.
      return new AdapterTimetableViewBinding((CardView) rootView, clsTv, divx, host, imDeleteImg,
          imgx, secTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
