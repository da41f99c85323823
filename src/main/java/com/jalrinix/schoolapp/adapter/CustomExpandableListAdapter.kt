/*
 * Binds fee records to an ExpandableListView, with one group per NestedFeeModel (keyed by
 * headerName) and one child row per FeeModel in its listData. The list view sizes itself from the
 * group and child counts, then calls getGroupView and getChildView, passing recycled views when it
 * has them. For that reason, the divider and header visibility are set explicitly on every bind.
 * The three fonts are loaded once at construction, and appColor tints each group's column-heading
 * row.
 */
package com.jalrinix.schoolapp.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.FeeModel
import com.jalrinix.schoolapp.model.NestedFeeModel
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.isAppJDS

class CustomExpandableListAdapter(
    private val context: Context, private val arrayList: ArrayList<NestedFeeModel>,
    private val appColor:Int
) : BaseExpandableListAdapter() {

    /**
     * getFont may return null, and a null typeface makes the TextView use its default font.
     */
    private val proximaRegular: Typeface? = ResourcesCompat.getFont(context, R.font.proxima_nova_regular)
    private val proximaSemibold: Typeface? = ResourcesCompat.getFont(context, R.font.proxima_nova_semibold)
    private val proximaBold: Typeface? = ResourcesCompat.getFont(context, R.font.proxima_nova_bold)

    override fun getChild(listPosition: Int, expandedListPosition: Int): FeeModel {
        return this.arrayList[listPosition].listData[expandedListPosition]
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        // Ids are only unique within a group, which fits hasStableIds returning false.
        return expandedListPosition.toLong()
    }

    override fun getChildView(listPosition: Int, expandedListPosition: Int, isLastChild: Boolean, comView: View?, parent: ViewGroup): View {
        val convertView = comView
            ?: View.inflate(context, R.layout.adapter_feedetails_item_horizontal, null)
        appDebug("datax->${getChild(listPosition, expandedListPosition)}")
        // The destructuring is positional, taking FeeModel's second, third, fourth and sixth
        // components, so reordering FeeModel's properties changes which values appear here.
        val (_, month, amount, rawPaid, _, status) = getChild(
            listPosition,
            expandedListPosition
        )
        // For example, "" or "NULL" shows "0", and "500" stays "500".
        val paidAmt = if (rawPaid.isEmpty() || rawPaid.equals("null",true)) "0" else rawPaid
        convertView.findViewById<TextView>(R.id.month).text =
            getMonthName(month,getGroup(listPosition).headerName)
        convertView.findViewById<TextView>(R.id.paid_amt).text = paidAmt
        convertView.findViewById<TextView>(R.id.amount).text = amount
        convertView.findViewById<TextView>(R.id.status).text = status
        // Matched ignoring case: "Paid" turns green and "DUE" turns red.
        if (status.equals("paid", true))
            convertView.findViewById<TextView>(R.id.status).setTextColor(Color.parseColor("#43a047"))
        else if (status.equals("due", true))
            convertView.findViewById<TextView>(R.id.status).setTextColor(Color.RED)


        convertView.findViewById<TextView>(R.id.month).typeface = proximaRegular
        convertView.findViewById<TextView>(R.id.paid_amt).typeface = proximaRegular
        convertView.findViewById<TextView>(R.id.amount).typeface = proximaRegular
        convertView.findViewById<TextView>(R.id.status).typeface = proximaSemibold
        // The closing divider appears only under the last child of the last group and is hidden on
        // reused views anywhere else.
        if (listPosition == arrayList.size - 1 && isLastChild){
            convertView.findViewById<View>(R.id.last_divider).visibility = View.VISIBLE
        }else{
            if (convertView.findViewById<View>(R.id.last_divider).visibility == View.VISIBLE)
                convertView.findViewById<View>(R.id.last_divider).visibility = View.GONE
        }
        return convertView
    }

    override fun getChildrenCount(listPosition: Int): Int {
        return this.arrayList[listPosition].listData.size
    }

    override fun getGroup(listPosition: Int): NestedFeeModel {
        return this.arrayList[listPosition]
    }

    override fun getGroupCount() : Int{
        return this.arrayList.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    /**
     * The column headings under a group show only while it is expanded, and the arrow icon
     * switches with that state.
     */
    override fun getGroupView(listPosition: Int, isExpanded: Boolean, conView: View?, parent: ViewGroup): View {
        val listTitle = getGroup(listPosition).headerName
        val convertView = conView ?: View.inflate(context, R.layout.list_group, null)
        val listTitleTextView = convertView.findViewById<TextView>(R.id.listTitle)
        listTitleTextView.text = listTitle
        convertView.findViewById<LinearLayout>(R.id.header_host).setBackgroundColor(appColor)
        // A group titled "Other Fee" (any case) heads its first column "For" instead of "Month".
        if (listTitle.equals("other fee",true)){
            convertView.findViewById<TextView>(R.id.month_header).text = "For"
        }else{
            convertView.findViewById<TextView>(R.id.month_header).text = "Month"
        }
        if(isExpanded) {
            convertView.findViewById<LinearLayout>(R.id.header_host).visibility = View.VISIBLE
            listTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_more, 0)
        }
        else {
            convertView.findViewById<LinearLayout>(R.id.header_host).visibility = View.GONE
            listTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more, 0)
        }
        listTitleTextView.typeface = proximaBold
        convertView.findViewById<TextView>(R.id.month_header).typeface = proximaSemibold
        convertView.findViewById<TextView>(R.id.paid_amt_header).typeface = proximaSemibold
        convertView.findViewById<TextView>(R.id.amount_header).typeface = proximaSemibold
        convertView.findViewById<TextView>(R.id.status_header).typeface = proximaSemibold
        return convertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }

    /**
     * The default applies only through getValue, so an unknown month such as "August" becomes
     * "NA", while a plain map lookup would return null.
     */
    private val monthMapJDS = mapOf(
        "April" to "Quarter-1",
        "May" to "Quarter-2",
        "June" to "Quarter-3",
        "July" to "Quarter-4").withDefault { "NA" }

    /**
     * Mapping happens only when isAppJDS() is true and the header is exactly "Tuition Fee"
     * (case-sensitive); for example, "May" becomes "Quarter-2". Any other month name is returned
     * unchanged.
     */
    private fun getMonthName(monthName:String, header:String): String{
        if(isAppJDS() && header == "Tuition Fee"){
            return monthMapJDS.getValue(monthName)
        }
        return monthName
    }

}
