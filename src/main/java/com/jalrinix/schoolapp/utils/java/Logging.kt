package com.jalrinix.schoolapp.utils.java

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.jalrinix.schoolapp.R

object Logging {
    // Default tag for log messages
    private const val LOG = "Logs->"

    /**
     * Shows the log message using [Log.d()][Log.d]
     * @param tag Tag of the context
     * @param message Message to be shown in log
     */
    fun showLog(tag: String, message: String) {
        Log.d(tag, message)
    }


    /**
     * Shows the log message using [Log.d()][Log.d] with the default LOG tag
     * @param message Message to be shown in log
     */
    fun showLog(message: Any) {
        // Takes Any so numbers or objects can be logged without the caller converting them first.
        Log.d(LOG, message.toString())
    }

    /**
     * Shows the log message using [Log.d()][Log.d] with the default LOG tag
     * @param message Message to be shown in log
     */
    fun showLog(message: String) {
        Log.d(LOG, message)
    }

    /**
     * Shows the toast for long time using [Toast]
     * @param context Context of the activity
     * @param message Message to be shown in toast
     */
    fun showLongToast(context: Context, message: Any) {
        Toast.makeText(context, message.toString(), Toast.LENGTH_LONG).show()
    }

    /**
     * Shows the toast for short time using [Toast]
     * @param context Context of the activity
     * @param message Message to be shown in toast
     */
    fun showShortToast(context: Context, message: Any) {
        Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the snackbar for long time using [Snackbar]
     * @param activity Activity of the parent
     * @param message Message to be shown in snackbar
     */
    fun showSnackbar(activity: Activity, message: String) {
        // The activity's content view serves as parent, so the activity must already have its
        // layout set.
        val parentLayout =
            activity.findViewById<View>(android.R.id.content)
        val mSnackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_LONG)
        val snackbarView: View = mSnackbar.view
        // Red background set directly on the view, which replaces the default Snackbar styling.
        snackbarView.setBackgroundColor(Color.parseColor("#B71C1C"))
        // The text view is found through the Material id, so the cast fails if that layout
        // changes.
        val snackbarTextView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
        // TEXT_ALIGNMENT_CENTER is only used on API 23 (M) and up; older versions centre by
        // gravity instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackbarTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        } else {
            snackbarTextView.gravity = Gravity.CENTER_HORIZONTAL
        }
        // The cast assumes the root content view is a FrameLayout; another parent type throws
        // ClassCastException.
        val params: FrameLayout.LayoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
        // Moves the snackbar from its usual bottom edge to the top of the content view.
        params.gravity = Gravity.TOP
        snackbarView.layoutParams = params
        mSnackbar.show()
    }

    /**
     * Shows the toast that function is under development using [Toast]
     * @param context Context of the activity
     */
    fun showUnderDevelopment(context: Context) {
        Toast.makeText(context, "This feature is under development", Toast.LENGTH_LONG)
            .show()
    }


    /**
     * Shows the toast that the server is not responding using [Toast]
     * @param context Context of the activity
     */
    fun showServerError(context: Context) {
        Toast.makeText(
            context,
            "Failed to connect to the server! Please retry later",
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Shows the toast that the JSON response received from the server is invalid using [Toast]
     * @param context Context of the activity
     */
    fun showJSONError(context: Context) {
        Toast.makeText(
            context,
            "Invalid response received from server", Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Shows the toast prompting the user to check his internet connection and retry using [Toast]
     * @param activity The reference to the activity
     */
    fun showInternetUnavailableToast(activity: AppCompatActivity) {
        // Takes AppCompatActivity, unlike the other toast helpers which accept any Context.
        Toast.makeText(
            activity,
            "Please connect to internet and try again",
            Toast.LENGTH_LONG
        ).show()

    }
}
