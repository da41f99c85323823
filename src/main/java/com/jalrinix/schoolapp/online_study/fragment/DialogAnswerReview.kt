/*
 * Shows a titleless dialog listing selected answers; tapping a row closes the dialog and reports
 * that row's position to the host activity. The list is filled from arguments in onCreate, the
 * layout is inflated in onCreateView, and the adapter is attached in onActivityCreated, which
 * needs the view to exist already.
 */
package com.jalrinix.schoolapp.online_study.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.adapter.recycler.AnswerReviewAdapter
import com.jalrinix.schoolapp.online_study.contract.SelectedAnswerModel
import com.jalrinix.schoolapp.utils.getAppColor

class DialogAnswerReview : DialogFragment() {

    private val dataList = ArrayList<SelectedAnswerModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_slide)
        // If there are no arguments or no "data_list" entry, dataList stays empty and the dialog
        // shows no rows.
        arguments?.let { bundle ->

            dataList.addAll(bundle.getParcelableArrayList<SelectedAnswerModel>("data_list") ?: arrayListOf())
        }
    }

    override fun onStart() {
        super.onStart()

        // statusBarColor exists only from Lollipop on, so older devices keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) dialog?.window?.statusBarColor = getAppColor()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_answer_review_dialog, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws ClassCastException if the host activity does not implement AnswerClickListener.
        val slideClickInterface = (activity as AnswerClickListener)

        val adapter = AnswerReviewAdapter(dataList)
        adapter.setOnItemTapListener(object : AnswerReviewAdapter.OnItemTapListener {
            override fun onTap(adapterPosition: Int) {
                // The dialog is dismissed before the callback, and adapterPosition indexes
                // dataList in the order it was passed.
                dismiss()
                slideClickInterface.onAnswerClickListener(adapterPosition)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rec_answer_review).adapter = adapter
    }

    interface AnswerClickListener {
        fun onAnswerClickListener(adapterPosition: Int)
    }

}
