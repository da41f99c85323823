/*
 * Shows TermModel entries in a spinner by their termName, replacing ArrayAdapter's default text
 * and applying the regular font to both the selected view and the dropdown rows.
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
import com.jalrinix.schoolapp.model.TermModel

class TermSpinnerAdapter(context: Context, items: MutableList<TermModel>): ArrayAdapter<TermModel>(context, R.layout.spinner_layout, items) {

    private val fontSemiBold = ResourcesCompat.getFont(context, R.font.proxima_nova_semibold)
    private val fontRegular = ResourcesCompat.getFont(context, R.font.proxima_nova_regular)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // super supplies the recycled or inflated TextView; the text it set from the item's
        // toString() is replaced with termName below.
        val textView = super.getView(position, convertView, parent) as TextView
        textView.typeface = fontRegular
        textView.setTextColor(Color.BLACK)
        val item = getItem(position)
        textView.text = item?.termName
        // Only the collapsed view is capped to one line; dropdown rows keep the layout's own line
        // limit.
        textView.maxLines = 1
        return textView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = super.getDropDownView(position, convertView, parent) as TextView
        textView.typeface = fontRegular
        val item = getItem(position)
        textView.text = item?.termName
        return textView
    }
}
