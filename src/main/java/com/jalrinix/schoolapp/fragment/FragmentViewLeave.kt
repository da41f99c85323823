/*
 * Shows leave entries in a vertical RecyclerView. onCreateView inflates the view; once the
 * activity exists, the list gets a linear layout manager and a LeaveAdapter built with no
 * arguments, so the adapter itself supplies every row.
 */
package com.jalrinix.schoolapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.LeaveAdapter
import kotlinx.android.synthetic.main.fragment_view_leave.*

class FragmentViewLeave : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_view_leave, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
   // Tells the RecyclerView that changes in adapter content do not change its own size.
   rec_view_leave.setHasFixedSize(true)
   rec_view_leave.layoutManager = LinearLayoutManager(activity)
   rec_view_leave.adapter = LeaveAdapter()
    }
}
