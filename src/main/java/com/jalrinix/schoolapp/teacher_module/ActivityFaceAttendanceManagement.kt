/*
 * Shows the staff list for face attendance and starts a camera capture for a chosen staff member.
 * onCreate reads the saved session and calls loadTeacher, which fetches the teacher list on an IO
 * coroutine and hands the JSON back on the main thread to parseResponseTeacher, which fills the
 * shared adapter. The search box and the sort dialog both act on that same adapter, and the dialog
 * stores the chosen order in sortType so that reopening it shows the last choice. Tapping a staff
 * row asks for camera and location permissions, and only when all are granted does it open
 * ActivityFaceAutoCam with the staff id and photo name.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.model.StaffAttendanceModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterFaceAttendanceStaff
import com.jalrinix.schoolapp.utils.TEACHER_LIST
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_face_attendance_management.*
import kotlinx.android.synthetic.main.dialog_staff_sorting.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityFaceAttendanceManagement : AppCompatActivity() {

    private val rvAdapter = AdapterFaceAttendanceStaff()
    /**
     * Only 0, 1 or 2 are ever stored. With 0, the sort dialog opens with neither radio button
     * checked.
     */
    private var sortType = 0 // 0:None - 1:Name - 2:Mb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_attendance_management)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        app_title.text =  "Face Attendance Management"

        rv_staff_list.setHasFixedSize(true)
        rv_staff_list.adapter = rvAdapter

        val pref = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        // If no session is stored, an empty string is sent, so the request ends in "?session=".
        val session = pref?.getString("session", "") ?: ""
        loadTeacher(session)

        // A search string that is not legit calls resetAdapter instead of searchStaff, so clearing
        // the box restores the list rather than searching for blank.
        search_box.addTextChangedListener(DelayedTextChangeListener { searchString ->
            if (isLegitString(searchString))
                rvAdapter.searchStaff(searchString)
            else
                rvAdapter.resetAdapter()
        })

        bt_sort_staff_list.setOnClickListener { createSortDialogInstance().show() }
        rvAdapter.setOnItemSelectedListener { checkPermissionAndLaunchActivity(it) }
    }

    private fun loadTeacher(session : String) {
        // Without internet nothing is fetched, and the list stays empty until the activity is
        // created again.
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch {

                // The network call runs on the IO dispatcher so the main thread is not blocked
                // while waiting for the server.
                val outputData = VolleyHandler.fetchDataInJSON(
                    applicationContext, "$TEACHER_LIST?session=$session"
                )

                // The adapter and the error dialogs touch views, so the result is handled back on
                // Main.
                withContext(Dispatchers.Main) {
                    if (outputData.isSuccess) {
                        parseResponseTeacher(outputData.result)
                    } else {
                        showLog(this@ActivityFaceAttendanceManagement, outputData.error ?: "NULL")
                        showServerError(this@ActivityFaceAttendanceManagement)
                    }
                }
            }
        }
    }

    private fun parseResponseTeacher(output_json_obj: JSONObject) {
        try {
            // A missing "data" array throws here. The catch below then shows the JSON error and
            // leaves the adapter as it was.
            val result = output_json_obj.getJSONArray("data")

            val staffData = ArrayList<StaffAttendanceModel>()
            val photoURL = getServerPath(applicationContext) + "media/photo/"

            val n = result.length()
            for (i in 0 until n) {
                val ob = result.getJSONObject(i)

                // The full URL is built only for a non-blank name. For example, "a.jpg" becomes
                // the server path plus "media/photo/a.jpg", and anything else gives "".
                val photo = if (isLegitString(ob.optString("photo")))
                    photoURL + ob.optString("photo")
                else
                    ""

                // optInt gives 0 when "idno" is missing. The raw photo name is passed as the last
                // argument next to the built URL.
                staffData.add(StaffAttendanceModel(ob.optInt("idno"), ob.optString("name"),
                    ob.optString("mobile"), photo, ob.optString("photo")))
            }

            // The list is replaced only after every entry has been read, so an entry that throws
            // keeps the previous data.
            rvAdapter.setData(staffData)
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * A new dialog and view are built on every click of the sort button, so the checked state
     * always comes from sortType.
     */
    private fun createSortDialogInstance() : AlertDialog {

        val proximaBold = ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        val proximaRegular = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)

        val builder = AlertDialog.Builder(this)
        val v = View.inflate(this, R.layout.dialog_staff_sorting, null)

        v.tv_header_sort.setBackgroundColor(getAppColor(this))
        v.radio_group.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        v.radio_group.dividerDrawable = ContextCompat.getDrawable(this,
            android.R.drawable.divider_horizontal_textfield)

        // The saved choice is checked before the listeners are attached below. This way,
        // preselecting a button does not sort again or overwrite sortType.
        when (sortType) {
            1 -> {
                v.rb_staff_name_sort.isChecked = true
                v.rb_staff_name_sort.typeface = proximaBold
            }
            2 -> {
                v.rb_staff_mob_sort.isChecked = true
                v.rb_staff_mob_sort.typeface = proximaBold
            }
        }

        // The group lets only one button stay checked. Only the newly checked button acts: it
        // sorts, sets itself bold and sets the other button regular.
        v.rb_staff_name_sort.setOnCheckedChangeListener { btn, isChecked ->
            if (isChecked) {
                rvAdapter.sortByName()
                btn.typeface = proximaBold
                v.rb_staff_mob_sort.typeface = proximaRegular
                sortType = 1
            }
        }

        v.rb_staff_mob_sort.setOnCheckedChangeListener { btn, isChecked ->
            if (isChecked) {
                rvAdapter.sortByMobile()
                btn.typeface = proximaBold
                v.rb_staff_name_sort.typeface = proximaRegular
                sortType = 2
            }
        }

        builder.setView(v)
        return builder.create()
    }

    private fun checkPermissionAndLaunchActivity(model: StaffAttendanceModel) {
        // All three permissions are requested together, and the listener receives a single report
        // for them.
        Dexter.withActivity(this)
            .withPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
            .withListener(object : MultiplePermissionsListener {
                @RequiresApi(Build.VERSION_CODES.M)
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Camera and both location permissions must be granted before the capture
                    // screen opens. The id is passed as a string.
                    if (report.areAllPermissionsGranted()) {
                        val activity = Intent(this@ActivityFaceAttendanceManagement,
                            ActivityFaceAutoCam::class.java)
                        activity.putExtra("uid", model.id.toString())
                        activity.putExtra("photo", model.photoName)
                        startActivity(activity)

                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        // When a permission is permanently denied, the system prompt will not
                        // appear again, so the toast points the user to the app's settings.
                        showShortToast(this@ActivityFaceAttendanceManagement, "You have rejected permission" +
                                "\nPlease turn on permissions at [Setting] > [Apps] > [" +
                                resources.getString(R.string.app_name) + "] > [Permissions]")
                    } else {
                        showShortToast(this@ActivityFaceAttendanceManagement,
                            "Unable to proceed without permission")
                    }
                }

                // The request continues without showing any rationale of its own.
                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>?,
                                                                token: PermissionToken?) { token?.continuePermissionRequest() }

            }).onSameThread().check()
    }

    /**
     * Only the toolbar's home button is handled, and it behaves like back. Every other item
     * returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return false
    }

}
