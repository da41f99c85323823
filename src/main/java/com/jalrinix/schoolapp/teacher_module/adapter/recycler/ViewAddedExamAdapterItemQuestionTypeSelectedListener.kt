/*
 * Reacts to a pick in a row's question-type spinner. It stores the chosen position in the
 * adapter's queType under the row's adapter position. It then shows, inside the row view
 * thisApply, the one answer layout that suits that position and hides the other four. Its
 * position-to-layout mapping is the same one DialogAddQuestion uses in typeLayouts.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.widget.UserSpinner

class ViewAddedExamAdapterItemQuestionTypeSelectedListener internal constructor(
    private val thisApply: View,
    private val item: ViewAddedExamAdapter.Item
) : UserSpinner.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long,
        fromUser: Boolean
    ) {
        // When fromUser is false nothing is stored and no layout changes, so selections reported
        // with that flag leave queType and the row's layouts as they were.
        if (!fromUser)
            return
        // The key is the row's adapterPosition when the pick arrives, and the value is the spinner
        // position itself, not a type number: picking position 3 stores 3 for that row.
        item.adapter.queType.put(item.adapterPosition, position)
        // Show only the layout that matches the selected question type
        when (position) {
            // Positions 0 and 2 share the single layout, so the two look the same in the row and
            // differ only in the value kept in queType.
            0, 2 -> {
                thisApply.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                    View.VISIBLE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                    View.GONE
            }
            // Position 1 shows only the multi layout.
            1 -> {
                thisApply.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                    View.VISIBLE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                    View.GONE
            }
            // Position 3 shows only the true/false layout.
            3 -> {
                thisApply.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                    View.VISIBLE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                    View.GONE
            }
            // Position 4 shows only the match layout.
            4 -> {
                thisApply.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                    View.VISIBLE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                    View.GONE
            }
            // Position 5 shows only the matrix layout. A position past 5 matches no branch and
            // leaves every layout as it was, although queType has already been updated above.
            5 -> {
                thisApply.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                    View.VISIBLE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                    View.GONE

                thisApply.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Having nothing selected leaves queType and the layouts unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {}
}
