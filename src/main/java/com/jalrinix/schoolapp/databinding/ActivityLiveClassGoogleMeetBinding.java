/*
 * Binds the views of the activity_live_class_google_meet layout to typed fields. Either inflate
 * overload builds the view tree and passes its root to bind. bind resolves a card, a RecyclerView
 * and a LinearLayout in a fixed order and fails on the first one that is absent. The resulting
 * object never changes, and getRoot returns the layout's top-level LinearLayout.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.jalrinix.schoolapp.R;

public final class ActivityLiveClassGoogleMeetBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to LinearLayout, so a layout with any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardGooglePlay;

  @NonNull
  public final RecyclerView recUpcomingClassMeet;

  @NonNull
  public final LinearLayout tvUpcoming;

  private ActivityLiveClassGoogleMeetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardGooglePlay, @NonNull RecyclerView recUpcomingClassMeet,
      @NonNull LinearLayout tvUpcoming) {
    this.rootView = rootView;
    this.cardGooglePlay = cardGooglePlay;
    this.recUpcomingClassMeet = recUpcomingClassMeet;
    this.tvUpcoming = tvUpcoming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveClassGoogleMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveClassGoogleMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attachment is left to the
    // explicit addView below; attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_live_class_google_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveClassGoogleMeetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the view that was not
    // found and the error can name it.
    missingId: {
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

      id = com.jalrinix.vvrs.R.id.tv_upcoming;
      LinearLayout tvUpcoming = rootView.findViewById(id);
      if (tvUpcoming == null) {
        break missingId;
      }

      return new ActivityLiveClassGoogleMeetBinding((LinearLayout) rootView, cardGooglePlay,
          recUpcomingClassMeet, tvUpcoming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
