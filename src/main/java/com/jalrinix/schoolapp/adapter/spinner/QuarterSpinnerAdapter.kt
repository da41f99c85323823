/*
 * Adapts a string array to a spinner, using the regular font loaded once per adapter. getView also
 * colours the collapsed selection black, while getDropDownView leaves the list rows in the
 * layout's own text colour.
 */
package com.jalrinix.schoolapp.adapter.spinner

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalrinix.schoolapp.R

class QuarterSpinnerAdapter(context: Context, months: Array<String>): ArrayAdapter<String>(context, R.layout.spinner_layout,
    months) {
    private val fontRegular = ResourcesCompat.getFont(context,R.font.proxima_nova_regular)
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast assumes spinner_layout's root is itself a TextView, since no text field id is
        // passed to ArrayAdapter.
        val textView = super.getView(position, convertView, parent) as TextView
        textView.typeface = fontRegular
        textView.setTextColor(Color.BLACK)
        textView.text = getItem(position)
        return textView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = super.getDropDownView(position, convertView, parent) as TextView
        textView.typeface = fontRegular
        textView.text = getItem(position)
        return textView
    }
}
