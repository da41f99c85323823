/*
 * Shows one text input row per ChildModel; every row carries the same TextDrawable at its end and
 * a hint showing its position. Each bind puts a fresh EditTextFilter watcher on the row's field.
 * The watcher clears typed values above maxNum and shows a toast.
 */
package com.jalrinix.schoolapp.test

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.utils.showShortToast

class ChildAdapter(private val children : List<ChildModel>,private val textDrawable: TextDrawable) : RecyclerView.Adapter<ChildAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val inputHost: TextInputLayout = itemView.findViewById(R.id.TIL_subject_host)
        val inputEdit: TextInputEditText = itemView.findViewById(R.id.TIET_subject)
        /**
         * Kept on the holder so the next bind can remove exactly the watcher it added.
         */
        var textWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.child_recycler,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount() = children.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val inst = children[position]
        holder.inputHost.hint = "pos->$position"
        holder.inputEdit.setCompoundDrawablesWithIntrinsicBounds(null,null,textDrawable,null)

        // The previous watcher is removed before a new one is added on every bind.
        holder.inputEdit.removeTextChangedListener(holder.textWatcher)
        holder.textWatcher = EditTextFilter(holder.inputEdit,null,position)
        holder.inputEdit.addTextChangedListener(holder.textWatcher)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position reports its own view type, so a holder is only reused for the position it
        // was first created for.
        return position
    }

    /**
     * Upper limit checked by EditTextFilter; a value equal to it is accepted.
     */
    val maxNum = 10
    private inner class EditTextFilter(private val et : EditText,private val model: StudentModel?,private val position : Int) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            try {
                // Only edits in the focused field are checked. Example: typing 12 parses to 12.0,
                // which is above 10, so the field is cleared, while 10 or 9.5 stays. Text that is
                // not a number throws, is printed below and is left unchanged. Clearing the field
                // runs this method again with empty text, and the isNotEmpty check stops it there.
                if (et.hasFocus() && s != null && s.isNotEmpty() && s.toString().toFloat() > maxNum) {
                    et.setText("")
                    showShortToast(et.context, "Max allowed number is $maxNum")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
