/*
 * Keeps direct references to the seven child views of the adapter_homework layout, one of them a
 * FrameLayout and one an ImageView, the rest TextViews. inflate builds the layout and passes its
 * root to bind, which looks up each child by id in a fixed order. bind either returns an instance
 * with every field set or throws, naming the first id that was not found. The root must be a
 * CardView and is what getRoot returns.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

// CHECKSTYLE:OFF
public final class AdapterHomeworkBinding implements ViewBinding {
  /**
   * Root card; each public field is a view found by id within it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView assignType;

  @NonNull
  public final TextView detail;

  @NonNull
  public final FrameLayout imgHost;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView tvViewFileTextHomework;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees all seven views
   * are non-null.
   */
  private AdapterHomeworkBinding(@NonNull CardView rootView, @NonNull TextView assignType,
      @NonNull TextView detail, @NonNull FrameLayout imgHost, @NonNull ImageView imgIcon,
      @NonNull TextView readMore, @NonNull TextView subject,
      @NonNull TextView tvViewFileTextHomework) {
    this.rootView = rootView;
    this.assignType = assignType;
    this.detail = detail;
    this.imgHost = imgHost;
    this.imgIcon = imgIcon;
    this.readMore = readMore;
    this.subject = subject;
    this.tvViewFileTextHomework = tvViewFileTextHomework;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching here would make inflate return parent, not
    // the card that bind expects.
    View root = inflater.inflate(R.layout.adapter_homework, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if assign_type and detail are found but img_host is not, id still holds img_host
    // when the block is left, and that name appears in the exception.
    missingId: {
      id = com.jalrinix.vvrs.R.id.assign_type;
      TextView assignType = rootView.findViewById(id);
      if (assignType == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_host;
      // findViewById is generic, so a view of another type under img_host fails here with
      // ClassCastException instead of taking the missing-id path.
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

      id = com.jalrinix.vvrs.R.id.tv_view_file_text_homework;
      TextView tvViewFileTextHomework = rootView.findViewById(id);
      if (tvViewFileTextHomework == null) {
        break missingId;
      }

      // The CardView cast runs only after every lookup succeeded and throws ClassCastException if
      // the layout root is of another type.
      return new AdapterHomeworkBinding((CardView) rootView, assignType, detail, imgHost, imgIcon,
          readMore, subject, tvViewFileTextHomework);
    }
    // Resolves the last id tried to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
