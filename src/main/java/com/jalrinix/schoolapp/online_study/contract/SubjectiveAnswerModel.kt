package com.jalrinix.schoolapp.online_study.contract

import com.jalrinix.schoolapp.model.ImageModel

/**
 * The default statusFlag 3 means not visited, so an answer that was never opened needs no explicit
 * flag.
 */
data class SubjectiveAnswerModel(
    val qid:Int,    //question id
    val qtype:Int,    //question type  (01-scq, 02-mcq, 03-subjective)
    val answer:String,

    val imageList : List<ImageModel>,
    var statusFlag:Int=3 ///    0-answered  1-skipped 2-marked 3-not visited
    )
