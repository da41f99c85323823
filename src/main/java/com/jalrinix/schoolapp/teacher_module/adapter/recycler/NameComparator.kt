/*
 * Orders exam assessment rows by student name, ignoring case, for the name sort in sortAdapter.
 * Names that fail isLegitString go after names that pass.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import com.jalrinix.schoolapp.model.ExamAssessmentModel
import com.jalrinix.schoolapp.utils.isLegitString
import java.util.Locale

//custom comparator class
internal object NameComparator : Comparator<ExamAssessmentModel> {

    override fun compare(model: ExamAssessmentModel, model1: ExamAssessmentModel): Int {
        val name1 = model.name.toLowerCase(Locale.ROOT)
        val name2 = model1.name.toLowerCase(Locale.ROOT)

        // Equality is checked first, so "B" and "b" both lowercase to "b" and compare as 0 before
        // the validity checks run.
        return when {
            name1 == name2 -> {
                0
            }
            !name1.isLegitString() -> {
                1
            }
            !name2.isLegitString() -> {
                -1
            }
            else -> {
                name1.compareTo(name2)
            }
        }
    }

}
