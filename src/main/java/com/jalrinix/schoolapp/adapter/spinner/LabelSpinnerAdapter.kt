package com.jalrinix.schoolapp.adapter.spinner

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalrinix.schoolapp.R

/**
 * A spinner of model rows: each row shows the text that [label] reads from its model, in the
 * regular font, black on the closed spinner (the shape of QuarterSpinnerAdapter).
 */
open class LabelSpinnerAdapter<T>(context: Context, items: List<T>, private val label: (T) -> String?) :
    ArrayAdapter<T>(context, R.layout.spinner_layout, items) {

    /**
     * The font is loaded once per adapter and reused for every row.
     */
    private val fontRegular = ResourcesCompat.getFont(context, R.font.proxima_nova_regular)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast needs spinner_layout to be a bare TextView.
        val textView = super.getView(position, convertView, parent) as TextView
        textView.typeface = fontRegular
        textView.setTextColor(Color.BLACK)
        // Replaces the text that super set from toString(). A null item or null label leaves the
        // text empty.
        textView.text = getItem(position)?.let(label)
        textView.maxLines = 1
        return textView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The dropdown keeps the layout's colour and line count; only the closed spinner is forced
        // black and single-line.
        val textView = super.getDropDownView(position, convertView, parent) as TextView
        textView.typeface = fontRegular
        textView.text = getItem(position)?.let(label)
        return textView
    }
}
