/*
 * Dialog form of the full-screen image viewer. It reads the same "img_list", "pos" and
 * "is_base_url_added" keys as the activity, but from the fragment arguments. The style is set in
 * onCreate, before the dialog is built. The pager is wired in onActivityCreated, once the inflated
 * view exists. Without arguments the pager gets no adapter, and a missing list becomes an empty
 * one.
 */
package com.jalrinix.schoolapp.imageviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.widget.CustomViewPager

class FullScreenImageViewDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.full_screen_image_viewer, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.run {
            val img = getStringArrayList("img_list")
            val pos = getInt("pos", 0)
            val isBaseUrlAdded = getBoolean("is_base_url_added", false)
            requireView().findViewById<CustomViewPager>(R.id.image_pager).adapter =
                FullScreenImageAdapter(
                    img?.toMutableList() ?: mutableListOf(),
                    isBaseUrlAdded,
                    requireActivity().getServerPath()
                )
            // The start page is chosen only after the adapter is set, because the pager needs its
            // pages before it can jump to pos.
            requireView().findViewById<CustomViewPager>(R.id.image_pager)
                .setCurrentItem(pos, false)
        }
    }
}
