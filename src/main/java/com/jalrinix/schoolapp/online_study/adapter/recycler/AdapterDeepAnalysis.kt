/*
 * Binds a list of DetailAnalysisModel rows into cards that show a subject image, syllabus
 * coverage, the user's own performance, topper and average scores, and correct, wrong and skipped
 * counts. onCreateViewHolder inflates the card and also sets the Glide request manager that
 * bindView later uses, so images load only after a holder has been created. Percent values arrive
 * as strings, and each is shown with a " %" suffix and also animated onto a progress bar. Taps on
 * a card are forwarded by adapter position to the listener set through setOnItemTapListener, if
 * one is set.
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
import com.jalrinix.schoolapp.model.DetailAnalysisModel

class AdapterDeepAnalysis(private val dataList: List<DetailAnalysisModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is null until the first onCreateViewHolder call and is reassigned on every later call
     * with that parent's context, and bindView skips the image load while it is null.
     */
    private var glideImageService: RequestManager? = null
    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        glideImageService = Glide.with(parent.context)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_subject_analysis, parent, false)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding, such as a failed holder cast or a percentage string that is
        // not a number, is printed and stops the binding of the remaining views in that row.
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
     * Giving each position its own view type keeps RecyclerView from reusing a holder across
     * positions, since holders are pooled per view type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(model: DetailAnalysisModel) {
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
                // The string is parsed as a float and then truncated, so "72.5" sets the bar to
                // 72.
                setProgress(it, model.subCoveredPercent.toFloat().toInt())
            }
            itemView.findViewById<TextView>(R.id.tv_my_performance_subject).let {
                it.text = model.myPerformance + " %"
            }
            itemView.findViewById<ProgressBar>(R.id.pb_my_performance_subject).let {
                setProgress(it, model.myPerformance.toFloat().toInt())
            }
            itemView.findViewById<TextView>(R.id.tv_subject_correct_no).let {
                it.text = "Correct" + " : " + model.correct
            }
            itemView.findViewById<TextView>(R.id.tv_subject_wrong_no).let {
                it.text = "Wrong" + " : " + model.wrong
            }
            itemView.findViewById<TextView>(R.id.tv_subject_skipped_no).let {
                it.text = "Skipped" + " : " + model.skipped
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

            // adapterPosition is read when the tap happens, so it reflects the holder's current
            // position rather than the one it had when it was bound.
            itemView.setOnClickListener {
                this@AdapterDeepAnalysis.onItemTapListener?.onTap(adapterPosition)
            }
        }


        private fun setProgress(progressView: ProgressBar, progressValue: Int) {
            // With a single target value, the animator moves the bar's progress property from its
            // current value to that target.
            val animatorPro = ObjectAnimator.ofInt(progressView, "progress", progressValue)
            animatorPro.start()
        }
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    interface OnItemTapListener {
        fun onTap(adapterPosition: Int)
    }
}
