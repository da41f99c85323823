/*
 * Binds a layout for entering and saving a URL. bind finds a header include, an edit text and a
 * save text view. It wraps the header in its own DashboardHeaderBinding, so callers reach the
 * header through that nested object. Unlike the two web-view bindings, every id here comes from
 * com.jalrinix.schoolapp.R.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityYoutubeLiveBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding object built from the header view rather than the view itself.
   */
  public final DashboardHeaderBinding appBarYoutubeLive;

  public final EditText etAddUrl;

  public final TextView tvSaveYoutube;

  private ActivityYoutubeLiveBinding(RelativeLayout rootView,
      DashboardHeaderBinding appBarYoutubeLive, EditText etAddUrl, TextView tvSaveYoutube) {
    this.rootView = rootView;
    this.appBarYoutubeLive = appBarYoutubeLive;
    this.etAddUrl = etAddUrl;
    this.tvSaveYoutube = tvSaveYoutube;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityYoutubeLiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYoutubeLiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_youtube_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order header, edit text, save view. id holds the one being tried, so the
   * exception names the first view that was not found.
   */
  public static ActivityYoutubeLiveBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_youtube_live;
      View appBarYoutubeLive = rootView.findViewById(id);
      if (appBarYoutubeLive == null) {
        break missingId;
      }
      // The header binding is built right after its view is found, before the edit text and save
      // view are checked. If either of those is missing, the exception is thrown and this header
      // binding is dropped.
      DashboardHeaderBinding binding_appBarYoutubeLive = DashboardHeaderBinding.bind(appBarYoutubeLive);

      id = R.id.et_add_url;
      EditText etAddUrl = rootView.findViewById(id);
      if (etAddUrl == null) {
        break missingId;
      }

      id = R.id.tv_save_youtube;
      TextView tvSaveYoutube = rootView.findViewById(id);
      if (tvSaveYoutube == null) {
        break missingId;
      }

      return new ActivityYoutubeLiveBinding((RelativeLayout) rootView, binding_appBarYoutubeLive,
          etAddUrl, tvSaveYoutube);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
