/*
 * Shows a list of subject teachers. The list view is set up only after the host activity is
 * created, and its adapter starts with an empty list.
 */
package com.jalrinix.schoolapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.SubjectTeacherAdapter

class FragmentSubjectTeacher : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subject_teacher, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By now onCreateView has returned the inflated layout, so requireView() does not throw.
        // The same view is looked up again for each setting.
        requireView().findViewById<RecyclerView>(R.id.rec_sub_teacher).setHasFixedSize(true)
        // LinearLayoutManager defaults to a vertical list. It takes the host activity as its
        // context.
        val layMgr = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rec_sub_teacher).layoutManager = layMgr as RecyclerView.LayoutManager?

        requireView().findViewById<RecyclerView>(R.id.rec_sub_teacher).adapter =
                SubjectTeacherAdapter(ArrayList())
    }
}
