/*
 * Shows one editable row per timetable entry, each with a teacher spinner and a subject field, and
 * records the user's edits in changeMap keyed by entry id. binder fills a row and installs a new
 * subject watcher. The spinner listener is attached once per view and finds its entry through the
 * spinner's tag, which binder sets. Both paths update the same SaveModel for an entry, and callers
 * read the result through getUpdatedItems or updatedItems.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.spinner.TimetableTeacherSpinnerAdapter
import com.jalrinix.schoolapp.model.NewTeacherTimetableModel
import com.jalrinix.schoolapp.model.TimeTableDaywiseModel
import com.jalrinix.schoolapp.widget.UserSpinner
import kotlinx.android.synthetic.main.adapter_teacher_timetable_self.view.*

class TimetableTeacherSelfAdapter(private val dataList: MutableList<TimeTableDaywiseModel>,private val teacherList: ArrayList<NewTeacherTimetableModel>,val teacherId:String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	private var onItemTapListener: OnItemTapListener? = null
	interface OnItemTapListener {
		fun onTextUpdate(txt:String,key: String)
	}
	data class SaveModel(var teacherId:String,var subject:String)
	// Holds only entries the user has changed, so an empty map means no edits; the fields of a
	// record are updated in place when the same row is edited again.
	internal val changeMap=HashMap<String,SaveModel>()
	inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
		private var subjectWatcher: TextWatcher? = null
		fun binder(model: TimeTableDaywiseModel) {
			// Set on every bind because the spinner's listener is created once per view and reads
			// its key from this tag when it fires.
			itemView.user_spinner_teacher_timetable.tag=model.id
			itemView.user_spinner_teacher_timetable.adapter=TimetableTeacherSpinnerAdapter(itemView.context,teacherList)

			// Linear search by id: if model.teacher_id equals teacherList[2].id the spinner shows
			// position 2, and with no match it falls back to position 0.
			var selectedTeacherIndex = -1
			for (i in teacherList.indices) {
				if(teacherList[i].id==model.teacher_id){
					selectedTeacherIndex=i
					break
				}
			}
			if(selectedTeacherIndex!=-1){
				itemView.user_spinner_teacher_timetable.setSelectionProgrammatically(selectedTeacherIndex)
			}else{

				itemView.user_spinner_teacher_timetable.setSelectionProgrammatically(0)
			}
			itemView.tv_tt_teacher_name.text=model.teacherName
			// The earlier watcher is detached before setText, otherwise filling in this model's
			// subject would run a watcher still bound to the row's previous model.
			subjectWatcher?.let { itemView.et_subject_name_teacher.removeTextChangedListener(it) }
			itemView.et_subject_name_teacher.setText(model.subject)
			itemView.tv_period_number.text=model.period

			val watcher = object : TextWatcher {
					override fun beforeTextChanged(
							s: CharSequence?,
							start: Int,
							count: Int,
							after: Int
					) {
					}

					override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					}

					override fun afterTextChanged(s: Editable?) {
						// Only changes made while the field has focus are recorded, which leaves
						// out text set from code.
						if(itemView.et_subject_name_teacher.hasFocus()) {
							if(changeMap.containsKey(model.id)){
								changeMap[model.id]!!.subject=s.toString()
							}else{

								// A new record takes the adapter's teacherId rather than the
								// spinner's current choice.
								changeMap[model.id] = SaveModel(teacherId, s.toString())
							}
						}
					}
				}
			subjectWatcher = watcher
			itemView.et_subject_name_teacher.addTextChangedListener(watcher)
		}
	}
	private inner class SpinnerSelectionListener(private val spinner: Spinner) : UserSpinner.OnItemSelectedListener {
		override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long, userSelected: Boolean) {
			//the spinner's tag holds the timetable entry id, used as the key of changeMap
			if (userSelected) {
				val key=spinner.tag.toString()
				val teacherModel = (parent?.getItemAtPosition(position)) as? NewTeacherTimetableModel
				teacherModel?.let {
					if(changeMap.containsKey(key)){
						changeMap[key]!!.teacherId=teacherModel.id
					}else{

						// A first change on the teacher spinner starts the record with an empty
						// subject.
						changeMap[key] = SaveModel(teacherModel.id,"")
					}

				}

			}
		}

		override fun onNothingSelected(parent: AdapterView<*>?) {
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_teacher_timetable_self, parent, false)
		view.user_spinner_teacher_timetable.setOnItemSelectedListener(SpinnerSelectionListener(view.user_spinner_teacher_timetable))
		return Item(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = dataList[position]
		(holder as Item).binder(item)
	}

	override fun getItemCount() = dataList.size
	override fun getItemId(position: Int) = position.toLong()
	// Returning the position gives every row its own view type, so a view made for one position is
	// not reused for another.
	override fun getItemViewType(position: Int) = position
	fun getUpdatedItems(): HashMap<String, SaveModel> = changeMap
	// JvmName keeps this getter from clashing on the JVM with getUpdatedItems, which this property
	// calls, so both give the same map.
	@get:JvmName("updatedItemsValue") val updatedItems get() = getUpdatedItems()
	fun setOnItemTapListener(listener: OnItemTapListener) {
		onItemTapListener=listener
	}

}
