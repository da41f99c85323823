/*
 * Shows one card per student with photo, identity lines, a nested per-subject mark table and up to
 * four term totals. setData fills both the visible list and the full copy allList, while
 * searchStudent rebuilds the visible list from allList, so each search starts from the last
 * setData input. Each bind gives the student's markList and the shared termList to a new
 * AdapterResultChildSubject in the card's inner RecyclerView. Every bound card view is recorded in
 * savedViewArray by adapter position, and isAllViewAdded reports when every current position has
 * one; both data-changing methods clear that record.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler.result

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.StudentMarkPercentUpdated
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString

/**
 * termList supplies term names (each pair's first) used as column headings and as keys into
 * totalMarkByTerm, of which only the first four are used; appColor tints the header and total
 * rows, and serverPath is prefixed to each photo path.
 */
class AdapterResult(
    private val termList: List<Pair<String, String>>,
    private val appColor: Int,
    private val serverPath : String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    private var glideImageService: RequestManager? = null
    /**
     * list holds the rows currently shown, which may be a filtered subset; allList keeps the
     * complete data from the last setData so a later search can widen the results again.
     */
    private val list = mutableListOf<StudentMarkPercentUpdated>()
    private val allList = mutableListOf<StudentMarkPercentUpdated>()

    /**
     * Heading TextViews filled by termSet, where the view at index i receives termList[i].first.
     */
    private val ids = arrayOf(
        R.id.tv_exam_pt,
        R.id.tv_exam_note,
        R.id.tv_exam_suben,
        R.id.tv_exam_final
    )
    private val maxMarkTextIds = arrayOf(
        R.id.tv_pt_max,
        R.id.tv_note_max,
        R.id.tv_suben_max,
        R.id.tv_final_exam_max
    )
    private val termArr1 = arrayOf(
        "PT1",
        "NOTE1",
        "SUBEN1",
        "HALF YEARLY"
    )
    private val termArr2 = arrayOf(
        "PT2",
        "NOTE2",
        "SUBEN2",
        "Final"
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The Glide request manager is taken from the parent's context here, and bindDataView
        // reaches it with safe calls.
        glideImageService = Glide.with(parent.context)
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_result_view_admin, parent, false)
        // Headings are written once per created view, since termList does not change after
        // construction.
        termSet(view)
        val markRec = view.findViewById<RecyclerView>(R.id.inner_rec_mark)
        markRec.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
        return Item(view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so a view created for one position
     * is not reused for another, and each saved view stays tied to a single position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = list[position]
        (holder as Item).bindDataView(model)
    }

    override fun getItemCount() = list.size

    /**
     * Index of the last row, or -1 when the list is empty.
     */
    fun last() = list.size - 1
    private val savedViewArray = SparseArray<View>()
    fun getSavedView(): SparseArray<View> = savedViewArray
    /**
     * JvmName gives this property getter a name that does not clash with the getSavedView
     * function, which returns the same array.
     */
    @get:JvmName("savedViewValue") val savedView get() = getSavedView()
    /**
     * True once every current position has been bound at least once since the last setData or
     * search; an empty list gives 0 == 0, which is true.
     */
    fun isAllViewAdded() = savedViewArray.size() == list.size
    @get:JvmName("isAllViewAddedValue") val isAllViewAdded get() = isAllViewAdded()

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    fun setData(newList: List<StudentMarkPercentUpdated>) {
        list.clear()
        list.addAll(newList)
        allList.run {
            clear()
            addAll(newList)
        }
        // Saved views are keyed by position, so they no longer match once the rows change.
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    fun searchStudent(searchString: String) {
        // The true argument makes each match ignore case, so "ra" matches a name such as "Rahul";
        // an empty search string is contained in every field, which restores the full list.
        val filteredList =
            allList.filter {
                it.name.contains(searchString, true) ||
                        it.father.contains(searchString, true) ||
                        it.admNo.contains(searchString, true) ||
                        it.rollNo.contains(searchString, true)
            }
        list.clear()
        list.addAll(filteredList)
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    private fun termSet(view: View) {
        // Only four heading cells exist, so terms after the fourth are skipped; with fewer terms
        // the remaining headings keep their layout text.
        termList.forEachIndexed { index, item ->
            if (index < 4) {
                view.findViewById<TextView>(ids[index]).text = item.first
            }
        }
    }

    interface OnItemTapListener {
        fun onTextUpdateListener(editTextTag: String, newText: String)
        fun eraseValue(editTextTag: String)
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindDataView(model: StudentMarkPercentUpdated) {
            itemView.run {
                // The photo URL is serverPath followed by model.photo, and the placeholder
                // drawable is shown if loading fails.
                glideImageService?.load(serverPath + model.photo)?.error(R.drawable.ic_student_60dp)
                    ?.into(findViewById<CircularImageView>(R.id.civ_percent_student_dp))

                findViewById<TextView>(R.id.tv_percent_student_name).text =
                    model.name.isDisplayableString()

                // The 10 equals the length of the "Roll No : " prefix, just as 9 equals the length
                // of "Father : " and of "Adm No : " below.
                findViewById<TextView>(R.id.tv_percent_roll_no).text =
                    "Roll No : ${model.rollNo.isDisplayableString()}".getColoredText(
                        10
                    )

                findViewById<TextView>(R.id.tv_percent_father_name).text =
                    "Father : ${model.father.isDisplayableString()}".getColoredText(
                        9
                    )

                findViewById<TextView>(R.id.tv_percent_adm_no).text =
                    "Adm No : ${model.admNo.isDisplayableString()}".getColoredText(
                        9
                    )
                // A fresh child adapter is attached on each bind, so the inner table always
                // reflects this student's markList.
                findViewById<RecyclerView>(R.id.inner_rec_mark).adapter =
                    AdapterResultChildSubject(model.markList, termList)

                /*============================== Header Set =========================================*/

                findViewById<LinearLayout>(R.id.lay_sub_header).setBackgroundColor(appColor)
                findViewById<LinearLayout>(R.id.lay_sub_header_2).setBackgroundColor(appColor)
                findViewById<LinearLayout>(R.id.ll_total_mark).setBackgroundColor(appColor)
                findViewById<LinearLayout>(R.id.ll_total_mark_percent).setBackgroundColor(appColor)

                /*========================================= Total Mark Percent Set ======================*/

                /*===============================1=========================================================== */

                findViewById<TextView>(R.id.tv_mark_first).text = ""
                // Cells are blanked before the lookup so that, when there is no first term or no
                // total under its name, the let block is skipped and the cells show nothing.
                findViewById<TextView>(R.id.tv_mark_first_percent).text = ""
                (model.totalMarkByTerm)[termList.getOrNull(0)?.first]?.let {
                    findViewById<TextView>(R.id.tv_mark_first).text = it.marks.toString()
                    findViewById<TextView>(R.id.tv_mark_first_percent).text = it.percent
                }

                /*============================================== 2 ==============================================*/
                findViewById<TextView>(R.id.tv_mark_second).text = ""
                // Same lookup and fallback for the second term, then the third and the fourth
                // below.
                findViewById<TextView>(R.id.tv_mark_second_percent).text = ""
                (model.totalMarkByTerm)[termList.getOrNull(1)?.first]?.let {
                    findViewById<TextView>(R.id.tv_mark_second).text = it.marks.toString()
                    findViewById<TextView>(R.id.tv_mark_second_percent).text = it.percent
                }

                /*============================================ 3 ================================================*/
                findViewById<TextView>(R.id.tv_mark_third).text = ""
                findViewById<TextView>(R.id.tv_mark_third_percent).text = ""
                (model.totalMarkByTerm)[termList.getOrNull(2)?.first]?.let {
                    findViewById<TextView>(R.id.tv_mark_third).text = it.marks.toString()
                    findViewById<TextView>(R.id.tv_mark_third_percent).text = it.percent
                }

                /*============================================== 4 ==============================================*/
                findViewById<TextView>(R.id.tv_mark_fourth).text = ""
                findViewById<TextView>(R.id.tv_mark_fourth_percent).text = ""
               (model.totalMarkByTerm)[termList.getOrNull(3)?.first]?.let {
                    findViewById<TextView>(R.id.tv_mark_fourth).text = it.marks.toString()
                    findViewById<TextView>(R.id.tv_mark_fourth_percent).text = it.percent
                }
                /*============================================== save view for file convert ================================*/
                saveViewForFile()
            }
        }

        /**
         * Only the first view bound at a position is stored, and later binds at that position
         * leave the entry unchanged.
         */
        private fun saveViewForFile() {
            if (savedViewArray.indexOfKey(adapterPosition) < 0)
                savedViewArray.put(adapterPosition, itemView)
        }
    }

}
