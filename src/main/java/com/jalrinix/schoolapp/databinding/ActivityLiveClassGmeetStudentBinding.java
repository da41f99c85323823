/*
 * Wraps the student variant of the meet live class layout with a card, a notice text, an
 * upcoming-class list and a tv_upcoming container. inflate creates the views and hands the root to
 * bind, which resolves the four ids in order and throws naming the first missing one, so a binding
 * is built only with all views present.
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

import com.google.android.material.card.MaterialCardView;
import com.jalrinix.schoolapp.R;

public final class ActivityLiveClassGmeetStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like every other field here; bind throws instead of leaving it null.
   */
  @NonNull
  public final MaterialCardView cardGooglePlay;

  @NonNull
  public final RecyclerView recUpcomingClassMeet;

  @NonNull
  public final TextView tvLiveClassNotice;

  @NonNull
  public final LinearLayout tvUpcoming;

  private ActivityLiveClassGmeetStudentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardGooglePlay, @NonNull RecyclerView recUpcomingClassMeet,
      @NonNull TextView tvLiveClassNotice, @NonNull LinearLayout tvUpcoming) {
    this.rootView = rootView;
    this.cardGooglePlay = cardGooglePlay;
    this.recUpcomingClassMeet = recUpcomingClassMeet;
    this.tvLiveClassNotice = tvLiveClassNotice;
    this.tvUpcoming = tvUpcoming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveClassGmeetStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveClassGmeetStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below attaches only when asked, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_live_class_gmeet_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All ids used here come from com.jalrinix.vvrs.R, and only the layout id comes from
   * com.jalrinix.schoolapp.R.
   */
  @NonNull
  public static ActivityLiveClassGmeetStudentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each failed lookup breaks from the block with id still set to that lookup's id.
      id = com.jalrinix.vvrs.R.id.card_google_play;
      MaterialCardView cardGooglePlay = rootView.findViewById(id);
      if (cardGooglePlay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_upcoming_class_meet;
      RecyclerView recUpcomingClassMeet = rootView.findViewById(id);
      if (recUpcomingClassMeet == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_class_notice;
      TextView tvLiveClassNotice = rootView.findViewById(id);
      if (tvLiveClassNotice == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_upcoming;
      LinearLayout tvUpcoming = rootView.findViewById(id);
      if (tvUpcoming == null) {
        break missingId;
      }

      // tvUpcoming is passed as a LinearLayout, matching its lookup type, and the root is cast to
      // LinearLayout too.
      return new ActivityLiveClassGmeetStudentBinding((LinearLayout) rootView, cardGooglePlay,
          recUpcomingClassMeet, tvLiveClassNotice, tvUpcoming);
    }
    // Turns the failed id into its full resource name for the message, for example
    // tv_live_class_notice when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
