/*
 * Adds another video-link row to the host_video_link container when clicked. A row is added only
 * if the last row's URL passes isLegitString and fewer than 10 rows exist. Each new row gets a
 * delete button that removes it and renumbers the rest, and the scroll view then moves to the
 * bottom.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputEditText
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.lastView
import com.jalrinix.schoolapp.utils.showShortToast

internal class ActivityEditAssignmentAddVideoLinkClickListener(private var assignment:ActivityEditAssignment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val count = assignment.findViewById<LinearLayout>(R.id.host_video_link).childCount
        val lastContent = assignment.findViewById<LinearLayout>(R.id.host_video_link)
            .lastView()?.findViewById<TextInputEditText>(R.id.TIET_youtube_url)?.text
        if (isLegitString(lastContent.toString())
        ) {
            // The cap counts existing rows, so adding stops once 10 rows are present.
            if (count < 10) {
                val layout: View =
                    View.inflate(
                        assignment,
                        R.layout.layout_video_link_adapter,
                        null
                    )

                // Labels are 1-based: with 3 rows already present, the new row is labelled #4.
                layout.findViewById<TextView>(R.id.tv_video_link_index).text = "#${count + 1}"
                layout.findViewById<ImageButton>(R.id.ib_delete_video_layout)
                    .visibility = View.VISIBLE

                layout.findViewById<ImageButton>(R.id.ib_delete_video_layout)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            assignment.findViewById<LinearLayout>(R.id.host_video_link).removeView(layout)

                            // After a removal, every remaining row is relabelled from #1. For
                            // example, deleting #2 of #1..#3 turns #3 into #2.
                            assignment.findViewById<LinearLayout>(R.id.host_video_link).children.forEachIndexed { index, view ->
                                view.findViewById<TextView>(R.id.tv_video_link_index).text = "#${index+1}"

                            }
                        }
                    })

                assignment.findViewById<LinearLayout>(R.id.host_video_link).addView(layout)

                // The scroll is posted so it runs after the new row is laid out; scrolling at once
                // could stop short of the new row.
                assignment.findViewById<NestedScrollView>(R.id.nested_scroll_view).post(object :
                    Runnable {
                    override fun run() {
                        assignment.findViewById<NestedScrollView>(R.id.nested_scroll_view)
                            .fullScroll(View.FOCUS_DOWN)
                    }
                })

            } else showShortToast(assignment,"10 Videos can be added")
        }else{
            val toast = Toast.makeText(assignment,"Please fill last entry to add more", Toast.LENGTH_LONG)
            toast.show()
        }
    }
}
