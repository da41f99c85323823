/*
 * Shows a "Seen by" dialog listing the GroupReaderModel entries passed in its arguments under
 * "reader_list", with the header and status bar tinted by getAppColor. onCreate fills the colour
 * and the list before onStart and onActivityCreated read them.
 */
package com.jalrinix.schoolapp.chatimproved.userfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.GroupReaderModel
import com.jalrinix.schoolapp.chatimproved.MessageReaderAdapter
import com.jalrinix.schoolapp.utils.getAppColor

class DialogReaderList : DialogFragment() {

    /**
     * Stays 0 until onCreate sets it, and both onStart and onActivityCreated read it afterwards.
     */
    private var appColor = 0
    private val readerList = ArrayList<GroupReaderModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_3)
        appColor = getAppColor()
        // A missing argument or an empty list leaves readerList empty, so the adapter gets an
        // empty list rather than null.
        arguments?.getParcelableArrayList<GroupReaderModel>("reader_list")?.takeIf { it.isNotEmpty() }?.let { readerList.addAll(it) }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts, so the status bar tint is applied again whenever the
        // dialog returns to the foreground.
        dialog?.window?.statusBarColor = appColor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_chat_group_reader, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.app_title_dialog).text = "Seen by"
        requireView().findViewById<LinearLayout>(R.id.lays_header).setBackgroundColor(appColor)
        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener { dismiss() }

        requireView().findViewById<RecyclerView>(R.id.rec_group_chat_reader).setHasFixedSize(true)
        // The adapter receives the same readerList instance that onCreate filled.
        requireView().findViewById<RecyclerView>(R.id.rec_group_chat_reader).adapter =
            MessageReaderAdapter(
                readerList
            )
    }
}
