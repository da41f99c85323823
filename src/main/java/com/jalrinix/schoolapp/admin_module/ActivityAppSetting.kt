/*
 * Runs an admin screen that loads the school's app settings from the server, shows them in text
 * fields, radio buttons, switches and spinners, and posts each change back as a small key-value
 * map. Loading starts in getAppSettings, and processRequest parses the reply's "data" field with
 * Gson into InfoAppSetting and passes it to showData. showData first sets every widget and only
 * then attaches the radio, switch and spinner listeners. Each listener turns one change into a map
 * and sends it through updateAppInfo with request code 400, and the reply comes back to
 * onLegitResponse or onErrorResponse. Changing the intro image goes through the camera permission,
 * DialogAddFile and FileViewModel, and then into saveImageInDb, which posts the new URL and starts
 * the upload.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.test.InfoAppSetting
import com.jalrinix.schoolapp.utils.BASE_URL
import com.jalrinix.schoolapp.utils.UPDATE_APP_SETTING
import com.jalrinix.schoolapp.utils.UserSpinnerSelector
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.widget.UserSpinner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implements ResponseCallback so that VolleyHandler, which receives this activity in
 * updateAppInfo, can deliver replies and errors to the two overrides below.
 */
class ActivityAppSetting : AppCompatActivity(), ResponseCallback {
    /**
     * Created in onCreate. Only updateAppInfo shows it, and only when called with showLoader true.
     * Both response handlers dismiss it if it is showing.
     */
    private var progress: ProgressDialog? = null
    /**
     * Taken from the "admin_login" preferences key "id", or an empty string if that key is
     * missing. It is passed to DialogAddFile.newInstance when the intro image picker opens.
     */
    internal var addedBy: String = ""
    /**
     * Maps a radio button id to the one-entry map posted when that button becomes checked. Both
     * buttons of a group write the same key with different values. For example, checking
     * rb_teacher_chat_access_all_class posts teacher_chat_control=0. These values match the cases
     * that showData uses to check the buttons, so a loaded value and a posted value mean the same
     * thing.
     */
    private val fieldValueMap = mapOf(
        com.jalrinix.vvrs.R.id.rg_result_pattern_cbse to mutableMapOf("result_pattern" to "1"),
        com.jalrinix.vvrs.R.id.rg_result_pattern_state to mutableMapOf("result_pattern" to "2"),

        com.jalrinix.vvrs.R.id.rb_teacher_access_all_sub to mutableMapOf("teacher_sub_control" to "1"),
        com.jalrinix.vvrs.R.id.rb_teacher_access_assigned_sub to mutableMapOf("teacher_sub_control" to "2"),

        com.jalrinix.vvrs.R.id.rb_teacher_homework_access_all_class to mutableMapOf("teacher_homework_class_ctr" to "1"),
        com.jalrinix.vvrs.R.id.rb_teacher_homework_access_assigned_class to mutableMapOf("teacher_homework_class_ctr" to "2"),
        com.jalrinix.vvrs.R.id.rb_teacher_att_access_all_class to mutableMapOf("teacher_att_class_ctr" to "1"),
        com.jalrinix.vvrs.R.id.rb_teacher_att_access_assigned_class to mutableMapOf("teacher_att_class_ctr" to "2"),
        com.jalrinix.vvrs.R.id.rb_teacher_remark_access_all_class to mutableMapOf("remarks_role_ctr" to "1"),
        com.jalrinix.vvrs.R.id.rb_teacher_remark_access_assigned_class to mutableMapOf("remarks_role_ctr" to "2"),
        com.jalrinix.vvrs.R.id.rb_teacher_chat_access_all_class to mutableMapOf("teacher_chat_control" to "0"),
        com.jalrinix.vvrs.R.id.rb_teacher_chat_access_assigned_class to mutableMapOf("teacher_chat_control" to "1"),
        com.jalrinix.vvrs.R.id.rb_teacher_pdf_view_mode_download to mutableMapOf("pdf_view_mode" to "1"),
        com.jalrinix.vvrs.R.id.rb_teacher_pdf_view_mode_in_app to mutableMapOf("pdf_view_mode" to "0"),

        com.jalrinix.vvrs.R.id.rb_online_class_all_student to mutableMapOf("online_class_fee_restriction" to "0"),
        com.jalrinix.vvrs.R.id.rb_online_class_fee_paid_student to mutableMapOf("online_class_fee_restriction" to "1"),

        com.jalrinix.vvrs.R.id.rb_result_view_mode_new to mutableMapOf("student_result_mode" to "1"),
        com.jalrinix.vvrs.R.id.rb_result_view_mode_old to mutableMapOf("student_result_mode" to "0"),

        com.jalrinix.vvrs.R.id.rb_admit_card_all_student to mutableMapOf("admit_card_flag" to "1"),
        com.jalrinix.vvrs.R.id.rb_admit_card_fee_paid_student to mutableMapOf("admit_card_flag" to "0"),

        )

