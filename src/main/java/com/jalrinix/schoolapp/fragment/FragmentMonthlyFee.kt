/*
 * Shows the fee records passed in the fragment arguments as a list with a running total, and lets
 * the user narrow the list with a month spinner. onCreate copies the records, reads the
 * "fee_month" scheme code and builds the fee-name and month-number maps. onActivityCreated then
 * fills the RecyclerView and total, and picks the spinner adapter and default selection by scheme
 * code. It also installs a listener that rebuilds the adapter and subtotal for each selection. The
 * maps must be filled in onCreate before onActivityCreated hands monthMappingReverse to each
 * MonthlyFeeAdapter.
 */
package com.jalrinix.schoolapp.fragment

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
import com.jalrinix.schoolapp.adapter.recycler.MonthlyFeeAdapter
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.InsSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerBTMSAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerJulyAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerMarchAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerRebornAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerVIPAdapter
import com.jalrinix.schoolapp.model.FeeModelData
import com.jalrinix.schoolapp.model.NewFeeModel
import com.jalrinix.schoolapp.utils.MONTH_FULL_NAME_DATE_FORMAT
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_BTMS_MONTH_MAP
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_DUAL
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_JULY
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_MARCH
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_REBORN
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.mapMonth
import com.jalrinix.schoolapp.utils.mapMonthBTMS
import com.jalrinix.schoolapp.utils.mapMonthDual
import com.jalrinix.schoolapp.utils.mapMonthIns
import com.jalrinix.schoolapp.utils.mapMonthJuly
import com.jalrinix.schoolapp.utils.mapMonthMarchToFeb
import com.jalrinix.schoolapp.utils.mapMonthReborn
import com.jalrinix.schoolapp.utils.setDrawableColorRelative
import java.util.Calendar

class FragmentMonthlyFee : Fragment() {

    /**
     * Full record list from the arguments; the listener only ever shows filtered copies of it and
     * never changes it.
     */
    private val monthList = ArrayList<FeeModelData>()
    private var appColor = 0
    /**
     * Scheme code that selects the spinner adapter, the default-selection map and the
     * name-to-number map; it is 0 when the argument is absent, which matches no branch below, so
     * this fragment then sets no spinner adapter.
     */
    private var feeMonth = 0
    /**
     * Captured once, so the "current month" used for the default selection is the one at fragment
     * creation.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Fee name to month number, kept in argument order because LinkedHashMap preserves insertion
     * order; that order becomes the spinner order for code 12, and a repeated name keeps the last
     * number.
     */
    private var monthMapping = LinkedHashMap<String, Int>()
    /**
     * Month number to fee name for the adapters; when two names share a number, the later one
     * wins.
     */
    private var monthMappingReverse = LinkedHashMap<Int, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears first so the list is replaced with the argument contents rather than appended to.
        arguments?.getParcelableArrayList<FeeModelData>("data")?.let {
            with(monthList) {
                clear()
                addAll(it)
            }
        }
        // Defaults to 0 both when the key is missing and when there are no arguments at all.
        feeMonth = arguments?.getInt("fee_month", 0) ?: 0
        appColor = getAppColor()


