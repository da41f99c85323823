/*
 * Gives the settings screen typed references to the views of the activity_app_setting layout, so
 * they are looked up once instead of on every access. An instance comes from inflate, which
 * inflates that layout and passes its root to bind, or from bind called directly on a view tree
 * that is already inflated. bind finds each view by id in a fixed order and stops at the first one
 * it cannot find, throwing with that id's resource name. Only when every lookup succeeds does it
 * call the private constructor, which stores each reference in a final field. The header view is
 * wrapped in its own DashboardHeaderBinding rather than kept as a plain view.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.UserSpinner;

/**
 * Each instance belongs to one view tree, because every field is final and set once by the
 * constructor. If the layout is inflated again, a new binding has to be made through inflate or
 * bind; an old binding keeps pointing at the old views.
 */
public final class ActivityAppSettingBinding implements ViewBinding {
  /**
   * Kept as a RelativeLayout because bind casts the view it is given to that type. getRoot hands
   * this same object back.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like most fields, this one is filled from an id in com.jalrinix.vvrs.R. fromDateTxt and
   * toDateTxt are the two TextView fields whose ids come from the app's own R class instead.
   */
  @NonNull
  public final TextView fromDateLiveAll;

  @NonNull
  public final TextView fromDateTxt;

  /**
   * The only ImageView held by this binding. It is found through the id iv_intro_image.
   */
  @NonNull
  public final ImageView ivIntroImage;

  /**
   * Fields starting with rb are RadioButtons that bind looks up one by one as separate views. The
   * binding does not link a button to the RadioGroup that holds it in the layout; that nesting
   * exists only in the XML.
   */
  @NonNull
  public final RadioButton rbAdmitCardAllStudent;

  @NonNull
  public final RadioButton rbAdmitCardFeePaidStudent;

  @NonNull
  public final RadioButton rbOnlineClassAllStudent;

  @NonNull
  public final RadioButton rbOnlineClassFeePaidStudent;

  @NonNull
  public final RadioButton rbResultViewModeNew;

  @NonNull
  public final RadioButton rbResultViewModeOld;

  @NonNull
  public final RadioButton rbTeacherAccessAllSub;

  @NonNull
  public final RadioButton rbTeacherAccessAssignedSub;

  @NonNull
  public final RadioButton rbTeacherAttAccessAllClass;

  @NonNull
  public final RadioButton rbTeacherAttAccessAssignedClass;

  @NonNull
  public final RadioButton rbTeacherChatAccessAllClass;

  @NonNull
  public final RadioButton rbTeacherChatAccessAssignedClass;

  @NonNull
  public final RadioButton rbTeacherHomeworkAccessAllClass;

  @NonNull
  public final RadioButton rbTeacherHomeworkAccessAssignedClass;

  @NonNull
  public final RadioButton rbTeacherPdfViewModeDownload;

  @NonNull
  public final RadioButton rbTeacherPdfViewModeInApp;

  @NonNull
  public final RadioButton rbTeacherRemarkAccessAllClass;

  @NonNull
  public final RadioButton rbTeacherRemarkAccessAssignedClass;

  /**
   * Fields starting with rg are declared as RadioGroup, with two exceptions, rgResultPatternCbse
   * and rgResultPatternState, which are declared as RadioButton. Reading a group's checked button
   * is left to the caller, since this class only stores the reference.
   */
  @NonNull
  public final RadioGroup rgAdmitCardDownload;

  @NonNull
  public final RadioGroup rgOnlineClass;

  @NonNull
  public final RadioGroup rgPdfViewMode;

  @NonNull
  public final RadioGroup rgResultPattern;

  /**
   * Declared as RadioButton despite the rg prefix. bind assigns the result of findViewById to this
   * type, so the view carrying the id rg_result_pattern_cbse must be a RadioButton. Any other view
   * type makes the assignment fail with a ClassCastException rather than take the missing-view
   * path.
   */
  @NonNull
  public final RadioButton rgResultPatternCbse;

  /**
   * Same rule as rgResultPatternCbse: the view with the id rg_result_pattern_state must be a
   * RadioButton, or bind fails with a ClassCastException.
   */
  @NonNull
  public final RadioButton rgResultPatternState;

  @NonNull
  public final RadioGroup rgResultViewMode;

  @NonNull
  public final RadioGroup rgTeacherAttClsAccess;

  @NonNull
  public final RadioGroup rgTeacherChatAccess;

  @NonNull
  public final RadioGroup rgTeacherHomeworkClsAccess;

  @NonNull
  public final RadioGroup rgTeacherRemarkClsAccess;

