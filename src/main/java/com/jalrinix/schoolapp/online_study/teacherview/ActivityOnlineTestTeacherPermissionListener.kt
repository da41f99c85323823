/*
 * Runs once Dexter reports on the requested permissions. When all are granted and the device is
 * online, it stores the chapter id and the teacher's uid on the activity. It then queues two
 * Volley requests: the chapter's assignments (code 100) and its subjective choice papers (code
 * 300). A denial only shows a toast, and rationale prompts are skipped by continuing the request.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.content.Context
import com.android.volley.Request
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.getOnlineStudyClass
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showShortToast

class ActivityOnlineTestTeacherPermissionListener internal constructor(private val teacher: ActivityOnlineTestTeacher) :
    MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {

        if (report.areAllPermissionsGranted()) {

            val intent = teacher.intent

            //CHECKING FOR INTERNET AVAILIBILITY
            if (hasInternet(teacher)) {

                //SERVER POST PARAMETER
                val className = getOnlineStudyClass(teacher)
                // Reached only when hasInternet passes; offline, neither request is sent and no
                // message appears. Missing extras become empty strings.
                val subjectID = intent.getStringExtra("subject_id") ?: ""
                val subSubjectID = intent.getStringExtra("sub_subject_id") ?: ""
                // Set on the activity before either URL is built, because both requests send it.
                teacher.chapterId = intent.getStringExtra("chapter_id") ?: ""

                //URL FOR SERVER COMMUNICATION -- GET USER WORK DATA
                val onlineUrl = getOnlineStudyServerPath(
                    teacher,
                    teacher.isInternal
                ) + "api_new/onlinestudy/api_assignment.php"

                // Code 100 posts the class, subject, sub-subject and chapter ids.
                VolleyHandler.addRequestWithPostParam(
                    activity = teacher,
                    urlWeb = onlineUrl,
                    requestCode = 100,
                    map = mutableMapOf(
                        "class" to className,
                        "subject_id" to subjectID,
                        "sub_subject_id" to subSubjectID,
                        "chapter_id" to teacher.chapterId
                    )
                )

                //FETCH INDIVIDUAL ROLL NUMBER FROM SHARED PREF [consider as UID]
                teacher.uid = teacher.getSharedPreferences("teacher_login",
                    Context.MODE_PRIVATE).getString("idno", "") ?: ""

                //URL FOR SERVER COMMUNICATION -- GET SUJECTIVE CHOICE PAPER DATA
                val subjectiveChoiceUrl = getOnlineStudyServerPath(
                    teacher,
                    teacher.isInternal
                ) + "api_new/onlinestudy/api_subjective_ncert.php?chapter_id=${teacher.chapterId}"

                // The chapter id travels in the query string, so this POST carries no form fields.
                // uid has already been read from "teacher_login" and is empty when "idno" is
                // absent.
                VolleyHandler.addRequestWithoutPostParam(
                    activity = teacher,
                    urlWeb = subjectiveChoiceUrl,
                    requestCode = 300,
                    requestType = Request.Method.POST
                )

            }

        } else if (report.isAnyPermissionPermanentlyDenied) {
            // A permanently denied permission cannot be requested again from the app, so the toast
            // points to the app's settings page, named through app_name.
            showShortToast(
                teacher, "You have rejected permission\n" +
                        "Please turn on permissions at [Setting] > [Apps] > [" +
                        teacher.resources.getString(R.string.app_name) + "] > [Permissions]"
            )
        } else {
            showShortToast(teacher, "Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken?
    ) {
        // Continues without showing any rationale; with a null token nothing happens.
        token?.continuePermissionRequest()
    }
}
