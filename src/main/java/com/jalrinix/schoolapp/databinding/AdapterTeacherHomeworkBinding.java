/*
 * Binds the adapter_teacher_homework layout to typed fields, so code that uses it does not need
 * its own view lookups. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up seven child views by ID in a fixed order. It then either wraps them with the CardView root in
 * a new instance or throws on the first one that is absent. Every field is final and set only by
 * the private constructor, so an instance keeps pointing at the one tree it was bound to.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterTeacherHomeworkBinding implements ViewBinding {
/**
 * Kept private and handed out by getRoot, which narrows the ViewBinding return type to CardView.
 */
@NonNull
private final androidx.cardview.widget.CardView rootView;

@NonNull
public final TextView clsTv;

@NonNull
public final TextView detail;

@NonNull
public final ImageView imDelete;

@NonNull
public final FrameLayout imgHost;

@NonNull
public final ImageView imgIcon;

@NonNull
public final TextView readMore;

@NonNull
public final TextView subject;

private AdapterTeacherHomeworkBinding(
    @NonNull androidx.cardview.widget.CardView rootView,
    @NonNull TextView clsTv,
    @NonNull TextView detail,
    @NonNull ImageView imDelete,
    @NonNull FrameLayout imgHost,
    @NonNull ImageView imgIcon,
    @NonNull TextView readMore,
    @NonNull TextView subject
) {
    this.rootView = rootView;
    this.clsTv = clsTv;
    this.detail = detail;
    this.imDelete = imDelete;
    this.imgHost = imgHost;
    this.imgIcon = imgIcon;
    this.readMore = readMore;
    this.subject = subject;
}

@Override
@NonNull
public androidx.cardview.widget.CardView getRoot() {
    return rootView;
}

@NonNull
public static AdapterTeacherHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from any parent.
    return inflate(inflater, null, false);
}

@NonNull
public static AdapterTeacherHomeworkBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a given parent still supplies layout params, and the explicit
    // addView below does the attaching instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_teacher_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static AdapterTeacherHomeworkBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it at the first missing view: if cls_tv
    // is found but detail is not, the message names detail.
    missingId: {
      id = com.jalrinix.vvrs.R.id.cls_tv;
      TextView clsTv = rootView.findViewById(id);
      if (clsTv == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.im_delete;
      ImageView imDelete = rootView.findViewById(id);
      if (imDelete == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_host;
      FrameLayout imgHost = rootView.findViewById(id);
      if (imgHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.read_more;
      TextView readMore = rootView.findViewById(id);
      if (readMore == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.subject;
      TextView subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      return new AdapterTeacherHomeworkBinding((androidx.cardview.widget.CardView) rootView, clsTv,
          detail, imDelete, imgHost, imgIcon, readMore, subject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