  @NonNull
  public final RadioGroup rgTeacherSubjectAccess;

  /**
   * A nested binding, not a View. Its own child references come from DashboardHeaderBinding.bind,
   * which bind calls on the view found through the setting_header id.
   */
  @NonNull
  public final DashboardHeaderBinding settingHeader;

  /**
   * The nine spinner fields use the project's UserSpinner class. The view behind each id must be a
   * UserSpinner or a subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final UserSpinner spinnerAdmitCardViewerExam;

  @NonNull
  public final UserSpinner spinnerDueMonth;

  @NonNull
  public final UserSpinner spinnerDueMonthExam;

  @NonNull
  public final UserSpinner spinnerDueMonthReport;

  @NonNull
  public final UserSpinner spinnerFeeMonthPattern;

  @NonNull
  public final UserSpinner spinnerPracticeViewMode;

  @NonNull
  public final UserSpinner spinnerResultViewer;

  @NonNull
  public final UserSpinner spinnerResultViewerExam;

  @NonNull
  public final UserSpinner spinnerResultViewerReport;

  /**
   * The eighteen switch fields are appcompat SwitchCompat views. This class neither reads nor sets
   * their checked state; that is done by whatever code holds the binding.
   */
  @NonNull
  public final SwitchCompat switchAdminSdl;

  @NonNull
  public final SwitchCompat switchAttByPeriod;

  @NonNull
  public final SwitchCompat switchCollectionInfo;

  @NonNull
  public final SwitchCompat switchOnlinePayment;

  @NonNull
  public final SwitchCompat switchProfileImageUpload;

  @NonNull
  public final SwitchCompat switchResultPublishByTime;

  @NonNull
  public final SwitchCompat switchShowIntro;

  @NonNull
  public final SwitchCompat switchShowResultOnlineStudy;

  @NonNull
  public final SwitchCompat switchStaffLoginByTime;

  @NonNull
  public final SwitchCompat switchStudentAttendance;

  @NonNull
  public final SwitchCompat switchStudentSdl;

  @NonNull
  public final SwitchCompat switchStudyClassSelection;

  @NonNull
  public final SwitchCompat switchTeacherAttendance;

  @NonNull
  public final SwitchCompat switchTeacherExamAddMore;

  @NonNull
  public final SwitchCompat switchTeacherExamDelete;

  @NonNull
  public final SwitchCompat switchTeacherExamEdit;

  @NonNull
  public final SwitchCompat switchTeacherSdl;

  @NonNull
  public final SwitchCompat switchTotalOutstanding;

  /**
   * The nine text-entry fields are Material TextInputEditText views. Their text is passed through
   * untouched here, so any parsing or checking of values such as fees or URLs is done elsewhere.
   */
  @NonNull
  public final TextInputEditText tietAppVersion;

  @NonNull
  public final TextInputEditText tietConvFee;

  @NonNull
  public final TextInputEditText tietFbUrl;

  @NonNull
  public final TextInputEditText tietFeeMonth;

  @NonNull
  public final TextInputEditText tietGst;

  @NonNull
  public final TextInputEditText tietSchoolWebsite;

  @NonNull
  public final TextInputEditText tietStudyServer;

  @NonNull
  public final TextInputEditText tietThemeColor;

  @NonNull
  public final TextInputEditText tietYoutubeUrl;

  /**
   * Found through com.jalrinix.vvrs.R, unlike its neighbour toDateTxt, whose id is read from the
   * app's own R class.
   */
  @NonNull
  public final TextView toDateLiveAll;

  @NonNull
  public final TextView toDateTxt;

  @NonNull
  public final TextView tvEditIntro;

  @NonNull
  public final TextView tvIntroContent;

  @NonNull
  public final TextView tvSaveDataInfo;

  @NonNull
  public final TextView tvUpdateIntroImage;

