/*
 * Shows a titleless dialog containing a RecyclerView that is built in code rather than inflated,
 * listing the images passed in arguments. Tapping an entry closes the dialog and passes its
 * position to the host activity through SliderPageClickListener.
 */
package com.jalrinix.schoolapp.online_study.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.adapter.recycler.PresentationMapAdapter
import com.jalrinix.schoolapp.utils.getAppColor

class DialogPresentationMap : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_slide)

    }

    override fun onStart() {
        super.onStart()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) dialog?.window?.statusBarColor = getAppColor()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without an "img_list" argument the list is empty, so no entries are shown.
        val imgList = arguments?.getStringArrayList("img_list") ?: arrayListOf()

        // Throws ClassCastException unless the host activity implements SliderPageClickListener.
        val slideClickInterface = (activity as SliderPageClickListener)

        // context!! throws if the fragment is not attached when the view is requested.
        val rec=RecyclerView(context!!)
        rec.setHasFixedSize(true)
        rec.layoutManager = LinearLayoutManager(activity)
        val adapter = PresentationMapAdapter(imgList)
        adapter.setOnItemTapListener(object : PresentationMapAdapter.OnItemTapListener {
            override fun onTap(pos: Int) {
                dismiss()
                // pos is the adapter position, so it indexes imgList in the order it was passed.
                slideClickInterface.onSliderPageClickListener(pos)
            }
        })
        rec.adapter = adapter
        return rec
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

}