    /**
     * Maps a switch id to two post maps, one for the checked state and one for the unchecked
     * state. Some switches are inverted. For example, checking switch_teacher_exam_edit posts
     * edit_flg=0, and showData checks that switch when edit_flg equals 0.
     */
    private val switchMap = mapOf(
        com.jalrinix.vvrs.R.id.switch_online_payment to mapOf(true to mutableMapOf("online_payment" to "1"), false to mutableMapOf("online_payment" to "0")),
        com.jalrinix.vvrs.R.id.switch_profile_image_upload to mapOf(true to mutableMapOf("photo" to "1"), false to mutableMapOf("photo" to "0")),
        com.jalrinix.vvrs.R.id.switch_study_class_selection to mapOf(true to mutableMapOf("is_online_study_cls_same" to "0"), false to mutableMapOf("is_online_study_cls_same" to "1")),
        com.jalrinix.vvrs.R.id.switch_att_by_period to mapOf(true to mutableMapOf("teacher_attendance_period" to "1"), false to mutableMapOf("teacher_attendance_period" to "0")),
        com.jalrinix.vvrs.R.id.switch_staff_login_by_time to mapOf(true to mutableMapOf("is_staff_login_timebound" to "1"), false to mutableMapOf("is_staff_login_timebound" to "0")),
        com.jalrinix.vvrs.R.id.switch_student_sdl to mapOf(true to mutableMapOf("is_student_sdl_enable" to "1"), false to mutableMapOf("is_student_sdl_enable" to "0")),
        com.jalrinix.vvrs.R.id.switch_teacher_sdl to mapOf(true to mutableMapOf("is_staff_sdl_enable" to "1"), false to mutableMapOf("is_staff_sdl_enable" to "0")),
        com.jalrinix.vvrs.R.id.switch_admin_sdl to mapOf(true to mutableMapOf("is_admin_sdl_enable" to "1"), false to mutableMapOf("is_admin_sdl_enable" to "0")),
        com.jalrinix.vvrs.R.id.switch_result_publish_by_time to mapOf(true to mutableMapOf("result_publish" to "1"), false to mutableMapOf("result_publish" to "0")),
        com.jalrinix.vvrs.R.id.switch_teacher_exam_add_more to mapOf(true to mutableMapOf("add_more_flg" to "0"), false to mutableMapOf("add_more_flg" to "1")),
        com.jalrinix.vvrs.R.id.switch_teacher_exam_edit to mapOf(true to mutableMapOf("edit_flg" to "0"), false to mutableMapOf("edit_flg" to "1")),
        com.jalrinix.vvrs.R.id.switch_teacher_exam_delete to mapOf(true to mutableMapOf("delete_flg" to "0"), false to mutableMapOf("delete_flg" to "1")),
        com.jalrinix.vvrs.R.id.switch_show_result_online_study to mapOf(true to mutableMapOf("result_view_mode" to "0"), false to mutableMapOf("result_view_mode" to "1")),
        com.jalrinix.vvrs.R.id.switch_show_intro to mapOf(true to mutableMapOf("show_intro" to "1"), false to mutableMapOf("show_intro" to "0")),
        com.jalrinix.vvrs.R.id.switch_collection_info to mapOf(true to mutableMapOf("admin_collection" to "1"), false to mutableMapOf("admin_collection" to "0")),
        com.jalrinix.vvrs.R.id.switch_total_outstanding to mapOf(true to mutableMapOf("admin_outstanding" to "1"), false to mutableMapOf("admin_outstanding" to "0")),
        com.jalrinix.vvrs.R.id.switch_student_attendance to mapOf(true to mutableMapOf("admin_student_att" to "1"), false to mutableMapOf("admin_student_att" to "0")),
        com.jalrinix.vvrs.R.id.switch_teacher_attendance to mapOf(true to mutableMapOf("admin_teacher_att" to "1"), false to mutableMapOf("admin_teacher_att" to "0")),
    )

