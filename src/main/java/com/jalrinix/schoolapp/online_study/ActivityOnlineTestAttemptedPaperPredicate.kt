/*
 * Predicate true only for papers whose isExamAttempted() is exactly 1; every other value fails it.
 */
package com.jalrinix.schoolapp.online_study

import com.jalrinix.schoolapp.online_study.contract.PaperModel

object ActivityOnlineTestAttemptedPaperPredicate : (PaperModel) -> Boolean {
    override fun invoke(it: PaperModel): Boolean = it.isExamAttempted() == 1
}
