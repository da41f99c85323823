/*
 * A dialog where the user types a number of leave days, and the list below is rebuilt with that
 * many date rows. The rows are seeded from a map passed in under "date_map" and are shared through
 * a DateObserver view model scoped to the activity. A clear button empties the map, the count
 * field and that view model. A separate delete flow asks for confirmation, sends request code 500
 * with itemDeleteID, and handles the JSON reply in onLegitResponse, where the progress dialog is
 * dismissed and success is reported.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.app.ProgressDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.android.material.textfield.TextInputEditText
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterLeaveDate
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.PerformanceDialogViewAdapter
import com.jalrinix.schoolapp.test.LeaveDateHalfDayModel
import com.jalrinix.schoolapp.utils.DateObserver
import com.jalrinix.schoolapp.utils.PERFORMANCE_DELETE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import org.json.JSONArray
import org.json.JSONObject

class DialogAddLeaveDate : DialogFragment(), ResponseCallback {

    private var appColor = 0
    /**
     * Starts empty and is replaced by the argument map in onCreate; the same instance goes to
     * every AdapterLeaveDate built here and is cleared in place by the clear button.
     */
    private var dateMap = HashMap<Int, LeaveDateHalfDayModel>()
    var progressDelete: ProgressDialog? = null
    private var itemDeletePosition = 0
    private var performanceDialogViewAdapter: PerformanceDialogViewAdapter? = null
    private var deleteDialog: AlertDialog? = null
    private var onHeavyRefresh: OnHeavyRefresh? = null

    override fun onLegitResponse(response: String, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }


    /**
     * Both dialogs are built here, before the view exists, and need an attached activity; without
     * one, deleteDialog and progressDelete stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE,R.style.dialog_theme_app)
        deleteDialog = makeDeleteDialog()
        activity?.let {
            progressDelete = ProgressDialog(it)
            progressDelete?.isIndeterminate = true
            progressDelete?.setCancelable(false)
            progressDelete?.setMessage("Please wait...")
            progressDelete?.setTitle("Deleting Performance")
        }
        appColor = getAppColor()
        // A map passed under "date_map" replaces the empty default, so onActivityCreated can
        // prefill the count field from its size.
        arguments?.getSerializable("date_map")?.let {
            dateMap = it as HashMap<Int, LeaveDateHalfDayModel>
        }
    }



    override fun onStart() {
        super.onStart()
        // Window.statusBarColor exists only from API 21, so older devices keep the theme's status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor = appColor
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_add_leave_date, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rv_leave_date).setHasFixedSize(true)
        val dataObserver =
            ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[DateObserver::class.java]
        // Each settled edit rebuilds the adapter from scratch; for example, "3" gives an
        // AdapterLeaveDate for three rows over dateMap, while text that fails isLegitString
        // removes the adapter and empties the list.
        requireView().findViewById<TextInputEditText>(R.id.et_leave_num)
            .addTextChangedListener(DelayedTextChangeListener { selectedNum->
                if(selectedNum.isLegitString()){
                    requireView().findViewById<RecyclerView>(R.id.rv_leave_date).adapter = AdapterLeaveDate(selectedNum.toInt(),dateMap,dataObserver)
                }else{
                    requireView().findViewById<RecyclerView>(R.id.rv_leave_date).adapter = null
                }
            })
        // This runs after the listener is attached, so the prefilled count goes through the same
        // path; a map with 2 entries shows "2" and builds two rows.
        if(dateMap.isNotEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.et_leave_num)
                .setText(dateMap.size.toString())
        }
        requireView().findViewById<TextView>(R.id.tv_clear_leave_teacher).setBackgroundColor(appColor)
        requireView().findViewById<TextView>(R.id.tv_clear_leave_teacher).setOnClickListener {
            // The map is cleared first, so no later rebuild sees the old dates; emptying the text
            // then drops the adapter through the listener, and finally the shared observer is
            // reset.
            dateMap.clear()
            requireView().findViewById<TextInputEditText>(R.id.et_leave_num).setText("")
            dataObserver.clearData()
        }
    }
    /**
     * The progress dialog is dismissed for any JSON reply, but only request code 500, the delete
     * request, is acted on.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        if(progressDelete?.isShowing == true){
            progressDelete?.dismiss()
        }
        if(requestCode == 500){
            try {
                // Status 1 counts as success; any other status shows the server's "msg", and a
                // missing "msg" throws into the catch below, which shows the JSON error instead.
                if(response.optInt("status") == 1){
                    performanceDialogViewAdapter?.removeItem(itemDeletePosition)
                    showShortToast("Performance deleted successfully")
                    onHeavyRefresh?.onDataRefresh()
                }else{
                    showShortToast(response.getString("msg"))
                }
            }catch (e : Exception){
                e.printStackTrace()
                showJSONError()
            }
        }
    }


    /**
     * On network or server failure, the progress dialog is also hidden so it cannot stay on
     * screen.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError()
        showLog(this, error)
        if(progressDelete?.isShowing == true){
            progressDelete?.dismiss()
        }
    }

    /**
     * Appended as the id query parameter of the delete URL when the user confirms.
     */
    var itemDeleteID = ""


    /**
     * Returns null when the fragment has no activity; otherwise it builds the confirmation dialog
     * but does not show it.
     */
    private fun makeDeleteDialog(): AlertDialog? {
        val activity = activity ?: return null
        return AlertDialog.Builder(activity).apply {
            setTitle("Delete Performance")
            setMessage("Are you sure you want to delete? This action is irreversible")
            setNegativeButton("Not now") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            // Connectivity is checked before the progress dialog appears, so an offline device
            // only shows a notice; request code 500 matches the branch handled in onLegitResponse.
            setPositiveButton("Yes") { _, _ ->
                if (hasInternet()) {
                    progressDelete?.show()
                    VolleyHandler.addRequestWithoutPostParam(this@DialogAddLeaveDate, activity, PERFORMANCE_DELETE+"?id="+itemDeleteID, 500,2)
                } else {
                    showInternetUnavailable()
                }
            }

        }.create()

    }



    /**
     * The host implements this to reload its data after a delete succeeds.
     */
    interface OnHeavyRefresh {
        fun onDataRefresh()
    }
}
