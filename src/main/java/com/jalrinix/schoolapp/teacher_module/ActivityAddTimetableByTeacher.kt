/*
 * Overrides ActivityAddTimetable hooks for a teacher. The property overrides set teacher_login and
 * idno, and the add-picture tile shows a lazily built dialog. Uploading runs
 * ActivityAddTimetableByTeacherUploadImageAPIRunnable on a new thread.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.os.Bundle
import android.widget.FrameLayout
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.ActivityAddTimetable
import com.karumi.dexter.Dexter

/**
 * The admin timetable upload (admin_module.ActivityAddTimetable) with the teacher's login; its
 * permission, picker and upload closures return to the teacher's timetable view.
 */
class ActivityAddTimetableByTeacher: ActivityAddTimetable() {
    /**
     * makeDialog() runs only on the first add-picture click, not while the activity is
     * constructed.
     */
    private val dialog = lazy { makeDialog() }

    override val loginPrefs = "teacher_login"
    override val loginIdKey = "idno"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<FrameLayout>(R.id.add_pic).setOnClickListener(ActivityAddTimetableByTeacherAddPicClickListener(dialog, ::dialog))
    }

    /**
     * Asks for camera and external-storage write together. onSameThread delivers Dexter's
     * callbacks on the calling thread, and req passes through to pick camera or gallery.
     */
    override fun checkMultiplePermissionsX(req: Int) {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(
                ActivityAddTimetableByTeacherCameraGalleryPermissionListener(
                    this,
                    req
                )
            ).onSameThread()
            .check()
    }

    override fun uploadImageAPI() {
        val r =
            ActivityAddTimetableByTeacherUploadImageAPIRunnable(this)
        Thread(r).start()
    }
}
