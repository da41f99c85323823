/*
 * Handles a question-type choice in a row of EditAddedExamAdapter. It records the chosen spinner
 * position in the adapter's queType map under the row's position. It then shows the one answer
 * layout for that type and hides the other four. Selections not flagged userSelected change
 * neither the map nor the layouts.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.widget.UserSpinner

class EditAddedExamAdapterItemQuestionTypeSelectedListener(
        private val itemView: View, private val item: EditAddedExamAdapter.Item
) :
        UserSpinner.OnItemSelectedListener {
    override fun onItemSelected(
            parent: AdapterView<*>?, view: View?, position: Int, id: Long, userSelected: Boolean
    ) {
        if (userSelected) {
            // queType is keyed by the row's adapter position, so each row keeps its own type. For
            // example, choosing position 3 on row 4 stores queType[4] = 3 and shows the true/false
            // layout. A position outside 0 to 5 is still stored but changes no layout.
            item.adapter.queType.put(item.adapterPosition, position)
            // Position 1 shows the multi layout, 0 and 2 share the single layout, 3 is true/false,
            // 4 is match and 5 is matrix. Each case sets all five layouts, so exactly one stays
            // visible.
            when (position) {
                // Shows only the multi-question layout.
                1 -> {
                    itemView.findViewById<LinearLayout>(R.id.layout_type_multi_question)
                            .visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_single_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_true_false_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_match_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_matrix_question)
                            .visibility = View.GONE
                }
                // Positions 0 and 2 both show the single-question layout.
                0, 2 -> {
                    itemView.findViewById<LinearLayout>(R.id.layout_type_single_question)
                            .visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_multi_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_true_false_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_match_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_matrix_question)
                            .visibility = View.GONE
                }
                // Shows only the true/false layout.
                3 -> {
                    itemView.findViewById<LinearLayout>(R.id.layout_type_true_false_question)
                            .visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_single_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_multi_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_match_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_matrix_question)
                            .visibility = View.GONE
                }
                // Shows only the match layout.
                4 -> {
                    itemView.findViewById<LinearLayout>(R.id.layout_type_match_question)
                            .visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_single_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_multi_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_true_false_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_matrix_question)
                            .visibility = View.GONE
                }
                // Shows only the matrix layout.
                5 -> {
                    itemView.findViewById<LinearLayout>(R.id.layout_type_matrix_question)
                            .visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_match_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_single_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_multi_question)
                            .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_true_false_question)
                            .visibility = View.GONE
                }
            }
        }
    }

    /**
     * Clearing the selection keeps the last stored type and layouts.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
