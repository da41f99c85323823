/*
 * Lets the user pick classes and sections and hands the selection back to the host activity. Once
 * the activity is created, the dialog fetches the class and section lists from the CLASS_SECTION
 * endpoint on an IO coroutine. It then parses them on the main thread into a ClassSectionAdapter.
 * The select-all checkbox and the save button both work through that adapter, so they have nothing
 * to act on until a fetch has succeeded. Saving passes the adapter's checked map to the activity,
 * if it implements OnSelectionSaved, and then closes the dialog.
 */
package com.jalrinix.schoolapp.admin_module.fragment.dialog_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.ClassSectionAdapter
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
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

class DialogClassSection : DialogFragment() {
    /**
     * Read once in onCreate so the status bar, header and save button all share the same tint.
     */
    private var appColor = 0
    /**
     * Stays null until parseResponse succeeds; every use goes through a safe call, so select-all
     * toggles before then do nothing.
     */
    private var classSectionAdapter: ClassSectionAdapter? = null
    /**
     * Null when the host activity does not implement the interface, in which case the save button
     * only dismisses the dialog.
     */
    private var onSelectionSaved: OnSelectionSaved? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_3)
        appColor = getAppColor()
        // Initialize the callback interface
        onSelectionSaved = activity as? OnSelectionSaved
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.statusBarColor=appColor
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_class_section, container, false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TextView>(R.id.app_title_dialog).text = "Class-Section"
        requireView().findViewById<LinearLayout>(R.id.lays_header).setBackgroundColor(appColor)
        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener {
            dismiss()
        }


        requireView().findViewById<RecyclerView>(R.id.rec_group_chat_reader).setHasFixedSize(true)
        requireView().findViewById<TextView>(R.id.tv_save_selection).setBackgroundColor(appColor)
        // Started after the RecyclerView is configured, because parseResponse attaches the adapter
        // to that same view once the data arrives.
        getClassAndSection()

        requireView().findViewById<CheckBox>(R.id.cb_select_all_class)
            .setOnCheckedChangeListener { _, isChecked ->
                classSectionAdapter?.updateAllSelection(isChecked)
            }
        requireView().findViewById<TextView>(R.id.tv_save_selection).setOnClickListener {
            // Before the adapter exists the listener is still called, with an empty LinkedHashMap.
            val selectionMap = classSectionAdapter?.getCheckedPositions() ?: LinkedHashMap()
            onSelectionSaved?.onSelectionSavedListener(selectionMap)
            dismiss()
        }
    }


    private fun getClassAndSection() {
        if (hasInternet()) {
            // The request runs on the IO dispatcher, and the result is handed back on Main because
            // parseResponse touches views.
            CoroutineScope(Dispatchers.IO).launch {
                val result =  VolleyHandler.fetchDataInJSON(requireContext(), CLASS_SECTION)
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        parseResponse(result.result)
                    } else {
                        // result.error may be null, so a fixed placeholder is logged instead.
                        showLog(result.error ?: "NULL")
                        showServerError()
                    }
                }
            }
        }
    }
    fun parseResponse(response: JSONObject) {
        showLog("student_list"+response)
        try {
            if (isRequestSuccessful(response)) {
                val classList = mutableListOf<String>()
                val sectionList = mutableListOf<String>()
                // A missing data object or missing class or section arrays leave the lists empty,
                // and the adapter is still built with them.
                val dataJson = response.optJSONObject("data")
                dataJson?.let { data ->
                    data.optJSONArray("class")?.toMutableList()?.let { classes ->
                        classList.clear()
                        classList.addAll(classes)
                    }

                    data.optJSONArray("section")?.toMutableList()?.let { sections ->
                        sectionList.clear()
                        sectionList.addAll(sections)
                    }
                }
                classSectionAdapter = ClassSectionAdapter(appColor, classList, sectionList)
                requireView().findViewById<RecyclerView>(R.id.rec_group_chat_reader).adapter= classSectionAdapter
                // If the box was unchecked, checking it fires the listener set in
                // onActivityCreated, which calls updateAllSelection(true) on the freshly attached
                // adapter.
                requireView().findViewById<CheckBox>(R.id.cb_select_all_class).isChecked=true
            } else {
                val errorMsg = response.optString("msg", "Unknown error occurred")
                showShortToast(errorMsg)
            }
        } catch (e: Exception) {
            // Any exception while parsing or binding ends in the generic JSON error, including
            // requireView throwing when the view is already gone.
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Implemented by the host activity; receives the map built by
     * ClassSectionAdapter.getCheckedPositions.
     */
    interface OnSelectionSaved {
        fun onSelectionSavedListener(selectionMap: HashMap<String,List<String>>)
    }


}
