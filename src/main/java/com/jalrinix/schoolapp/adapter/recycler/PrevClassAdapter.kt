/*
 * Lists previous live classes, each row showing a video thumbnail, the class name and its detail.
 * The thumbnail address is built from a video id that extractYoutubeId pulls out of the row's
 * video URL. Glide, taken from the parent's context when a holder is created, loads that address
 * and falls back to no_image on error. Tapping a row opens the URL in the YouTube app when
 * isLegitString accepts it. Otherwise, or when no app can handle the intent, it shows a toast.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.PreviousModel
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showShortToast
import java.net.URL

class PrevClassAdapter(private val upcomingClassModel: List<PreviousModel>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    private var glideImageService: RequestManager? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Reassigned on every holder creation, which RecyclerView always does before binding that
        // holder, so bindView finds it set.
        glideImageService = Glide.with(parent.context)

        return Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_prev_class, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as Item
        item.bindView(upcomingClassModel[position])
    }

    override fun getItemCount(): Int {
        return upcomingClassModel.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    interface OnItemTapListener {
        fun onTap()
    }

    // Reads the value of the "v" query parameter from a YouTube URL
    private fun extractYoutubeId(url: String): String {
        // Returned unchanged, as an empty id, when no v parameter exists or parsing throws.
        var videoId = ""
        try {
            // URL.query is null when there is no query string, as in a short link; the id is then
            // the last path segment.
            val query = URL(url).query
            // Example: a URL whose path is /abc123 and that has no query yields abc123.
            if (query == null) return URL(url).path.substringAfterLast("/")
            // Example: query v=abc123&t=10 splits into v=abc123 and t=10. Only the first key
            // matches v (case-sensitive), giving abc123. If v appears more than once, the last one
            // wins.
            for (param in query.split("&")) {
                val pair = param.split("=")
                if (pair[0].equals("v", false)) {
                    videoId = pair[1]
                }
            }
        } catch (e: Exception) {
            // A malformed URL ends up here, and so does a v parameter with no '=', which makes
            // pair[1] go out of range. The id found so far is then returned.
            e.printStackTrace()
        }
        return videoId
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * One view type per position, so holders are only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(upcomingClassModel: PreviousModel){
            val upcomingClassModel1 = upcomingClassModel

            // Builds a thumbnail address from the extracted id. An empty id still produces an
            // address, and a failed load shows no_image.
            glideImageService?.
                load("http://img.youtube.com/vi/"+extractYoutubeId(upcomingClassModel.videoURL)+"/mqdefault.jpg")
                ?.error(R.drawable.no_image)
                ?.into(itemView.findViewById<ImageView>(R.id.iv_video_thumb_prev))

            itemView.findViewById<TextView>(R.id.ad_prev_top).text=upcomingClassModel.liveClassName
            itemView.findViewById<TextView>(R.id.ad_prev_chap).text=upcomingClassModel.liveClassDetail


            itemView.setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    // The check reads the parameter's URL, while the intent reads the same object
                    // through the copy made at the top of bindView.
                    if(isLegitString(upcomingClassModel.videoURL)) {

                        // Using intent with action as ACTION_VIEW and passing the video URL as Uri
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(
                                upcomingClassModel1.videoURL
                        ))
                        // Setting intent package as youtube
                        intent.setPackage("com.google.android.youtube")
                        // checking if there is an application to handle intent or not
                        if (intent.resolveActivity(itemView.context.packageManager) == null) {
                            // Displaying toast message if there is no application to handle intent
                            itemView.showLongToast("Please install Youtube app")
                        } else {
                            itemView.context.startActivity(intent)
                        }
                    }else{
                        itemView.showShortToast("Media is not available")
                    }
                }

            })

        }

    }



}
