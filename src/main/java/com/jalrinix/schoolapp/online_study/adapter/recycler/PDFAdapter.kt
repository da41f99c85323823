/*
 * Shows a chapter's files in a RecyclerView in one of two modes, chosen by the first file's type.
 * If that file is a PDF, every file gets its own row with a fixed thumbnail picked by adapterType
 * and its description, and a tap reports that file's path. Otherwise a single row shows the first
 * file's image through Glide, and a tap reports every file path so they can be viewed together.
 * Callers register an OnItemTapListener after construction, and taps do nothing until they do.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.ChapterFileModel

class PDFAdapter(
    private val adapterType:Int,
    val list: List<ChapterFileModel>,
    private val isInternal:Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setOnItemTapListener is called. Click handlers read it at tap time, so a listener
     * set after binding still gets taps.
     */
    private var onItemTapListener: OnItemTapListener? = null
    /**
     * Built from the parent's context in onCreateViewHolder. RecyclerView always calls that before
     * the first bind, so bindData can rely on it.
     */
    private var glideImageService: RequestManager? = null
    interface OnItemTapListener {
        /**
         * Receives the tapped PDF's fileServerPath.
         */
        fun onTap(videoURL: String)
        /**
         * Receives the fileServerPath of every file, in list order.
         */
        fun onImageTap(arrayList:List<String>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        glideImageService = Glide.with(parent.context)
        return Item(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.adapter_pdf_online_study, parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(list[position])
    }

    /**
     * The mode depends only on list[0], compared ignoring case. For example, three image files
     * give 1 row bound to list[0], while three files whose first is "PDF" give 3 rows.
     */
    override fun getItemCount(): Int {
        // non-PDF files are shown as a single entry that opens all images
        return if(list.isEmpty()) 0 else if(list[0].fileType.equals("pdf",true)) list.size else 1
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(videoURL: ChapterFileModel) {
            with(itemView) {
                val isPdf = videoURL.fileType.equals("pdf",true)
                // PDF rows get a drawable and the description. Non-PDF rows only load the file's
                // image, falling back to no_image if loading fails.
                if(isPdf) {
                    // isInternal switches to drawableMap2. adapterType must be a key from 1 to 4
                    // in the chosen map, or the !! throws on bind.
                    val map = if(isInternal) drawableMap2 else drawableMap
                    findViewById<ImageView>(R.id.iv_pdf_thumb)
                        .setImageResource(map[adapterType]!!)
                    findViewById<TextView>(R.id.tv_rec_item_name).text = videoURL.desc
                }
                else glideImageService?.load(videoURL.fileServerPath)?.error(R.drawable.no_image)?.into(findViewById<ImageView>(R.id.iv_pdf_thumb))

                // isPdf is captured at bind. A PDF row reports its own path, while the single
                // image row reports the whole list.
                setOnClickListener {
                    if(isPdf) onItemTapListener?.onTap(videoURL.fileServerPath)
                    else onItemTapListener?.onImageTap(list.map { it.fileServerPath })
                }
            }
        }
    }

    /**
     * Thumbnails for PDF rows, keyed by adapterType.
     */
    private val drawableMap: HashMap<Int, Int> =
        hashMapOf<Int, Int>(
            1 to R.drawable.preview_mind_map,
            2 to R.drawable.preview_key_note,
            3 to R.drawable.preview_project,
            4 to R.drawable.preview_key_term,
        )

    private val drawableMap2: HashMap<Int, Int> =
        hashMapOf(
            1 to R.drawable.mlzs_online_content_logo,
            2 to R.drawable.mlzs_online_content_logo,
            3 to R.drawable.mlzs_online_content_logo,
            4 to R.drawable.mlzs_online_content_logo,
        )
}
