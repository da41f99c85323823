/*
 * Reacts to the result of a Dexter multi-permission request for ActivityOnlineTest. When every
 * permission is granted and the device is online, it reads the subject, sub-subject and chapter
 * ids from the activity's intent, stores chapterId and uid on the activity, and queues two Volley
 * requests: a POST to api_assignment.php with code 100 and a GET for the chapter's subjective
 * papers with code 300. A refusal shows a toast, with directions to the settings screen when the
 * denial is permanent.
 */
package com.jalrinix.schoolapp.online_study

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

class ActivityOnlineTestPermissionListener(private val activity: ActivityOnlineTest) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            val intent = activity.intent

            // Offline, nothing is loaded and no message is shown from here.
            if (hasInternet(activity)) {
                val appClass: String = getOnlineStudyClass(activity)

                val subjectId = intent.getStringExtra("subject_id") ?: ""
                val subSubjectId = intent.getStringExtra("sub_subject_id") ?: ""
                // chapterId is stored before either URL or parameter map is built, since both
                // requests use it; a missing extra becomes an empty string.
                activity.chapterId = intent.getStringExtra("chapter_id") ?: ""

                val urlServerFeedback = getOnlineStudyServerPath(activity, activity.isInternal) + "api_new/onlinestudy/api_assignment.php"
                val paramsFeedback = mutableMapOf(
                    "class" to appClass,
                    "subject_id" to subjectId,
                    "sub_subject_id" to subSubjectId,
                    "chapter_id" to activity.chapterId
                )
                VolleyHandler.addRequestWithPostParam(activity, urlServerFeedback, 100, paramsFeedback)

                // Mode 0 is MODE_PRIVATE; a missing "idno" leaves uid empty.
                val preferences = activity.getSharedPreferences("login", 0)
                activity.uid = preferences.getString("idno", "") ?: ""

                // This request carries only the chapter id, appended to the query string.
                val url = getOnlineStudyServerPath(activity, activity.isInternal) + "api_new/onlinestudy/api_subjective_ncert.php?chapter_id=${activity.chapterId}"
                VolleyHandler.addRequestWithoutPostParam(activity, url, 300, 1)
            }
        } else if (report.isAnyPermissionPermanentlyDenied) {
            // The app name comes from resources so the settings path matches the name the user
            // sees.
            showShortToast(activity, "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(R.string.app_name)}] > [Permissions]")
        } else {
            showShortToast(activity, "Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Continuing lets the system ask again without an explanation screen; a null token leaves
        // the request unanswered.
        token?.continuePermissionRequest()
    }
}
