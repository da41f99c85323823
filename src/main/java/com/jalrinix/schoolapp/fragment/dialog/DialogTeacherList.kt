/*
 * Shows a teacher picker dialog that fetches teachers for one session and can narrow them to a
 * single department. onCreate reads "session" and "department" from the fragment arguments.
 * onActivityCreated then sends request code 200 with the session as a query parameter.
 * onLegitResponse parses the reply into teacherList, filters it by department and passes it to the
 * adapter. Each tap is forwarded with its teacher id through this file's OnClassSelected, which
 * the host activity must implement.
 */
package com.jalrinix.schoolapp.fragment.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.MultiTeacherAdapter
import com.jalrinix.schoolapp.model.TeacherModel
import com.jalrinix.schoolapp.model.TeacherModelDialog
import com.jalrinix.schoolapp.utils.TEACHER_LIST_ADMIN
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject

class DialogTeacherList : DialogFragment(), ResponseCallback {
    private var adapter: MultiTeacherAdapter? = null
    private val indexZeroModel = TeacherModel("", "Select Teacher", "", "", "")
    val teacherList = ArrayList<TeacherModelDialog>()
    /**
     * This is null when the host activity does not implement this file's OnClassSelected, and taps
     * are then dropped without error.
     */
    private var sel: OnClassSelected? = null
    private var appColor: Int = 0
    private val selectionMap = HashMap<Int, String>()
    private var session = ""
    private var department = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_3)

        sel = activity as? OnClassSelected

        appColor = getAppColor()

        // If the argument bundle or the key is missing, the value falls back to an empty string,
        // so the request is sent with an empty session value.
        session = arguments?.getString("session", "") ?: ""
        department = arguments?.getString("department", "") ?: ""
    }

    override fun onStart() {
        super.onStart()
        // The status bar color is only set on API 21 and up, and only when both the dialog and its
        // window exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dialog != null && dialog!!.window != null) {
            dialog!!.window!!.statusBarColor = appColor
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_multi_teacher_select, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TextView>(R.id.app_title_dialog).text = "Select Teacher"
        requireView().findViewById<LinearLayout>(R.id.lays_header).setBackgroundColor(appColor)
        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener { dismiss() }

        requireView().findViewById<RecyclerView>(R.id.list_class).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.list_class).layoutManager =
            LinearLayoutManager(activity)
        // The adapter starts with an empty list, so rows appear only after a successful response.
        adapter = MultiTeacherAdapter(ArrayList())
        adapter?.let {
            it.setOnItemTapListener(object : MultiTeacherAdapter.OnItemTapListener {
                // Unlike the class dialog, each tap also carries teacherId, which lets the host
                // tell teachers apart even when names repeat.
                override fun onTap(position: Int, str: String, isChecked: Boolean, teacherId: String) {
                    sel?.sel(position, str, isChecked, teacherId)
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.list_class).adapter = adapter

        if (hasInternet()) {
            activity?.let {
                // For example, session "S1" produces TEACHER_LIST_ADMIN followed by "?session=S1".
                // Request code 200 is the value onLegitResponse matches on.
                VolleyHandler.addRequestWithoutPostParam(
                    this,
                    it.applicationContext,
                    "$TEACHER_LIST_ADMIN?session=$session",
                    200,
                    2
                )
            }
        }

        // Each toggle passes the new state to the adapter's selectAllItem and swaps the label
        // between "Clear All" and "Select All".
        requireView().findViewById<CheckBox>(R.id.cb_select_all_item)
            .setOnCheckedChangeListener { _, isChecked ->
                adapter?.selectAllItem(isChecked)
                if (isChecked) {
                    requireView().findViewById<CheckBox>(R.id.cb_select_all_item).text = "Clear All"
                } else {
                    requireView().findViewById<CheckBox>(R.id.cb_select_all_item).text =
                        "Select All"
                }
            }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)

        when (requestCode) {
            200 -> {
                try {
                    // A successful reply has status 1 and an array at data whose objects carry id,
                    // name and department. Every teacher is added unchecked.
                    if (response.optInt("status") == 1) {
                        teacherList.clear()
                        val jArr = response.getJSONArray("data")

                        for (i in 0 until jArr.length()) {
                            val jObject = jArr.getJSONObject(i)
                            // getString throws if id, name or department is missing, which sends
                            // the whole response to the catch block without updating the adapter.
                            teacherList.add(TeacherModelDialog(jObject.getString("id"), jObject.getString("name"), false, jObject.getString("department")))
                        }
                        // Filtering runs after the full list is built and uses exact string
                        // equality; for example, department "Science" with teachers in Science,
                        // Maths and Science keeps two.
                        if (department.isLegitString()){
                            teacherList.retainAll { t -> t.department == department }
                        }
                        // The adapter receives only the filtered list, so teachers from other
                        // departments never appear as rows.
                        adapter?.updateData(teacherList)
                    } else {
                        showShortToast(response.getString("msg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
        }
    }

    /**
     * Every network failure shows the same generic message, whatever the request code.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError()
    }

    /**
     * This interface is separate from DialogMultiClass.OnClassSelected and adds a teacherId
     * parameter, so a host activity must implement this one to receive teacher taps.
     */
    interface OnClassSelected {
        fun sel(pos: Int, str: String, isChecked: Boolean, teacherId: String)
    }
}
