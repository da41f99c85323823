package com.jalrinix.schoolapp.online_study.teacherview

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalrinix.schoolapp.R

/**
 * Next button handler of the teacher's MCQ test. On the last question it asks to submit
 * (ActivityMcqTestTeacherSubmitPaperListener sends the answers); on any earlier question it moves
 * to the next one.
 */
internal class McqTestOnCreateListener(val activity: ActivityMcqTestTeacher) : View.OnClickListener {

    override fun onClick(v: View?) {
        val next = activity.findViewById<TextView>(R.id.tv_next_question_mcq)
        // The comparison ignores case because the label is set as "SUBMIT" below.
        if (next.text.toString().equals("Submit", ignoreCase = true))
            AlertDialog.Builder(activity)
                .setTitle("Submit Test")
                .setMessage("Do you want to submit test")
                .setPositiveButton("Submit", ActivityMcqTestTeacherSubmitPaperListener(this))
                .setNegativeButton("Cancel", ActivityMcqTestTeacherSubmitCancelListener)
                .show()
        val basicDetail = activity.basicDetail
        if (basicDetail != null) {
            // On the last question the position is not advanced, so the submit dialog opens over
            // the same question.
            if (activity.questionPosition < (basicDetail.totalque - 1)) {
                activity.questionPosition++
                activity.maxQuestionPosition++
                activity.setQuestionUI()
            }
            // E.g. with totalque 5, reaching index 4 turns the button into SUBMIT.
            if (basicDetail.totalque == (activity.questionPosition + 1))
                next.text = "SUBMIT"
        }
    }
}
