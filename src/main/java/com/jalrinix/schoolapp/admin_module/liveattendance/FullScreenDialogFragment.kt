/*
 * Shows a full-screen dialog with a message, an optional background colour and an image loaded by
 * Glide. The setters only store values in fields, and onCreateDialog reads those fields. The
 * setters must therefore be called before the dialog is shown.
 */
package com.jalrinix.schoolapp.admin_module.liveattendance

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R

class FullScreenDialogFragment : DialogFragment() {

    private var message: String? = null
    private var backgroundColor: Int? = null

    private var imagePath = ""


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
        dialog.setContentView(R.layout.dialog_full_screen_att_cam)

        // The background changes only when setBackgroundColor was called; otherwise the layout
        // keeps its own background.
        backgroundColor?.let {
            val rl = dialog.findViewById<RelativeLayout>(com.jalrinix.vvrs.R.id.rela)
            rl.setBackgroundColor(it)
        }

        val messageTextView = dialog.findViewById<TextView>(com.jalrinix.vvrs.R.id.messageTextView)
        messageTextView.text = message

        val image = dialog.findViewById<ImageView>(R.id.iv_user_cam_image)
        // If the load fails, Glide shows teacher_logo in its place.
        Glide.with(requireContext()).load(imagePath).error(R.drawable.teacher_logo).into(image)


        return dialog
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setBackgroundColor(color: Int) {
        this.backgroundColor = color
    }
    fun setImagePath(imagePath: String) {
        this.imagePath = imagePath
    }

}
