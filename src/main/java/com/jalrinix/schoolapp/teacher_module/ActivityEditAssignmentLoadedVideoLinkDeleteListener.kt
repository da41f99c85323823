/*
 * Handles the delete tap on a video-link row: the row's URL goes to the assignment's deleteFile
 * with the typeMap entry for key 5 (empty if absent), then the row leaves host_video_link and the
 * remaining rows are relabelled.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.textfield.TextInputEditText
import com.jalrinix.schoolapp.R
import java.util.concurrent.atomic.AtomicReference

internal class ActivityEditAssignmentLoadedVideoLinkDeleteListener(
    private var linkView: View,
    private var assignment: ActivityEditAssignment,
    private var idx: AtomicReference<Int?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val editText: TextInputEditText =
            linkView.findViewById(R.id.TIET_youtube_url) as TextInputEditText
        // The URL is read before the row is removed from the layout.
        val link: String = editText.text.toString()
        assignment.deleteFile(link, assignment.typeMap[5] ?: "")

        assignment.findViewById<LinearLayout>(R.id.host_video_link).removeView(linkView)

        // Relabelling follows the removal, so indexes stay contiguous from #1; deleting the first
        // of three rows turns #2, #3 into #1, #2.
        assignment.findViewById<LinearLayout>(R.id.host_video_link).children.forEachIndexed { index, view ->
            view.findViewById<TextView>(R.id.tv_video_link_index).text = "#${index+1}"

        }


    }
}
