/*
 * Pairs question and answer text, each with its own image list, plus a string mark.
 */
package com.jalrinix.schoolapp.model

data class AddQuestionSubj(val question: String, val answer: String, val queImgList: List<ImageModel>, val ansImgList: List<ImageModel>,val queMark:String)
