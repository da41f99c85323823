/*
 * Shows a dialog that fetches the students of one request type from the server, lists them with
 * search and select-all, and reports each selection change to the hosting activity. createInstance
 * stores the type in the arguments, onCreate reads it back together with the theme, color and
 * listener, and onCreateView builds the header, search field, list and select-all box.
 * onViewCreated then reads the admin session, connects the adapter's selection callback and starts
 * the request. The response is parsed on the main thread into the adapter and the count label.
 */
package com.jalrinix.schoolapp.admin_module.fragment.dialog_fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterStudentListAdmin
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.databinding.DialogStudentListAdminBinding
import com.jalrinix.schoolapp.model.StudentByTypeModel
import com.jalrinix.schoolapp.utils.GET_STUDENT_BY_TYPE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DialogStudentList : DialogFragment() {

    private lateinit var viewBinder: DialogStudentListAdminBinding

    private var appColor: Int = 0

    companion object {
        private const val KEY_REQUEST_TYPE = "request_type"
        const val DIALOG_FRAGMENT_HOSTELER = "dialog_fragment_order_reschedule"
        const val DIALOG_FRAGMENT_DAY_SCHOLAR = "dialog_fragment_order_reschedule"
        const val DIALOG_FRAGMENT_TRANSPORT = "dialog_fragment_order_reschedule"
        const val DIALOG_FRAGMENT_NON_TRANSPORT = "dialog_fragment_non_transport"


        /**
         * The string passed in is stored under KEY_REQUEST_TYPE and read back in onCreate as
         * requestType, so it decides both the header title and the type query parameter.
         */
        fun createInstance(orderId: String): DialogStudentList {
            return DialogStudentList().apply {
                arguments = bundleOf((KEY_REQUEST_TYPE to orderId))
            }
        }
    }
    /**
     * Keys are compared with requestType; any other value, including an empty one, falls back to
     * the "Student" title in onCreateView, while "day_scholar", for example, shows "Day Scholar".
     */
    private val titleMap = mapOf(
        "hosteler" to "Hosteler",
        "day_scholar" to "Day Scholar",
        "transport" to "Transport"
    )



    private val adapter=AdapterStudentListAdmin()

    /**
     * Stays empty when no argument was supplied, and is then still sent as the type parameter.
     */
    var requestType = ""

    private var studentSelectedListener: StudentSelectedListener? = null

    interface StudentSelectedListener {
        fun onStudentSelected(student: StudentByTypeModel, isChecked: Boolean, type: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_3)
        appColor = getAppColor()
        // Read here rather than later because onCreateView uses it for the title and launchRequest
        // uses it for the URL.
        requestType = arguments?.getString(KEY_REQUEST_TYPE) ?: ""
        // The listener is the host activity only when it implements the interface; otherwise it
        // stays null and selections are not reported anywhere.
        studentSelectedListener = activity as? StudentSelectedListener

    }

    override fun onStart() {
        super.onStart()
        // Applies the color read in onCreate to the status bar of the dialog window, with nothing
        // set when there is no dialog or window.
        dialog?.window?.statusBarColor = appColor
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinder= DialogStudentListAdminBinding.inflate(inflater,container,false)

        viewBinder.layoutHeaderStudentList.laysHeader.setBackgroundColor(appColor)
        viewBinder.layoutHeaderStudentList.appTitleDialog.text=titleMap[requestType] ?: "Student"
        viewBinder.layoutHeaderStudentList.backButton.setOnClickListener {
            dismiss()
        }
        viewBinder.layoutHeaderStudentList.ivSearchItem.setOnClickListener {
            viewBinder.etStudentSearch.isVisible = !viewBinder.etStudentSearch.isVisible
        }
        // Text that fails isLegitString restores the adapter's full list instead of filtering it.
        viewBinder.etStudentSearch.addTextChangedListener(
            DelayedTextChangeListener
            {
                if (it.isLegitString()){
                    adapter.searchStudent(it!!)
                }
                else{
                    adapter.resetList()
                }
            }
        )

        viewBinder.rvStudentListAdminCircular.setHasFixedSize(true)
        viewBinder.rvStudentListAdminCircular.addItemDecoration(
            DividerItemDecoration(
                activity, DividerItemDecoration.VERTICAL
            )
        )
        viewBinder.rvStudentListAdminCircular.adapter=adapter
        // One toggle selects or clears every student in the adapter, and the label flips to name
        // the next action.
        viewBinder.cbSelectAllStudent.setOnCheckedChangeListener { _, isChecked ->
            adapter.selectAllStudent(isChecked)
            if(isChecked)
            {
                viewBinder.cbSelectAllStudent.text="Clear All"
            }
            else{
                viewBinder.cbSelectAllStudent.text="Select All"
            }

        }

        return viewBinder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing preference file or session key yields an empty session, which is still used
        // for the request.
        val sharedPrefSession = activity?.getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        val session = sharedPrefSession?.getString("session", "") ?: ""
        // Each adapter selection is forwarded with this dialog's requestType as the type argument.
        adapter.setStudentSelectionListener { student, isChecked ->
            studentSelectedListener?.onStudentSelected(student, isChecked, requestType)
        }
        launchRequest(session)

    }

    /**
     * Launches a network request to fetch the list of students asynchronously.
     */
    private fun launchRequest(session: String) {
        if (hasInternet()) {
            // The fetch runs on the IO dispatcher, and its result is handled on Main because
            // parseResponse writes to views.
            CoroutineScope(Dispatchers.IO).launch {
                val result = VolleyHandler.fetchDataInJSON(
                    requireContext(),
                    GET_STUDENT_BY_TYPE+"?session="+session+"&type="+requestType
                )
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        parseResponse(result.result)
                    } else {
                        // A failed fetch logs its error, or "NULL" when there is none, before the
                        // server-error message.
                        showLog(this@DialogStudentList,result.error ?: "NULL")
                        showServerError()
                    }
                }
            }
        } else {
            showInternetUnavailable()
        }
    }

    /**
     * Parses the response JSON and updates the list of students in the adapter.
     *
     * @param response The JSON response from the server.
     */
    fun parseResponse(response: JSONObject) {
        showLog(this,"DialogStudentList->"+response)

        try {

            // Only a response judged successful is parsed; the "data" string must hold a JSON
            // array of students.
            if (response.isRequestSuccessful()) {
                val data = response.optString("data")
                val studentList = Gson().fromJson(data, Array<StudentByTypeModel>::class.java).toMutableList()
                adapter.addItems(studentList)
                // Shows the size of the list just parsed, so three students give "Student Count :
                // 3".
                viewBinder.tvStudentCount.text="Student Count : "+studentList.size
            }
            else{
                // The server's "msg" is shown, or the default text when that key is absent.
                val msg = response.optString("msg", "Unknown error occurred")
                showShortToast(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }
}
