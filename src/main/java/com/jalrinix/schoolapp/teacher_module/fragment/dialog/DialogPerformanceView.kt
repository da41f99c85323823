/*
 * Shows a titled list of performance entries in a full-screen dialog and lets the user delete one
 * entry after confirming. The title and the list come from the "name" and "list" arguments.
 * Tapping delete on a row stores that row's id and position and shows the confirmation dialog. Its
 * "Yes" button sends a request with code 500, and the response callbacks close the progress
 * dialog. On success they remove the stored row and ask the host activity to refresh. Because
 * itemDeleteID and itemDeletePosition hold only one pending delete, a second tap before the reply
 * arrives overwrites the first.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.app.ProgressDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.PerformanceDialogModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.PerformanceDialogViewAdapter
import com.jalrinix.schoolapp.utils.PERFORMANCE_DELETE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.ArrayList
import org.json.JSONObject

class DialogPerformanceView : DialogFragment() , ResponseCallback {

    /**
     * Holds the host activity cast in onCreate. The host must implement OnHeavyRefresh, or that
     * cast throws ClassCastException.
     */
    private var onHeavyRefresh : OnHeavyRefresh? = null
    private var performanceDialogViewAdapter: PerformanceDialogViewAdapter? = null

    private var appColor = 0
    /**
     * Set by the adapter's onDelete callback and read later by the "Yes" handler and the success
     * branch, so these two fields link a tap to its server reply.
     */
    private var itemDeleteID = ""
    private var itemDeletePosition = 0
    private var progressDelete : ProgressDialog? = null
    private var deleteDialog : AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE , R.style.dialog_theme)
        // The confirmation dialog is built before progressDelete exists, which works because its
        // button handler reads progressDelete only when clicked.
        deleteDialog = makeDeleteDialog()

        activity?.let {
            progressDelete = ProgressDialog(it)
            progressDelete?.isIndeterminate = true
            progressDelete?.setCancelable(false)
            progressDelete?.setMessage("Please wait...")
            progressDelete?.setTitle("Deleting Performance")
            (it as OnHeavyRefresh).let {mRegister->
                onHeavyRefresh = mRegister
            }
        }
        // Kept so onStart can tint the status bar and onActivityCreated can colour the header with
        // the same value.
        appColor = getAppColor()
    }

    override fun onStart() {
        super.onStart()
        // Window.statusBarColor exists only from API 21, so older devices keep the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor = appColor
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_performance_view, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {mArgs->
            val subjectTitle = mArgs.getString("name" , "NA")
            val homeworkArray : ArrayList<PerformanceDialogModel>? = mArgs.getParcelableArrayList("list")
            requireView().findViewById<TextView>(R.id.app_title_dialog).text = subjectTitle
            requireView().findViewById<LinearLayout>(R.id.lays_header).setBackgroundColor(appColor)
            requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener {
                dismiss()
            }
            requireView().findViewById<RecyclerView>(R.id.rec_performance_view).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.rec_performance_view).layoutManager = LinearLayoutManager(activity)
            performanceDialogViewAdapter = PerformanceDialogViewAdapter(homeworkArray ?: arrayListOf())
            performanceDialogViewAdapter?.setOnItemTapListener(object : PerformanceDialogViewAdapter.OnItemTapListener{
                override fun onTap(sub: String, detail: String) {}
                override fun onDelete(homeworkID: String, position: Int) {
                    deleteDialog?.show()
                    itemDeleteID = homeworkID
                    itemDeletePosition = position
                }
            })
            requireView().findViewById<RecyclerView>(R.id.rec_performance_view).adapter = performanceDialogViewAdapter
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this , response)
        progressDelete?.let {mProgress->
            if (mProgress.isShowing) {
                mProgress.dismiss()
            }
        }
        // 500 is the request code of the delete call
        if (requestCode == 500) {
            try {
                val jsonObj = response
                // optInt returns 0 when "status" is missing, so a reply without it takes the else
                // branch. There, getString throws if "msg" is also missing, and the catch shows
                // the JSON error.
                val responseStatus = jsonObj.optInt("status")
                if (responseStatus == 1) {
                    // Removes by the position saved at tap time, not by id, so the position must
                    // still match the adapter's current list.
                    performanceDialogViewAdapter?.removeItem(itemDeletePosition)
                    showShortToast(this , "Performance deleted successfully")
                    onHeavyRefresh?.onDataRefresh()
                } else {
                    showShortToast(this , jsonObj.getString("msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this , error)
        progressDelete?.let {mProgress->
            if (mProgress.isShowing) {
                mProgress.dismiss()
            }
        }
    }

    /**
     * Returns null when the fragment has no activity yet, and delete taps then show nothing.
     */
    private fun makeDeleteDialog() : AlertDialog? {
        activity?.let {mActivity->
            val builder = AlertDialog.Builder(mActivity)
            builder.setTitle("Delete Performance")
            builder.setMessage("Are you sure you want to delete? This action is irreversible")
            builder.setNegativeButton("Not now") { dialog, which ->
                dialog.dismiss()
            }
            builder.setPositiveButton("Yes") { dialog, which ->
                if (hasInternet(this)) {
                    progressDelete?.show()
                    // The id goes into the query string, and 500 is the code that onLegitResponse
                    // checks before treating a reply as a delete result.
                    VolleyHandler.addRequestWithoutPostParam(
                        this ,
                        mActivity,
                        PERFORMANCE_DELETE + "?id=$itemDeleteID",
                        500,
                        2
                    )
                } else {
                    showInternetUnavailable(this)
                }
            }
            return builder.create()
        }
        return null
    }

    /**
     * Implemented by the host activity, and called only after the server confirms a delete with
     * status 1.
     */
    interface OnHeavyRefresh{
        fun onDataRefresh()
    }

}