    /**
     * Builds the screen, sets every spinner adapter and then starts the settings fetch. showData
     * later selects spinner positions and reads the fee month spinner's adapter count, so the
     * adapters must already be in place when the data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_setting)

        // Uses the layout toolbar as the action bar with an up arrow and no default title. The
        // screen's title goes into app_title instead.
        val toolBar: Toolbar? = findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this)
        // Looks up the same toolbar again to color it with the app color. The status bar below
        // gets the same color.
        val toolbar: Toolbar? = findViewById(R.id.dashboard_toolbar)
        toolbar?.setBackgroundColor(appColor)
        val window = window
        window?.statusBarColor = appColor
        val appTitle: TextView = findViewById(R.id.app_title)
        appTitle.text = "App Setting"

        // The save button and the two intro action labels share the app color.
        val saveDataInfo: TextView = findViewById(R.id.tv_save_data_info)
        val editIntro: TextView = findViewById(R.id.tv_edit_intro)
        val updateIntroImage: TextView = findViewById(R.id.tv_update_intro_image)
        saveDataInfo.setBackgroundColor(appColor)
        editIntro.setBackgroundColor(appColor)
        updateIntroImage.setBackgroundColor(appColor)

        // Indeterminate and not cancelable, so while it shows the user cannot leave it until a
        // response handler dismisses it.
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Updating Data")

        // The id read here only feeds addedBy. The update requests in this file send no user id of
        // their own.
        val sharedPreferences = getSharedPreferences("admin_login", MODE_PRIVATE)
        addedBy = sharedPreferences?.getString("id", "") ?: ""

        // All of these spinners are UserSpinner. The listeners in setSpinnerListener ignore
        // position 0 for every spinner except spinner_due_month_exam.
        findViewById<UserSpinner>(R.id.spinner_result_viewer).adapter = BookTypeSpinnerAdapter(
            this, resources.getStringArray(R.array.result_view_modes)
        )
        findViewById<UserSpinner>(R.id.spinner_due_month).adapter =
            BookTypeSpinnerAdapter(this, resources.getStringArray(R.array.month_name))
        findViewById<UserSpinner>(R.id.spinner_practice_view_mode).adapter =
            BookTypeSpinnerAdapter(this, resources.getStringArray(R.array.practice_view_modes))

        // Exam App Setting

        findViewById<UserSpinner>(R.id.spinner_due_month_exam).adapter =
            BookTypeSpinnerAdapter(this, resources.getStringArray(R.array.due_month_name))

        findViewById<UserSpinner>(R.id.spinner_result_viewer_exam).adapter = BookTypeSpinnerAdapter(
            this, resources.getStringArray(R.array.result_view_modes)
        )

        findViewById<UserSpinner>(R.id.spinner_due_month_report).adapter =
            BookTypeSpinnerAdapter(this, resources.getStringArray(R.array.month_name))

        findViewById<UserSpinner>(R.id.spinner_result_viewer_report).adapter = BookTypeSpinnerAdapter(
            this, resources.getStringArray(R.array.result_view_modes)
        )

        findViewById<UserSpinner>(R.id.spinner_admit_card_viewer_exam).adapter = BookTypeSpinnerAdapter(
            this, resources.getStringArray(R.array.admit_card_view_modes)
        )

        findViewById<UserSpinner>(R.id.spinner_fee_month_pattern).adapter = BookTypeSpinnerAdapter(
            this, resources.getStringArray(R.array.fee_month_pattern)
        )

        // The fetch is started before the save listener is attached. The fields stay empty until
        // the reply reaches showData.
        getAppSettings()

        // Posts four text fields together and shows the loader. The value read from tiet_fb_url is
        // held in feeMonth and sent as facebook_url. GST, convenience fee, app version, fee month
        // and study server are filled by showData but are not sent by this button.
        saveDataInfo.setOnClickListener {
            val feeMonth = findViewById<TextInputEditText>(R.id.tiet_fb_url).text.toString()
            val websiteUrl = findViewById<TextInputEditText>(R.id.tiet_school_website).text.toString()
            val youTubeUrl = findViewById<TextInputEditText>(R.id.tiet_youtube_url).text.toString()
            val themeColor = findViewById<TextInputEditText>(R.id.tiet_theme_color).text.toString()
            val postMap = mutableMapOf<String, String>()
            postMap["facebook_url"] = feeMonth
            postMap["school_website"] = websiteUrl
            postMap["you_tube_url"] = youTubeUrl
            postMap["app_theme_color"] = themeColor
            updateAppInfo(postMap, true)
        }


        // The picker observers are registered once here, tied to this activity's lifecycle.
        observerFilePicker()
    }

    /**
     * Does nothing beyond the alert when there is no connection. Otherwise it launches the fetch
     * task on a new IO-dispatcher scope and passes this activity to it.
     */
    fun getAppSettings() {
        if (hasInternetWithAlert()) {
            CoroutineScope(Dispatchers.IO).launch(block = ActivityAppSettingGetAppSettingsTask(this))
        }
    }

