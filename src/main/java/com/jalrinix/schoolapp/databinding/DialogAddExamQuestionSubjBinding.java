/*
 * Binds the dialog_add_exam_question_subj layout. Its RelativeLayout root holds two FrameLayouts,
 * two ImageViews, two LinearLayouts, four RadioButtons, two RecyclerViews, a RadioGroup, two
 * TextInputEditTexts, two TextInputLayouts, a TextView and a header view. inflate hands the
 * inflated root to bind, which resolves nineteen views by id in a fixed order and wraps the header
 * view in its own DialogHeaderBinding. bind returns an instance only when every lookup succeeds.
 * Otherwise it throws, naming the first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrinix.schoolapp.R;

public final class DialogAddExamQuestionSubjBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameAnsImgMatrix;

  @NonNull
  public final FrameLayout frameQueImgMatrix;

  /**
   * Holds a DialogHeaderBinding built from the view found by header_add_que rather than the view
   * itself, so the header's children are reached through that nested binding.
   */
  @NonNull
  public final DialogHeaderBinding headerAddQue;

  @NonNull
  public final ImageView ivMatrixAnsImage;

  @NonNull
  public final ImageView ivMatrixQueImage;

  @NonNull
  public final LinearLayout layoutTypeMatrixAns;

  @NonNull
  public final LinearLayout layoutTypeMatrixQuestion;

  /**
   * The four mark buttons are separate references; this class does not tie them to
   * rgSubPaperEntry, so any grouping comes from the layout.
   */
  @NonNull
  public final RadioButton rbQueMark1;

  @NonNull
  public final RadioButton rbQueMark2;

  @NonNull
  public final RadioButton rbQueMark3;

  @NonNull
  public final RadioButton rbQueMark4;

  @NonNull
  public final RecyclerView recAnsSubImg;

  @NonNull
  public final RecyclerView recQueSubImg;

  @NonNull
  public final RadioGroup rgSubPaperEntry;

  @NonNull
  public final TextInputEditText tietAnsExamSub;

  @NonNull
  public final TextInputEditText tietQuestionExamSub;

  @NonNull
  public final TextInputLayout tilAnsMatrix;

  @NonNull
  public final TextInputLayout tilQueMatrix;

  @NonNull
  public final TextView tvSaveQuestion;

  /**
   * Private, so the only way to get an instance is bind, which passes each argument only after its
   * lookup returned non-null.
   */
  private DialogAddExamQuestionSubjBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameAnsImgMatrix, @NonNull FrameLayout frameQueImgMatrix,
      @NonNull DialogHeaderBinding headerAddQue, @NonNull ImageView ivMatrixAnsImage,
      @NonNull ImageView ivMatrixQueImage, @NonNull LinearLayout layoutTypeMatrixAns,
      @NonNull LinearLayout layoutTypeMatrixQuestion, @NonNull RadioButton rbQueMark1,
      @NonNull RadioButton rbQueMark2, @NonNull RadioButton rbQueMark3,
      @NonNull RadioButton rbQueMark4, @NonNull RecyclerView recAnsSubImg,
      @NonNull RecyclerView recQueSubImg, @NonNull RadioGroup rgSubPaperEntry,
      @NonNull TextInputEditText tietAnsExamSub, @NonNull TextInputEditText tietQuestionExamSub,
      @NonNull TextInputLayout tilAnsMatrix, @NonNull TextInputLayout tilQueMatrix,
      @NonNull TextView tvSaveQuestion) {
    this.rootView = rootView;
    this.frameAnsImgMatrix = frameAnsImgMatrix;
    this.frameQueImgMatrix = frameQueImgMatrix;
    this.headerAddQue = headerAddQue;
    this.ivMatrixAnsImage = ivMatrixAnsImage;
    this.ivMatrixQueImage = ivMatrixQueImage;
    this.layoutTypeMatrixAns = layoutTypeMatrixAns;
    this.layoutTypeMatrixQuestion = layoutTypeMatrixQuestion;
    this.rbQueMark1 = rbQueMark1;
    this.rbQueMark2 = rbQueMark2;
    this.rbQueMark3 = rbQueMark3;
    this.rbQueMark4 = rbQueMark4;
    this.recAnsSubImg = recAnsSubImg;
    this.recQueSubImg = recQueSubImg;
    this.rgSubPaperEntry = rgSubPaperEntry;
    this.tietAnsExamSub = tietAnsExamSub;
    this.tietQuestionExamSub = tietQuestionExamSub;
    this.tilAnsMatrix = tilAnsMatrix;
    this.tilQueMatrix = tilQueMatrix;
    this.tvSaveQuestion = tvSaveQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddExamQuestionSubjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddExamQuestionSubjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params; attachment is manual, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_exam_question_subj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddExamQuestionSubjBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Every break below exits this block, skips the return and reaches the throw with id set to
    // the view that was not found.
    missingId: {
      id = R.id.frame_ans_img_matrix;
      // findViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at the assignment, not with the missing-id message.
      FrameLayout frameAnsImgMatrix = rootView.findViewById(id);
      if (frameAnsImgMatrix == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.frame_que_img_matrix;
      FrameLayout frameQueImgMatrix = rootView.findViewById(id);
      if (frameQueImgMatrix == null) {
        break missingId;
      }

      id = R.id.header_add_que;
      // Fetched as a plain View because it is handed to DialogHeaderBinding.bind rather than
      // stored directly.
      View headerAddQue = rootView.findViewById(id);
      if (headerAddQue == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, that exception leaves
      // this method directly, the later lookups never run, and this method's missing-id message is
      // not produced.
      DialogHeaderBinding binding_headerAddQue = DialogHeaderBinding.bind(headerAddQue);

      id = R.id.iv_matrix_ans_image;
      ImageView ivMatrixAnsImage = rootView.findViewById(id);
      if (ivMatrixAnsImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_matrix_que_image;
      ImageView ivMatrixQueImage = rootView.findViewById(id);
      if (ivMatrixQueImage == null) {
        break missingId;
      }

      id = R.id.layout_type_matrix_ans;
      LinearLayout layoutTypeMatrixAns = rootView.findViewById(id);
      if (layoutTypeMatrixAns == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.layout_type_matrix_question;
      LinearLayout layoutTypeMatrixQuestion = rootView.findViewById(id);
      if (layoutTypeMatrixQuestion == null) {
        break missingId;
      }

      // The mark buttons are looked up from 1 to 4, so when several are absent the lowest-numbered
      // one is the one reported.
      id = R.id.rb_que_mark_1;
      RadioButton rbQueMark1 = rootView.findViewById(id);
      if (rbQueMark1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_que_mark_2;
      RadioButton rbQueMark2 = rootView.findViewById(id);
      if (rbQueMark2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_que_mark_3;
      RadioButton rbQueMark3 = rootView.findViewById(id);
      if (rbQueMark3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_que_mark_4;
      RadioButton rbQueMark4 = rootView.findViewById(id);
      if (rbQueMark4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_ans_sub_img;
      RecyclerView recAnsSubImg = rootView.findViewById(id);
      if (recAnsSubImg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_que_sub_img;
      RecyclerView recQueSubImg = rootView.findViewById(id);
      if (recQueSubImg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_sub_paper_entry;
      RadioGroup rgSubPaperEntry = rootView.findViewById(id);
      if (rgSubPaperEntry == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiet_ans_exam_sub;
      TextInputEditText tietAnsExamSub = rootView.findViewById(id);
      if (tietAnsExamSub == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiet_question_exam_sub;
      TextInputEditText tietQuestionExamSub = rootView.findViewById(id);
      if (tietQuestionExamSub == null) {
        break missingId;
      }

      id = R.id.til_ans_matrix;
      TextInputLayout tilAnsMatrix = rootView.findViewById(id);
      if (tilAnsMatrix == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.til_que_matrix;
      TextInputLayout tilQueMatrix = rootView.findViewById(id);
      if (tilQueMatrix == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_save_question;
      TextView tvSaveQuestion = rootView.findViewById(id);
      if (tvSaveQuestion == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all nineteen lookups and the nested bind have
      // succeeded.
      return new DialogAddExamQuestionSubjBinding((RelativeLayout) rootView, frameAnsImgMatrix,
          frameQueImgMatrix, binding_headerAddQue, ivMatrixAnsImage, ivMatrixQueImage,
          layoutTypeMatrixAns, layoutTypeMatrixQuestion, rbQueMark1, rbQueMark2, rbQueMark3,
          rbQueMark4, recAnsSubImg, recQueSubImg, rgSubPaperEntry, tietAnsExamSub,
          tietQuestionExamSub, tilAnsMatrix, tilQueMatrix, tvSaveQuestion);
    }
    // For example, if every view through rg_sub_paper_entry exists but tiet_ans_exam_sub does not,
    // id holds that id and its resource name goes into the message; tiet_question_exam_sub and the
    // later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
