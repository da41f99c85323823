/*
 * Binds the parent_recycler layout, whose root is a CardView holding a RecyclerView and a
 * TextView, to typed fields. The inflate overloads inflate the layout detached and pass the root
 * to bind. bind resolves the two child ids and throws a NullPointerException naming the first one
 * that is missing. The rootView and cardView fields both hold the same root CardView.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ParentRecyclerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView textView;

  private ParentRecyclerBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RecyclerView rvChild, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rvChild = rvChild;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand afterwards, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.parent_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as cardView, so a root that is not a CardView fails here with
      // ClassCastException before any child lookup runs.
      CardView cardView = (CardView) rootView;

      // These ids come from com.jalrinix.vvrs.R, not the R imported above, so they must match the ids
      // inside the layout inflated here.
      id = com.jalrinix.vvrs.R.id.rv_child;
      RecyclerView rvChild = rootView.findViewById(id);
      if (rvChild == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ParentRecyclerBinding((CardView) rootView, cardView, rvChild, textView);
    }
    // id holds whichever of rv_child or textView was not found, and if both are missing it holds
    // rv_child, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
