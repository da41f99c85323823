/*
 * Shows the upcoming classes passed in through this fragment's arguments as a vertical list with
 * dividers. onCreate copies the parcelable list stored under "list" into dataList. onCreateView
 * inflates the layout, and onActivityCreated, which runs after that view exists, binds a
 * RecyclerView to UpcomingClassAdapter over the same list. With no arguments or no "list" entry
 * the list stays empty.
 */
package com.jalrinix.schoolapp.fragment.live_class_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.UpcomingClassAdapter
import com.jalrinix.schoolapp.model.UpcomingClassModel

class FragmentUpcomingClass : Fragment() {

    private val dataList = mutableListOf<UpcomingClassModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing first means that if onCreate runs again on this instance, the arguments are not
        // appended a second time.
        dataList.clear()
        arguments?.getParcelableArrayList<UpcomingClassModel>("list")?.run {
            dataList.addAll(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_upcoming_classes, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rec_upcoming_frag).run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The adapter is given dataList itself, so it shows whatever onCreate loaded into that
            // list.
            adapter = UpcomingClassAdapter(dataList)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }
}
