/*
 * Represents a matching-type question with four answer entries, and passes the fixed value 2 to
 * the QuestionSuper constructor.
 */
package com.jalrinix.schoolapp.model

data class QuestionModelMatch(
    val queType: String,
    val queTypeNumber: Int,
    val question: String,
    val queImage: String,
    val answer1: MatchAnswerModel,
    val answer2: MatchAnswerModel,
    val answer3: MatchAnswerModel,
    val answer4: MatchAnswerModel
): QuestionSuper(2)
