/*
 * Binds the matcher answer layout: a clear TextView, five RadioButtons, a RadioGroup and two
 * TextViews under a LinearLayout root. Both inflate overloads end in bind, which runs nine lookups
 * in a fixed order and stops at the first one that returns null. The holder is built only when
 * every lookup succeeds; otherwise a NullPointerException carries the missing id's resource name.
 * Callers get views back but no behaviour, so wiring the radio buttons and the clear control is
 * left to the code that holds the binding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * The constructor is private, so bind is the single entry point and every field is known to be
 * non-null.
 */
public final class AdapterOnlineStudyAnswerMatcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btClearRadio;

  @NonNull
  public final RadioButton rbMatch1;

  @NonNull
  public final RadioButton rbMatch2;

  @NonNull
  public final RadioButton rbMatch3;

  @NonNull
  public final RadioButton rbMatch4;

  @NonNull
  public final RadioButton rbMatch5;

  @NonNull
  public final RadioGroup rgOption;

  @NonNull
  public final TextView tvColo1;

  @NonNull
  public final TextView tvColo2;

  private AdapterOnlineStudyAnswerMatcherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btClearRadio, @NonNull RadioButton rbMatch1, @NonNull RadioButton rbMatch2,
      @NonNull RadioButton rbMatch3, @NonNull RadioButton rbMatch4, @NonNull RadioButton rbMatch5,
      @NonNull RadioGroup rgOption, @NonNull TextView tvColo1, @NonNull TextView tvColo2) {
    this.rootView = rootView;
    this.btClearRadio = btClearRadio;
    this.rbMatch1 = rbMatch1;
    this.rbMatch2 = rbMatch2;
    this.rbMatch3 = rbMatch3;
    this.rbMatch4 = rbMatch4;
    this.rbMatch5 = rbMatch5;
    this.rgOption = rgOption;
    this.tvColo1 = tvColo1;
    this.tvColo2 = tvColo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnlineStudyAnswerMatcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes cannot be turned into LayoutParams and the
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudyAnswerMatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; parent only provides LayoutParams, and attaching happens
    // next, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.adapter_online_study_answer_matcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudyAnswerMatcherBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.bt_clear_radio;
      TextView btClearRadio = rootView.findViewById(id);
      if (btClearRadio == null) {
        break missingId;
      }

      // The rb_match ids come from com.jalrinix.schoolapp.R while the other ids come from
      // com.jalrinix.vvrs.R; both sets must match the inflated layout.
      id = R.id.rb_match_1;
      // Each radio button is looked up from rootView directly, so the lookup succeeds wherever in
      // the tree the button sits.
      RadioButton rbMatch1 = rootView.findViewById(id);
      if (rbMatch1 == null) {
        break missingId;
      }

      id = R.id.rb_match_2;
      RadioButton rbMatch2 = rootView.findViewById(id);
      if (rbMatch2 == null) {
        break missingId;
      }

      id = R.id.rb_match_3;
      RadioButton rbMatch3 = rootView.findViewById(id);
      if (rbMatch3 == null) {
        break missingId;
      }

      id = R.id.rb_match_4;
      RadioButton rbMatch4 = rootView.findViewById(id);
      if (rbMatch4 == null) {
        break missingId;
      }

      id = R.id.rb_match_5;
      RadioButton rbMatch5 = rootView.findViewById(id);
      if (rbMatch5 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_option;
      RadioGroup rgOption = rootView.findViewById(id);
      if (rgOption == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_colo_1;
      TextView tvColo1 = rootView.findViewById(id);
      if (tvColo1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_colo_2;
      TextView tvColo2 = rootView.findViewById(id);
      if (tvColo2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a LinearLayout, even though
      // all nine children were found.
      return new AdapterOnlineStudyAnswerMatcherBinding((LinearLayout) rootView, btClearRadio,
          rbMatch1, rbMatch2, rbMatch3, rbMatch4, rbMatch5, rgOption, tvColo1, tvColo2);
    }
    // Example: with rb_match_3 and tv_colo_2 both absent, lookups stop at rb_match_3, so only that
    // name appears and tv_colo_2 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
