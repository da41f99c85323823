/*
 * Shows a student's fee rows up to a chosen month, adds a convenience fee and tax on top, and
 * passes the totals to the host activity for online payment. onCreate reads the arguments: the fee
 * rows, the scheme code feeMonth, the online-payment flag and an optional list of named months.
 * onActivityCreated fetches the convenience and GST percentages, and only a successful response
 * runs initData. initData picks the spinner adapter and starting position for the scheme. The
 * spinner's selection listener filters the rows, fills the list and writes every amount into text
 * views. The pay button later reads those text views and monthCounter, so it always sends what the
 * listener last computed.
 */
package com.jalrinix.schoolapp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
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
import com.jalrinix.schoolapp.adapter.spinner.QuarterSpinnerAdapter
import com.jalrinix.schoolapp.fragment.meds.OnlinePaymentMed
import com.jalrinix.schoolapp.model.FeeModelData
import com.jalrinix.schoolapp.model.FinalPayModel
import com.jalrinix.schoolapp.model.NewFeeModel
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.DECIMAL_FORMAT
import com.jalrinix.schoolapp.utils.MLBARH_MONTH_PAIR_MAP
import com.jalrinix.schoolapp.utils.MONTH_FULL_NAME_DATE_FORMAT
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_BTMS_MONTH_MAP
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_DUAL
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_JULY
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_MARCH
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_REBORN
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isAppHVS
import com.jalrinix.schoolapp.utils.mapMonth
import com.jalrinix.schoolapp.utils.mapMonthBTMS
import com.jalrinix.schoolapp.utils.mapMonthDual
import com.jalrinix.schoolapp.utils.mapMonthIns
import com.jalrinix.schoolapp.utils.mapMonthJuly
import com.jalrinix.schoolapp.utils.mapMonthMarchToFeb
import com.jalrinix.schoolapp.utils.mapMonthReborn
import com.jalrinix.schoolapp.utils.quarterToIndexMap
import com.jalrinix.schoolapp.utils.setDrawableColorRelative
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.Calendar
import org.json.JSONObject

class FragmentPayMonthlyFee : Fragment(), ResponseCallback {

    /**
     * Scheme code from the "fee_month" argument; it chooses the spinner adapter, the preselection
     * map and the label-to-month map used for filtering and payment. Codes 1, 2, 3, 4, 6, 8, 9,
     * 10, 11 and 12 have branches, and 0 is used when the argument is absent.
     */
    private var feeMonth = 0
    /**
     * Only the value 1 lets the pay button call the host; any other value shows a toast instead.
     */
    private var isOnlinePaymentEnable = 0
    /**
     * Every fee row passed in "data". The listener filters this list by month and never changes
     * it.
     */
    private val monthList = ArrayList<FeeModelData>()
    private val calendar = Calendar.getInstance()
    private var appColor = 0
    /**
     * Holds the months of the header rows in the list shown last; makeMonthsString turns it into
     * the months string sent with a payment.
     */
    private val monthCounter = ArrayList<Int>()
    /**
     * Fee name to month number, filled from "fee_month_name". Insertion order is kept, so scheme
     * 12 lists the spinner labels in argument order.
     */
    private var monthMapping: LinkedHashMap<String, Int> = linkedMapOf()
    /**
     * Month number back to fee name; it is handed to MonthlyFeeAdapter with each new list.
     */
    private var monthMappingReverse: LinkedHashMap<Int, String> = linkedMapOf()
    /**
     * Convenience fee as a percent of the fee amount, read from the app-info response.
     */
    private var convFee = 0.0
    /**
     * GST percent, applied to the convenience fee only, not to the fee amount.
     */
    private var tax = 0.0
    /**
     * The host activity, cast in initData; the pay button reports to it.
     */
    private var paymentInterface : OnlinePaymentMed? = null

