/*
 * Lists one tab's timetable entries in a RecyclerView built in code and collects edits reported by
 * its adapter. getInstance packs entries, teachers and the tab name into arguments. onCreate
 * copies them into the fragment's lists, which onCreateView hands to
 * TimetableTeacherDaywiseAdapter. Edits land in changeMap, which showMsg only logs.
 */
package com.jalrinix.schoolapp.admin_module.fragment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.TimetableTeacherDaywiseAdapter
import com.jalrinix.schoolapp.model.NewTeacherTimetableModel
import com.jalrinix.schoolapp.model.TimeTableDaywiseModel
import com.jalrinix.schoolapp.utils.showLog

class FragmentTeacherTimetableDaywise : Fragment() {
    /**
     * Filled in onCreate before onCreateView passes it to the adapter. It is cleared first so that
     * a repeated onCreate does not duplicate entries.
     */
    private val list: MutableList<TimeTableDaywiseModel> = ArrayList()
    private val teacherList: ArrayList<NewTeacherTimetableModel> = ArrayList()
    var tab = "NIL"
    /**
     * Holds one SaveModel per key reported by the adapter's onTextUpdate. A later report for the
     * same key updates that entry instead of adding a second one.
     */
    private val changeMap = HashMap<String, SaveModel>()
    data class SaveModel(var teacherId:String, var subject: String)
    companion object {
        fun getInstance(
            dataList: ArrayList<TimeTableDaywiseModel>,
            teacherList: ArrayList<NewTeacherTimetableModel>,
            tabName: String
        ): FragmentTeacherTimetableDaywise {

            val fragment = FragmentTeacherTimetableDaywise()
            val args = Bundle()
            args.putParcelableArrayList("data", dataList)
            args.putParcelableArrayList("teacher", teacherList)
            args.putString("tab", tabName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            list.clear()
            // A missing list falls back to an empty one, so the adapter gets zero rows rather than
            // null.
            list.addAll(it.getParcelableArrayList("data") ?: arrayListOf())
            teacherList.clear()
            teacherList.addAll(it.getParcelableArrayList("teacher") ?: arrayListOf())
            // The "NULL" default applies only when the arguments lack a "tab" key. With no
            // arguments at all, tab keeps its initial "NIL".
            tab = it.getString("tab", "NULL")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view is built in code with no XML layout, so its background and layout manager are
        // set here.
        val recycle = RecyclerView(requireActivity())
        recycle.setBackgroundColor(resources.getColor(R.color.grey_200))
        recycle.layoutManager = LinearLayoutManager(requireActivity())
        val adapter = TimetableTeacherDaywiseAdapter(list, teacherList, tab)
        adapter.setOnItemTapListener(object : TimetableTeacherDaywiseAdapter.OnItemTapListener {
            override fun onTextUpdate(txt: String, key: String) {
                // For example, the first report for key "k" stores SaveModel("fake spinner", "k").
                // A second report with txt "Maths" changes that entry's subject to "Maths".
                if (changeMap.containsKey(key)) {
                    val c = changeMap[key]
                    c!!.subject = txt
                } else {
                    changeMap[key] = SaveModel("fake spinner", key)
                }
            }
        })
        recycle.adapter = adapter
        return recycle
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showLog(this, "fragmentX->$tab")
    }

    fun showMsg() {
        showLog(this, "ttt->${tab}::${changeMap}")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        showLog(this, "ttt->$isVisibleToUser==>>${tab}")
    }


}
