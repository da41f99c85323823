/*
 * Holds typed references to the views of the dialog_multi_upload layout: a Button, four
 * ProgressBars and a TextView under a LinearLayout root. inflate builds the tree and hands its
 * root to bind, and bind can also be called alone on a tree built elsewhere. bind resolves the
 * children in a fixed order and throws on the first one it cannot find, so a returned instance
 * never holds a null view.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogMultiUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDemoTest;

  @NonNull
  public final ProgressBar pbDemo1;

  @NonNull
  public final ProgressBar pbDemo2;

  @NonNull
  public final ProgressBar pbDemo3;

  @NonNull
  public final ProgressBar pbDemo4;

  @NonNull
  public final TextView tvPro1;

  private DialogMultiUploadBinding(@NonNull LinearLayout rootView, @NonNull Button btDemoTest,
      @NonNull ProgressBar pbDemo1, @NonNull ProgressBar pbDemo2, @NonNull ProgressBar pbDemo3,
      @NonNull ProgressBar pbDemo4, @NonNull TextView tvPro1) {
    this.rootView = rootView;
    this.btDemoTest = btDemoTest;
    this.pbDemo1 = pbDemo1;
    this.pbDemo2 = pbDemo2;
    this.pbDemo3 = pbDemo3;
    this.pbDemo4 = pbDemo4;
    this.tvPro1 = tvPro1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root instead of the parent, and bind
    // needs that root. A non-null parent still supplies the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.dialog_multi_upload, parent, false);
    // If attachToParent is true and parent is null, addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiUploadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before checking, so breaking out leaves id naming the first
    // absent view. For example, if pb_demo_2 and tv_pro_1 were both missing, only pb_demo_2 is
    // reported.
    missingId: {
      // This id comes from the com.jalrinix.vvrs R class while the layout and the other ids come from
      // com.jalrinix.schoolapp.R; both must resolve to the same views.
      id = com.jalrinix.vvrs.R.id.bt_demo_test;
      Button btDemoTest = rootView.findViewById(id);
      if (btDemoTest == null) {
        break missingId;
      }

      id = R.id.pb_demo_1;
      ProgressBar pbDemo1 = rootView.findViewById(id);
      if (pbDemo1 == null) {
        break missingId;
      }

      id = R.id.pb_demo_2;
      ProgressBar pbDemo2 = rootView.findViewById(id);
      if (pbDemo2 == null) {
        break missingId;
      }

      id = R.id.pb_demo_3;
      ProgressBar pbDemo3 = rootView.findViewById(id);
      if (pbDemo3 == null) {
        break missingId;
      }

      id = R.id.pb_demo_4;
      ProgressBar pbDemo4 = rootView.findViewById(id);
      if (pbDemo4 == null) {
        break missingId;
      }

      id = R.id.tv_pro_1;
      TextView tvPro1 = rootView.findViewById(id);
      if (tvPro1 == null) {
        break missingId;
      }

      return new DialogMultiUploadBinding((LinearLayout) rootView, btDemoTest, pbDemo1, pbDemo2,
          pbDemo3, pbDemo4, tvPro1);
    }
    // getResourceName turns the failed int id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
