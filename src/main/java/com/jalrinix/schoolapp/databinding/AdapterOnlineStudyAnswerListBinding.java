/*
 * Inflates or wraps one answer-row layout and exposes its four child views as final fields next to
 * the LinearLayout root. Both inflate overloads funnel into bind, which looks each child up by id
 * in a fixed order. It either builds the holder from all four or throws, naming the first id it
 * could not find. A holder that bind returns therefore never has a null field.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * The private constructor leaves bind as the only way to get an instance, so every field has
 * passed the null checks there.
 */
public final class AdapterOnlineStudyAnswerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recHorAnswerImage;

  @NonNull
  public final TextView tvAlphabetIndex;

  @NonNull
  public final LinearLayout tvAnswerHost;

  @NonNull
  public final TextView tvPaperAnswerOption;

  private AdapterOnlineStudyAnswerListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recHorAnswerImage, @NonNull TextView tvAlphabetIndex,
      @NonNull LinearLayout tvAnswerHost, @NonNull TextView tvPaperAnswerOption) {
    this.rootView = rootView;
    this.recHorAnswerImage = recHorAnswerImage;
    this.tvAlphabetIndex = tvAlphabetIndex;
    this.tvAnswerHost = tvAnswerHost;
    this.tvPaperAnswerOption = tvPaperAnswerOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnlineStudyAnswerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to build LayoutParams from, so the layout root's own
    // layout_* attributes are dropped and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudyAnswerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so parent only supplies LayoutParams and any attaching happens
    // on the next line; calling with attachToParent true and a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.adapter_online_study_answer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudyAnswerListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Ids come from com.jalrinix.vvrs.R while the layout comes from com.jalrinix.schoolapp.R; both must
      // name the same id values or every lookup fails.
      id = com.jalrinix.vvrs.R.id.rec_hor_answer_image;
      RecyclerView recHorAnswerImage = rootView.findViewById(id);
      if (recHorAnswerImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_alphabet_index;
      TextView tvAlphabetIndex = rootView.findViewById(id);
      if (tvAlphabetIndex == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_answer_host;
      LinearLayout tvAnswerHost = rootView.findViewById(id);
      if (tvAnswerHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_option;
      TextView tvPaperAnswerOption = rootView.findViewById(id);
      if (tvPaperAnswerOption == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast still throws ClassCastException if
      // the view passed to bind is not a LinearLayout.
      return new AdapterOnlineStudyAnswerListBinding((LinearLayout) rootView, recHorAnswerImage,
          tvAlphabetIndex, tvAnswerHost, tvPaperAnswerOption);
    }
    // Reached only through a break; getResourceName turns the int id into a package:type/entry
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
