/*
 * Binds the other_message_text layout to typed fields. The layout is a LinearLayout holding a
 * card, a remove button and two text views. Callers either use an inflate overload, which inflates
 * the layout and passes the new root to bind, or call bind on a root they already have. bind looks
 * up four child ids in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names that id. Otherwise it returns a binding whose final fields are
 * all set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class OtherMessageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardY;

  @NonNull
  public final ImageButton ibRemoveTextMsg;

  @NonNull
  public final TextView tvOtherMsgText;

  @NonNull
  public final TextView tvOtherMsgTime;

  private OtherMessageTextBinding(@NonNull LinearLayout rootView, @NonNull CardView cardY,
      @NonNull ImageButton ibRemoveTextMsg, @NonNull TextView tvOtherMsgText,
      @NonNull TextView tvOtherMsgTime) {
    this.rootView = rootView;
    this.cardY = cardY;
    this.ibRemoveTextMsg = ibRemoveTextMsg;
    this.tvOtherMsgText = tvOtherMsgText;
    this.tvOtherMsgTime = tvOtherMsgTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and no layout params from a
    // parent are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand only when asked; with
    // attachToParent true the parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.other_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherMessageTextBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_y;
      CardView cardY = rootView.findViewById(id);
      if (cardY == null) {
        break missingId;
      }

      id = R.id.ib_remove_text_msg;
      ImageButton ibRemoveTextMsg = rootView.findViewById(id);
      if (ibRemoveTextMsg == null) {
        break missingId;
      }

      id = R.id.tv_other_msg_text;
      TextView tvOtherMsgText = rootView.findViewById(id);
      if (tvOtherMsgText == null) {
        break missingId;
      }

      id = R.id.tv_other_msg_time;
      TextView tvOtherMsgTime = rootView.findViewById(id);
      if (tvOtherMsgTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other view type throws
      // ClassCastException.
      return new OtherMessageTextBinding((LinearLayout) rootView, cardY, ibRemoveTextMsg,
          tvOtherMsgText, tvOtherMsgTime);
    }
    // Reached only through a break, when id holds the first id that findViewById could not
    // resolve; if tv_other_msg_text and tv_other_msg_time are both absent, only tv_other_msg_text
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
