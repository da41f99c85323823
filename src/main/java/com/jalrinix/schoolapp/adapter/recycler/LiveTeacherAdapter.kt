/*
 * Shows a list of teachers as cards with name, subject, photo and a live or offline status, and
 * reports taps back by position. A Glide request manager is taken from the parent context when a
 * holder is created, and each later bind uses it to load the photo from the server path. A card's
 * background is set from the status first, then replaced by appColor when viewFlag is 0.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.LiveTeacherModel

class LiveTeacherAdapter(
    private val teacherList: ArrayList<LiveTeacherModel>,
    private val viewFlag: Int = 0,
    private val appColor: Int,
    private val serverPath: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null
    private var glideImageService: RequestManager? = null
    /**
     * Returning the position as the view type gives every row its own type, so a holder is never
     * reused for a different position.
     */
    override fun getItemViewType(position: Int): Int = position
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // This is reassigned on each holder creation, and bindView reads it with a safe call, so a
        // bind before any creation would load no photo.
        glideImageService = Glide.with(parent.context)

        return Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_live_teacher_vert, parent, false)
        )


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(teacherList[position])

    }

    override fun getItemCount(): Int = teacherList.size
    fun setOnItemTapListener(onItemTapListener: OnItemTapListener) {
        this.onItemTapListener = onItemTapListener
    }

    interface OnItemTapListener {
        fun onTap(position: Int)
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bindView(teacherPortalModel:LiveTeacherModel){
            itemView.findViewById<TextView>(R.id.tv_teacher_name_live_class).text=teacherPortalModel.name
            itemView.findViewById<TextView>(R.id.tv_teacher_sub_live_class).text=teacherPortalModel.subject
            // The URL is plain concatenation, so serverPath must already end with its own
            // separator: serverPath "srv/" and photo "a.jpg" give "srv/media/photo/a.jpg". A
            // failed load shows the teach_zzz drawable instead.
            glideImageService?.load(serverPath+"media/photo/"+teacherPortalModel.photo)
                ?.error(R.drawable.teach_zzz)
                ?.into(itemView.findViewById<CircularImageView>(R.id.cv_teacher_pic))
            // Only status "2", compared ignoring case, counts as live, and every other value shows
            // Offline.
            if(teacherPortalModel.status.equals("2",true)){
                itemView.findViewById<TextView>(R.id.tv_teacher_status).text="Live"
                itemView.findViewById<LinearLayout>(R.id.card_lay).setBackgroundColor(Color.parseColor("#8bc34a"))


            }else{
                itemView.findViewById<TextView>(R.id.tv_teacher_status).text="Offline"
                itemView.findViewById<LinearLayout>(R.id.card_lay).setBackgroundColor(Color.parseColor("#f44336"))
            }
            // viewFlag 0 overrides the status colour with the app colour
            if(viewFlag==0){
                itemView.findViewById<LinearLayout>(R.id.card_lay).setBackgroundColor(appColor)
            }


            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, so it reports the row's current
                // position rather than the one it had at bind time.
                onItemTapListener?.onTap(adapterPosition)
            }

        }





    }
}
