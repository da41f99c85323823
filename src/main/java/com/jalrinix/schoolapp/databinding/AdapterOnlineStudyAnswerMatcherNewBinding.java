/*
 * Binds the newer matcher layout to the same view set as the matcher binding: a clear TextView,
 * five RadioButtons, a RadioGroup and two TextViews under a LinearLayout root. The two classes
 * differ only in which layout resource inflate loads. Because bind takes any view, it accepts a
 * root from either layout as long as the ids resolve. bind looks the nine children up in a fixed
 * order and either returns a fully populated holder or throws, naming the first id it could not
 * find.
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
 * Only bind can create an instance, which guarantees that none of the public fields is null.
 */
public final class AdapterOnlineStudyAnswerMatcherNewBinding implements ViewBinding {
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

  private AdapterOnlineStudyAnswerMatcherNewBinding(@NonNull LinearLayout rootView,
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
  public static AdapterOnlineStudyAnswerMatcherNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without LayoutParams from its layout_* attributes, and the
    // root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudyAnswerMatcherNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is used for LayoutParams only, and addView below
    // attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_online_study_answer_matcher_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudyAnswerMatcherNewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.bt_clear_radio;
      TextView btClearRadio = rootView.findViewById(id);
      if (btClearRadio == null) {
        break missingId;
      }

      // rb_match ids are taken from com.jalrinix.schoolapp.R, the rest from com.jalrinix.vvrs.R; all must
      // resolve in this layout.
      id = R.id.rb_match_1;
      // findViewById walks rootView and its descendants and returns the first view carrying the
      // id, so duplicates further on are ignored.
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

      // This is reached only after all nine lookups succeed; a root that is not a LinearLayout
      // still fails here with ClassCastException.
      return new AdapterOnlineStudyAnswerMatcherNewBinding((LinearLayout) rootView, btClearRadio,
          rbMatch1, rbMatch2, rbMatch3, rbMatch4, rbMatch5, rgOption, tvColo1, tvColo2);
    }
    // Only a break reaches this point, and id then holds the failed lookup. For example, if
    // rg_option is missing, every rb_match check has already passed and the message names
    // rg_option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
