/*
 * Binds the layout of a terms dialog made of a button, a checkbox, a content and a title text, a
 * LinearLayout and two link texts, all under a RelativeLayout root. The inflate overloads create
 * the layout and hand its root to bind, which finds the seven children by id in a fixed order and
 * passes them to the private constructor. If any child is missing, bind throws a
 * NullPointerException naming the first missing id. Callers use the fields to wire up the dialog
 * and getRoot to show it.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogYoutubeTosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btNextPage;

  @NonNull
  public final CheckBox cbTnc;

  @NonNull
  public final TextView content;

  /**
   * A LinearLayout child found by the app's own lays id; it is a separate view from the root,
   * which is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout lays;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLinkGoogle;

  @NonNull
  public final TextView tvLinkYoutube;

  /**
   * Stores the root and the seven children in the order bind finds them.
   */
  private DialogYoutubeTosBinding(@NonNull RelativeLayout rootView, @NonNull Button btNextPage,
      @NonNull CheckBox cbTnc, @NonNull TextView content, @NonNull LinearLayout lays,
      @NonNull TextView title, @NonNull TextView tvLinkGoogle, @NonNull TextView tvLinkYoutube) {
    this.rootView = rootView;
    this.btNextPage = btNextPage;
    this.cbTnc = cbTnc;
    this.content = content;
    this.lays = lays;
    this.title = title;
    this.tvLinkGoogle = tvLinkGoogle;
    this.tvLinkYoutube = tvLinkYoutube;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYoutubeTosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYoutubeTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root; with true, inflate would return the
    // parent and the RelativeLayout cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.dialog_youtube_tos, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYoutubeTosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order bt_next_page, cb_tnc, content, lays, title, tv_link_google,
      // tv_link_youtube; if both the checkbox and a link are missing, cb_tnc is the id reported.
      id = com.jalrinix.vvrs.R.id.bt_next_page;
      Button btNextPage = rootView.findViewById(id);
      if (btNextPage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_tnc;
      CheckBox cbTnc = rootView.findViewById(id);
      if (cbTnc == null) {
        break missingId;
      }

      // The content and title ids come from com.payu.ui.R, the lays id from the app's R, the rest
      // from com.jalrinix.vvrs.R; the layout has to use ids that match these.
      id = com.payu.ui.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Looked up with findViewById like the others, so the lays view can be any descendant of the
      // root with that id.
      id = R.id.lays;
      LinearLayout lays = rootView.findViewById(id);
      if (lays == null) {
        break missingId;
      }

      id = com.payu.ui.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_link_google;
      TextView tvLinkGoogle = rootView.findViewById(id);
      if (tvLinkGoogle == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_link_youtube;
      TextView tvLinkYoutube = rootView.findViewById(id);
      if (tvLinkYoutube == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogYoutubeTosBinding((RelativeLayout) rootView, btNextPage, cbTnc, content,
          lays, title, tvLinkGoogle, tvLinkYoutube);
    }
    // getResourceName renders the failed id, still held in id, as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
