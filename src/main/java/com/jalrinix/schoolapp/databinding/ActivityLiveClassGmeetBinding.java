/*
 * Wraps the meet-based live class layout, whose root has no header binding: a card, a teacher
 * spinner in a frame, from and to date fields with captions, see and clear actions, and a list of
 * upcoming classes. inflate builds the views and passes the root to bind, which resolves each id
 * in a set order. The binding is made only when all are found; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.jalrinix.schoolapp.R;

public final class ActivityLiveClassGmeetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First view checked by bind, so its absence is reported before any other missing view.
   */
  @NonNull
  public final MaterialCardView cardGooglePlay;

  @NonNull
  public final TextView clearDataLive;

  @NonNull
  public final FrameLayout frameTeacherSpinner;

  @NonNull
  public final TextView fromDateLiveAll;

  @NonNull
  public final TextView fromDateTxt;

  @NonNull
  public final RecyclerView recUpcomingClassMeet;

  @NonNull
  public final TextView seeDataLive;

  /**
   * The spinner sits inside frameTeacherSpinner in the layout; both are required and looked up
   * apart.
   */
  @NonNull
  public final Spinner spinnerTeacherLiveClassAdmin;

  @NonNull
  public final TextView toDateLiveAll;

  @NonNull
  public final TextView toDateTxt;

  /**
   * Typed LinearLayout, so tv_upcoming in this layout must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout tvUpcoming;

  /**
   * Private and called only from bind after every lookup passes, so no field is ever null.
   */
  private ActivityLiveClassGmeetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardGooglePlay, @NonNull TextView clearDataLive,
      @NonNull FrameLayout frameTeacherSpinner, @NonNull TextView fromDateLiveAll,
      @NonNull TextView fromDateTxt, @NonNull RecyclerView recUpcomingClassMeet,
      @NonNull TextView seeDataLive, @NonNull Spinner spinnerTeacherLiveClassAdmin,
      @NonNull TextView toDateLiveAll, @NonNull TextView toDateTxt,
      @NonNull LinearLayout tvUpcoming) {
    this.rootView = rootView;
    this.cardGooglePlay = cardGooglePlay;
    this.clearDataLive = clearDataLive;
    this.frameTeacherSpinner = frameTeacherSpinner;
    this.fromDateLiveAll = fromDateLiveAll;
    this.fromDateTxt = fromDateTxt;
    this.recUpcomingClassMeet = recUpcomingClassMeet;
    this.seeDataLive = seeDataLive;
    this.spinnerTeacherLiveClassAdmin = spinnerTeacherLiveClassAdmin;
    this.toDateLiveAll = toDateLiveAll;
    this.toDateTxt = toDateTxt;
    this.tvUpcoming = tvUpcoming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveClassGmeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveClassGmeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the addView below does it only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_class_gmeet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so when a break leaves the labeled block it holds the id
   * that failed.
   */
  @NonNull
  public static ActivityLiveClassGmeetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the report and detail bindings, no app_bar lookup comes first, since this layout's
      // binding has no header field.
      id = com.jalrinix.vvrs.R.id.card_google_play;
      MaterialCardView cardGooglePlay = rootView.findViewById(id);
      if (cardGooglePlay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.clear_data_live;
      TextView clearDataLive = rootView.findViewById(id);
      if (clearDataLive == null) {
        break missingId;
      }

      // The teacher frame and the two date captions use com.jalrinix.schoolapp.R ids while their
      // neighbours use com.jalrinix.vvrs.R; moving either id breaks the lookup.
      id = R.id.frame_teacher_spinner;
      FrameLayout frameTeacherSpinner = rootView.findViewById(id);
      if (frameTeacherSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.from_date_live_all;
      TextView fromDateLiveAll = rootView.findViewById(id);
      if (fromDateLiveAll == null) {
        break missingId;
      }

      id = R.id.from_date_txt;
      TextView fromDateTxt = rootView.findViewById(id);
      if (fromDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_upcoming_class_meet;
      RecyclerView recUpcomingClassMeet = rootView.findViewById(id);
      if (recUpcomingClassMeet == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.see_data_live;
      TextView seeDataLive = rootView.findViewById(id);
      if (seeDataLive == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_teacher_live_class_admin;
      Spinner spinnerTeacherLiveClassAdmin = rootView.findViewById(id);
      if (spinnerTeacherLiveClassAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date_live_all;
      TextView toDateLiveAll = rootView.findViewById(id);
      if (toDateLiveAll == null) {
        break missingId;
      }

      id = R.id.to_date_txt;
      TextView toDateTxt = rootView.findViewById(id);
      if (toDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_upcoming;
      LinearLayout tvUpcoming = rootView.findViewById(id);
      if (tvUpcoming == null) {
        break missingId;
      }

      // All eleven child views have been found by now; the root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new ActivityLiveClassGmeetBinding((LinearLayout) rootView, cardGooglePlay,
          clearDataLive, frameTeacherSpinner, fromDateLiveAll, fromDateTxt, recUpcomingClassMeet,
          seeDataLive, spinnerTeacherLiveClassAdmin, toDateLiveAll, toDateTxt, tvUpcoming);
    }
    // Reached only through a break; the message names the first absent id in lookup order, for
    // example from_date_txt if the date views before it are all present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
