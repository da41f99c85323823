/*
 * Predicate true only for papers whose isExamAttempted() is exactly 0; every other value fails it.
 */
package com.jalrinix.schoolapp.online_study

import com.jalrinix.schoolapp.online_study.contract.PaperModel

object ActivityOnlineTestUnattemptedPaperPredicate : (PaperModel) -> Boolean {
    override fun invoke(it: PaperModel): Boolean = it.isExamAttempted() == 0
}
