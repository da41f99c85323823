/*
 * Maps one subjective-test question from JSON onto Kotlin properties through Gson's SerializedName
 * keys: the question text and its images, the given answer with its uploaded images, and the mark
 * fields.
 */
package com.jalrinix.schoolapp.online_study.contract

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys (for example given_ans becomes givenAnswer),
 * so renaming a property leaves parsing unchanged only while its SerializedName string stays the
 * same.
 */
data class SubjectiveTestViewModel(@SerializedName("qid")
                                   val qid: Int,
                                   @SerializedName("qtype")
                                   val qtype: Int,
                                   @SerializedName("question")
                                   val question: String,
                                   @SerializedName("q_image")
                                   val questionImageList: List<String>,
                                   @SerializedName("given_ans")
                                   val givenAnswer: String,
                                   @SerializedName("upload_images")
                                    val ansImages: List<String>,
                                   @SerializedName("quemark")
                                   val queMark: String = "",
                                   @SerializedName("obt_mark")
                                   val markObtained: String = "")
