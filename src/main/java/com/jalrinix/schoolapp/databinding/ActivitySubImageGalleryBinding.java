package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * A view binding object for the XML layout <code>activity_sub_image_gallery.xml</code>.
 *
 * <p>An instance of this class can be used to get the root view and all views in the layout that
 * have IDs.
 */
public final class ActivitySubImageGalleryBinding implements ViewBinding {
  /**
   * Root type is fixed by the layout; bind casts the given view to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final SwipeRefreshLayout pullRefreshSubGallery;

  @NonNull
  public final RecyclerView recSubGallery;

  private ActivitySubImageGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar,
      @NonNull SwipeRefreshLayout pullRefreshSubGallery, @NonNull RecyclerView recSubGallery) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pullRefreshSubGallery = pullRefreshSubGallery;
    this.recSubGallery = recSubGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into a new view hierarchy and binds its views.
   *
   * @param inflater in order to inflate the views.
   * @return the inflated binding object.
   */
  @NonNull
  public static ActivitySubImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds its views, optionally adding the root view to the parent.
   *
   * @param inflater LayoutInflater used to inflate the xml resource
   * @param parent Optional view that provides LayoutParams for the root view and, if
   *     <em>attachToParent</em> is true, receives the root view.
   * @param attachToParent Whether the inflated root view should be added to the parent.
   * @return the inflated binding object.
   */
  @NonNull
  public static ActivitySubImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here on purpose; the root is added to the parent below so bind gets the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_sub_image_gallery, parent, false);
    // A null parent with attachToParent true fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided children of a view passed directly as a parameter to the <code>bind</code>
   * method.
   * @param rootView The root {@link View} of the inflated layout.
   * @return The bound {@link ActivitySubImageGalleryBinding}
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static ActivitySubImageGalleryBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks here, leaving id on the missing view for the message below.
    missingId: {
      View appBar;
      id = R.id.app_bar;
      appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The included header gets its own binding and may throw for its own missing views.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = R.id.pull_refresh_sub_gallery;
      SwipeRefreshLayout pullRefreshSubGallery = rootView.findViewById(id);
      if (pullRefreshSubGallery == null) {
        break missingId;
      }

      // This ID is taken from the com.jalrinix.vvrs R class, unlike the two above.
      id = com.jalrinix.vvrs.R.id.rec_sub_gallery;
      RecyclerView recSubGallery = rootView.findViewById(id);
      if (recSubGallery == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySubImageGalleryBinding((LinearLayout) rootView, binding_appBar,
          pullRefreshSubGallery, recSubGallery);
    }
    // Reports the missing view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
