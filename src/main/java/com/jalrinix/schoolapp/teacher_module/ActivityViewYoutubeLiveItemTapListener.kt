/*
 * Every action goes through the owning activity. Edits open its update dialog, deletes send a
 * request tagged with code 500, and taps start the YouTube app directly.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.net.Uri
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.YoutubeLiveTeacherAdapter
import com.jalrinix.schoolapp.test.YoutubeLiveModel
import com.jalrinix.schoolapp.utils.DELETE_YOUTUBE_LIVE_TEACHER
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showLongToast
import org.jetbrains.anko.alert

/**
 * Taps on the YouTube live list: open the stream in the YouTube app, edit it, or delete it after
 * a confirmation.
 */
internal class ActivityViewYoutubeLiveItemTapListener(
    private val activity: ActivityViewYoutubeLive
) : YoutubeLiveTeacherAdapter.OnItemTapListener {

    override fun onTap(id: YoutubeLiveModel) {
        // The intent is bound to the YouTube app package, so no browser is offered as a fallback.
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse(id.url))
        appIntent.setPackage("com.google.android.youtube")
        // resolveActivity returns null when the app is missing or cannot handle the URL. Checking
        // first avoids the ActivityNotFoundException that startActivity would throw.
        if (appIntent.resolveActivity(activity.packageManager) == null)
            showLongToast(activity, "Please install Youtube app or url is invalid")
        else activity.startActivity(appIntent)
    }

    override fun onEdit(model: YoutubeLiveModel) {
        activity.showDialogUpdate(model)
    }

    override fun onDelete(id: Int) {
        activity.alert {
            title = "Delete Class"
            message = "Are you sure about this?"
            positiveButton("Yes") {
                // Connectivity is checked only when Yes is pressed. When offline, a message is
                // shown and nothing is sent.
                if (hasInternet(activity))
                    VolleyHandler.addRequestWithoutPostParam(activity, "$DELETE_YOUTUBE_LIVE_TEACHER?id=$id", 500, 2)
                else showInternetUnavailable(activity)
            }
            // Uses the shared handler, which only closes the dialog.
            negativeButton("Not now", ActivityViewYoutubeLiveDeleteDialogDismissHandler)
        }.show()
    }
}
