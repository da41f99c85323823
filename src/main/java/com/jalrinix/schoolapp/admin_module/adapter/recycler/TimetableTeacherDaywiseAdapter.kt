/*
 * Lists one day's timetable periods, each row with a teacher spinner, a subject field and the
 * period number, and collects the admin's edits in changeMap keyed by the period's id. Binding
 * selects the row's current teacher in the spinner, or the first entry when that teacher is not in
 * teacherList, and installs a fresh text watcher on the subject field. Spinner choices made by the
 * user and focused subject edits both write into the same SaveModel entry, creating it on the
 * first change. getUpdatedItems hands out that live map for saving.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.spinner.TimetableTeacherSpinnerAdapter
import com.jalrinix.schoolapp.model.NewTeacherTimetableModel
import com.jalrinix.schoolapp.model.TimeTableDaywiseModel
import com.jalrinix.schoolapp.widget.UserSpinner

class TimetableTeacherDaywiseAdapter(
    private val dataList: List<TimeTableDaywiseModel>,
    private val teacherList: ArrayList<NewTeacherTimetableModel>,
    val tab:String = ""
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only rows changed since the adapter was made; entries are updated in place and never
     * removed.
     */
    private val changeMap = HashMap<String, SaveModel>()
    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_teacher_timetable_daywise, parent, false)
        val userSpinner = view.findViewById<UserSpinner>(R.id.user_spinner_teacher_timetable)
        // The listener is attached once per view but reads the row id from the spinner's tag at
        // selection time, so it follows whichever period the view is bound to.
        userSpinner.setOnItemSelectedListener(SpinnerSelectionListener(userSpinner))
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as Item
        holder.binder(dataList.get(position))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun getUpdatedItems(): HashMap<String, SaveModel> {
        return changeMap
    }
    /**
     * The JVM name avoids a clash with getUpdatedItems, which this property's default getter name
     * would duplicate; both return the same map.
     */
    @get:JvmName("updatedItemsValue") val updatedItems get() = getUpdatedItems()

    fun setOnItemTapListener(onItemTapListener: OnItemTapListener) {
        this.onItemTapListener = onItemTapListener
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var subjectWatcher: TextWatcher? = null

        fun binder(model: TimeTableDaywiseModel) {

            val spinner = itemView.findViewById<UserSpinner>(R.id.user_spinner_teacher_timetable)
            // The tag carries the period id to SpinnerSelectionListener.
            spinner.tag = model.id
            itemView.findViewById<UserSpinner>(R.id.user_spinner_teacher_timetable).adapter =
                TimetableTeacherSpinnerAdapter(itemView.context, teacherList)

            // For teacherList ids [a, b, c] and a row teacher_id of b, p is 1; an unknown or null
            // teacher_id gives -1 and the spinner shows position 0.
            val p = assignSubject(model)

            if (p != -1) {
                itemView.findViewById<UserSpinner>(R.id.user_spinner_teacher_timetable)
                    .setSelectionProgrammatically(p)
            } else {
                itemView.findViewById<UserSpinner>(R.id.user_spinner_teacher_timetable).setSelectionProgrammatically(0)
            }



            itemView.findViewById<TextView>(R.id.tv_tt_teacher_name).text = model.teacherName
            // Removing the previous watcher before setText keeps the text loaded from the model
            // from being recorded as an edit.
            subjectWatcher?.let { itemView.findViewById<EditText>(R.id.et_subject_name_teacher).removeTextChangedListener(it) }
            itemView.findViewById<EditText>(R.id.et_subject_name_teacher).setText(model.subject)
            itemView.findViewById<TextView>(R.id.tv_period_number).text = model.period

            // On every bind the earlier watcher is removed and a new one added for this row, so a
            // rebound view records edits only under the row it now shows.
            val watcher =
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Only edits made while the field has focus are stored, so text changed
                        // without the user typing into it is ignored.
                        if (itemView.findViewById<EditText>(R.id.et_subject_name_teacher).hasFocus())
                            if (changeMap.containsKey(model.id)) {
                                changeMap[model.id]!!.subject = s.toString()
                            } else {

                                // A first subject edit also stores the row's teacher (the one
                                // shown, when listed), so the saved pair is always complete.
                                changeMap[model.id] = SaveModel(
                                    if (assignSubject(model) == -1) model.teacher_id ?: ""
                                    else (itemView.findViewById<UserSpinner>(R.id.user_spinner_teacher_timetable).selectedItem as NewTeacherTimetableModel).id
                                    , s.toString()
                                )
                            }
                    }
                }
            subjectWatcher = watcher
            itemView.findViewById<EditText>(R.id.et_subject_name_teacher).addTextChangedListener(watcher)

        }

        /**
         * This is a linear search by teacher id, and the first match wins when ids repeat.
         */
        private fun assignSubject(model: TimeTableDaywiseModel): Int {

            for ((i, v) in teacherList.withIndex()) {
                if (v.id == model.teacher_id) {
                    return i
                }
            }
            return -1


        }
    }

    private inner class SpinnerSelectionListener(
        private val spinner: Spinner
    ) : UserSpinner.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
            hasUserSelected: Boolean
        ) {
            // Only selections reported as made by the user are recorded.
            if (hasUserSelected) {
                val modelId = spinner.tag.toString()
                parent?.getItemAtPosition(position).let {
                    if (it is NewTeacherTimetableModel) {
                        if (changeMap.containsKey(modelId)) {
                            changeMap[modelId]!!.teacherId = it.id
                        } else {
                            // A teacher chosen before any subject edit is stored with an empty
                            // subject until the field is typed in.
                            changeMap[modelId] = SaveModel(it.id, "")
                        }
                    }
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position is its own view type, so a row view is reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * The fields are vars so later edits to the same row overwrite one entry rather than adding
     * another.
     */
    data class SaveModel(var teacherId: String, var subject: String)

    interface OnItemTapListener {
        fun onTextUpdate(txt:String,key:String)
    }



}
