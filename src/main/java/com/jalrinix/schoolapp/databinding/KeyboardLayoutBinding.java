/*
 * Binds the keyboard_layout resource's twelve buttons: ten digits plus delete and enter. It has
 * only a two-argument inflate, which requires a parent, inflates the layout into that parent and
 * then binds against the parent itself. As a result getRoot returns the container the caller
 * passed in rather than a view from the layout. bind looks up the twelve ids in order and throws
 * naming the first that is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

import java.util.Objects;

public final class KeyboardLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because bind never casts it; whatever view is passed to bind is stored
   * as-is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonEnter;

  private KeyboardLayoutBinding(@NonNull View rootView, @NonNull Button button0,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull Button button4, @NonNull Button button5, @NonNull Button button6,
      @NonNull Button button7, @NonNull Button button8, @NonNull Button button9,
      @NonNull Button buttonDelete, @NonNull Button buttonEnter) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonDelete = buttonDelete;
    this.buttonEnter = buttonEnter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent" before inflating, since
    // both the inflate and bind steps below use the container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent. The View it returns is
    // ignored and parent is what gets bound.
    inflater.inflate(R.layout.keyboard_layout, parent);
    // findViewById searches all of parent, so if parent already contains a view with one of these
    // ids, that view may be bound instead of the freshly inflated one.
    return bind(parent);
  }

  @NonNull
  public static KeyboardLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run button_0 through button_9, then delete, then enter. With button_3 missing, for
      // example, the first three succeed and the exception names button_3.
      id = R.id.button_0;
      Button button0 = rootView.findViewById(id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button_1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      Button button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button_4;
      Button button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button_5;
      Button button5 = rootView.findViewById(id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button_6;
      Button button6 = rootView.findViewById(id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button_7;
      Button button7 = rootView.findViewById(id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button_8;
      Button button8 = rootView.findViewById(id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button_9;
      Button button9 = rootView.findViewById(id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_enter;
      Button buttonEnter = rootView.findViewById(id);
      if (buttonEnter == null) {
        break missingId;
      }

      // No cast is needed because rootView is kept as a View, so any container type is accepted.
      return new KeyboardLayoutBinding(rootView, button0, button1, button2, button3, button4,
          button5, button6, button7, button8, button9, buttonDelete, buttonEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
