/*
 * Binds the layout_video_link_adapter resource: a LinearLayout root holding two TextInputEditText
 * fields, an ImageButton and a TextView. The inflate overloads create the tree from this app's
 * layout id and hand it to bind. bind resolves the four child ids in order and either returns a
 * binding or throws naming the first missing one.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.jalrinix.schoolapp.R;

public final class LayoutVideoLinkAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText TIETLinkDescription;

  @NonNull
  public final TextInputEditText TIETYoutubeUrl;

  @NonNull
  public final ImageButton ibDeleteVideoLayout;

  @NonNull
  public final TextView tvVideoLinkIndex;

  private LayoutVideoLinkAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText TIETLinkDescription, @NonNull TextInputEditText TIETYoutubeUrl,
      @NonNull ImageButton ibDeleteVideoLayout, @NonNull TextView tvVideoLinkIndex) {
    this.rootView = rootView;
    this.TIETLinkDescription = TIETLinkDescription;
    this.TIETYoutubeUrl = TIETYoutubeUrl;
    this.ibDeleteVideoLayout = ibDeleteVideoLayout;
    this.tvVideoLinkIndex = tvVideoLinkIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent, so no container layout params and no attachment.
   */
  @NonNull
  public static LayoutVideoLinkAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoLinkAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so parent only supplies layout params. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_video_link_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids here come from com.jalrinix.vvrs.R while the layout id above comes from this app's R, so both
   * resource classes must agree on these ids.
   */
  @NonNull
  public static LayoutVideoLinkAdapterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Order of checks is the description field, the url field, the delete button, then the index
      // text; the first failing one decides the id in the message.
      id = com.jalrinix.vvrs.R.id.TIET_link_description;
      TextInputEditText TIETLinkDescription = rootView.findViewById(id);
      if (TIETLinkDescription == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIET_youtube_url;
      TextInputEditText TIETYoutubeUrl = rootView.findViewById(id);
      if (TIETYoutubeUrl == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_delete_video_layout;
      ImageButton ibDeleteVideoLayout = rootView.findViewById(id);
      if (ibDeleteVideoLayout == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_video_link_index;
      TextView tvVideoLinkIndex = rootView.findViewById(id);
      if (tvVideoLinkIndex == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all four lookups, so a root of another type surfaces as
      // ClassCastException, not as a missing-id error.
      return new LayoutVideoLinkAdapterBinding((LinearLayout) rootView, TIETLinkDescription,
          TIETYoutubeUrl, ibDeleteVideoLayout, tvVideoLinkIndex);
    }
    // getResourceName resolves the id against the view's Resources, producing a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
