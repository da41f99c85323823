/*
 * Handles the question-type spinner of one AddExamAdapter row. A user selection records the
 * spinner index in the adapter's queType map under the row's current position. It then shows one
 * type layout in that row and hides the other four: indexes 0 and 2 show single, 1 multi, 3
 * true/false, 4 match and 5 matrix. Any other index updates only the map. Selections that
 * UserSpinner does not flag as user-made change neither the map nor the layouts.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.widget.UserSpinner

/**
 * itemView is the row's root, so every lookup finds the layouts of this row only.
 */
class AddExamAdapterItemQuestionTypeSelectedListener(private val itemView: View, private val item: AddExamAdapter.Item) :
    UserSpinner.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
        userSelected: Boolean
    ) {
        if (userSelected) {
            // Keys are row positions at selection time; nothing here shifts them when rows move.
            item.adapter.queType[item.adapterPosition] = position
            // For example, index 3 makes the true/false layout visible and sets the other four to
            // gone.
            when (position) {
                // Index 0 shows the single layout.
                0 -> {
                    itemView.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                        View.GONE
                }
                // Index 1 shows the multi layout.
                1 -> {
                    itemView.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                        View.GONE
                }
                // position 2 shows the same layout as position 0
                2 -> {
                    itemView.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                        View.GONE
                }
                // Index 3 shows the true/false layout.
                3 -> {
                    itemView.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                        View.GONE
                }
                // Index 4 shows the match layout.
                4 -> {
                    itemView.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                        View.GONE
                }
                // Index 5 shows the matrix layout; no case handles index 6 or above.
                5 -> {
                    itemView.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                        View.GONE
                }
            }
        }
    }

    /**
     * Nothing happens when the selection is cleared.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