  /**
   * Private, so bind is the only way to create an instance, and it only calls this once every view
   * has been found. Many parameters share a type, so the argument order at the call in bind must
   * match this list exactly. Swapping two RadioButton or SwitchCompat arguments would still
   * compile but would wire fields to the wrong views.
   */
  private ActivityAppSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fromDateLiveAll, @NonNull TextView fromDateTxt,
      @NonNull ImageView ivIntroImage, @NonNull RadioButton rbAdmitCardAllStudent,
      @NonNull RadioButton rbAdmitCardFeePaidStudent, @NonNull RadioButton rbOnlineClassAllStudent,
      @NonNull RadioButton rbOnlineClassFeePaidStudent, @NonNull RadioButton rbResultViewModeNew,
      @NonNull RadioButton rbResultViewModeOld, @NonNull RadioButton rbTeacherAccessAllSub,
      @NonNull RadioButton rbTeacherAccessAssignedSub,
      @NonNull RadioButton rbTeacherAttAccessAllClass,
      @NonNull RadioButton rbTeacherAttAccessAssignedClass,
      @NonNull RadioButton rbTeacherChatAccessAllClass,
      @NonNull RadioButton rbTeacherChatAccessAssignedClass,
      @NonNull RadioButton rbTeacherHomeworkAccessAllClass,
      @NonNull RadioButton rbTeacherHomeworkAccessAssignedClass,
      @NonNull RadioButton rbTeacherPdfViewModeDownload,
      @NonNull RadioButton rbTeacherPdfViewModeInApp,
      @NonNull RadioButton rbTeacherRemarkAccessAllClass,
      @NonNull RadioButton rbTeacherRemarkAccessAssignedClass,
      @NonNull RadioGroup rgAdmitCardDownload, @NonNull RadioGroup rgOnlineClass,
      @NonNull RadioGroup rgPdfViewMode, @NonNull RadioGroup rgResultPattern,
      @NonNull RadioButton rgResultPatternCbse, @NonNull RadioButton rgResultPatternState,
      @NonNull RadioGroup rgResultViewMode, @NonNull RadioGroup rgTeacherAttClsAccess,
      @NonNull RadioGroup rgTeacherChatAccess, @NonNull RadioGroup rgTeacherHomeworkClsAccess,
      @NonNull RadioGroup rgTeacherRemarkClsAccess, @NonNull RadioGroup rgTeacherSubjectAccess,
      @NonNull DashboardHeaderBinding settingHeader,
      @NonNull UserSpinner spinnerAdmitCardViewerExam, @NonNull UserSpinner spinnerDueMonth,
      @NonNull UserSpinner spinnerDueMonthExam, @NonNull UserSpinner spinnerDueMonthReport,
      @NonNull UserSpinner spinnerFeeMonthPattern, @NonNull UserSpinner spinnerPracticeViewMode,
      @NonNull UserSpinner spinnerResultViewer, @NonNull UserSpinner spinnerResultViewerExam,
      @NonNull UserSpinner spinnerResultViewerReport, @NonNull SwitchCompat switchAdminSdl,
      @NonNull SwitchCompat switchAttByPeriod, @NonNull SwitchCompat switchCollectionInfo,
      @NonNull SwitchCompat switchOnlinePayment, @NonNull SwitchCompat switchProfileImageUpload,
      @NonNull SwitchCompat switchResultPublishByTime, @NonNull SwitchCompat switchShowIntro,
      @NonNull SwitchCompat switchShowResultOnlineStudy,
      @NonNull SwitchCompat switchStaffLoginByTime, @NonNull SwitchCompat switchStudentAttendance,
      @NonNull SwitchCompat switchStudentSdl, @NonNull SwitchCompat switchStudyClassSelection,
      @NonNull SwitchCompat switchTeacherAttendance, @NonNull SwitchCompat switchTeacherExamAddMore,
      @NonNull SwitchCompat switchTeacherExamDelete, @NonNull SwitchCompat switchTeacherExamEdit,
      @NonNull SwitchCompat switchTeacherSdl, @NonNull SwitchCompat switchTotalOutstanding,
      @NonNull TextInputEditText tietAppVersion, @NonNull TextInputEditText tietConvFee,
      @NonNull TextInputEditText tietFbUrl, @NonNull TextInputEditText tietFeeMonth,
      @NonNull TextInputEditText tietGst, @NonNull TextInputEditText tietSchoolWebsite,
      @NonNull TextInputEditText tietStudyServer, @NonNull TextInputEditText tietThemeColor,
      @NonNull TextInputEditText tietYoutubeUrl, @NonNull TextView toDateLiveAll,
      @NonNull TextView toDateTxt, @NonNull TextView tvEditIntro,
      @NonNull TextView tvIntroContent, @NonNull TextView tvSaveDataInfo,
      @NonNull TextView tvUpdateIntroImage) {
    // No null checks are done here. bind leaves the labelled block before reaching the constructor
    // whenever any lookup returns null, so each argument is already known to be non-null.
    this.rootView = rootView;
    this.fromDateLiveAll = fromDateLiveAll;
    this.fromDateTxt = fromDateTxt;
    this.ivIntroImage = ivIntroImage;
    this.rbAdmitCardAllStudent = rbAdmitCardAllStudent;
    this.rbAdmitCardFeePaidStudent = rbAdmitCardFeePaidStudent;
    this.rbOnlineClassAllStudent = rbOnlineClassAllStudent;
    this.rbOnlineClassFeePaidStudent = rbOnlineClassFeePaidStudent;
    this.rbResultViewModeNew = rbResultViewModeNew;
    this.rbResultViewModeOld = rbResultViewModeOld;
    this.rbTeacherAccessAllSub = rbTeacherAccessAllSub;
    this.rbTeacherAccessAssignedSub = rbTeacherAccessAssignedSub;
    this.rbTeacherAttAccessAllClass = rbTeacherAttAccessAllClass;
    this.rbTeacherAttAccessAssignedClass = rbTeacherAttAccessAssignedClass;
    this.rbTeacherChatAccessAllClass = rbTeacherChatAccessAllClass;
    this.rbTeacherChatAccessAssignedClass = rbTeacherChatAccessAssignedClass;
    this.rbTeacherHomeworkAccessAllClass = rbTeacherHomeworkAccessAllClass;
    this.rbTeacherHomeworkAccessAssignedClass = rbTeacherHomeworkAccessAssignedClass;
    this.rbTeacherPdfViewModeDownload = rbTeacherPdfViewModeDownload;
    this.rbTeacherPdfViewModeInApp = rbTeacherPdfViewModeInApp;
    this.rbTeacherRemarkAccessAllClass = rbTeacherRemarkAccessAllClass;
    this.rbTeacherRemarkAccessAssignedClass = rbTeacherRemarkAccessAssignedClass;
    this.rgAdmitCardDownload = rgAdmitCardDownload;
    this.rgOnlineClass = rgOnlineClass;
    this.rgPdfViewMode = rgPdfViewMode;
    this.rgResultPattern = rgResultPattern;
    this.rgResultPatternCbse = rgResultPatternCbse;
    this.rgResultPatternState = rgResultPatternState;
    this.rgResultViewMode = rgResultViewMode;
    this.rgTeacherAttClsAccess = rgTeacherAttClsAccess;
    this.rgTeacherChatAccess = rgTeacherChatAccess;
    this.rgTeacherHomeworkClsAccess = rgTeacherHomeworkClsAccess;
    this.rgTeacherRemarkClsAccess = rgTeacherRemarkClsAccess;
    this.rgTeacherSubjectAccess = rgTeacherSubjectAccess;
    this.settingHeader = settingHeader;
    this.spinnerAdmitCardViewerExam = spinnerAdmitCardViewerExam;
    this.spinnerDueMonth = spinnerDueMonth;
    this.spinnerDueMonthExam = spinnerDueMonthExam;
    this.spinnerDueMonthReport = spinnerDueMonthReport;
    this.spinnerFeeMonthPattern = spinnerFeeMonthPattern;
    this.spinnerPracticeViewMode = spinnerPracticeViewMode;
    this.spinnerResultViewer = spinnerResultViewer;
    this.spinnerResultViewerExam = spinnerResultViewerExam;
    this.spinnerResultViewerReport = spinnerResultViewerReport;
    this.switchAdminSdl = switchAdminSdl;
    this.switchAttByPeriod = switchAttByPeriod;
    this.switchCollectionInfo = switchCollectionInfo;
    this.switchOnlinePayment = switchOnlinePayment;
    this.switchProfileImageUpload = switchProfileImageUpload;
    this.switchResultPublishByTime = switchResultPublishByTime;
    this.switchShowIntro = switchShowIntro;
    this.switchShowResultOnlineStudy = switchShowResultOnlineStudy;
    this.switchStaffLoginByTime = switchStaffLoginByTime;
    this.switchStudentAttendance = switchStudentAttendance;
    this.switchStudentSdl = switchStudentSdl;
    this.switchStudyClassSelection = switchStudyClassSelection;
    this.switchTeacherAttendance = switchTeacherAttendance;
    this.switchTeacherExamAddMore = switchTeacherExamAddMore;
    this.switchTeacherExamDelete = switchTeacherExamDelete;
    this.switchTeacherExamEdit = switchTeacherExamEdit;
    this.switchTeacherSdl = switchTeacherSdl;
    this.switchTotalOutstanding = switchTotalOutstanding;
    this.tietAppVersion = tietAppVersion;
    this.tietConvFee = tietConvFee;
    this.tietFbUrl = tietFbUrl;
    this.tietFeeMonth = tietFeeMonth;
    this.tietGst = tietGst;
    this.tietSchoolWebsite = tietSchoolWebsite;
    this.tietStudyServer = tietStudyServer;
    this.tietThemeColor = tietThemeColor;
    this.tietYoutubeUrl = tietYoutubeUrl;
    this.toDateLiveAll = toDateLiveAll;
    this.toDateTxt = toDateTxt;
    this.tvEditIntro = tvEditIntro;
    this.tvIntroContent = tvIntroContent;
    this.tvSaveDataInfo = tvSaveDataInfo;
    this.tvUpdateIntroImage = tvUpdateIntroImage;
  }

  /**
   * Meets the ViewBinding contract and narrows the return type to RelativeLayout. It returns the
   * same object bind received, not a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. The root's layout parameters are therefore
   * not built against any container, and the caller has to place getRoot() in the view hierarchy
   * itself.
   */
  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the view is added to it directly
   * after inflation.
   */
  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asked to attach. With true,
    // LayoutInflater.inflate returns the parent rather than the inflated layout, and bind needs
    // the layout root. Passing parent still lets the inflater build the root's layout parameters
    // from it.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      // Attaching happens by hand only after inflation succeeds. bind then runs on the attached
      // root, so a lookup failure happens after the view has already been added to parent.
      parent.addView(root);
    }
    // Whether or not the view was attached, bind receives the inflated root itself, which must be
    // the RelativeLayout that the constructor stores.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout, because of the cast at the end, and each
   * listed id must resolve to a view of the declared type somewhere in its tree. findViewById
   * checks the view and its descendants and returns the first match, so a duplicated id binds
   * whichever of those views is found first.
   */
  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still holds the id that failed, and
    // the code after the block turns that id into a readable name.
    int id;
    // The normal path returns from inside this labelled block, so any code after the block runs
    // only when a break left it early. For example, if rb_admit_card_fee_paid_student is absent,
    // the first four lookups succeed, the fifth returns null, id keeps that id, and the exception
    // names it.
    missingId: {
      // The first lookup. If this view is missing, id is already set, so the error message names
      // from_date_live_all.
      id = com.jalrinix.vvrs.R.id.from_date_live_all;
      TextView fromDateLiveAll = rootView.findViewById(id);
      if (fromDateLiveAll == null) {
        break missingId;
      }

      // This identifier is also taken from the app's own R class rather than com.jalrinix.vvrs.R.
      id = R.id.from_date_txt;
      // As with every lookup here, a null result leaves id on this value before breaking, so the
      // error reports from_date_txt.
      TextView fromDateTxt = rootView.findViewById(id);
      if (fromDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_intro_image;
      ImageView ivIntroImage = rootView.findViewById(id);
      if (ivIntroImage == null) {
        break missingId;
      }

      // The radio button lookups run in the same order as the fields are declared. This order
      // decides which missing view is reported when several are absent, since only the first one
      // found missing is named.
      id = com.jalrinix.vvrs.R.id.rb_admit_card_all_student;
      RadioButton rbAdmitCardAllStudent = rootView.findViewById(id);
      if (rbAdmitCardAllStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_admit_card_fee_paid_student;
      RadioButton rbAdmitCardFeePaidStudent = rootView.findViewById(id);
      if (rbAdmitCardFeePaidStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_online_class_all_student;
      RadioButton rbOnlineClassAllStudent = rootView.findViewById(id);
      if (rbOnlineClassAllStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_online_class_fee_paid_student;
      RadioButton rbOnlineClassFeePaidStudent = rootView.findViewById(id);
      if (rbOnlineClassFeePaidStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_result_view_mode_new;
      RadioButton rbResultViewModeNew = rootView.findViewById(id);
      if (rbResultViewModeNew == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_result_view_mode_old;
      RadioButton rbResultViewModeOld = rootView.findViewById(id);
      if (rbResultViewModeOld == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_teacher_access_all_sub;
      RadioButton rbTeacherAccessAllSub = rootView.findViewById(id);
      if (rbTeacherAccessAllSub == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_teacher_access_assigned_sub;
      RadioButton rbTeacherAccessAssignedSub = rootView.findViewById(id);
      if (rbTeacherAccessAssignedSub == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_teacher_att_access_all_class;
      RadioButton rbTeacherAttAccessAllClass = rootView.findViewById(id);
      if (rbTeacherAttAccessAllClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_teacher_att_access_assigned_class;
      RadioButton rbTeacherAttAccessAssignedClass = rootView.findViewById(id);
      if (rbTeacherAttAccessAssignedClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_teacher_chat_access_all_class;
      RadioButton rbTeacherChatAccessAllClass = rootView.findViewById(id);
      if (rbTeacherChatAccessAllClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_teacher_chat_access_assigned_class;
      RadioButton rbTeacherChatAccessAssignedClass = rootView.findViewById(id);
      if (rbTeacherChatAccessAssignedClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_teacher_homework_access_all_class;
      RadioButton rbTeacherHomeworkAccessAllClass = rootView.findViewById(id);
      if (rbTeacherHomeworkAccessAllClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_teacher_homework_access_assigned_class;
      RadioButton rbTeacherHomeworkAccessAssignedClass = rootView.findViewById(id);
      if (rbTeacherHomeworkAccessAssignedClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_teacher_pdf_view_mode_download;
      RadioButton rbTeacherPdfViewModeDownload = rootView.findViewById(id);
      if (rbTeacherPdfViewModeDownload == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_teacher_pdf_view_mode_in_app;
      RadioButton rbTeacherPdfViewModeInApp = rootView.findViewById(id);
      if (rbTeacherPdfViewModeInApp == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_teacher_remark_access_all_class;
      RadioButton rbTeacherRemarkAccessAllClass = rootView.findViewById(id);
      if (rbTeacherRemarkAccessAllClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_teacher_remark_access_assigned_class;
      RadioButton rbTeacherRemarkAccessAssignedClass = rootView.findViewById(id);
      if (rbTeacherRemarkAccessAssignedClass == null) {
        break missingId;
      }

      // The RadioGroup lookups start here. Each is looked up as an independent view; nothing
      // checks that the radio buttons found earlier really sit inside it.
      id = com.jalrinix.vvrs.R.id.rg_admit_card_download;
      RadioGroup rgAdmitCardDownload = rootView.findViewById(id);
      if (rgAdmitCardDownload == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_online_class;
      RadioGroup rgOnlineClass = rootView.findViewById(id);
      if (rgOnlineClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_pdf_view_mode;
      RadioGroup rgPdfViewMode = rootView.findViewById(id);
      if (rgPdfViewMode == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_result_pattern;
      RadioGroup rgResultPattern = rootView.findViewById(id);
      if (rgResultPattern == null) {
        break missingId;
      }

      // findViewById returns whatever view has this id, and assigning it to a RadioButton local
      // adds a runtime type check. A view of another type fails with a ClassCastException instead
      // of the missing-id message.
      id = com.jalrinix.vvrs.R.id.rg_result_pattern_cbse;
      RadioButton rgResultPatternCbse = rootView.findViewById(id);
      if (rgResultPatternCbse == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_result_pattern_state;
      RadioButton rgResultPatternState = rootView.findViewById(id);
      if (rgResultPatternState == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_result_view_mode;
      RadioGroup rgResultViewMode = rootView.findViewById(id);
      if (rgResultViewMode == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_teacher_att_cls_access;
      RadioGroup rgTeacherAttClsAccess = rootView.findViewById(id);
      if (rgTeacherAttClsAccess == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_teacher_chat_access;
      RadioGroup rgTeacherChatAccess = rootView.findViewById(id);
      if (rgTeacherChatAccess == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_teacher_homework_cls_access;
      RadioGroup rgTeacherHomeworkClsAccess = rootView.findViewById(id);
      if (rgTeacherHomeworkClsAccess == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_teacher_remark_cls_access;
      RadioGroup rgTeacherRemarkClsAccess = rootView.findViewById(id);
      if (rgTeacherRemarkClsAccess == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_teacher_subject_access;
      RadioGroup rgTeacherSubjectAccess = rootView.findViewById(id);
      if (rgTeacherSubjectAccess == null) {
        break missingId;
      }

      // This identifier comes from the app's own R class, while most of the other lookups use
      // com.jalrinix.vvrs.R. Both classes must resolve to the ids actually present in the inflated
      // layout, or the lookup returns null and binding fails.
      id = R.id.setting_header;
      // Held as a plain View, so any view type is accepted for the header id; the header's type is
      // not checked here.
      View settingHeader = rootView.findViewById(id);
      if (settingHeader == null) {
        break missingId;
      }
      // The header's own children are found by DashboardHeaderBinding.bind, not by this block. A
      // failure inside that call propagates as whatever that method raises and does not pass
      // through the missingId path below.
      DashboardHeaderBinding binding_settingHeader = DashboardHeaderBinding.bind(settingHeader);

      // The nine UserSpinner lookups follow. The typed assignment needs each view with these ids
      // to be a UserSpinner or a subclass.
      id = com.jalrinix.vvrs.R.id.spinner_admit_card_viewer_exam;
      UserSpinner spinnerAdmitCardViewerExam = rootView.findViewById(id);
      if (spinnerAdmitCardViewerExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_due_month;
      UserSpinner spinnerDueMonth = rootView.findViewById(id);
      if (spinnerDueMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_due_month_exam;
      UserSpinner spinnerDueMonthExam = rootView.findViewById(id);
      if (spinnerDueMonthExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_due_month_report;
      UserSpinner spinnerDueMonthReport = rootView.findViewById(id);
      if (spinnerDueMonthReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_fee_month_pattern;
      UserSpinner spinnerFeeMonthPattern = rootView.findViewById(id);
      if (spinnerFeeMonthPattern == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_practice_view_mode;
      UserSpinner spinnerPracticeViewMode = rootView.findViewById(id);
      if (spinnerPracticeViewMode == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_result_viewer;
      UserSpinner spinnerResultViewer = rootView.findViewById(id);
      if (spinnerResultViewer == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_result_viewer_exam;
      UserSpinner spinnerResultViewerExam = rootView.findViewById(id);
      if (spinnerResultViewerExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_result_viewer_report;
      UserSpinner spinnerResultViewerReport = rootView.findViewById(id);
      if (spinnerResultViewerReport == null) {
        break missingId;
      }

      // The eighteen SwitchCompat lookups follow, in field-declaration order. This order only
      // matters for which missing id gets reported.
      id = com.jalrinix.vvrs.R.id.switch_admin_sdl;
      SwitchCompat switchAdminSdl = rootView.findViewById(id);
      if (switchAdminSdl == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_att_by_period;
      SwitchCompat switchAttByPeriod = rootView.findViewById(id);
      if (switchAttByPeriod == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_collection_info;
      SwitchCompat switchCollectionInfo = rootView.findViewById(id);
      if (switchCollectionInfo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_online_payment;
      SwitchCompat switchOnlinePayment = rootView.findViewById(id);
      if (switchOnlinePayment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_profile_image_upload;
      SwitchCompat switchProfileImageUpload = rootView.findViewById(id);
      if (switchProfileImageUpload == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_result_publish_by_time;
      SwitchCompat switchResultPublishByTime = rootView.findViewById(id);
      if (switchResultPublishByTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_show_intro;
      SwitchCompat switchShowIntro = rootView.findViewById(id);
      if (switchShowIntro == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_show_result_online_study;
      SwitchCompat switchShowResultOnlineStudy = rootView.findViewById(id);
      if (switchShowResultOnlineStudy == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_staff_login_by_time;
      SwitchCompat switchStaffLoginByTime = rootView.findViewById(id);
      if (switchStaffLoginByTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_student_attendance;
      SwitchCompat switchStudentAttendance = rootView.findViewById(id);
      if (switchStudentAttendance == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_student_sdl;
      SwitchCompat switchStudentSdl = rootView.findViewById(id);
      if (switchStudentSdl == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_study_class_selection;
      SwitchCompat switchStudyClassSelection = rootView.findViewById(id);
      if (switchStudyClassSelection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_teacher_attendance;
      SwitchCompat switchTeacherAttendance = rootView.findViewById(id);
      if (switchTeacherAttendance == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_teacher_exam_add_more;
      SwitchCompat switchTeacherExamAddMore = rootView.findViewById(id);
      if (switchTeacherExamAddMore == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_teacher_exam_delete;
      SwitchCompat switchTeacherExamDelete = rootView.findViewById(id);
      if (switchTeacherExamDelete == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_teacher_exam_edit;
      SwitchCompat switchTeacherExamEdit = rootView.findViewById(id);
      if (switchTeacherExamEdit == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_teacher_sdl;
      SwitchCompat switchTeacherSdl = rootView.findViewById(id);
      if (switchTeacherSdl == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.switch_total_outstanding;
      SwitchCompat switchTotalOutstanding = rootView.findViewById(id);
      if (switchTotalOutstanding == null) {
        break missingId;
      }

      // The TextInputEditText lookups follow. Each view is only located here; its text is not
      // read.
      id = com.jalrinix.vvrs.R.id.tiet_app_version;
      TextInputEditText tietAppVersion = rootView.findViewById(id);
      if (tietAppVersion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiet_conv_fee;
      TextInputEditText tietConvFee = rootView.findViewById(id);
      if (tietConvFee == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiet_fb_url;
      TextInputEditText tietFbUrl = rootView.findViewById(id);
      if (tietFbUrl == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiet_fee_month;
      TextInputEditText tietFeeMonth = rootView.findViewById(id);
      if (tietFeeMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiet_gst;
      TextInputEditText tietGst = rootView.findViewById(id);
      if (tietGst == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiet_school_website;
      TextInputEditText tietSchoolWebsite = rootView.findViewById(id);
      if (tietSchoolWebsite == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiet_study_server;
      TextInputEditText tietStudyServer = rootView.findViewById(id);
      if (tietStudyServer == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiet_theme_color;
      TextInputEditText tietThemeColor = rootView.findViewById(id);
      if (tietThemeColor == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiet_youtube_url;
      TextInputEditText tietYoutubeUrl = rootView.findViewById(id);
      if (tietYoutubeUrl == null) {
        break missingId;
      }

      // Found through com.jalrinix.vvrs.R, the same class used for from_date_live_all.
      id = com.jalrinix.vvrs.R.id.to_date_live_all;
      TextView toDateLiveAll = rootView.findViewById(id);
      if (toDateLiveAll == null) {
        break missingId;
      }

      // As with from_date_txt, this id comes from the app's own R class. If the two R classes
      // disagreed on this id, the lookup would return null and bind would report to_date_txt as
      // missing.
      id = R.id.to_date_txt;
      TextView toDateTxt = rootView.findViewById(id);
      if (toDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_edit_intro;
      TextView tvEditIntro = rootView.findViewById(id);
      if (tvEditIntro == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_intro_content;
      TextView tvIntroContent = rootView.findViewById(id);
      if (tvIntroContent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_save_data_info;
      TextView tvSaveDataInfo = rootView.findViewById(id);
      if (tvSaveDataInfo == null) {
        break missingId;
      }

      // The last lookup. Once it passes, every local is non-null and construction can go ahead.
      id = com.jalrinix.vvrs.R.id.tv_update_intro_image;
      TextView tvUpdateIntroImage = rootView.findViewById(id);
      if (tvUpdateIntroImage == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws a ClassCastException if the root of the bound tree is
      // some other ViewGroup. This happens only after all the child lookups have succeeded. The
      // argument order must follow the constructor's parameter list.
      return new ActivityAppSettingBinding((RelativeLayout) rootView, fromDateLiveAll, fromDateTxt,
          ivIntroImage, rbAdmitCardAllStudent, rbAdmitCardFeePaidStudent, rbOnlineClassAllStudent,
          rbOnlineClassFeePaidStudent, rbResultViewModeNew, rbResultViewModeOld,
          rbTeacherAccessAllSub, rbTeacherAccessAssignedSub, rbTeacherAttAccessAllClass,
          rbTeacherAttAccessAssignedClass, rbTeacherChatAccessAllClass,
          rbTeacherChatAccessAssignedClass, rbTeacherHomeworkAccessAllClass,
          rbTeacherHomeworkAccessAssignedClass, rbTeacherPdfViewModeDownload,
          rbTeacherPdfViewModeInApp, rbTeacherRemarkAccessAllClass,
          rbTeacherRemarkAccessAssignedClass, rgAdmitCardDownload, rgOnlineClass, rgPdfViewMode,
          rgResultPattern, rgResultPatternCbse, rgResultPatternState, rgResultViewMode,
          rgTeacherAttClsAccess, rgTeacherChatAccess, rgTeacherHomeworkClsAccess,
          rgTeacherRemarkClsAccess, rgTeacherSubjectAccess, binding_settingHeader,
          spinnerAdmitCardViewerExam, spinnerDueMonth, spinnerDueMonthExam, spinnerDueMonthReport,
          spinnerFeeMonthPattern, spinnerPracticeViewMode, spinnerResultViewer,
          spinnerResultViewerExam, spinnerResultViewerReport, switchAdminSdl, switchAttByPeriod,
          switchCollectionInfo, switchOnlinePayment, switchProfileImageUpload,
          switchResultPublishByTime, switchShowIntro, switchShowResultOnlineStudy,
          switchStaffLoginByTime, switchStudentAttendance, switchStudentSdl,
          switchStudyClassSelection, switchTeacherAttendance, switchTeacherExamAddMore,
          switchTeacherExamDelete, switchTeacherExamEdit, switchTeacherSdl, switchTotalOutstanding,
          tietAppVersion, tietConvFee, tietFbUrl, tietFeeMonth, tietGst, tietSchoolWebsite,
          tietStudyServer, tietThemeColor, tietYoutubeUrl, toDateLiveAll, toDateTxt, tvEditIntro,
          tvIntroContent, tvSaveDataInfo, tvUpdateIntroImage);
    }
    // Reached only by breaking out of the block, so id is the first id whose lookup returned null.
    // getResourceName returns a name in the package:type/entry form, which makes the message point
    // at the exact view. It throws Resources.NotFoundException if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never get a partly filled binding. Every
    // field of a returned instance refers to a real view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