        arguments?.getParcelableArrayList<NewFeeModel>("fee_month_name")?.let {
            it.forEach { fee ->
                monthMapping[fee.feeName] = fee.monthNumber
                monthMappingReverse[fee.monthNumber] = fee.feeName
            }
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_monthly_fee, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.lay_total).setBackgroundColor(appColor)
        requireView().findViewById<TextView>(R.id.tv_no_data).setDrawableColorRelative(appColor)
        requireView().findViewById<RecyclerView>(R.id.rec_fee).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rec_fee).layoutManager = LinearLayoutManager(activity)
        // The first adapter shows every record, matching the unfiltered total computed below.
        requireView().findViewById<RecyclerView>(R.id.rec_fee).adapter = MonthlyFeeAdapter(monthList, feeMonth, appColor, monthMappingReverse)
        requireView().findViewById<RecyclerView>(R.id.rec_fee)
            .addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))

        // The total is accumulated as a Float, so amounts 500 and 250 display as "750.0".
        var total = 0f
        for (it in monthList) {
            total += it.feeAmount.toFloat()
        }
        requireView().findViewById<TextView>(R.id.total_amount).text = total.toString()


        // Calendar.MONTH is zero-based (January is 0); each NATIVE_TO_PROJECT map turns it into a
        // spinner position, and a missing entry falls back to position 0.
        val month = calendar.get(Calendar.MONTH)
        // Codes 1 and 9, and also 6, share NATIVE_TO_PROJECT_MONTH_MAP for the default position
        // but use different adapters; 5, 7, 11 and any other code have no branch.
        when (feeMonth) {
            1, 9 -> {
                requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerAdapter(
                    activity as AppCompatActivity
                )
                requireView().findViewById<Spinner>(R.id.month_spinner)
                    .setSelection(NATIVE_TO_PROJECT_MONTH_MAP[month] ?: 0)
            }
            2 -> {
                requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerJulyAdapter(
                    activity as AppCompatActivity
                )
                requireView().findViewById<Spinner>(R.id.month_spinner)
                    .setSelection(NATIVE_TO_PROJECT_MONTH_MAP_JULY[month] ?: 0)
            }
            3 -> {
                requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerVIPAdapter(
                    activity as AppCompatActivity
                )
                requireView().findViewById<Spinner>(R.id.month_spinner)
                    .setSelection(NATIVE_TO_PROJECT_MONTH_MAP_DUAL[month] ?: 0)
            }
            4 -> {
                requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerRebornAdapter(
                    activity as AppCompatActivity
                )
                requireView().findViewById<Spinner>(R.id.month_spinner)
                    .setSelection(NATIVE_TO_PROJECT_MONTH_MAP_REBORN[month] ?: 0)
            }
            6 -> {
                requireView().findViewById<Spinner>(R.id.month_spinner).adapter = InsSpinnerAdapter(
                    activity as AppCompatActivity
                )
                requireView().findViewById<Spinner>(R.id.month_spinner)
                    .setSelection(NATIVE_TO_PROJECT_MONTH_MAP[month] ?: 0)
            }
            8 -> {
                requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerMarchAdapter(activity as AppCompatActivity)
                requireView().findViewById<Spinner>(R.id.month_spinner)
                    .setSelection(NATIVE_TO_PROJECT_MONTH_MAP_MARCH[month] ?: 0)
            }
            10 -> {
                requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerBTMSAdapter(activity as AppCompatActivity)
                requireView().findViewById<Spinner>(R.id.month_spinner)
                    .setSelection(NATIVE_TO_PROJECT_BTMS_MONTH_MAP[month] ?: 0)
            }
            // Code 12 builds the spinner from the fee names received in the arguments instead of a
            // fixed adapter, with a prompt inserted at index 0 that shifts every name up by one.
            12 -> {
                val months = monthMapping.keys.toMutableList()
                months.add(0, "Please choose month")
                requireView().findViewById<Spinner>(R.id.month_spinner).adapter =
                    BookTypeSpinnerAdapter(activity as AppCompatActivity, months.toTypedArray())
                // The current date is formatted as a full month name so it can be compared with
                // the fee-name keys.
                val defaultSelectionMonth = MONTH_FULL_NAME_DATE_FORMAT.format(calendar.time) ?: ""
                if (monthMapping.containsKey(defaultSelectionMonth)) {
                    // The month name's own position in the list, which has the placeholder at 0,
                    // is used as the spinner position.
                    requireView().findViewById<Spinner>(R.id.month_spinner)
                        .setSelection(months.indexOf(defaultSelectionMonth))
                } else if (month + 1 >= 0 && month + 1 < months.size)
                    // Fallback when the current month name is not a fee name: the zero-based month
                    // plus one is used directly as a position, so in March (month 2) position 3 is
                    // chosen if the list has at least four entries; otherwise the selection is
                    // left alone.
                    requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(month + 1)
            }
        }


        // The listener recomputes both the visible list and the amount shown in total_amount;
        // position 0 always means the unfiltered list.
        requireView().findViewById<Spinner>(R.id.month_spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, p3: Long) {
                    // Any non-zero position filters by the selected entry's text rather than by
                    // its position.
                    if (pos != 0) {
                        // Keep only the fees up to the selected month
                        val list = monthList.filter {
                            // The selected text is looked up in the map that matches the scheme
                            // code, and getValue throws if that text is not a key. For example,
                            // with code 12 and names January=1, February=2, March=3, choosing
                            // "February" keeps records with month 1 or 2. Scheme codes without a
                            // branch keep nothing.
                            when (feeMonth) {
                                1, 9 -> it.month <= mapMonth.getValue(
                                    requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString()
                                )
                                2 -> it.month <= mapMonthJuly.getValue(
                                    requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString()
                                )
                                3 -> it.month <= mapMonthDual.getValue(
                                    requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString()
                                )
                                4 -> it.month <= mapMonthReborn.getValue(
                                    requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString()
                                )
                                6 -> it.month <= mapMonthIns.getValue(
                                    requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString()
                                )
                                8 -> it.month <= mapMonthMarchToFeb.getValue(
                                    requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString()
                                )
                                10 -> it.month <= mapMonthBTMS.getValue(
                                    requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString()
                                )
                                12 -> it.month <= monthMapping.getValue(
                                    requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString()
                                )
                                else -> false
                            }
                        }
                        // The subtotal covers only the filtered records, so it replaces the full
                        // total while a month is selected.
                        var subTotal = 0f
                        for (it in list) {
                            subTotal += it.feeAmount.toFloat()
                        }
                        // A new adapter is created for each selection instead of updating the
                        // existing one; it gets the same colour and reverse map as the first.
                        requireView().findViewById<RecyclerView>(R.id.rec_fee).adapter = MonthlyFeeAdapter(
                            list, feeMonth, appColor, monthMappingReverse
                        )
                        requireView().findViewById<TextView>(R.id.total_amount).text = subTotal.toString()
                    } else {
                        // The prompt entry restores the full list and recomputes the same total as
                        // the initial display.
                        var subTotal = 0f
                        for (it in monthList) {
                            subTotal += it.feeAmount.toFloat()
                        }
                        requireView().findViewById<RecyclerView>(R.id.rec_fee).adapter = MonthlyFeeAdapter(monthList, feeMonth, appColor, monthMappingReverse)
                        requireView().findViewById<TextView>(R.id.total_amount).text = subTotal.toString()
                    }
                }

                // Clearing the selection leaves the current list and total as they are.
                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }

        // The list and total are made visible, and the empty message hidden, only when records
        // exist; otherwise the layout's own visibility stays in effect.
        if (monthList.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.data_host).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        }
    }
}