    /**
     * Nothing happens when isRequestSuccessful is false. Any exception, either from Gson parsing
     * "data" or from showData setting widgets, is caught and reported through showJSONError.
     */
    fun processRequest(result: JSONObject) {
        try {
            if (result.isRequestSuccessful()) {
                val data = result.optString("data")
                val models = Gson().fromJson(data, InfoAppSetting::class.java)
                showData(models)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Sets widgets from the model in this order: text fields, radio buttons, intro text and image,
     * spinners, then switches. Listeners are attached only at the end, so on the first load,
     * filling the radio buttons and switches does not post anything. The click handlers set at the
     * end capture this model.
     */
    private fun showData(model: InfoAppSetting) {
        showLog(this, "models->$model")
        findViewById<TextInputEditText>(R.id.tiet_fb_url).setText(model.facebook_url)
        findViewById<TextInputEditText>(R.id.tiet_school_website).setText(model.school_website)
        findViewById<TextInputEditText>(R.id.tiet_gst).setText(model.GST)
        findViewById<TextInputEditText>(R.id.tiet_conv_fee).setText(model.convenience)
        findViewById<TextInputEditText>(R.id.tiet_youtube_url).setText(model.you_tube_url)
        findViewById<TextInputEditText>(R.id.tiet_app_version).setText(model.app_version)
        findViewById<TextInputEditText>(R.id.tiet_fee_month).setText(model.fee_month)
        findViewById<TextInputEditText>(R.id.tiet_theme_color).setText(model.app_theme_color)
        findViewById<TextInputEditText>(R.id.tiet_study_server).setText(model.online_study_server)

        // Each when block checks one button per known value. A value outside the listed cases
        // leaves the group in its current state.
        when (model.result_pattern) {
            1 -> findViewById<RadioButton>(R.id.rg_result_pattern_cbse).isChecked = true
            2 -> findViewById<RadioButton>(R.id.rg_result_pattern_state).isChecked = true
        }
        when (model.teacher_sub_control) {
            1 -> findViewById<RadioButton>(R.id.rb_teacher_access_all_sub).isChecked = true
            2 -> findViewById<RadioButton>(R.id.rb_teacher_access_assigned_sub).isChecked = true
        }

        when (model.teacher_att_class_ctr) {
            1 -> findViewById<RadioButton>(R.id.rb_teacher_att_access_all_class).isChecked = true
            2 -> findViewById<RadioButton>(R.id.rb_teacher_att_access_assigned_class).isChecked = true
        }

        when (model.teacher_homework_class_ctr) {
            1 -> findViewById<RadioButton>(R.id.rb_teacher_homework_access_all_class).isChecked = true
            2 -> findViewById<RadioButton>(R.id.rb_teacher_homework_access_assigned_class).isChecked = true
        }

        when (model.remarks_role_ctr) {
            1 -> findViewById<RadioButton>(R.id.rb_teacher_remark_access_all_class).isChecked = true
            2 -> findViewById<RadioButton>(R.id.rb_teacher_remark_access_assigned_class).isChecked = true
        }

        // The chat, PDF, online class, result mode and admit card groups use 0 and 1 rather than 1
        // and 2, matching their entries in fieldValueMap.
        when (model.teacher_chat_control) {
            0 -> findViewById<RadioButton>(R.id.rb_teacher_chat_access_all_class).isChecked = true
            1 -> findViewById<RadioButton>(R.id.rb_teacher_chat_access_assigned_class).isChecked = true
        }

        when (model.pdf_view_mode) {
            1 -> findViewById<RadioButton>(R.id.rb_teacher_pdf_view_mode_download).isChecked = true
            0 -> findViewById<RadioButton>(R.id.rb_teacher_pdf_view_mode_in_app).isChecked = true
        }

        when (model.online_class_fee_restriction) {
            0 -> findViewById<RadioButton>(R.id.rb_online_class_all_student).isChecked = true
            1 -> findViewById<RadioButton>(R.id.rb_online_class_fee_paid_student).isChecked = true
        }

        when (model.student_result_mode) {
            1 -> findViewById<RadioButton>(R.id.rb_result_view_mode_new).isChecked = true
            0 -> findViewById<RadioButton>(R.id.rb_result_view_mode_old).isChecked = true
        }

        when (model.admit_card_flag) {
            1 -> findViewById<RadioButton>(R.id.rb_admit_card_all_student).isChecked = true
            0 -> findViewById<RadioButton>(R.id.rb_admit_card_fee_paid_student).isChecked = true
        }

        findViewById<TextView>(R.id.tv_intro_content).text = model.intro_content
        // Glide loads intro_image asynchronously. If loading fails it shows no_image.
        Glide.with(this).load(model.intro_image).error(R.drawable.no_image).into(findViewById<ImageView>(R.id.iv_intro_image))

        // A due_month that is empty or not legit selects position 0. A legit but non-numeric
        // string makes toInt throw, which ends up in processRequest's catch.
        val dueMonth = if (model.due_month.isLegitString()) model.due_month.toInt() else 0
        findViewById<UserSpinner>(R.id.spinner_due_month).setSelectionProgrammatically(dueMonth)
        findViewById<UserSpinner>(R.id.spinner_result_viewer).setSelectionProgrammatically(model.resultview)
        // The practice spinner is offset by one. A stored is_practice_visible of 0 selects
        // position 1, and setSpinnerListener sends position minus 1, so picking position 2 posts
        // 1.
        findViewById<UserSpinner>(R.id.spinner_practice_view_mode).setSelectionProgrammatically(model.is_practice_visible + 1)

        // Exam App Setting
        findViewById<UserSpinner>(R.id.spinner_due_month_exam).setSelectionProgrammatically(model.exam_due_month)
        findViewById<UserSpinner>(R.id.spinner_result_viewer_exam).setSelectionProgrammatically(model.exam_resultview)

        findViewById<UserSpinner>(R.id.spinner_due_month_report).setSelectionProgrammatically(model.report_due_month)
        findViewById<UserSpinner>(R.id.spinner_result_viewer_report).setSelectionProgrammatically(model.report_resultview)

        // The admit card spinner uses admit_card_flag as its position. The rg_admit_card_download
        // radio group posts the same key.
        findViewById<UserSpinner>(R.id.spinner_admit_card_viewer_exam).setSelectionProgrammatically(model.admit_card_flag)
        // A fee_month that does not parse as an integer selects position 0. Values at or past
        // the adapter size also fall back to position 0. For example,
        // with 4 entries, "5" selects 0.
        val feeMonth = model.fee_month.toIntOrNull() ?: 0
        // The count comes from the adapter set in onCreate. The guard below keeps the selected
        // position inside it.
        val adapterCount = findViewById<UserSpinner>(R.id.spinner_fee_month_pattern).adapter.count
        val position = if (feeMonth < adapterCount) feeMonth else 0
        findViewById<UserSpinner>(R.id.spinner_fee_month_pattern).setSelectionProgrammatically(position)

        // Each switch is checked when its field equals the value that switchMap posts for the
        // checked state. Several switches are checked on 0 rather than 1.
        findViewById<SwitchCompat>(R.id.switch_online_payment).isChecked = model.online_payment == 1
        findViewById<SwitchCompat>(R.id.switch_profile_image_upload).isChecked = model.photo == 1
        findViewById<SwitchCompat>(R.id.switch_study_class_selection).isChecked = model.is_online_study_cls_same == 0
        findViewById<SwitchCompat>(R.id.switch_att_by_period).isChecked = model.teacher_attendance_period == 1
        findViewById<SwitchCompat>(R.id.switch_staff_login_by_time).isChecked = model.is_staff_login_timebound == 1
        // The staff login window is shown as plain text. The click listeners attached below belong
        // to these two TextViews.
        findViewById<TextView>(R.id.from_date_live_all).text = model.staff_login_start_time
        findViewById<TextView>(R.id.to_date_live_all).text = model.staff_login_end_time
        findViewById<SwitchCompat>(R.id.switch_student_sdl).isChecked = model.is_student_sdl_enable == 1
        findViewById<SwitchCompat>(R.id.switch_teacher_sdl).isChecked = model.is_staff_sdl_enable == 1
        findViewById<SwitchCompat>(R.id.switch_admin_sdl).isChecked = model.is_admin_sdl_enable == 1
        findViewById<SwitchCompat>(R.id.switch_result_publish_by_time).isChecked = model.result_publish == 1
        findViewById<SwitchCompat>(R.id.switch_teacher_exam_add_more).isChecked = model.add_more_flg == 0
        findViewById<SwitchCompat>(R.id.switch_teacher_exam_edit).isChecked = model.edit_flg == 0
        findViewById<SwitchCompat>(R.id.switch_teacher_exam_delete).isChecked = model.delete_flg == 0
        findViewById<SwitchCompat>(R.id.switch_show_intro).isChecked = model.show_intro == 1
        findViewById<SwitchCompat>(R.id.switch_collection_info).isChecked = model.admin_collection == 1
        findViewById<SwitchCompat>(R.id.switch_total_outstanding).isChecked = model.admin_outstanding == 1
        findViewById<SwitchCompat>(R.id.switch_student_attendance).isChecked = model.admin_student_att == 1
        findViewById<SwitchCompat>(R.id.switch_teacher_attendance).isChecked = model.admin_teacher_att == 1

        // Attached after the radio buttons are set. Each group posts through fieldValueMap
        // whenever its checked button changes.
        setListenerOnRadioGroup(findViewById<RadioGroup>(R.id.rg_result_pattern))
        setListenerOnRadioGroup(findViewById<RadioGroup>(R.id.rg_teacher_subject_access))
        setListenerOnRadioGroup(findViewById<RadioGroup>(R.id.rg_teacher_att_cls_access))
        setListenerOnRadioGroup(findViewById<RadioGroup>(R.id.rg_teacher_homework_cls_access))
        setListenerOnRadioGroup(findViewById<RadioGroup>(R.id.rg_teacher_remark_cls_access))
        setListenerOnRadioGroup(findViewById<RadioGroup>(R.id.rg_teacher_chat_access))
        setListenerOnRadioGroup(findViewById<RadioGroup>(R.id.rg_pdf_view_mode))
        setListenerOnRadioGroup(findViewById<RadioGroup>(R.id.rg_online_class))
        setListenerOnRadioGroup(findViewById<RadioGroup>(R.id.rg_result_view_mode))
        setListenerOnRadioGroup(findViewById<RadioGroup>(R.id.rg_admit_card_download))

        // Every switch gets the same handler. The handler looks up switchMap by the view's own id.
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_online_payment))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_profile_image_upload))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_study_class_selection))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_att_by_period))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_staff_login_by_time))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_student_sdl))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_teacher_sdl))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_admin_sdl))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_result_publish_by_time))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_teacher_exam_add_more))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_teacher_exam_edit))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_teacher_exam_delete))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_show_result_online_study))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_show_intro))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_collection_info))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_total_outstanding))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_student_attendance))
        setSwitchModeChanger(findViewById<SwitchCompat>(R.id.switch_teacher_attendance))

        // Each listener receives this activity, so it can call back into it, for example through
        // the internal updateAppInfo.
        findViewById<TextView>(R.id.from_date_live_all).setOnClickListener(ActivityAppSettingLoginStartTimeClickListener(this))
        findViewById<TextView>(R.id.to_date_live_all).setOnClickListener(ActivityAppSettingLoginEndTimeClickListener(this))

        // Spinner listeners rely on the userSelected flag rather than on the order of attachment,
        // so selections made in code above do not post.
        setSpinnerListener()

        // Opens the editor prefilled with the intro_content of the model captured at this load,
        // not with the current text of tv_intro_content.
        findViewById<TextView>(R.id.tv_edit_intro).setOnClickListener {
            showContentDialog(model.intro_content)
        }
        // Picking the image requires the camera permission check first. The picked file arrives
        // later through observerFilePicker.
        findViewById<TextView>(R.id.tv_update_intro_image).setOnClickListener {
            checkPermissionAndLaunchPicker()
        }

        // Passes a one-element list holding intro_image and sets is_base_url_added to true for the
        // full-screen viewer.
        findViewById<ImageView>(R.id.iv_intro_image).setOnClickListener {
            val intent = Intent(this, FullScreenImageView::class.java)
            intent.putExtra("is_base_url_added", true)
            val imgUrls: ArrayList<String> = arrayListOf(model.intro_image)
            intent.putStringArrayListExtra("img_list", imgUrls)
            startActivity(intent)
        }
    }

    /**
     * Each spinner posts one key. Only selections reported with userSelected true are sent, so
     * setSelectionProgrammatically calls in showData are not posted.
     */
    private fun setSpinnerListener() {
        findViewById<UserSpinner>(R.id.spinner_practice_view_mode).setOnItemSelectedListener(object : UserSpinner.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long, userSelected: Boolean
            ) {
                // Position 0 is skipped. The posted value is shifted back by one to undo the plus
                // one applied in showData.
                if (userSelected && position != 0) {
                    updateAppInfo(mutableMapOf("is_practice_visible" to (position - 1).toString()))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        })

        findViewById<UserSpinner>(R.id.spinner_due_month).setOnItemSelectedListener(UserSpinnerSelector { _, _, position, _, userSelected ->
            if (userSelected && position != 0) {
                // Posts the position unchanged. showData selects this spinner by the same number,
                // so a saved value 3 reselects position 3.
                updateAppInfo(mutableMapOf("due_month" to position.toString()))
            }
        })

        findViewById<UserSpinner>(R.id.spinner_result_viewer).setOnItemSelectedListener(UserSpinnerSelector { _, _, position, _, userSelected ->
            if (userSelected && position != 0) {
                updateAppInfo(mutableMapOf("resultview" to position.toString()))
            }
        })

        // Exam App Setting

        findViewById<UserSpinner>(R.id.spinner_due_month_exam).setOnItemSelectedListener(UserSpinnerSelector { _, _, position, _, userSelected ->
            if (userSelected) {
                updateAppInfo(mutableMapOf("exam_due_month" to position.toString()))
            }
        })

        findViewById<UserSpinner>(R.id.spinner_result_viewer_exam).setOnItemSelectedListener(UserSpinnerSelector { _, _, position, _, userSelected ->
            if (userSelected && position != 0) {
                updateAppInfo(mutableMapOf("exam_resultview" to position.toString()))
            }
        })

        findViewById<UserSpinner>(R.id.spinner_due_month_report).setOnItemSelectedListener(UserSpinnerSelector { _, _, position, _, userSelected ->
            if (userSelected && position != 0) {
                updateAppInfo(mutableMapOf("report_due_month" to position.toString()))
            }
        })

        findViewById<UserSpinner>(R.id.spinner_result_viewer_report).setOnItemSelectedListener(UserSpinnerSelector { _, _, position, _, userSelected ->
            if (userSelected && position != 0) {
                updateAppInfo(mutableMapOf("report_resultview" to position.toString()))
            }
        })

        findViewById<UserSpinner>(R.id.spinner_admit_card_viewer_exam).setOnItemSelectedListener(UserSpinnerSelector { _, _, position, _, userSelected ->
            if (userSelected && position != 0) {
                // Posts the spinner position as admit_card_flag. This is the same key the admit
                // card radio group posts as 0 or 1.
                updateAppInfo(mutableMapOf("admit_card_flag" to position.toString()))
            }
        })

        findViewById<UserSpinner>(R.id.spinner_fee_month_pattern).setOnItemSelectedListener(UserSpinnerSelector { _, _, position, _, userSelected ->
            if (userSelected && position != 0) {
                // Posts the position as fee_month. showData reads fee_month back into this spinner
                // and falls back to 0 when it is out of range.
                updateAppInfo(mutableMapOf("fee_month" to position.toString()))
            }
        })
    }

    /**
     * checkedId values missing from fieldValueMap post nothing. That includes -1, which RadioGroup
     * reports when its check is cleared.
     */
    private fun setListenerOnRadioGroup(radioGroup: RadioGroup) {
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            fieldValueMap[checkedId]?.let {
                updateAppInfo(it)
            }
        }
    }

    /**
     * An id missing from switchMap falls back to an empty map. updateAppInfo is still called with
     * it, so a request with no parameters is sent.
     */
    private fun setSwitchModeChanger(compat: SwitchCompat) {
        compat.setOnCheckedChangeListener { buttonView, isChecked ->
            val postMap: Map<String, String> = switchMap[buttonView.id]?.get(isChecked) ?: mutableMapOf()
            updateAppInfo(postMap)
        }
    }

    /**
     * Does nothing beyond the alert when offline. Every update uses request code 400, which is the
     * only code onLegitResponse handles. The loader is shown only for the save button, so switch,
     * radio and spinner changes do not block the screen.
     */
    internal fun updateAppInfo(postMap: Map<String, String>, showLoader: Boolean = false) {
        if (hasInternetWithAlert()) {
            if (showLoader) progress?.show()
            VolleyHandler.addRequestWithPostParam(this@ActivityAppSetting, UPDATE_APP_SETTING, 400, postMap)
        }
    }

    /**
     * Treats the toolbar up arrow like the back button. Any other menu item is reported as
     * unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Logs every reply. For code 400 it dismisses the loader and shows the server's "msg".
     * optString returns an empty string when "msg" is missing, so the toast can be empty.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this@ActivityAppSetting, "$requestCode->$response")
        when (requestCode) {
            400 -> {
                try {
                    // The loader may not be showing, because most updates do not show it, so
                    // isShowing is checked before dismissing.
                    if (null != progress && progress!!.isShowing) progress!!.dismiss()
                    val jsonObject = JSONObject(response)
                    val msg = jsonObject.optString("msg")
                    showShortToast(this@ActivityAppSetting, msg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
        }
    }

    /**
     * Handles failures for every request code the same way: log, show a generic server error and
     * close the loader if it is open.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this@ActivityAppSetting, error)
        showServerError()
        if (null != progress && progress!!.isShowing) progress!!.dismiss()
    }

    /**
     * alertDialog is captured by the button's click lambda before it is assigned. It is assigned
     * at create(), before the dialog is shown and can be clicked.
     */
    private fun showContentDialog(content: String) {
        var alertDialog: AlertDialog? = null
        val appColor = getAppColor(this)
        val builder = AlertDialog.Builder(this)
        val v = View.inflate(this, R.layout.dialog_admin_intro_update, null)
        v.findViewById<TextView>(R.id.intro_header).setBackgroundColor(appColor)
        v.findViewById<Button>(R.id.update_intro).setBackgroundColor(appColor)
        v.findViewById<EditText>(R.id.et_intro).setText(content)
        v.findViewById<Button>(R.id.update_intro).setOnClickListener {
            if (hasInternetWithAlert()) {
                // phoneNo holds the intro text that was typed. If it is not legit, a toast is
                // shown and the dialog stays open.
                val phoneNo = v.findViewById<EditText>(R.id.et_intro).text.toString()
                if (phoneNo.isLegitString()) {
                    updateAppInfo(mutableMapOf("intro_content" to phoneNo))
                    // The reload is started right after the update is queued and does not wait for
                    // the update's reply.
                    getAppSettings()
                    alertDialog?.dismiss()

                } else showShortToast(this, "Please type something to update...!")
            }
        }
        builder.setView(v)
        alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Requests only the camera permission. If it is granted, DialogAddFile opens with addedBy. If
     * it is permanently denied, the user is told to enable it in system settings. Any other denial
     * shows a short toast.
     */
    private fun checkPermissionAndLaunchPicker() {
        val allPermission = "android.permission.CAMERA"
        Dexter.withActivity(this)
            .withPermissions(allPermission).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        DialogAddFile.newInstance(addedBy, true).show(supportFragmentManager, "DialogAddFile")
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(this@ActivityAppSetting, "You have rejected permission\n" + "Please turn on permissions at [Setting] > [Apps] > [" + resources.getString(
                            R.string.app_name
                        ) + "] > [Permissions]")
                    } else {
                        showShortToast(this@ActivityAppSetting, "Unable to proceed without permission")
                    }
                }

                // Continues the request without showing any explanation of why it is needed.
                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest?>?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    private fun observerFilePicker() {
        // The ViewModel is scoped to this activity through NewInstanceFactory. Both its camera and
        // picked-file LiveData lead to saveImageInDb.
        val viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(FileViewModel::class.java)
        viewModel.cameraImage.observe(this, Observer<DialogAddFile.FileModel> { t ->
            showLog(this, "cameraImage->$t")
            saveImageInDb(t)
        })
        viewModel.pickedFile.observe(this) { t ->
            showLog(this, "pickedFile->$t")
            saveImageInDb(t)
        }
    }

    /**
     * Posts the image URL before the upload begins. A fileName of "a.jpg" is stored as BASE_URL
     * followed by "media/logo/a.jpg".
     */
    private fun saveImageInDb(t: DialogAddFile.FileModel) {
        updateAppInfo(mutableMapOf("intro_image" to "${BASE_URL}media/logo/${t.fileName}"))
        uploadImageFile(t.filePath)
    }

    /**
     * The upload runs on a plain new Thread, separate from the IO coroutine used for loading. The
     * runnable receives this activity and the file path.
     */
    private fun uploadImageFile(imagePath: String) {
        val uploadImageRunnable = ActivityAppSettingUploadImageFileRunnable(this, imagePath)
        Thread(uploadImageRunnable).start()
    }
}
