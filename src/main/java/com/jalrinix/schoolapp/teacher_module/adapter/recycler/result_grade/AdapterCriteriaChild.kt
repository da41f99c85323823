/*
 * Lists one student's grading criteria, one row each with a spinner of that criterion's grade
 * indicators taken from maps by crId. On bind, the spinner's tag is set to the crId, and its
 * selection comes from stateMapGlobe or from where the model's grade sits in the indicator list.
 * When the user picks a grade, the listener attached in onCreateViewHolder reads the tag to find
 * the criterion. It records the position in stateMap and reports it to two listeners: one gets the
 * position and the other gets the chosen text and the criterion name.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_grade

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.test.CriteriaModel
import com.jalrinix.schoolapp.test.CriteriaViewModel
import com.jalrinix.schoolapp.widget.UserSpinner
import kotlinx.android.synthetic.main.adapter_criteria_child.view.*

class AdapterCriteriaChild(
    private val list: ArrayList<CriteriaViewModel>,
    private val maps: LinkedHashMap<String, CriteriaModel>,
    private val stateMapGlobe: HashMap<String, Int>,
    private val studentId: String,
    private val gradeChangeListener: OnGradeChangeListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null

    // Keeps the last position the user picked for each crId; it is written here and never read
    // back when binding.
    private val stateMap = hashMapOf<String, Int>()


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDataView(model: CriteriaViewModel) {
            itemView.apply {

                val m = maps[model.crId]
                // A crId missing from maps gives an empty spinner, and a grade not in the list
                // makes indexOf return -1.
                val gradeIndicatorList = m?.gradeIndicatorList ?: ArrayList<String>()
                rec_tv_student_name.text = model.crName
                // The tag links the spinner to the criterion it currently shows, because one
                // listener is created per view and outlives rebinds.
                user_spinner_grade_indicator.tag = model.crId
                user_spinner_grade_indicator.adapter =
                    BookTypeSpinnerAdapter(context, gradeIndicatorList.toTypedArray())
                // a selection saved for this criterion wins over the model's grade
                user_spinner_grade_indicator.setSelectionProgrammatically(stateMapGlobe[model.crId] ?: gradeIndicatorList.indexOf(model.grade))
            }

        }
    }

    private inner class SpinnerSelectionListener internal constructor(spinner: Spinner) :
        UserSpinner.OnItemSelectedListener {

        private val spinner: Spinner = spinner
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            l: Long,
            userSelected: Boolean
        ) {
            // Acts only when userSelected is true and ignores every other selection event.
            if (userSelected) {
                stateMap[spinner.tag.toString()] =
                    spinner.selectedItemPosition
                onItemTapListener?.onTap(
                    studentId,
                    spinner.tag.toString(),
                    spinner.selectedItemPosition
                )
                gradeChangeListener?.onTap(
                    studentId,
                    spinner.tag.toString(),
                        spinner.selectedItem.toString(),
                    maps[spinner.tag.toString()]!!.crName
                )

            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

    }

    interface OnItemTapListener {
        fun onTap(studentId: String, spinTag: String, spinPos: Int)
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_criteria_child, parent, false)
        // The listener is attached once per created view, not on every bind, and reads the
        // spinner's tag each time it fires.
        view.user_spinner_grade_indicator.onItemSelectedListener =
            SpinnerSelectionListener(view.user_spinner_grade_indicator)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindDataView(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun getItemId(position: Int): Long {
        // Ids come from crId's hashCode, so rows with equal crIds get equal ids.
        return list[position].crId.hashCode().toLong()
    }



    // Each position gets its own view type, so a row's view is reused only for that same position.
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
