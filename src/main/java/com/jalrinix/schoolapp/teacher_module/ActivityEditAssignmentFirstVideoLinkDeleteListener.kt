/*
 * Deletes one video-link row: reads the URL typed in the row, passes it to the assignment's
 * deleteFile with the string stored under typeMap key 5 (or an empty string), removes the row from
 * host_video_link and renumbers the rows left.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.textfield.TextInputEditText
import com.jalrinix.schoolapp.R

internal class ActivityEditAssignmentFirstVideoLinkDeleteListener(
    private var linkView: View,
    private var assignment: ActivityEditAssignment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val editText: TextInputEditText =
            linkView.findViewById(R.id.TIET_youtube_url) as TextInputEditText
        val link: String = editText.text.toString()
        assignment.deleteFile(link, assignment.typeMap[5] ?: "")
        assignment.findViewById<LinearLayout>(R.id.host_video_link).removeView(linkView)
        // Runs after removeView, so the removed row is not counted: rows #1, #2, #3 with #2
        // deleted become #1, #2.
        assignment.findViewById<LinearLayout>(R.id.host_video_link).children.forEachIndexed { index, view ->
            view.findViewById<TextView>(R.id.tv_video_link_index).text = "#${index+1}"

        }

    }
}
