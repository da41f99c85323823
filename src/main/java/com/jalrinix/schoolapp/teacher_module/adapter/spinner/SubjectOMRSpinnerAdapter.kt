package com.jalrinix.schoolapp.teacher_module.adapter.spinner

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.OMRSubjectModel

/**
 * Rows show the OMRSubjectModel's subject.
 */
class SubjectOMRSpinnerAdapter(context: Context, items: List<OMRSubjectModel>) : ArrayAdapter<OMRSubjectModel>(context, R.layout.spinner_layout, items) {

    private val fontRegular = ResourcesCompat.getFont(context, R.font.proxima_nova_regular)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = super.getView(position, convertView, parent) as TextView
        textView.typeface = fontRegular
        textView.setTextColor(Color.BLACK)
        textView.text = getItem(position)?.subject
        textView.maxLines = 1
        return textView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = super.getDropDownView(position, convertView, parent) as TextView
        textView.typeface = fontRegular
        textView.text = getItem(position)?.subject
        return textView
    }
}
