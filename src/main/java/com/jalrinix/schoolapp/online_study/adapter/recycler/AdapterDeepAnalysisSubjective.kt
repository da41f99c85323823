/*
 * Binds DetailAnalysisModelSub rows into the same subject analysis card layout used for objective
 * analysis and fills it with mark-based fields. The Glide request manager is set in
 * onCreateViewHolder and used by bindView, so image loading depends on a holder having been
 * created first. Score strings get a " %" suffix for display and are parsed to drive animated
 * progress bars. Card taps reach the listener registered through setOnItemTapListener along with
 * the tapped adapter position.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.DetailAnalysisModelSub

class AdapterDeepAnalysisSubjective(private val dataList: List<DetailAnalysisModelSub>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is set on each onCreateViewHolder call and is null before the first one, in which case
     * bindView skips the image load.
     */
    private var glideImageService: RequestManager? = null
    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        glideImageService = Glide.with(parent.context)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_subject_analysis, parent, false)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A failed cast or a non-numeric score string is caught and printed, which leaves that row
        // only partly bound.
        try {
            (holder as Item).bindView(dataList[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Using one view type per position means holders are pooled separately for each row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(model: DetailAnalysisModelSub) {
            itemView.findViewById<CircularImageView>(R.id.civ_subject_image_analysis).let {
                glideImageService?.load(model.image)?.error(R.drawable.no_image)?.into(it)
            }
            itemView.findViewById<TextView>(R.id.tv_sub_name_analysis).let {
                it.text = model.subject
            }
            itemView.findViewById<TextView>(R.id.tv_syllabus_covered).let {
                it.text = model.subCoveredPercent + " %"
            }
            itemView.findViewById<ProgressBar>(R.id.pb_rec_syllabus_cover).let {
                setProgress(it, model.subCoveredPercent.toFloat().toInt())
            }
            itemView.findViewById<TextView>(R.id.tv_my_performance_subject).let {
                // my_score fills the slot that the objective card uses for its performance figure.
                it.text = model.my_score + " %"
            }
            itemView.findViewById<ProgressBar>(R.id.pb_my_performance_subject).let {
                // The score is parsed as a float and then truncated, so "64.9" animates the bar to
                // 64.
                setProgress(it, model.my_score.toFloat().toInt())
            }
            // The views labelled for wrong and skipped counts are reused here to show obtained and
            // total marks.
            itemView.findViewById<TextView>(R.id.tv_subject_wrong_no).let {
                it.text = "Obtained" + " : " + model.new_sub_mark_obt
            }
            itemView.findViewById<TextView>(R.id.tv_subject_skipped_no).let {
                it.text = "Total Mark" + " : " + model.new_sub_mark_total
            }
            itemView.findViewById<TextView>(R.id.tv_total_test_taken).let {
                it.text = "Total Test Taken" + " : " + model.totalTestTaken
            }
            itemView.findViewById<TextView>(R.id.tv_topper_score_sub).let {
                it.text = model.topSubScore+" %"
            }
            itemView.findViewById<TextView>(R.id.tv_avg_score_sub).let {
                it.text = model.avgSubScore+" %"
            }
            itemView.findViewById<ProgressBar>(R.id.pb_topper_sub_score).let {
                setProgress(it, model.topSubScore.toFloat().toInt())
            }
            itemView.findViewById<ProgressBar>(R.id.pb_avg_sub_score).let {
                setProgress(it, model.avgSubScore.toFloat().toInt())
            }

            itemView.findViewById<TextView>(R.id.tv_total_practice_question).let {
                it.text = model.totalPracticeQuestion
            }

            // The position is looked up when the tap happens, not when the row is bound.
            itemView.setOnClickListener {
                this@AdapterDeepAnalysisSubjective.onItemTapListener?.onTap(adapterPosition)
            }
        }


        private fun setProgress(progressView: ProgressBar, progressValue: Int) {
            // ObjectAnimator drives the "progress" property from its current value to the target
            // value.
            val animatorPro = ObjectAnimator.ofInt(progressView, "progress", progressValue)
            animatorPro.start()
        }
    }

    /**
     * This is the callback for a tapped card and receives that card's adapter position.
     */
    interface OnItemTapListener {
        fun onTap(adapterPosition: Int)
    }

}
