/*
 * Adds another video-link row to the assignment screen, but only when the last row's URL field
 * passes isLegitString and fewer than 10 rows exist. Each added row gets a visible delete button
 * that removes that row and renumbers the rest. After a row is added, the scroll view moves to the
 * bottom so the new row is in view.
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

class ActivityAddMoreAssignmentAddVideoLinkClickListener(private val assignment : ActivityAddMoreAssignment) : View.OnClickListener{

    override fun onClick(v: View?) {
        val childCount = assignment.findViewById<LinearLayout>(R.id.host_video_link).childCount
        val lastChild: View? = assignment.findViewById<LinearLayout>(R.id.host_video_link).lastView()

        // The string template turns a missing last row, missing field or null text into the text
        // "null" before isLegitString checks it.
        if("${lastChild?.findViewById<TextInputEditText>(R.id.TIET_youtube_url)?.text}".isLegitString()){

            // childCount is read before adding, so a tenth row can still be added when nine exist.
            // With 10 rows, the toast is shown instead.
            if (childCount < 10) {

                val addedLayout = View.inflate(assignment, R.layout.layout_video_link_adapter, null)
                // Numbering uses the count from before adding: with 3 rows present, the new row
                // shows #4.
                addedLayout.findViewById<TextView>(R.id.tv_video_link_index).text = "#${childCount+1}"

                addedLayout.findViewById<ImageButton>(R.id.ib_delete_video_layout).visibility = View.VISIBLE
                addedLayout.findViewById<ImageButton>(R.id.ib_delete_video_layout).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The listener captures addedLayout, so each delete button removes only
                        // its own row.
                        assignment.findViewById<LinearLayout>(R.id.host_video_link).removeView(addedLayout)

                        // Renumber the remaining video link rows
                        var index=0
                        // Rows are renumbered in layout order. For example, deleting #2 of 4
                        // leaves the rows reading #1, #2, #3.
                        assignment.findViewById<LinearLayout>(R.id.host_video_link).children.forEach {
                            index++
                            it.findViewById<TextView>(R.id.tv_video_link_index).text = "#$index"
                        }
                    }

                })
                assignment.findViewById<LinearLayout>(R.id.host_video_link).addView(addedLayout)

                // Posting defers the scroll until after this click is handled, once the added row
                // can be laid out, so scrolling to the bottom reaches it.
                assignment.findViewById<NestedScrollView>(R.id.nested_scroll_view).post {
                    assignment.findViewById<NestedScrollView>(R.id.nested_scroll_view).fullScroll(
                        View.FOCUS_DOWN
                    )
                }
            }else{
                assignment.showShortToast("10 Videos can be added")
            }
        }else{
            Toast.makeText(assignment, "Please fill last entry to add more", Toast.LENGTH_LONG).show()
        }

    }
}
