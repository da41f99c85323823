package com.jalrinix.schoolapp.adapter.spinner

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalrinix.schoolapp.R

/**
 * The layout spinner_adapter_send_sms must have a RelativeLayout root that holds tv_class_name.
 * ArrayAdapter is given tv_class_name as its text field, and each override also finds the child and
 * sets its text.
 */
class SendSMSSpinnerAdapter(context: Context, items: Array<String>):ArrayAdapter<String>(context, R.layout.spinner_adapter_send_sms, R.id.tv_class_name, items) {
    private val fontSemiBold = ResourcesCompat.getFont(context, R.font.proxima_nova_semibold)
    private val fontRegular = ResourcesCompat.getFont(context, R.font.proxima_nova_regular)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layout = super.getView(position, convertView, parent) as RelativeLayout
        // The lookup runs on every bind, including for recycled rows from convertView, because
        // nothing caches the child view.
        val tv = layout.findViewById<TextView>(R.id.tv_class_name)
        tv.typeface = fontRegular
        // Black text applies only to the collapsed spinner, and the drop-down rows keep the layout
        // colour.
        tv.setTextColor(Color.BLACK)
        tv.text = getItem(position)
        return layout
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layout = super.getDropDownView(position, convertView, parent) as RelativeLayout
        val tv = layout.findViewById<TextView>(R.id.tv_class_name)
        tv.typeface = fontRegular
        tv.text = getItem(position)
        return layout
    }
}
