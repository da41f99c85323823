/*
 * Shows a searchable, sortable list of students, where each row holds a nested criteria
 * RecyclerView driven by AdapterCriteriaChild. setData fills both the visible list and a full
 * copy. searchStudent filters from that full copy into the visible list, and sortAdapter reorders
 * only the visible list. Every child adapter receives the shared criteria map and its student's
 * saved spinner positions. Child tap callbacks write back into stateMap, so selections survive
 * rebinding. gradeChangeListener is read at bind time, so rows bound before it is set get null.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_grade

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.CriteriaModel
import com.jalrinix.schoolapp.test.GradeModel
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.java.Logging

class AdapterResultGrade : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null

    private var gradeChangeListener : OnGradeChangeListener? = null

    /**
     * Visible rows: searchStudent replaces them and sortAdapter reorders them in place.
     */
    private val list: MutableList<GradeModel> = mutableListOf()

    /**
     * Unfiltered copy from setData; every search starts from it, so searching "" (which every
     * contains matches) restores all rows.
     */
    private val allList: MutableList<GradeModel> = mutableListOf()

    /**
     * The same map instance is passed to each child adapter, and setData refills it in place, so
     * existing children see new contents.
     */
    private val maps = linkedMapOf<String, CriteriaModel>()

    // Selected spinner positions per student id, keyed by spinner tag
    private val stateMap : MutableMap<String,HashMap<String,Int>> = linkedMapOf()

    @SuppressLint("ClickableViewAccessibility")
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bindDataView(
            model: GradeModel
        ) {


            // Each number passed to getColoredText equals its label's length ("Name : " is 7,
            // "Fname : " 8, "Roll No : " 10, "Adm No : " 9), so change the label and the number
            // together.
            itemView.findViewById<TextView>(R.id.tv_student_name_grade_adapter).text = getColoredText(("Name : ${
                isDisplayableString(
                    model.name
                )
            }"),7)
            itemView.findViewById<TextView>(R.id.tv_fname_grade).text = getColoredText(("Fname : ${
                isDisplayableString(
                    model.fName
                )
            }"),8)
            itemView.findViewById<TextView>(R.id.tv_roll_grade).text = getColoredText(("Roll No : ${
                isDisplayableString(
                    model.roll
                )
            }"),10)
            itemView.findViewById<TextView>(R.id.tv_adm_grade_adapter).text = getColoredText(("Adm No : ${
                isDisplayableString(
                    model.admNo
                )
            }"),9)


            // A student with no saved entry gets a fresh map that is not stored in stateMap; the
            // tap listener below creates the stored entry.
            val criteriaAdapter = AdapterCriteriaChild(model.gradeIndicatorList,maps,stateMap[model.id] ?: hashMapOf() ,model.id,gradeChangeListener)


            criteriaAdapter.setOnItemTapListener(object : AdapterCriteriaChild.OnItemTapListener{
                override fun onTap(studentId: String, spinTag: String, spinPos: Int) {
                    // The first tap for a student creates its map, and later taps on the same
                    // spinner tag overwrite the position.
                    if (stateMap.containsKey(studentId)){
                        stateMap[studentId]?.put(spinTag,spinPos)
                    }else{
                        stateMap[studentId] = hashMapOf(spinTag to spinPos)
                    }
                }
            })


            // RecyclerView throws if stable ids are changed once the adapter has observers, so
            // this must come before the adapter is attached.
            criteriaAdapter.setHasStableIds(true)

            itemView.findViewById<RecyclerView>(R.id.rv_child_criteria)
                .adapter = criteriaAdapter

        }
    }

    //================================= Default methods =============================================

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position has its own view type, so a holder is only reused for the same position, and
     * each row's nested list is inflated per position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = Item(
        LayoutInflater.from(
            parent.context
        ).inflate(R.layout.adapter_result_grade, parent, false).also {
            // A layout manager can't be shared between RecyclerViews, so each inflated row gets
            // its own.
            val llm = LinearLayoutManager(parent.context)
            llm.initialPrefetchItemCount = 2
            it.findViewById<RecyclerView>(
                R.id.rv_child_criteria
            ).apply {
                setHasFixedSize(true)
                layoutManager = llm
            }
        }
    )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        (holder as Item).bindDataView(
            list[position]
        )
    }

    override fun getItemCount(): Int = list.size

    //================================= List and Listeners methods ==================================

    fun setOnItemTapListener(
        listener: OnItemTapListener
    ) {
        this.onItemTapListener = listener
    }

    fun setOnGradeChangeListener(listener: OnGradeChangeListener){
        this.gradeChangeListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        newList: MutableList<GradeModel>,
        newMap : LinkedHashMap<String,CriteriaModel>
    ) {

        list.clear()
        list.addAll(newList)

        allList.clear()
        allList.addAll(newList)

        maps.clear()
        maps.putAll(newMap)


        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun searchStudent (searchString : String){

        val searchList : MutableList<GradeModel> = mutableListOf()

        // Case-insensitive substring match on name, father name, admission number or roll.
        allList.forEach{
            if (it.name.contains(searchString , true)
                ||it.fName.contains(searchString , true)
                ||it.admNo.contains(searchString , true)
                ||it.roll.contains(searchString , true))
            {
                searchList.add(it)
            }
        }

        list.clear()
        list.addAll(searchList)

        notifyDataSetChanged()

    }

    @SuppressLint("NotifyDataSetChanged")
    fun sortAdapter (sortType : Int , appContext : Context){
        try {

            when (sortType) {
                1 -> {
                    // Equal lowercased names return 0. Names passing isLegitString sort ascending,
                    // ahead of names that fail it. When the left name fails, the comparator
                    // returns 1.
                    list.sortWith(Comparator { leftGrade, rightGrade ->
                        val comparableL1 = leftGrade.name.lowercase()
                        val comparableL2 = rightGrade.name.lowercase()

                        if (comparableL1.equals(comparableL2, false)) return@Comparator 0

                        if (isLegitString(comparableL1)) {

                            if (isLegitString(comparableL2)) {
                                return@Comparator compareValues(
                                    comparableL1, comparableL2
                                )

                            } else {
                                return@Comparator -1
                            }
                        }
                        else 1
                    })
                }

                2 -> {
                    // A roll failing isLegitString sorts as 0, i.e. first. A legit but non-numeric
                    // roll throws in toInt and lands in the catch below.
                    fun String.rollStringToComparable(): Int = if (isLegitString(this)) this.toInt() else 0

                    list.run { if (size > 1) sortBy { it.roll.rollStringToComparable() } }

                }

                3 -> {
                    
                    fun String.admStringToComparable(): String? = this.takeIf { isLegitString(it) }


                    // Same scheme as rolls, but parsed as Long, so an admission number like
                    // "20231234" fits. One failing isLegitString sorts as 0L.
                    list.run { if (size > 1) sortBy { it.admNo.admStringToComparable()?.toLong() ?: 0L } }

                }
            }

            notifyDataSetChanged()

        } catch (e: Exception) {
            // On any sorting exception, notifyDataSetChanged is skipped and only a toast is shown.
            e.printStackTrace()
            Logging.showShortToast(
                appContext,
                "Unable to sort data because of data inconsistency"
            )
        }
    }

    interface OnItemTapListener {
        fun onDelete(leaveId: String)

        fun onTap(imgURL: String)
    }


    //================================================================================================

}
