/*
 * Shows a list of file URLs as thumbnails, using getMimeType on each URL to tell images from
 * documents. Images are loaded with Glide, and a tap opens FullScreenImageViewDialog at that index
 * with the whole list. Other files show document_icon and are downloaded with
 * downloadFileWithProgress when tapped. displayType only picks the item layout.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.imageviewer.FullScreenImageViewDialog
import com.jalrinix.schoolapp.utils.downloadFileWithProgress
import com.jalrinix.schoolapp.utils.getMimeType

class QuestionImageAdapter(
    val list: List<String>,
    private val displayType: Int = 1,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null

    interface OnItemTapListener {
        fun onTap(paperId: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context)
                .inflate(
                    when (displayType) {
                        // Display type 1 picks the test layout. Any other value, such as the 2
                        // passed for practice questions, picks the practice layout.
                        1 -> R.layout.adapter_online_study_test_question_image
                        else -> R.layout.adapter_online_study_test_practice_question_image
                    }, parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val url = list[position]
        // Computed once and used for both the thumbnail and the tap. Only a result starting with
        // "image" counts as an image.
        val mimeType = getMimeType(url)
        with((holder as Item).itemView) {
            if (mimeType.startsWith("image")) {
                Glide.with(context).load(list[position])
                    .into(findViewById<ImageView>(R.id.iv_question_image_preview))
            } else {
                findViewById<ImageView>(R.id.iv_question_image_preview)
                    .setImageResource(R.drawable.document_icon)
            }
            setOnClickListener {
                if (mimeType.startsWith("image")) {
                    // pos is the bind-time position. img_list is a copy of the whole list, so it
                    // includes non-image URLs too.
                    FullScreenImageViewDialog().apply {
                        arguments = Bundle().apply {
                            putInt("pos", position)
                            putBoolean("is_base_url_added", true)
                            putStringArrayList("img_list", ArrayList(list))
                        }
                    }.run {
                        // The view's context must be an AppCompatActivity, or the cast throws
                        // ClassCastException on tap.
                        show(
                            (this@with.context as AppCompatActivity).supportFragmentManager,
                            "full_screen"
                        )
                    }
                } else {
                    // Non-image files are downloaded through a Context extension, using the URL
                    // exactly as given.
                    context.downloadFileWithProgress(url)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The holder keeps no view references. Views are looked up by id on each bind.
     */
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView)
}
