/*
 * Shows one row per student for entering marks in up to nine subjects, with the fields laid out as
 * three containers of three. The subject list decides how many fields are visible and gives each
 * field its hint and its tag. The student list fills the labels. Each field's text comes first
 * from hashMarkState, which holds what was typed on this screen, then from the saved marks in map,
 * then from "0". A watcher on every field writes accepted edits back into hashMarkState and
 * reports each edit, or a clear, through OnItemTapListener. updateSubject and updateList each
 * trigger a full rebind that reads the current contents of both lists.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.MarkModel
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.utils.showShortToast

/**
 * textDrawable is drawn on every mark field, and maxNum is the highest mark the watcher accepts; a
 * value exactly equal to maxNum passes.
 */
class ResultAdapter(private val textDrawable: TextDrawable, private val maxNum:Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Students in row order; a student's index here is also the position prefix of its
     * hashMarkState keys and the position its watchers report.
     */
    private val list = ArrayList<StudentModel>()
    /**
     * Subjects in field order: index 0 fills the first field through index 8 for the ninth, and
     * the size alone picks which containers and fields are shown.
     */
    private val subjectList = ArrayList<SubjectModel>()
    /**
     * Receives accepted marks and clears from the watchers; while it is null, edits are still kept
     * in hashMarkState but are reported nowhere.
     */
    private var onItemTapListener: OnItemTapListener? = null
    /**
     * Saved marks per student, keyed by the student's id; a student with no entry shows "0" in
     * every field unless something was typed for that row.
     */
    val map = HashMap<String, ArrayList<MarkModel>>()
    // Entered marks keyed by "position_subject"
    val hashMarkState = HashMap<String, String>()

    /**
     * Each new view gets textDrawable on all nine fields here, once, so bindData never sets it
     * again.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_make_result, parent, false)
            .let {
                // setCompoundDrawablesWithIntrinsicBounds takes left, top, right and bottom
                // drawables, so textDrawable sits on the right at its own size and the other three
                // sides stay empty.
                it.findViewById<TextInputEditText>(R.id.subject_1).setCompoundDrawablesWithIntrinsicBounds(null, null, textDrawable, null)
                it.findViewById<TextInputEditText>(R.id.subject_2).setCompoundDrawablesWithIntrinsicBounds(null, null, textDrawable, null)
                it.findViewById<TextInputEditText>(R.id.subject_3).setCompoundDrawablesWithIntrinsicBounds(null, null, textDrawable, null)
                it.findViewById<TextInputEditText>(R.id.subject_4).setCompoundDrawablesWithIntrinsicBounds(null, null, textDrawable, null)
                it.findViewById<TextInputEditText>(R.id.subject_5).setCompoundDrawablesWithIntrinsicBounds(null, null, textDrawable, null)
                it.findViewById<TextInputEditText>(R.id.subject_6).setCompoundDrawablesWithIntrinsicBounds(null, null, textDrawable, null)
                it.findViewById<TextInputEditText>(R.id.subject_7).setCompoundDrawablesWithIntrinsicBounds(null, null, textDrawable, null)
                it.findViewById<TextInputEditText>(R.id.subject_8).setCompoundDrawablesWithIntrinsicBounds(null, null, textDrawable, null)
                it.findViewById<TextInputEditText>(R.id.subject_9).setCompoundDrawablesWithIntrinsicBounds(null, null, textDrawable, null)
                Item(it)
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            (holder as Item).bindData(list[position], position)
        } catch (e: Exception) {
            // Any exception from the cast or from binding is printed, and the row keeps whatever
            // its views already showed.
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int = list.size
    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    /**
     * map is replaced here and hashMarkState is cleared, because it is keyed by position and its
     * typed values would otherwise attach to whichever student now sits at that row.
     */
    fun updateList(newList: List<StudentModel>, newMarkMap: HashMap<String, ArrayList<MarkModel>>) {
        list.clear()
        list.addAll(newList)
        // putAll copies the entries, so the caller's HashMap object is not kept, though the mark
        // lists inside it are the same objects the caller holds.
        map.clear()
        map.putAll(newMarkMap)
        hashMarkState.clear()
        // The full rebind redraws every visible row, so each field is filled again from the new
        // map, or with "0" where a student has no saved mark.
        notifyDataSetChanged()
    }

    /**
     * hashMarkState is kept here, so a typed value stays with its row after the subject list is
     * replaced, as long as a subject of the same name is still present.
     */
    fun updateSubject(newList: List<SubjectModel>) {

        subjectList.clear()
        subjectList.addAll(newList)
        // Rebinding is what changes the visible fields, hints and tags, since bindData reads
        // subjectList afresh on each bind.
        notifyDataSetChanged()
    }

    /**
     * The id is just the position, so it follows the row and not the student.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * RecyclerView pools holders by view type, so returning the position gives each row a type of
     * its own, and a pooled holder can come back only at the position it was made for; the
     * positional hashMarkState keys and the position each watcher captures rely on this.
     */
    override fun getItemViewType(position: Int) = position

    /**
     * Holds one student row, and its filters map lives as long as the holder, so each field keeps
     * exactly one watcher across binds.
     */
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Keyed by field, so the watcher added on the last bind can be found and removed on the
         * next.
         */
        private val filters = HashMap<EditText, EditTextFilter>()

        /**
         * Without the removal each bind would stack another watcher, and a single keystroke would
         * be stored and reported once for every earlier bind.
         */
        private fun watch(et: EditText, model: StudentModel, pos: Int) {
            filters[et]?.let { et.removeTextChangedListener(it) }
            filters[et] = EditTextFilter(et, model, pos).also { et.addTextChangedListener(it) }
        }
        /**
         * Watchers are attached first, then labels are filled and saved marks looked up, and last
         * the subject count picks which containers and fields show; each visible field gets its
         * hint and tag before its text, so the tag is already set when setText fires the watcher.
         */
        fun bindData(model: StudentModel, pos: Int) {
            itemView.apply {
                val subject_1 = findViewById<TextInputEditText>(R.id.subject_1)
                val subject_2 = findViewById<TextInputEditText>(R.id.subject_2)
                val subject_3 = findViewById<TextInputEditText>(R.id.subject_3)
                val subject_4 = findViewById<TextInputEditText>(R.id.subject_4)
                val subject_5 = findViewById<TextInputEditText>(R.id.subject_5)
                val subject_6 = findViewById<TextInputEditText>(R.id.subject_6)
                val subject_7 = findViewById<TextInputEditText>(R.id.subject_7)
                val subject_8 = findViewById<TextInputEditText>(R.id.subject_8)
                val subject_9 = findViewById<TextInputEditText>(R.id.subject_9)

                val TIL_sub_1 = findViewById<TextInputLayout>(R.id.TIL_sub_1)
                val TIL_sub_2 = findViewById<TextInputLayout>(R.id.TIL_sub_2)
                val TIL_sub_3 = findViewById<TextInputLayout>(R.id.TIL_sub_3)
                val TIL_sub_4 = findViewById<TextInputLayout>(R.id.TIL_sub_4)
                val TIL_sub_5 = findViewById<TextInputLayout>(R.id.TIL_sub_5)
                val TIL_sub_6 = findViewById<TextInputLayout>(R.id.TIL_sub_6)
                val TIL_sub_7 = findViewById<TextInputLayout>(R.id.TIL_sub_7)
                val TIL_sub_8 = findViewById<TextInputLayout>(R.id.TIL_sub_8)
                val TIL_sub_9 = findViewById<TextInputLayout>(R.id.TIL_sub_9)

                // Three containers of three fields each; hiding a container hides the fields
                // inside it, so only fields in visible containers get their own visibility set
                // below.
                val sub_row_1 = findViewById<LinearLayout>(R.id.sub_row_1)
                val sub_row_2 = findViewById<LinearLayout>(R.id.sub_row_2)
                val sub_row_3 = findViewById<LinearLayout>(R.id.sub_row_3)

                // On every bind the earlier watcher is removed and a new one added that captures
                // this model and position. Because of the per-position view types, a holder is
                // bound only for one position.
                watch(subject_1, model, pos)
                watch(subject_2, model, pos)
                watch(subject_3, model, pos)
                watch(subject_4, model, pos)
                watch(subject_5, model, pos)
                watch(subject_6, model, pos)
                watch(subject_7, model, pos)
                watch(subject_8, model, pos)
                watch(subject_9, model, pos)

                // Each label is a fixed prefix joined to one field of the model.
                findViewById<TextView>(R.id.tv_adm).text = "Name-" + model.name
                findViewById<TextView>(R.id.tv_student_name).text = "Roll No-" + model.rollNumber
                findViewById<TextView>(R.id.tv_fname).text = "Fname-" + model.fatherName
                findViewById<TextView>(R.id.tv_roll_number).text = "Adm No-" + model.admNo

                val subjectSize = subjectList.size
                var markMap: MutableMap<String, String> = mutableMapOf()
                // With no saved marks for this id, markMap stays empty and every lookup below
                // falls through to hashMarkState or "0".
                if (map.containsKey(model.id)) {
                    val markList: ArrayList<MarkModel> = map.getValue(model.id)
                    // Each MarkModel becomes a subject-to-mark pair; if two share a subject, toMap
                    // keeps the later one.
                    markMap =
                        markList.map { Pair(it.subject, it.obtainedMark) }.toMap().toMutableMap()
                }
                // The count chooses how many containers show (one for 1 to 3, two for 4 to 6,
                // three for 7 to 9) and then how many fields inside them; for example 5 subjects
                // shows two containers and fields one to five, and hides field six.
                when (subjectSize) {
                    in 1..3 -> {
                        sub_row_1.visibility = View.VISIBLE
                        sub_row_2.visibility = View.GONE
                        sub_row_3.visibility = View.GONE

                        // Fields four to nine are left untouched here because their containers are
                        // hidden.
                        when (subjectSize) {
                            1 -> {
                                subject_1.visibility = View.VISIBLE
                                subject_2.visibility = View.GONE
                                subject_3.visibility = View.GONE

                                TIL_sub_1.hint = subjectList[0].subject
                                subject_1.tag = subjectList[0].subject
                                // Lookup order, for position 2 and subject "Math":
                                // hashMarkState["2_Math"] if the key exists, even when it holds
                                // the empty string left by a clear, else the saved mark for
                                // "Math", else "0". This setText also runs the field's watcher,
                                // which does nothing unless the field has focus.
                                subject_1.setText(hashMarkState["${pos}_${subjectList[0].subject}"] ?: markMap[subjectList[0].subject] ?: "0")
                            }
                            2 -> {
                                subject_1.visibility = View.VISIBLE
                                subject_2.visibility = View.VISIBLE
                                subject_3.visibility = View.GONE

                                TIL_sub_1.hint = subjectList[0].subject
                                TIL_sub_2.hint = subjectList[1].subject
                                subject_1.tag = subjectList[0].subject
                                subject_2.tag = subjectList[1].subject
                                subject_1.setText(hashMarkState["${pos}_${subjectList[0].subject}"] ?: markMap[subjectList[0].subject] ?: "0")
                                subject_2.setText(hashMarkState["${pos}_${subjectList[1].subject}"] ?: markMap[subjectList[1].subject] ?: "0")
                            }
                            3 -> {
                                subject_1.visibility = View.VISIBLE
                                subject_2.visibility = View.VISIBLE
                                subject_3.visibility = View.VISIBLE

                                TIL_sub_1.hint = subjectList[0].subject
                                TIL_sub_2.hint = subjectList[1].subject
                                TIL_sub_3.hint = subjectList[2].subject

                                subject_1.tag = subjectList[0].subject
                                subject_2.tag = subjectList[1].subject
                                subject_3.tag = subjectList[2].subject

                                subject_1.setText(hashMarkState["${pos}_${subjectList[0].subject}"] ?: markMap[subjectList[0].subject] ?: "0")
                                subject_2.setText(hashMarkState["${pos}_${subjectList[1].subject}"] ?: markMap[subjectList[1].subject] ?: "0")
                                subject_3.setText(hashMarkState["${pos}_${subjectList[2].subject}"] ?: markMap[subjectList[2].subject] ?: "0")
                            }
                        }
                    }
                    in 4..6 -> {
                        // The first two containers show; fields seven to nine sit in the hidden
                        // third container, so they are not set here.
                        sub_row_1.visibility = View.VISIBLE
                        sub_row_2.visibility = View.VISIBLE
                        sub_row_3.visibility = View.GONE

                        when (subjectSize) {
                            4 -> {
                                subject_1.visibility = View.VISIBLE
                                subject_2.visibility = View.VISIBLE
                                subject_3.visibility = View.VISIBLE
                                subject_4.visibility = View.VISIBLE
                                subject_5.visibility = View.GONE
                                subject_6.visibility = View.GONE

                                TIL_sub_1.hint = subjectList[0].subject
                                TIL_sub_2.hint = subjectList[1].subject
                                TIL_sub_3.hint = subjectList[2].subject
                                TIL_sub_4.hint = subjectList[3].subject

                                subject_1.tag = subjectList[0].subject
                                subject_2.tag = subjectList[1].subject
                                subject_3.tag = subjectList[2].subject
                                subject_4.tag = subjectList[3].subject

                                subject_1.setText(hashMarkState["${pos}_${subjectList[0].subject}"] ?: markMap[subjectList[0].subject] ?: "0")
                                subject_2.setText(hashMarkState["${pos}_${subjectList[1].subject}"] ?: markMap[subjectList[1].subject] ?: "0")
                                subject_3.setText(hashMarkState["${pos}_${subjectList[2].subject}"] ?: markMap[subjectList[2].subject] ?: "0")
                                subject_4.setText(hashMarkState["${pos}_${subjectList[3].subject}"] ?: markMap[subjectList[3].subject] ?: "0")
                            }
                            5 -> {
                                subject_1.visibility = View.VISIBLE
                                subject_2.visibility = View.VISIBLE
                                subject_3.visibility = View.VISIBLE
                                subject_4.visibility = View.VISIBLE
                                subject_5.visibility = View.VISIBLE
                                subject_6.visibility = View.GONE

                                TIL_sub_1.hint = subjectList[0].subject
                                TIL_sub_2.hint = subjectList[1].subject
                                TIL_sub_3.hint = subjectList[2].subject
                                TIL_sub_4.hint = subjectList[3].subject
                                TIL_sub_5.hint = subjectList[4].subject

                                subject_1.tag = subjectList[0].subject
                                subject_2.tag = subjectList[1].subject
                                subject_3.tag = subjectList[2].subject
                                subject_4.tag = subjectList[3].subject
                                subject_5.tag = subjectList[4].subject

                                subject_1.setText(hashMarkState["${pos}_${subjectList[0].subject}"] ?: markMap[subjectList[0].subject] ?: "0")
                                subject_2.setText(hashMarkState["${pos}_${subjectList[1].subject}"] ?: markMap[subjectList[1].subject] ?: "0")
                                subject_3.setText(hashMarkState["${pos}_${subjectList[2].subject}"] ?: markMap[subjectList[2].subject] ?: "0")
                                subject_4.setText(hashMarkState["${pos}_${subjectList[3].subject}"] ?: markMap[subjectList[3].subject] ?: "0")
                                subject_5.setText(hashMarkState["${pos}_${subjectList[4].subject}"] ?: markMap[subjectList[4].subject] ?: "0")
                            }
                            6 -> {
                                subject_1.visibility = View.VISIBLE
                                subject_2.visibility = View.VISIBLE
                                subject_3.visibility = View.VISIBLE
                                subject_4.visibility = View.VISIBLE
                                subject_5.visibility = View.VISIBLE
                                subject_6.visibility = View.VISIBLE

                                TIL_sub_1.hint = subjectList[0].subject
                                TIL_sub_2.hint = subjectList[1].subject
                                TIL_sub_3.hint = subjectList[2].subject
                                TIL_sub_4.hint = subjectList[3].subject
                                TIL_sub_5.hint = subjectList[4].subject
                                TIL_sub_6.hint = subjectList[5].subject

                                subject_1.tag = subjectList[0].subject
                                subject_2.tag = subjectList[1].subject
                                subject_3.tag = subjectList[2].subject
                                subject_4.tag = subjectList[3].subject
                                subject_5.tag = subjectList[4].subject
                                subject_6.tag = subjectList[5].subject

                                subject_1.setText(hashMarkState["${pos}_${subjectList[0].subject}"] ?: markMap[subjectList[0].subject] ?: "0")
                                subject_2.setText(hashMarkState["${pos}_${subjectList[1].subject}"] ?: markMap[subjectList[1].subject] ?: "0")
                                subject_3.setText(hashMarkState["${pos}_${subjectList[2].subject}"] ?: markMap[subjectList[2].subject] ?: "0")
                                subject_4.setText(hashMarkState["${pos}_${subjectList[3].subject}"] ?: markMap[subjectList[3].subject] ?: "0")
                                subject_5.setText(hashMarkState["${pos}_${subjectList[4].subject}"] ?: markMap[subjectList[4].subject] ?: "0")
                                subject_6.setText(hashMarkState["${pos}_${subjectList[5].subject}"] ?: markMap[subjectList[5].subject] ?: "0")
                            }
                        }
                    }
                    in 7..9 -> {
                        // All three containers show, so each case below sets the visibility of all
                        // nine fields itself.
                        sub_row_1.visibility = View.VISIBLE
                        sub_row_2.visibility = View.VISIBLE
                        sub_row_3.visibility = View.VISIBLE

                        when (subjectSize) {
                            7 -> {
                                subject_1.visibility = View.VISIBLE
                                subject_2.visibility = View.VISIBLE
                                subject_3.visibility = View.VISIBLE
                                subject_4.visibility = View.VISIBLE
                                subject_5.visibility = View.VISIBLE
                                subject_6.visibility = View.VISIBLE
                                subject_7.visibility = View.VISIBLE
                                subject_8.visibility = View.GONE
                                subject_9.visibility = View.GONE

                                TIL_sub_1.hint = subjectList[0].subject
                                TIL_sub_2.hint = subjectList[1].subject
                                TIL_sub_3.hint = subjectList[2].subject
                                TIL_sub_4.hint = subjectList[3].subject
                                TIL_sub_5.hint = subjectList[4].subject
                                TIL_sub_6.hint = subjectList[5].subject
                                TIL_sub_7.hint = subjectList[6].subject

                                subject_1.tag = subjectList[0].subject
                                subject_2.tag = subjectList[1].subject
                                subject_3.tag = subjectList[2].subject
                                subject_4.tag = subjectList[3].subject
                                subject_5.tag = subjectList[4].subject
                                subject_6.tag = subjectList[5].subject
                                subject_7.tag = subjectList[6].subject

                                subject_1.setText(hashMarkState["${pos}_${subjectList[0].subject}"] ?: markMap[subjectList[0].subject] ?: "0")
                                subject_2.setText(hashMarkState["${pos}_${subjectList[1].subject}"] ?: markMap[subjectList[1].subject] ?: "0")
                                subject_3.setText(hashMarkState["${pos}_${subjectList[2].subject}"] ?: markMap[subjectList[2].subject] ?: "0")
                                subject_4.setText(hashMarkState["${pos}_${subjectList[3].subject}"] ?: markMap[subjectList[3].subject] ?: "0")
                                subject_5.setText(hashMarkState["${pos}_${subjectList[4].subject}"] ?: markMap[subjectList[4].subject] ?: "0")
                                subject_6.setText(hashMarkState["${pos}_${subjectList[5].subject}"] ?: markMap[subjectList[5].subject] ?: "0")
                                subject_7.setText(hashMarkState["${pos}_${subjectList[6].subject}"] ?: markMap[subjectList[6].subject] ?: "0")
                            }
                            8 -> {
                                subject_1.visibility = View.VISIBLE
                                subject_2.visibility = View.VISIBLE
                                subject_3.visibility = View.VISIBLE
                                subject_4.visibility = View.VISIBLE
                                subject_5.visibility = View.VISIBLE
                                subject_6.visibility = View.VISIBLE
                                subject_7.visibility = View.VISIBLE
                                subject_8.visibility = View.VISIBLE
                                subject_9.visibility = View.GONE

                                TIL_sub_1.hint = subjectList[0].subject
                                TIL_sub_2.hint = subjectList[1].subject
                                TIL_sub_3.hint = subjectList[2].subject
                                TIL_sub_4.hint = subjectList[3].subject
                                TIL_sub_5.hint = subjectList[4].subject
                                TIL_sub_6.hint = subjectList[5].subject
                                TIL_sub_7.hint = subjectList[6].subject
                                TIL_sub_8.hint = subjectList[7].subject

                                subject_1.tag = subjectList[0].subject
                                subject_2.tag = subjectList[1].subject
                                subject_3.tag = subjectList[2].subject
                                subject_4.tag = subjectList[3].subject
                                subject_5.tag = subjectList[4].subject
                                subject_6.tag = subjectList[5].subject
                                subject_7.tag = subjectList[6].subject
                                subject_8.tag = subjectList[7].subject

                                subject_1.setText(hashMarkState["${pos}_${subjectList[0].subject}"] ?: markMap[subjectList[0].subject] ?: "0")
                                subject_2.setText(hashMarkState["${pos}_${subjectList[1].subject}"] ?: markMap[subjectList[1].subject] ?: "0")
                                subject_3.setText(hashMarkState["${pos}_${subjectList[2].subject}"] ?: markMap[subjectList[2].subject] ?: "0")
                                subject_4.setText(hashMarkState["${pos}_${subjectList[3].subject}"] ?: markMap[subjectList[3].subject] ?: "0")
                                subject_5.setText(hashMarkState["${pos}_${subjectList[4].subject}"] ?: markMap[subjectList[4].subject] ?: "0")
                                subject_6.setText(hashMarkState["${pos}_${subjectList[5].subject}"] ?: markMap[subjectList[5].subject] ?: "0")
                                subject_7.setText(hashMarkState["${pos}_${subjectList[6].subject}"] ?: markMap[subjectList[6].subject] ?: "0")
                                subject_8.setText(hashMarkState["${pos}_${subjectList[7].subject}"] ?: markMap[subjectList[7].subject] ?: "0")
                            }
                            9 -> {
                                subject_1.visibility = View.VISIBLE
                                subject_2.visibility = View.VISIBLE
                                subject_3.visibility = View.VISIBLE
                                subject_4.visibility = View.VISIBLE
                                subject_5.visibility = View.VISIBLE
                                subject_6.visibility = View.VISIBLE
                                subject_7.visibility = View.VISIBLE
                                subject_8.visibility = View.VISIBLE
                                subject_9.visibility = View.VISIBLE

                                TIL_sub_1.hint = subjectList[0].subject
                                TIL_sub_2.hint = subjectList[1].subject
                                TIL_sub_3.hint = subjectList[2].subject
                                TIL_sub_4.hint = subjectList[3].subject
                                TIL_sub_5.hint = subjectList[4].subject
                                TIL_sub_6.hint = subjectList[5].subject
                                TIL_sub_7.hint = subjectList[6].subject
                                TIL_sub_8.hint = subjectList[7].subject
                                TIL_sub_9.hint = subjectList[8].subject

                                subject_1.tag = subjectList[0].subject
                                subject_2.tag = subjectList[1].subject
                                subject_3.tag = subjectList[2].subject
                                subject_4.tag = subjectList[3].subject
                                subject_5.tag = subjectList[4].subject
                                subject_6.tag = subjectList[5].subject
                                subject_7.tag = subjectList[6].subject
                                subject_8.tag = subjectList[7].subject
                                subject_9.tag = subjectList[8].subject

                                subject_1.setText(hashMarkState["${pos}_${subjectList[0].subject}"] ?: markMap[subjectList[0].subject] ?: "0")
                                subject_2.setText(hashMarkState["${pos}_${subjectList[1].subject}"] ?: markMap[subjectList[1].subject] ?: "0")
                                subject_3.setText(hashMarkState["${pos}_${subjectList[2].subject}"] ?: markMap[subjectList[2].subject] ?: "0")
                                subject_4.setText(hashMarkState["${pos}_${subjectList[3].subject}"] ?: markMap[subjectList[3].subject] ?: "0")
                                subject_5.setText(hashMarkState["${pos}_${subjectList[4].subject}"] ?: markMap[subjectList[4].subject] ?: "0")
                                subject_6.setText(hashMarkState["${pos}_${subjectList[5].subject}"] ?: markMap[subjectList[5].subject] ?: "0")
                                subject_7.setText(hashMarkState["${pos}_${subjectList[6].subject}"] ?: markMap[subjectList[6].subject] ?: "0")
                                subject_8.setText(hashMarkState["${pos}_${subjectList[7].subject}"] ?: markMap[subjectList[7].subject] ?: "0")
                                subject_9.setText(hashMarkState["${pos}_${subjectList[8].subject}"] ?: markMap[subjectList[8].subject] ?: "0")
                            }
                        }
                    }
                    else -> {
                        // With no subjects, all three containers are hidden and only the student
                        // labels remain.
                        if (subjectSize <= 0) {
                            sub_row_1.visibility = View.GONE
                            sub_row_2.visibility = View.GONE
                            sub_row_3.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Callbacks for mark edits, each naming the row position and the subject taken from the edited
     * field's tag.
     */
    interface OnItemTapListener {
        /**
         * mark is the typed text parsed as a Float, sent only once it has passed the maxNum check.
         */
        fun onTap(position: Int, model: StudentModel, tag: String, mark: Float)
        /**
         * Sent when a focused field becomes empty, including right after an over-limit entry is
         * wiped.
         */
        fun onClearValue(position: Int, tag: String)
    }


    /**
     * Watches one field and carries the student and row position captured at bind time, so every
     * report names that row.
     */
    private inner class EditTextFilter(private val et:EditText,
                                       private val model: StudentModel,
                                       private val position:Int): TextWatcher{
        /**
         * Only afterTextChanged acts, since the final text is all the checks need; this and
         * onTextChanged are left empty.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Text that will not parse, such as a lone "." or "-", makes toFloat throw
         * NumberFormatException, which the catch below prints, and nothing is stored or reported
         * for it.
         */
        override fun afterTextChanged(s: Editable?) {
            try {
                // Focus tells typing apart from the setText calls in bindData, so filling a field
                // during a bind is neither stored nor reported.
                if(et.hasFocus()){
                    if (s != null) {
                        if (s.isNotEmpty()) {

                            // The check is on the parsed Float: with maxNum 100, "100" passes and
                            // "100.5" is rejected.
                            if (s.toString().toFloat() > maxNum) {
                                // Clearing the still-focused field fires this watcher again with
                                // empty text, which takes the else branch below, so the entry
                                // becomes "" and onClearValue is sent for the field.
                                et.setText("")
                                showShortToast(et.context, "Max allowed number is ${maxNum}")
                            } else {
                                // The raw text is kept, not the parsed number, so "07" comes back
                                // as "07" on a rebind.
                                hashMarkState["${position}_${et.tag}"] = s.toString()
                                // Reported after the state is stored, with the subject name taken
                                // from the field's tag.
                                onItemTapListener?.onTap(position, model,et.tag.toString(),s.toString().toFloat())
                            }

                        } else {
                            // An empty field is reported as cleared, and its entry in
                            // hashMarkState is set empty so the next bind shows it empty too.
                            hashMarkState["${position}_${et.tag}"] = ""
                            onItemTapListener?.onClearValue(position, et.tag.toString())
                        }
                    }
                }



            }catch (e:Exception){
                // The exception is only printed; the field keeps the text as typed, and
                // hashMarkState keeps its previous value for that key.
                e.printStackTrace()
            }

        }


    }
}
