/*
 * Shows a list of monthly fee records passed in through the fragment arguments, with a running
 * total and a spinner that narrows the list. onCreate copies the "data" list and the "fee_month"
 * value into fields, and onActivityCreated builds the views from them. The recycler first gets a
 * MonthlyFeeAdapter over the whole list. Once the spinner reports a selection, its listener
 * replaces that adapter with an InstalmentFeeAdapter over all records or only the earlier ones,
 * and rewrites the total to match.
 */
package com.jalrinix.schoolapp.fragment.instalment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.InstalmentFeeAdapter
import com.jalrinix.schoolapp.adapter.recycler.MonthlyFeeAdapter
import com.jalrinix.schoolapp.adapter.spinner.InstalmentSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.QuarterSpinnerAdapter
import com.jalrinix.schoolapp.model.FeeModelData
import com.jalrinix.schoolapp.utils.checkKpsOrNmlClass
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.quarterToMonthMap
import com.jalrinix.schoolapp.utils.setDrawableColorRelative
import java.util.Calendar

class FragmentMonthlyFeeInstalment : Fragment() {
    /**
     * Colour applied to the total bar, the no-data drawable and every adapter built here.
     */
    private var appColor = 0
    private var feeMonth = 0
    private val monthList = ArrayList<FeeModelData>()
    private val calendar: Calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is cleared before it is refilled, so entries are not duplicated if this runs
        // again on the same instance.
        arguments?.getParcelableArrayList<FeeModelData>("data")?.let {
            monthList.clear()
            monthList.addAll(it)
        }
        // Defaults to 0 when there are no arguments or no "fee_month" key. The spinner choice
        // below depends on whether it equals 7.
        feeMonth = arguments?.getInt("fee_month") ?: 0
        appColor = getAppColor()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_monthly_fee, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.lay_total).setBackgroundColor(appColor)
        requireView().findViewById<TextView>(R.id.tv_no_data).setDrawableColorRelative(appColor)
        requireView().findViewById<RecyclerView>(R.id.rec_fee).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rec_fee).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rec_fee).adapter =
                MonthlyFeeAdapter(monthList, feeMonth, appColor)
        requireView().findViewById<RecyclerView>(R.id.rec_fee).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        // The amounts are summed as Float, so the shown text always has a decimal part: 1200 and
        // 800 display as "2000.0".
        var total = 0f

        for (f in monthList) {
            total += f.feeAmount.toFloat()
        }

        requireView().findViewById<TextView>(R.id.total_amount).text = total.toString()

        // Calendar.MONTH is zero-based (January is 0), and that is the key looked up in
        // quarterToMonthMap.
        val quarterListMonth = calendar.get(Calendar.MONTH)
        val isSpecialClass: Boolean = context.checkKpsOrNmlClass()

        // Index 0 is the prompt row, so quarter N is at position N. That lines up with the "month
        // <= position" filter in the listener.
        val quarterList = if (isSpecialClass)
            arrayOf(
                    "Please choose quarter",
                    "Quarter-1 (Apr, May, Jun)",
                    "Quarter-2 (Jul, Aug, Sep)",
                    "Quarter-3 (Oct, Nov, Dec)",
                    "Quarter-4 (Jan, Feb, Mar)"
            )
        else
            arrayOf(
                    "Please choose quarter",
                    "Quarter-1 (Mar, Apr, May)",
                    "Quarter-2 (Jun, Jul, Aug)",
                    "Quarter-3 (Sep, Oct, Nov)",
                    "Quarter-4 (Dec, Jan, Feb)")

        requireView().findViewById<Spinner>(R.id.month_spinner).apply {
            // Only a fee_month of 7 gets the quarter labels. Any other value uses
            // InstalmentSpinnerAdapter, which does not take quarterList.
            adapter = if (feeMonth == 7)
                QuarterSpinnerAdapter(activity as AppCompatActivity, quarterList)
            else
                InstalmentSpinnerAdapter(activity as AppCompatActivity)
        }
        // Falls back to position 0, the "show all" row, when the current month has no entry in
        // quarterToMonthMap.
        requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(quarterToMonthMap[quarterListMonth]
                ?: 0)
        // A Spinner reports its selection once it is laid out, so the initial selection also
        // reaches this listener even though it is attached after setSelection.
        requireView().findViewById<Spinner>(R.id.month_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                var ammt = 0f

                when (position) {
                    // Position 0 shows the whole list and its total, as at start-up, but now
                    // through InstalmentFeeAdapter.
                    0 -> {
                        for (f in monthList) {
                            ammt += f.feeAmount.toFloat()
                        }
                        requireView().findViewById<RecyclerView>(R.id.rec_fee)
                                .adapter = InstalmentFeeAdapter(monthList, appColor, feeMonth, isSpecialClass)
                        requireView().findViewById<TextView>(R.id.total_amount).text = ammt.toString()
                    }
                    else -> {
                        // Keeps every record whose month number is at most the chosen position.
                        // For example, position 2 keeps months 0, 1 and 2, and the total covers
                        // only those.
                        val list = monthList.filter {
                            it.month <= position
                        }

                        for (f in list) {
                            ammt += f.feeAmount.toFloat()
                        }

                        requireView().findViewById<RecyclerView>(R.id.rec_fee)
                                .adapter = InstalmentFeeAdapter(list, appColor, feeMonth, isSpecialClass)

                        requireView().findViewById<TextView>(R.id.total_amount).text = ammt.toString()
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // The list container and the no-data text are switched only when there is data. With an
        // empty list they keep whatever visibility the layout gives them.
        if (monthList.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.data_host).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        }
    }
}