    /**
     * Runs before any view exists and only copies the arguments into fields. A missing bundle
     * leaves the list empty and both codes at 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        val data: ArrayList<FeeModelData>? = bundle?.getParcelableArrayList("data")
        feeMonth = bundle?.getInt("fee_month", 0) ?: 0
        isOnlinePaymentEnable = bundle?.getInt("online_pay", 0) ?: 0
        if (data != null) {
            monthList.clear()
            monthList.addAll(data)
        }
        appColor = getAppColor()
        // A duplicate fee name keeps the last month number. A duplicate month number keeps the
        // last name in the reverse map.
        bundle?.getParcelableArrayList<NewFeeModel>("fee_month_name")?.forEach {
            monthMapping[it.feeName] = it.monthNumber
            monthMappingReverse[it.monthNumber] = it.feeName
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_pay_monthly_fee, container, false)
    }

    /**
     * The percentages must be known before any amount is computed, so the list and spinner are set
     * up only inside the success path of this request. With no internet, an error, or a status
     * other than 1, initData never runs and the spinner stays unconfigured.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.pay_now).setBackgroundColor(appColor)
        val noDataTv = requireView().findViewById<TextView>(R.id.tv_no_data)
        noDataTv.setDrawableColorRelative(appColor)
        if(hasInternet()){
            activity?.let { context->
                val json = JsonObjectRequest(
                    VolleyHandler.getNewURL(activity!!, APP_INFO_API),
                    null,
                    Response.Listener { res->
                        showLog(res)
                        try{
                            // A JSON shape other than data.status-info with numeric convenience
                            // and GST throws here. The catch then shows the JSON error, and
                            // initData is skipped.
                            if(res.optInt("status") == 1){
                                val data = res.getJSONObject("data")
                                val status = data.getJSONObject("status-info")
                                convFee = status.getDouble("convenience")
                                tax = status.getDouble("GST")
                                // The label shows the raw double, e.g. GST 18.0 gives
                                // "Tax(18.0%)".
                                requireView().findViewById<TextView>(R.id.tax_tv).text = "Tax(${tax}%)"
                                initData()
                            }

                        }catch (e:Exception){
                            e.printStackTrace()
                            showJSONError()
                        }
                    },
                    Response.ErrorListener { err->
                        showLog(err)
                    }
                )
                Volley.newRequestQueue(context).add(json)
            }
        }
    }

    /**
     * Does the same parse as the Volley listener above: on status 1 it stores both percentages,
     * updates the tax label and runs initData.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        showShortToast("legit res")
        try{
            if(response.optInt("status") == 1){
                val data = response.getJSONObject("data")
                val status = data.getJSONObject("status-info")
                convFee = status.getDouble("convenience")
                tax = status.getDouble("GST")
                requireView().findViewById<TextView>(R.id.tax_tv).text = "Tax(${tax}%)"
                initData()
            }

        }catch (e:Exception){
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Errors are only logged, so the screen stays in its inflated state.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
    }

    /**
     * Needs the view and a host activity that implements OnlinePaymentMed; otherwise the cast on
     * the next line throws. Each call adds another divider decoration to the same RecyclerView.
     */
    private fun initData() {
        paymentInterface = activity as OnlinePaymentMed
        requireView().findViewById<LinearLayout>(R.id.host_card_pay)
            .startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up_animation))
        with(requireView().findViewById<RecyclerView>(R.id.rec_fee)) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        }

        // Calendar.MONTH is zero-based, January = 0. Each scheme's NATIVE_TO_PROJECT map turns it
        // into a spinner position, and a missing key falls back to position 0, the prompt row.
        val month = calendar.get(Calendar.MONTH)
        if (feeMonth == 1) {
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerAdapter(activity as AppCompatActivity)
            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_MONTH_MAP[month] ?: 0)
        } else if (feeMonth == 2) {
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerJulyAdapter(activity as AppCompatActivity)
            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_MONTH_MAP_JULY[month] ?: 0)
        } else if (feeMonth == 3) {
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerVIPAdapter(activity as AppCompatActivity)
            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_MONTH_MAP_DUAL[month] ?: 0)
        } else if (feeMonth == 4) {
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerRebornAdapter(activity as AppCompatActivity)
            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_MONTH_MAP_REBORN[month] ?: 0)
        } else if(feeMonth == 6){
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = InsSpinnerAdapter(activity as AppCompatActivity)
            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_MONTH_MAP[month] ?: 0)
        }else if(feeMonth == 8){
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerMarchAdapter(activity as AppCompatActivity)
            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_MONTH_MAP_MARCH[month] ?: 0)
        }else if(feeMonth == 9){
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerAdapter(activity as AppCompatActivity)
            // The current month is first paired through MLBARH_MONTH_PAIR_MAP. An unpaired month
            // looks up -1, which ends at position 0 unless the map holds that key. The spinner is
            // then disabled, so the user cannot move off this position.
            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_MONTH_MAP[MLBARH_MONTH_PAIR_MAP[month] ?: -1] ?: 0)
            requireView().findViewById<Spinner>(R.id.month_spinner).isEnabled = false
        }else if(feeMonth == 10){
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerBTMSAdapter(activity as AppCompatActivity)
            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_BTMS_MONTH_MAP[month] ?: 0)
        }else if(feeMonth == 11){
            // Position 0 is a prompt, so quarters 1 to 4 line up with positions 1 to 4. No
            // preselection is made for this scheme here.
            val quarters = arrayOf("Please choose quarter","Quarter-1", "Quarter-2", "Quarter-3", "Quarter-4")
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = QuarterSpinnerAdapter(activity as AppCompatActivity,quarters)
        }
        else if(feeMonth == 12){
            val months = monthMapping.keys.toMutableList()
            // Insert "Please choose month" at index 0
            months.add(0, "Please choose month")
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = BookTypeSpinnerAdapter(activity as AppCompatActivity,months.toTypedArray())
            // The current date is formatted to a full month name so it can be matched against the
            // fee names in monthMapping.
            val currentMonthName = MONTH_FULL_NAME_DATE_FORMAT.format(calendar.time) ?: ""

            if (monthMapping.containsKey(currentMonthName)) {
                // The month name's own position in the list, which has the prompt at index 0, is
                // used as the spinner position.
                requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(months.indexOf(currentMonthName))
            } else {
                // Falls back to the calendar month shifted past the prompt row. For example, April
                // (MONTH 3) gives position 4, which is used only if the list has at least five
                // entries.
                val fallbackIndex = month +1
                if (fallbackIndex in months.indices) {
                    requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(fallbackIndex)
                }
            }
        }

        // The "fee_display_type" value stored under the "login" preferences decides below whether
        // the scheme's default position is overridden.
        val feeDurationType =
            context?.getSharedPreferences("login", Context.MODE_PRIVATE)?.getInt("fee_display_type", 0) ?: 0
        // pos is the spinner position of the last month of the current calendar quarter under the
        // standard month map, for any scheme. For example, May (MONTH 4) maps to 5 through
        // getQuarterMaxHVS, then to NATIVE_TO_PROJECT_MONTH_MAP[5].
        val pos = NATIVE_TO_PROJECT_MONTH_MAP[getQuarterMaxHVS(month)] ?: 0

        // Under isAppHVS, every display type except 1 forces the quarter-end position. Otherwise a
        // stored value from 1 to 12 is used directly as a spinner position, but only if the
        // adapter has that many rows. For example, 3 selects position 3 in a 13-row month adapter.
        if(isAppHVS){
            if(feeDurationType != 1){
                requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(pos)
            }
        }else{
            if(feeDurationType in 1..12){
                if(feeDurationType < requireView().findViewById<Spinner>(R.id.month_spinner).adapter.count){
                    requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(feeDurationType)
                }
            }
        }
        // The listener is attached after the starting selection has been set. Every recalculation
        // of the list and amounts happens inside it.
        requireView().findViewById<Spinner>(R.id.month_spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) {}

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if(position != 0) {
                        // Under HVS, choosing a month before the current quarter end is refused,
                        // and the spinner returns to the quarter-end month.
                        if (isAppHVS && feeDurationType != 1 && position < pos) {
                            showLongToast("Back month can not be selected..!")
                            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(pos)
                            return
                        }
                        // Keeps each row whose month is at or before the month number mapped from
                        // the selected label. getValue throws if the label is missing from that
                        // scheme's map. A code without a branch keeps no rows, which leads to the
                        // no-data view.
                        val newList = monthList.filter {
                            when (feeMonth) {
                                1 -> it.month <= mapMonth.getValue(
                                    requireView().findViewById<Spinner>(
                                        R.id.month_spinner
                                    ).selectedItem.toString()
                                )

                                2 -> it.month <= mapMonthJuly.getValue(
                                    requireView().findViewById<Spinner>(
                                        R.id.month_spinner
                                    ).selectedItem.toString()
                                )

                                3 -> it.month <= mapMonthDual.getValue(
                                    requireView().findViewById<Spinner>(
                                        R.id.month_spinner
                                    ).selectedItem.toString()
                                )

                                4 -> it.month <= mapMonthReborn.getValue(
                                    requireView().findViewById<Spinner>(
                                        R.id.month_spinner
                                    ).selectedItem.toString()
                                )

                                6 -> it.month <= mapMonthIns.getValue(
                                    requireView().findViewById<Spinner>(
                                        R.id.month_spinner
                                    ).selectedItem.toString()
                                )

                                8 -> it.month <= mapMonthMarchToFeb.getValue(
                                    requireView().findViewById<Spinner>(
                                        R.id.month_spinner
                                    ).selectedItem.toString()
                                )

                                9 -> it.month <= mapMonth.getValue(
                                    requireView().findViewById<Spinner>(
                                        R.id.month_spinner
                                    ).selectedItem.toString()
                                )

                                10 -> it.month <= mapMonthBTMS.getValue(
                                    requireView().findViewById<Spinner>(R.id.month_spinner)
                                        .selectedItem.toString()
                                )

                                11 -> it.month <= quarterToIndexMap.getValue(
                                    requireView().findViewById<Spinner>(R.id.month_spinner)
                                        .selectedItem.toString()
                                )

                                12 -> it.month <= monthMapping.getValue(
                                    requireView().findViewById<Spinner>(R.id.month_spinner)
                                        .selectedItem.toString()
                                )

                                else -> false
                            }
                        }
                        // Sums as Float, then mixes with the Double percentages below, so
                        // convenienceFee and taxAmount are Doubles.
                        var amount = 0.0f
                        newList.forEach {
                            amount += it.feeAmount.toFloat()
                        }
                        monthCounter.clear()
                        // Header rows mark the months in the filtered list; their month numbers
                        // become the months string sent with a payment.
                        monthCounter.addAll(newList.filter { it.isHeader }.map { it.month })
                        requireView().findViewById<RecyclerView>(R.id.rec_fee).adapter =
                            MonthlyFeeAdapter(newList, feeMonth, appColor, monthMappingReverse)
                        requireView().findViewById<TextView>(R.id.fee_amount).text =
                            amount.toString()
                        // Worked example: amount 1000, convFee 2.0 and GST 18.0 give a convenience
                        // fee of 20.0, tax of 3.6 and a total of 1023.6.
                        var convenienceFee = (amount * convFee) / 100

                        var taxAmount = (tax * convenienceFee) / 100
                        // A zero convenience fee or zero tax hides its row. Nothing in this
                        // listener sets these rows back to visible.
                        if (convenienceFee == 0.0) requireView().findViewById<LinearLayout>(R.id.ll_convfee_layout).visibility =
                            View.GONE
                        if (taxAmount == 0.0) requireView().findViewById<LinearLayout>(R.id.ll_tax_layout).visibility =
                            View.GONE
                        // The divider and the fee-amount row are hidden only when both extra
                        // charges are zero.
                        if (convenienceFee == 0.0 && taxAmount == 0.0) {
                            requireView().findViewById<View>(R.id.view_div_tuttion).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_fee_amt).visibility =
                                View.GONE
                        }

                        requireView().findViewById<TextView>(R.id.conv_fee_amt).text =
                            DECIMAL_FORMAT.format(convenienceFee).toString()
                        requireView().findViewById<TextView>(R.id.tax_amt).text =
                            DECIMAL_FORMAT.format(taxAmount).toString()
                        // The total adds the raw Float amount to the unrounded Doubles. Only the
                        // text views hold the formatted values.
                        val total = amount + convenienceFee + taxAmount
                        requireView().findViewById<TextView>(R.id.total_amount).text =
                            DECIMAL_FORMAT.format(total).toString()

                        // An empty filter result, or rows that add up to zero, swaps the amount
                        // card for the no-data text.
                        if (amount == 0.0f) {
                            requireView().findViewById<CardView>(R.id.amt_card).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<CardView>(R.id.amt_card).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                        }
                    }else{
                        // At position 0, the prompt row, no filter is applied: every row is listed
                        // and summed, using the same charge rules as the branch above.
                        var amount = 0.0f
                        monthList.forEach {
                            amount += it.feeAmount.toFloat()
                        }
                        monthCounter.clear()
                        monthCounter.addAll(monthList.filter { it.isHeader }.map { it.month })
                        requireView().findViewById<RecyclerView>(R.id.rec_fee).adapter =
                            MonthlyFeeAdapter(monthList, feeMonth, appColor, monthMappingReverse)
                        requireView().findViewById<TextView>(R.id.fee_amount).text =
                            amount.toString()
                        var ConvenienceFee = (amount * convFee) / 100

                        var taxAmount = (tax * ConvenienceFee) / 100
                        if(ConvenienceFee == 0.0) requireView().findViewById<LinearLayout>(R.id.ll_convfee_layout).visibility = View.GONE
                        if(taxAmount == 0.0) requireView().findViewById<LinearLayout>(R.id.ll_tax_layout).visibility = View.GONE
                        if(ConvenienceFee == 0.0 && taxAmount == 0.0) {
                            requireView().findViewById<View>(R.id.view_div_tuttion).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_fee_amt).visibility = View.GONE
                        }

                        requireView().findViewById<TextView>(R.id.conv_fee_amt).text = DECIMAL_FORMAT.format(ConvenienceFee).toString()
                        requireView().findViewById<TextView>(R.id.tax_amt).text = DECIMAL_FORMAT.format(taxAmount).toString()
                        val total = amount+ConvenienceFee+taxAmount
                        requireView().findViewById<TextView>(R.id.total_amount).text = DECIMAL_FORMAT.format(total).toString()

                        if (amount == 0.0f) {
                            requireView().findViewById<CardView>(R.id.amt_card).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<CardView>(R.id.amt_card).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                        }
                    }
                }
            }

        // Only a non-empty row list reveals the data area. An empty list keeps the no-data text
        // the layout starts with.
        if (monthList.isNotEmpty()){
            requireView().findViewById<LinearLayout>(R.id.data_host).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.pay_now).setOnClickListener {

            // Position 0 is the prompt row in every adapter set above, so payment needs a real
            // month or quarter.
            if(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItemPosition != 0){
                if(isOnlinePaymentEnable == 1){
                    // intFinalAmount receives the month or quarter number mapped from the selected
                    // label, using the same map as the listener's filter. Schemes 1 and 9 share
                    // mapMonth. A code without a branch sends 0.
                    var intFinalAmount = 0
                    if(feeMonth == 1 || feeMonth == 9){

                        intFinalAmount = mapMonth.getValue(
                            requireView().findViewById<Spinner>(R.id.month_spinner)
                                .selectedItem.toString()
                        )
                    }
                        else if(feeMonth == 2){
                            intFinalAmount = mapMonthJuly.getValue(
                                requireView().findViewById<Spinner>(R.id.month_spinner)
                                    .selectedItem.toString()
                            )
                        }
                            else if(feeMonth == 3){
                                intFinalAmount = mapMonthDual.getValue(
                                    requireView().findViewById<Spinner>(R.id.month_spinner)
                                        .selectedItem.toString()
                                )
                            }
                                else if(feeMonth == 4){
                                    intFinalAmount = mapMonthReborn.getValue(
                                        requireView().findViewById<Spinner>(R.id.month_spinner)
                                            .selectedItem.toString()
                                    )
                                }else if(feeMonth == 6){
                                    intFinalAmount = mapMonthIns.getValue(
                                        requireView().findViewById<Spinner>(R.id.month_spinner)
                                            .selectedItem.toString()
                                    )
                                }else if(feeMonth == 8){
                                    intFinalAmount = mapMonthMarchToFeb.getValue(
                                        requireView().findViewById<Spinner>(R.id.month_spinner)
                                            .selectedItem.toString()
                                    )
                                }else if(feeMonth == 10){
                                    intFinalAmount = mapMonthBTMS.getValue(
                                        requireView().findViewById<Spinner>(R.id.month_spinner)
                                            .selectedItem.toString()
                                    )
                                }
                                else if(feeMonth == 11){
                                    intFinalAmount = quarterToIndexMap.getValue(
                                        requireView().findViewById<Spinner>(R.id.month_spinner)
                                            .selectedItem.toString()
                                    )
                                }
                                else if(feeMonth == 12){
                                    intFinalAmount = monthMapping.getValue(
                                        requireView().findViewById<Spinner>(R.id.month_spinner)
                                            .selectedItem.toString()
                                    )
                                }
                    // The amounts are parsed back from the text the listener wrote, so they match
                    // the last processed selection. The months string comes from monthCounter,
                    // filled by that same selection, and the payment is tagged "tuition".
                    paymentInterface?.onPayClicked(
                        makeMonthsString(),
                        FinalPayModel(
                            requireView().findViewById<TextView>(R.id.fee_amount).text.toString()
                                .toFloat(),
                            requireView().findViewById<TextView>(R.id.conv_fee_amt).text.toString()
                                .toFloat(),
                            requireView().findViewById<TextView>(R.id.tax_amt).text.toString()
                                .toFloat(),
                            requireView().findViewById<TextView>(R.id.total_amount).text.toString()
                                .toFloat(),
                            intFinalAmount
                        ),
                        "tuition"
                    )
                }else{
                    showLongToast("Online payment service is not enabled")
                }
            }else{
               showLongToast("Please select month to proceed")
            }
        }
    }

    /**
     * Joins monthCounter into a bracketed, comma-separated list with no spaces. For example, [4,
     * 5, 6] gives "[4,5,6]", and an empty list gives "[]".
     */
    private fun makeMonthsString() : String{
        StringBuilder().apply {
            append("[")
            for(i in monthCounter.indices){
                if(i == 0){
                    append(monthCounter[i])
                }else{
                    append(","+monthCounter[i])
                }
            }
            append("]")
            // The return inside apply leaves makeMonthsString itself, handing back the built
            // string.
            return toString()
        }
    }

    /**
     * Takes a zero-based Calendar month and returns the last month of its calendar quarter. For
     * example, 0, 1 and 2 give 2, and 9, 10 and 11 give 11. A value outside 0 to 11 gives 0.
     */
    private fun getQuarterMaxHVS(position : Int) : Int{
        return when(position){
                0,1,2 -> 2
                3,4,5 -> 5
                6,7,8 -> 8
                9,10,11 -> 11
                else -> 0
        }
    }
}
