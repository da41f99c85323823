/*
 * Keeps papers whose isExamAttempted is exactly 1, meaning attempted ones.
 */
package com.jalrinix.schoolapp.student_module.exam

import com.jalrinix.schoolapp.online_study.contract.PaperModel

object ActivityExamListAttemptedPaperPredicate: (PaperModel)->Boolean{
    override fun invoke(it: PaperModel): Boolean {
        return it.isExamAttempted == 1
    }
}
