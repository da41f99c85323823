/*
 * Turns the teacher-feedback screen layout into an object that holds typed references to its
 * views, so callers can reach them without searching the tree themselves. Either inflate method
 * builds the view tree and hands it to bind. bind looks up each required id in a fixed order and
 * stops at the first one it cannot find. It wraps the app bar and twenty-four rating rows in their
 * own nested binding objects. Only when every lookup succeeds does it call the private
 * constructor, so a returned instance never holds a null field.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * Implements ViewBinding, whose getRoot contract is met by the rootView field; every other member
 * is a public final reference fixed when the object is built.
 */
public final class ActivityFeedbackForTeacherBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding that bind builds from the view found under app_bar, not that view
   * itself; reach the header's own views through this object.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  /**
   * Typed as TextView, so whatever the layout places under bt_submit_feedback must be a TextView
   * or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btSubmitFeedback;

  @NonNull
  public final EditText etAdditionalRemark;

  /**
   * A plain FrameLayout reference with no nested binding; bind only checks that it exists.
   */
  @NonNull
  public final FrameLayout flSpinnerHost;

  /**
   * First of twenty-four fields of the same rating-row binding type: fourteen numbered from 11 to
   * 24 and ten with ordinal names, each built from its own row view.
   */
  @NonNull
  public final FeedbackForTeacherRatingBinding layout11;

  @NonNull
  public final FeedbackForTeacherRatingBinding layout12;

  @NonNull
  public final FeedbackForTeacherRatingBinding layout13;

  @NonNull
  public final FeedbackForTeacherRatingBinding layout14;

  @NonNull
  public final FeedbackForTeacherRatingBinding layout15;

  @NonNull
  public final FeedbackForTeacherRatingBinding layout16;

  @NonNull
  public final FeedbackForTeacherRatingBinding layout17;

  @NonNull
  public final FeedbackForTeacherRatingBinding layout18;

  @NonNull
  public final FeedbackForTeacherRatingBinding layout19;

  @NonNull
  public final FeedbackForTeacherRatingBinding layout20;

  @NonNull
  public final FeedbackForTeacherRatingBinding layout21;

  @NonNull
  public final FeedbackForTeacherRatingBinding layout22;

  @NonNull
  public final FeedbackForTeacherRatingBinding layout23;

  @NonNull
  public final FeedbackForTeacherRatingBinding layout24;

  /**
   * The ordinal-named rows are declared in alphabetical order (Eighth, Fifth, First, and so on),
   * not in counting order; bind and the constructor follow the same order.
   */
  @NonNull
  public final FeedbackForTeacherRatingBinding layoutEighth;

  @NonNull
  public final FeedbackForTeacherRatingBinding layoutFifth;

  @NonNull
  public final FeedbackForTeacherRatingBinding layoutFirst;

  @NonNull
  public final FeedbackForTeacherRatingBinding layoutFourth;

  @NonNull
  public final FeedbackForTeacherRatingBinding layoutNinth;

  @NonNull
  public final FeedbackForTeacherRatingBinding layoutSecond;

  @NonNull
  public final FeedbackForTeacherRatingBinding layoutSeventh;

  @NonNull
  public final FeedbackForTeacherRatingBinding layoutSixth;

  @NonNull
  public final FeedbackForTeacherRatingBinding layoutTenth;

  @NonNull
  public final FeedbackForTeacherRatingBinding layoutThird;

  /**
   * Found by id like the others, but no child views are bound for it; any rows it holds are
   * reached through the separate rating fields.
   */
  @NonNull
  public final LinearLayout llFeedbackParam;

  @NonNull
  public final Spinner spinnerFeedbackTeacherList;

  /**
   * Private, so bind is the only way to get an instance. The rating parameters share one type, so
   * swapping two of them would still compile; keep the argument order in bind matching this list
   * exactly.
   */
  private ActivityFeedbackForTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView btSubmitFeedback,
      @NonNull EditText etAdditionalRemark, @NonNull FrameLayout flSpinnerHost,
      @NonNull FeedbackForTeacherRatingBinding layout11,
      @NonNull FeedbackForTeacherRatingBinding layout12,
      @NonNull FeedbackForTeacherRatingBinding layout13,
      @NonNull FeedbackForTeacherRatingBinding layout14,
      @NonNull FeedbackForTeacherRatingBinding layout15,
      @NonNull FeedbackForTeacherRatingBinding layout16,
      @NonNull FeedbackForTeacherRatingBinding layout17,
      @NonNull FeedbackForTeacherRatingBinding layout18,
      @NonNull FeedbackForTeacherRatingBinding layout19,
      @NonNull FeedbackForTeacherRatingBinding layout20,
      @NonNull FeedbackForTeacherRatingBinding layout21,
      @NonNull FeedbackForTeacherRatingBinding layout22,
      @NonNull FeedbackForTeacherRatingBinding layout23,
      @NonNull FeedbackForTeacherRatingBinding layout24,
      @NonNull FeedbackForTeacherRatingBinding layoutEighth,
      @NonNull FeedbackForTeacherRatingBinding layoutFifth,
      @NonNull FeedbackForTeacherRatingBinding layoutFirst,
      @NonNull FeedbackForTeacherRatingBinding layoutFourth,
      @NonNull FeedbackForTeacherRatingBinding layoutNinth,
      @NonNull FeedbackForTeacherRatingBinding layoutSecond,
      @NonNull FeedbackForTeacherRatingBinding layoutSeventh,
      @NonNull FeedbackForTeacherRatingBinding layoutSixth,
      @NonNull FeedbackForTeacherRatingBinding layoutTenth,
      @NonNull FeedbackForTeacherRatingBinding layoutThird,
      @NonNull LinearLayout llFeedbackParam, @NonNull Spinner spinnerFeedbackTeacherList) {
    // No null checks here: bind only reaches this constructor after every lookup has returned a
    // non-null view.
    this.rootView = rootView;
    this.appBar = appBar;
    this.btSubmitFeedback = btSubmitFeedback;
    this.etAdditionalRemark = etAdditionalRemark;
    this.flSpinnerHost = flSpinnerHost;
    this.layout11 = layout11;
    this.layout12 = layout12;
    this.layout13 = layout13;
    this.layout14 = layout14;
    this.layout15 = layout15;
    this.layout16 = layout16;
    this.layout17 = layout17;
    this.layout18 = layout18;
    this.layout19 = layout19;
    this.layout20 = layout20;
    this.layout21 = layout21;
    this.layout22 = layout22;
    this.layout23 = layout23;
    this.layout24 = layout24;
    this.layoutEighth = layoutEighth;
    this.layoutFifth = layoutFifth;
    this.layoutFirst = layoutFirst;
    this.layoutFourth = layoutFourth;
    this.layoutNinth = layoutNinth;
    this.layoutSecond = layoutSecond;
    this.layoutSeventh = layoutSeventh;
    this.layoutSixth = layoutSixth;
    this.layoutTenth = layoutTenth;
    this.layoutThird = layoutThird;
    this.llFeedbackParam = llFeedbackParam;
    this.spinnerFeedbackTeacherList = spinnerFeedbackTeacherList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received, so adding it to a window or a parent shows
    // the views the fields point to.
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackForTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is built without layout params from any
    // container; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackForTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the inflater can create layout params for the root from it, but false
    // so that it does not attach the view itself.
    View root = inflater.inflate(R.layout.activity_feedback_for_teacher, parent, false);
    // Attachment happens here instead of in the inflater. If attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackForTeacherBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    // The labeled block is exited by break as soon as a lookup returns null, which skips the
    // return and falls through to the exception code below it.
    missingId: {
      // Lookups run top to bottom in this order. When several views are missing, only the first
      // one met here is reported.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the next lookup, so a
      // failure inside it comes before any later view is checked.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // This id and most of the later ones come from com.jalrinix.vvrs.R, while the layout and a
      // few ids come from the imported R; each id is matched against this root's tree either way.
      id = com.jalrinix.vvrs.R.id.bt_submit_feedback;
      TextView btSubmitFeedback = rootView.findViewById(id);
      if (btSubmitFeedback == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_additional_remark;
      EditText etAdditionalRemark = rootView.findViewById(id);
      if (etAdditionalRemark == null) {
        break missingId;
      }

      id = R.id.fl_spinner_host;
      FrameLayout flSpinnerHost = rootView.findViewById(id);
      if (flSpinnerHost == null) {
        break missingId;
      }

      // Rows 11 to 24 are looked up first. If, for example, layout_13 is missing, the bindings
      // already built for 11 and 12 are dropped and id still holds layout_13 when the block is
      // left.
      id = com.jalrinix.vvrs.R.id.layout_11;
      View layout11 = rootView.findViewById(id);
      if (layout11 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout11 = FeedbackForTeacherRatingBinding.bind(layout11);

      id = com.jalrinix.vvrs.R.id.layout_12;
      View layout12 = rootView.findViewById(id);
      if (layout12 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout12 = FeedbackForTeacherRatingBinding.bind(layout12);

      id = com.jalrinix.vvrs.R.id.layout_13;
      View layout13 = rootView.findViewById(id);
      if (layout13 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout13 = FeedbackForTeacherRatingBinding.bind(layout13);

      id = com.jalrinix.vvrs.R.id.layout_14;
      View layout14 = rootView.findViewById(id);
      if (layout14 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout14 = FeedbackForTeacherRatingBinding.bind(layout14);

      id = com.jalrinix.vvrs.R.id.layout_15;
      View layout15 = rootView.findViewById(id);
      if (layout15 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout15 = FeedbackForTeacherRatingBinding.bind(layout15);

      id = com.jalrinix.vvrs.R.id.layout_16;
      View layout16 = rootView.findViewById(id);
      if (layout16 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout16 = FeedbackForTeacherRatingBinding.bind(layout16);

      id = com.jalrinix.vvrs.R.id.layout_17;
      View layout17 = rootView.findViewById(id);
      if (layout17 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout17 = FeedbackForTeacherRatingBinding.bind(layout17);

      id = com.jalrinix.vvrs.R.id.layout_18;
      View layout18 = rootView.findViewById(id);
      if (layout18 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout18 = FeedbackForTeacherRatingBinding.bind(layout18);

      id = com.jalrinix.vvrs.R.id.layout_19;
      View layout19 = rootView.findViewById(id);
      if (layout19 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout19 = FeedbackForTeacherRatingBinding.bind(layout19);

      id = com.jalrinix.vvrs.R.id.layout_20;
      View layout20 = rootView.findViewById(id);
      if (layout20 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout20 = FeedbackForTeacherRatingBinding.bind(layout20);

      id = com.jalrinix.vvrs.R.id.layout_21;
      View layout21 = rootView.findViewById(id);
      if (layout21 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout21 = FeedbackForTeacherRatingBinding.bind(layout21);

      id = com.jalrinix.vvrs.R.id.layout_22;
      View layout22 = rootView.findViewById(id);
      if (layout22 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout22 = FeedbackForTeacherRatingBinding.bind(layout22);

      id = com.jalrinix.vvrs.R.id.layout_23;
      View layout23 = rootView.findViewById(id);
      if (layout23 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout23 = FeedbackForTeacherRatingBinding.bind(layout23);

      id = com.jalrinix.vvrs.R.id.layout_24;
      View layout24 = rootView.findViewById(id);
      if (layout24 == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layout24 = FeedbackForTeacherRatingBinding.bind(layout24);

      // Then the ordinal-named rows in alphabetical order, each wrapped in its own rating-row
      // binding as soon as it is found.
      id = com.jalrinix.vvrs.R.id.layout_eighth;
      View layoutEighth = rootView.findViewById(id);
      if (layoutEighth == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layoutEighth = FeedbackForTeacherRatingBinding.bind(layoutEighth);

      id = com.jalrinix.vvrs.R.id.layout_fifth;
      View layoutFifth = rootView.findViewById(id);
      if (layoutFifth == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layoutFifth = FeedbackForTeacherRatingBinding.bind(layoutFifth);

      id = com.jalrinix.vvrs.R.id.layout_first;
      View layoutFirst = rootView.findViewById(id);
      if (layoutFirst == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layoutFirst = FeedbackForTeacherRatingBinding.bind(layoutFirst);

      id = com.jalrinix.vvrs.R.id.layout_fourth;
      View layoutFourth = rootView.findViewById(id);
      if (layoutFourth == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layoutFourth = FeedbackForTeacherRatingBinding.bind(layoutFourth);

      id = com.jalrinix.vvrs.R.id.layout_ninth;
      View layoutNinth = rootView.findViewById(id);
      if (layoutNinth == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layoutNinth = FeedbackForTeacherRatingBinding.bind(layoutNinth);

      id = com.jalrinix.vvrs.R.id.layout_second;
      View layoutSecond = rootView.findViewById(id);
      if (layoutSecond == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layoutSecond = FeedbackForTeacherRatingBinding.bind(layoutSecond);

      id = com.jalrinix.vvrs.R.id.layout_seventh;
      View layoutSeventh = rootView.findViewById(id);
      if (layoutSeventh == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layoutSeventh = FeedbackForTeacherRatingBinding.bind(layoutSeventh);

      id = com.jalrinix.vvrs.R.id.layout_sixth;
      View layoutSixth = rootView.findViewById(id);
      if (layoutSixth == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layoutSixth = FeedbackForTeacherRatingBinding.bind(layoutSixth);

      id = com.jalrinix.vvrs.R.id.layout_tenth;
      View layoutTenth = rootView.findViewById(id);
      if (layoutTenth == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layoutTenth = FeedbackForTeacherRatingBinding.bind(layoutTenth);

      id = com.jalrinix.vvrs.R.id.layout_third;
      View layoutThird = rootView.findViewById(id);
      if (layoutThird == null) {
        break missingId;
      }
      FeedbackForTeacherRatingBinding binding_layoutThird = FeedbackForTeacherRatingBinding.bind(layoutThird);

      id = R.id.ll_feedback_param;
      LinearLayout llFeedbackParam = rootView.findViewById(id);
      if (llFeedbackParam == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all twenty-nine views were found (this
      // spinner included) and all twenty-five nested bindings were built.
      id = com.jalrinix.vvrs.R.id.spinner_feedback_teacher_list;
      Spinner spinnerFeedbackTeacherList = rootView.findViewById(id);
      if (spinnerFeedbackTeacherList == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here, so a root of any other type throws
      // ClassCastException even when every id was found.
      return new ActivityFeedbackForTeacherBinding((RelativeLayout) rootView, binding_appBar,
          btSubmitFeedback, etAdditionalRemark, flSpinnerHost, binding_layout11, binding_layout12,
          binding_layout13, binding_layout14, binding_layout15, binding_layout16, binding_layout17,
          binding_layout18, binding_layout19, binding_layout20, binding_layout21, binding_layout22,
          binding_layout23, binding_layout24, binding_layoutEighth, binding_layoutFifth,
          binding_layoutFirst, binding_layoutFourth, binding_layoutNinth, binding_layoutSecond,
          binding_layoutSeventh, binding_layoutSixth, binding_layoutTenth, binding_layoutThird,
          llFeedbackParam, spinnerFeedbackTeacherList);
    }
    // Converts the numeric id left by the failed lookup into its resource name in
    // package:type/entry form, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing, not by returning null, so callers of bind and inflate
    // always get a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
