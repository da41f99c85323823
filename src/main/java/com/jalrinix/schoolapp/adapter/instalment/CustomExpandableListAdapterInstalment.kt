/*
 * Backs an expandable fee list where each group is a NestedFeeModel with a header name and each
 * child is a FeeModel row showing a period label, paid amount, total amount and status.
 * getGroupView draws the header bar in appColor, shows the column-header strip only while the
 * group is expanded, and swaps the arrow icon to match. getChildView fills one row, colors the
 * status and shows the closing divider only under the final row of the final group. For groups
 * other than "other fee", the row label comes from mapMonth, which turns the month string into an
 * index, and then getHeaderTitle, which picks instalment or quarter wording from feeMonth and
 * isSpecialClass.
 */
package com.jalrinix.schoolapp.adapter.instalment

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
import com.jalrinix.schoolapp.utils.mapMonth
import kotlinx.android.synthetic.main.adapter_feedetails_item_horizontal.view.*

class CustomExpandableListAdapterInstalment(
    private val context: Context,
    private val arrayList: ArrayList<NestedFeeModel>,
    private val appColor: Int,
    private val feeMonth: Int,
    private val isSpecialClass: Boolean
) : BaseExpandableListAdapter() {

    // The fonts are resolved once per adapter, so binding a row does not load them again.
    private val proximaRegular: Typeface? = ResourcesCompat.getFont(context, R.font.proxima_nova_regular)
    private val proximaSemibold: Typeface? = ResourcesCompat.getFont(context, R.font.proxima_nova_semibold)
    private val proximaBold: Typeface? = ResourcesCompat.getFont(context, R.font.proxima_nova_bold)


    override fun getChild(listPosition: Int, expandedListPosition: Int): FeeModel {
        // The cast throws ClassCastException if an element of listData is not a FeeModel.
        return this.arrayList[listPosition].listData[expandedListPosition] as FeeModel
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    override fun getChildView(
        listPosition: Int, expandedListPosition: Int,
        isLastChild: Boolean, convertView: View?, parent: ViewGroup
    ): View {
        var convertView: View = convertView ?: View.inflate(context, R.layout.adapter_feedetails_item_horizontal, null)
        convertView = convertView ?: View.inflate(context, R.layout.adapter_feedetails_item_horizontal, null)
        // Destructuring takes FeeModel's component2, 3, 4 and 6 in that order, so the row depends
        // on the declared property order of FeeModel.
        var (_, month, amount, rawPaid, _, status) = getChild(listPosition, expandedListPosition)

        // An empty paid value, or the text "null" in any case, is shown as "0".
        val paidAmount = if (rawPaid.isEmpty() || rawPaid.equals("null", true)) "0" else rawPaid
        // "other fee" groups show the raw month text. Other groups map it through mapMonth. An
        // unknown key becomes 0, which gives "Instalment-NA" or "Quarter-NA", or an empty label
        // when feeMonth is neither 5 nor 7.
        if (arrayList[listPosition].headerName.equals("other fee", true))
            convertView.month.text = month
        else convertView.month.text = getHeaderTitle(mapMonth[month] ?: 0)

        convertView.paid_amt.text = paidAmount
        convertView.amount.text = amount
        convertView.status.text = status
        // Only "paid" (green) and "due" (red) set a color, ignoring case. Any other status leaves
        // the text color unchanged.
        if (status.equals("paid", true)) {
            convertView.status.setTextColor(Color.parseColor("#43a047"))
        } else if (status.equals("due", true)) {
            convertView.status.setTextColor(Color.RED)
        }


        convertView.month.typeface = proximaRegular
        convertView.paid_amt.typeface = proximaRegular
        convertView.amount.typeface = proximaRegular
        convertView.status.typeface = proximaSemibold


        // Recycled row views can come from the last row, so the divider is hidden again on every
        // other row.
        if (listPosition == arrayList.size - 1 && isLastChild) {
            convertView.findViewById<View>(R.id.last_divider).visibility = View.VISIBLE
        } else {
            if (convertView.findViewById<View>(R.id.last_divider).visibility == View.VISIBLE)
                convertView.findViewById<View>(R.id.last_divider).visibility = View.GONE
        }

        return convertView
    }


    override fun getChildrenCount(listPosition: Int): Int {
        return this.arrayList[listPosition].listData.size
    }

    override fun getGroup(listPosition: Int): NestedFeeModel {
        return this.arrayList[listPosition] as NestedFeeModel
    }

    override fun getGroupCount(): Int {
        return this.arrayList.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(
        listPosition: Int, isExpanded: Boolean,
        convertView: View?, parent: ViewGroup
    ): View {
        var view : View
        val headerTitle = getGroup(listPosition).headerName
        view = convertView ?: View.inflate(context, R.layout.list_group, null)

        (view.findViewById<View>(R.id.listTitle) as TextView).text = headerTitle
        view.findViewById<LinearLayout>(R.id.header_host).setBackgroundColor(appColor)

        // The first column header reads "For" for the "other fee" group and "Instalment"
        // otherwise, matching the labels its rows show.
        if (headerTitle.equals("other fee", true)) view.findViewById<TextView>(R.id.month_header).text =
            "For" else view.findViewById<TextView>(R.id.month_header).text = "Instalment"

        // The header strip and the dropdown icon follow the expanded state each time the group
        // view is bound.
        if (isExpanded) {
            view.findViewById<LinearLayout>(R.id.header_host).visibility = View.VISIBLE
            (view.findViewById<View>(R.id.listTitle) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_dropdown_more,
                0
            )
        } else {
            view.findViewById<LinearLayout>(R.id.header_host).visibility = View.GONE
            (view.findViewById<View>(R.id.listTitle) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_expand_more,
                0
            )
        }

        view.findViewById<TextView>(R.id.listTitle).typeface = proximaBold
        view.findViewById<TextView>(R.id.month_header).typeface = proximaSemibold
        view.findViewById<TextView>(R.id.paid_amt_header).typeface = proximaSemibold
        view.findViewById<TextView>(R.id.amount_header).typeface = proximaSemibold
        view.findViewById<TextView>(R.id.status_header).typeface = proximaSemibold
        return view
    }


    // Both schedules have four quarters. With isSpecialClass the quarters start in April,
    // otherwise in March. For example, 2 gives "Quarter-2 (Jul, Aug, Sep)" against "Quarter-2
    // (Jun, Jul, Aug)". Any value outside 1..4 gives "Quarter-NA".
    private fun createHeaderTextQuarter(month: Int):String {

        if (isSpecialClass) {
            return when (month) {
                1 -> "Quarter-1 (Apr, May, Jun)"
                2 -> "Quarter-2 (Jul, Aug, Sep)"
                3 -> "Quarter-3 (Oct, Nov, Dec)"
                4 -> "Quarter-4 (Jan, Feb, Mar)"
                else -> "Quarter-NA"
            }
        } else {
            return when (month) {
                1 -> "Quarter-1 (Mar, Apr, May)"
                2 -> "Quarter-2 (Jun, Jul, Aug)"
                3 -> "Quarter-3 (Sep, Oct, Nov)"
                4 -> "Quarter-4 (Dec, Jan, Feb)"
                else -> "Quarter-NA"
            }
        }
    }

    // feeMonth 5 selects instalment labels and 7 selects quarter labels. Any other value gives an
    // empty label for every non-"other fee" row.
    private fun getHeaderTitle(month: Int): String {
        return when (feeMonth) {
            5 -> {
                createHeaderText(month)
            }
            7 -> {
                createHeaderTextQuarter(month)
            }
            else -> {
                ""
            }
        }
    }

    // Indexes 1..4 map to April-start instalment groups of three months. Anything else, including
    // the 0 fallback, gives "Instalment-NA".
    private fun createHeaderText(month: Int): String {

        return when (month) {
            1 -> "Instalment-1 (Apr, May, Jun)"
            2 -> "Instalment-2 (Jul, Aug, Sep)"
            3 -> "Instalment-3 (Oct, Nov, Dec)"
            4 -> "Instalment-4 (Jan, Feb, Mar)"
            else -> "Instalment-NA"
        }

    }

    // The IDs are plain positions, so they are not reported as stable across data changes.
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }
}
