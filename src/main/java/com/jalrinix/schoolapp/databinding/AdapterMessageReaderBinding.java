/*
 * Binds the adapter_message_reader layout: a CardView root holding two TextViews, tvReadTime and
 * tvReaderName. inflate creates the view tree and hands it to bind, which finds both children by
 * id and either returns the binding or throws, naming the first absent id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterMessageReaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvReadTime;

  @NonNull
  public final TextView tvReaderName;

  private AdapterMessageReaderBinding(@NonNull CardView rootView, @NonNull TextView tvReadTime,
      @NonNull TextView tvReaderName) {
    this.rootView = rootView;
    this.tvReadTime = tvReadTime;
    this.tvReaderName = tvReaderName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes LayoutParams. Attaching happens in the next step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_message_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageReaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run tv_read_time first, then tv_reader_name; if both are missing, only tv_read_time
    // is reported.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_read_time;
      TextView tvReadTime = rootView.findViewById(id);
      if (tvReadTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_reader_name;
      TextView tvReaderName = rootView.findViewById(id);
      if (tvReaderName == null) {
        break missingId;
      }

      // The bound root must be a CardView, or this cast throws ClassCastException.
      return new AdapterMessageReaderBinding((CardView) rootView, tvReadTime, tvReaderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
